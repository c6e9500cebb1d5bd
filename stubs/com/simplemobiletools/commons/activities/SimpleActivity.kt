// Stand-in for the Simple Mobile Tools commons SimpleActivity (no registry serves it): the
// activity base of the dialer screens, with its runtime-permission request.
package com.simplemobiletools.commons.activities

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import app.telecom.util.CallUtils

open class SimpleActivity : AppCompatActivity() {
    private var permissionCallback: ((Boolean) -> Unit)? = null

    /** Runs [callback] with true when the permission (a CallUtils.getPermissionName code) is held, else asks for it first. */
    fun handlePermission(permissionId: Int, callback: (Boolean) -> Unit) {
        val permission = with(CallUtils) { getPermissionName(permissionId) }
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            permissionCallback = callback
            requestPermissions(arrayOf(permission), permissionId)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionCallback?.invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
        permissionCallback = null
    }

    companion object {
        @JvmField
        var J = 0
    }
}
