// Stand-in for profileinstaller's ProfileInstaller.DiagnosticsCallback (not in the build).
package q1

interface d_2 {
    fun k(resultCode: Int, data: Any?)
}
