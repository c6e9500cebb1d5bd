package androidx.appcompat.view.menu

/** Stand-in accessor for AppCompat's protected presenter menu (BaseMenuPresenter.mMenu), under the short name h. */
val BaseMenuPresenter.h: MenuBuilder? get() = mMenu
