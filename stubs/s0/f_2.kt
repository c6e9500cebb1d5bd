// Stand-in for core's ContentInfoCompat.Compat31Impl (not in core 1.5.0): wraps a platform ContentInfo.
package s0

import android.view.ContentInfo

class f_2(@JvmField val info: ContentInfo)
