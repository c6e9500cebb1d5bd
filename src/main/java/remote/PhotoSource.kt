/*
 * A binder interface of one remote call that returns a nullable string.
 */
package remote

import android.os.IInterface
import android.os.RemoteException

/** The home app's settings service, as this app calls it. */
interface PhotoSource : IInterface {
    @Throws(RemoteException::class)
    fun getAppString(): String?
}
