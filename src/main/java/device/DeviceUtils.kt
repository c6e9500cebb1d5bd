/*
 * Reads the application's current orientation, so square or undefined orientations also count as
 * portrait.
 */
package device

import android.content.res.Configuration
import com.seldelin.shared.BaseApplication

object DeviceUtils {
    /** True unless the device is in landscape. */
    @JvmStatic
    fun isPortrait(): Boolean =
        BaseApplication.instance.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
}
