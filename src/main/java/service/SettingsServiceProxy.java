package service;

import android.os.IBinder;

/** Binder proxy of the home app's settings service (com.seldelin.home.settings.ISettingsService). */
public class SettingsServiceProxy implements PhotoSource {
    public final IBinder remote;

    public SettingsServiceProxy(IBinder remote) {
        this.remote = remote;
    }
}
