package androidx.appcompat.widget

import androidx.appcompat.view.menu.BaseMenuPresenter

/*
 * Stand-in accessors for AppCompat's package-private menu fields, under the short names the merged
 * callbacks use: ActionMenuView's item-click listener (F) and menu callback (A), and the open-submenu
 * id (D) of ActionMenuPresenter, a package-private class reached through its public base.
 */
val ActionMenuView.F: ActionMenuView.OnMenuItemClickListener? get() = mOnMenuItemClickListener
val ActionMenuView.A: androidx.appcompat.view.menu.MenuBuilder.Callback? get() = mMenuBuilderCallback
var BaseMenuPresenter.D: Int
    get() = (this as ActionMenuPresenter).mOpenSubMenuId
    set(value) { (this as ActionMenuPresenter).mOpenSubMenuId = value }
