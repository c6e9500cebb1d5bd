/*
 * Binds to the home app's settings service by its component, wraps the binder it receives in a
 * SettingsServiceProxy and publishes that as photoSource, then tells every registered
 * ContactListener. connect must be called first, and after that the binding callbacks drive the
 * state. A disconnect clears the source and the bound flag, so a later connect binds again.
 */
package connection

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.seldelin.shared.BaseApplication
import com.seldelin.shared.SeldelinBaseApps
import common.ContactListener
import remote.PhotoSource
import service.SettingsServiceProxy

/** The binding to the home app's settings service; [photoSource] stays null while it is not bound. */
open class ServiceConnector(listener: ContactListener?, private val component: ComponentName) : ServiceConnection {
    /**
     * onServiceConnected copies this list while holding the list's own lock, so code that changes
     * the list elsewhere needs that same lock; listeners run on the copy.
     */
    @JvmField
    val listeners: MutableList<ContactListener> = ArrayList<ContactListener>().apply { listener?.let { add(it) } }

    @Volatile
    @JvmField
    var photoSource: PhotoSource? = null

    private var bound = false

    /** Binds to the service; a missing home app makes the bind fail and leaves the source null. */
    fun connect() {
        if (bound) return
        bound = try {
            BaseApplication.instance.bindService(Intent().setComponent(component), this, Context.BIND_AUTO_CREATE)
        } catch (e: SecurityException) {
            false
        }
    }

    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        // A null binder leaves the source unset, and then no listener is told.
        val source = service?.let { SettingsServiceProxy(it) } ?: return
        photoSource = source
        synchronized(listeners) { listeners.toList() }.forEach { it.onServiceConnected(this) }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        photoSource = null
        bound = false
    }

    companion object {
        @JvmField
        val PACKAGE_NAME: String = SeldelinBaseApps.HOME.packageName

        const val SERVICE_CLASS_NAME = "com.seldelin.home.settings.SettingsService"
    }
}
