// Stand-in for appcompat's package-private CascadingMenuPopup.CascadingMenuInfo: its menu [b].
package l

import androidx.appcompat.view.menu.MenuBuilder

class d_2(@JvmField val b: MenuBuilder)
