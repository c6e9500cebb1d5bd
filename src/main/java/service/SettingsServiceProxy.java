/*
 * Extends the one-call proxy with a second transaction that sends an int to the same service,
 * reusing its DESCRIPTOR and binder.
 */
package service;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import remote.PhotoSourceProxy;

/** Binder proxy of the home app's settings service (com.seldelin.home.settings.ISettingsService). */
public class SettingsServiceProxy extends PhotoSourceProxy implements PhotoSource {
    /**
     * Kept as its own field because the parent's binder field is private.
     */
    public final IBinder remote;

    public SettingsServiceProxy(IBinder remote) {
        super(remote);
        this.remote = remote;
    }

    /** Sets the level the home app keeps; the service may refuse it with a SecurityException. */
    public void setLevel(int level) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(level);
            // One past the getter's code, so the service must number its methods in the same
            // order.
            remote.transact(IBinder.FIRST_CALL_TRANSACTION + 1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
