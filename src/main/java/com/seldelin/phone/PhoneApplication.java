/*
 * When the app starts, sets the inherited initialized flag on devices without telephony, and on
 * Android O and later dispatches a task on the background executor. When the system asks the app
 * to trim memory at a high enough level, it empties the image pipeline's memory caches.
 */
package com.seldelin.phone;

import android.os.Build;

import app.tasks.DispatchRunnable;
import app.ui.MatchAllCallback;

import com.seldelin.shared.BaseApplication;

import com.facebook.common.internal.Preconditions;

import app.telecom.util.CallUtils;

import common.BackgroundExecutor;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public class PhoneApplication extends BaseApplication {
    public static final int initialMode;

    static {
        initialMode = 0;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (!CallUtils.hasTelephonyFeature()) {
            initialized = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            BackgroundExecutor.execute("registerBroadcastReceiver", new DispatchRunnable(17, this), false);
        }
    }

    @Override
    public final void onTrimMemory(int i) {
        super.onTrimMemory(i);
        // Only trim levels of 20 and above clear the caches; lower levels leave them as they are.
        if (i >= 20) {
            // Empties both the decoded bitmap cache and the encoded cache with the same predicate.
            // Any exception, such as a null factory failing checkNotNull, is caught so that
            // trimming does not propagate it.
            try {
                ImagePipelineFactory factory = ImagePipelineFactory.getInstance();
                Preconditions.checkNotNull(factory, "ImagePipelineFactory was not initialized!");
                ImagePipeline pipeline = factory.getImagePipeline();
                MatchAllCallback predicate = new MatchAllCallback(11);
                pipeline.getBitmapMemoryCache().removeAll(predicate);
                factory.getEncodedMemoryCache().removeAll(predicate);
            } catch (Exception unused) {
            }
        }
    }
}
