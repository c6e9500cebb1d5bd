// Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback (not in the build).
package androidx.profileinstaller

interface DiagnosticsCallback {
    fun onResultReceived(resultCode: Int, data: Any?)
}
