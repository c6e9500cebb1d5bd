package androidx.appcompat.widget

import android.app.role.RoleManager

/** Outlined platform calls: the dialer role's availability and holding. */
object z0_2 {
    @JvmStatic
    fun s(manager: RoleManager?): Boolean = manager!!.isRoleAvailable(RoleManager.ROLE_DIALER)

    @JvmStatic
    fun y(manager: RoleManager?): Boolean = manager!!.isRoleHeld(RoleManager.ROLE_DIALER)
}
