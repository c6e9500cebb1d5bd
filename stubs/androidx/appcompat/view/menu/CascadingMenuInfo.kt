// Stand-in for appcompat's package-private CascadingMenuPopup.CascadingMenuInfo: its menu [b].
package androidx.appcompat.view.menu

class CascadingMenuInfo(@JvmField val b: MenuBuilder)
