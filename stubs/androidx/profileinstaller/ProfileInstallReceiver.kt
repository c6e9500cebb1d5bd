// Stand-in for profileinstaller's ProfileInstallReceiver (not in the build); this host runs no
// ahead-of-time compiler, so a request installs nothing and leaves the result code unset.
package androidx.profileinstaller

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

open class ProfileInstallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
