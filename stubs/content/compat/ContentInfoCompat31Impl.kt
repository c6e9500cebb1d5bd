// Stand-in for core's ContentInfoCompat.Compat31Impl (not in core 1.5.0): wraps a platform ContentInfo.
package content.compat

import android.view.ContentInfo

class ContentInfoCompat31Impl(@JvmField val info: ContentInfo)
