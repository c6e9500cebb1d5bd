/*
 * Client stub that writes each call into Parcels and sends it through the given IBinder, in the
 * usual AIDL proxy form.
 */
package remote

import android.os.IBinder
import android.os.Parcel

/** Calls the home app's settings service through its binder. */
open class PhotoSourceProxy(private val remote: IBinder) : PhotoSource {
    override fun asBinder(): IBinder = remote

    override fun getAppString(): String? {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(DESCRIPTOR)
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0)
            // Rethrows any exception the service wrote into the reply before the result is read.
            reply.readException()
            return reply.readString()
        } finally {
            reply.recycle()
            data.recycle()
        }
    }

    companion object {
        const val DESCRIPTOR = "com.seldelin.home.settings.ISettingsService"
    }
}
