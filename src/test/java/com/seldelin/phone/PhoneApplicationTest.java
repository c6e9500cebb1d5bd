/*
 * Drives the application's start-up hooks directly under Robolectric and checks what they install.
 * The first is a crash handler that stores an uncaught exception, passes it to the handler set
 * before it, and lets a later onCreate drop the stored crash only once a preference is set. The
 * others are an image pipeline whose disk cache is sized from the memory class, a receiver that
 * makes a named account current, and memory trimming that clears cached bitmaps. Each test calls
 * onCreate or onTrimMemory on the one shared application instance, so the default handler and the
 * preferences carry over between calls within a test.
 */
package com.seldelin.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ActivityManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.core.DownsampleMode;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfigInterface;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImmutableQualityInfo;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import com.seldelin.shared.AppPreferences;
import app.telecom.util.CallUtils;
import common.CrashHandler;
import helpers.AccountViewHelper;

/** The application start, through the manifest's PhoneApplication. */
@RunWith(RobolectricTestRunner.class)
public class PhoneApplicationTest {
    /**
     * The manifest's application instance that Robolectric created for this test; the cast fails
     * if the manifest names another class.
     */
    private final PhoneApplication app = (PhoneApplication) RuntimeEnvironment.getApplication();

    /**
     * Polls up to 100 times with 50 ms pauses, about five seconds, for work the application does
     * on other threads, then asserts the condition so that a timeout fails the test instead of
     * passing silently.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void uncaughtExceptionIsKeptAndHandedToPreviousHandlerThenReportedAtNextStart() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> seen = new AtomicReference<>();
        // The recording handler is installed before onCreate so the crash handler finds it as the
        // previous one and the test can see what is passed on; the finally block puts back the
        // JVM's own handler.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> seen.set(e));
        try {
            app.onCreate();
            assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
            RuntimeException crash = new RuntimeException("crash under test");
            Thread thread = new Thread(() -> {
                throw crash;
            });
            // Throwing on a separate thread and joining it means the default handler has run and
            // written the file before the assertions read it.
            thread.start();
            thread.join();
            assertSame(crash, seen.get());
            assertTrue(CallUtils.INSTANCE.readFileText(CrashHandler.crashFile()).contains("crash under test"));

            // Without consent the kept crash stays; with it, the next start reports and drops it.
            app.onCreate();
            // Gives any background report from this start time to run, so a file that still exists
            // shows it was kept, not that the check came too early.
            Thread.sleep(200);
            assertTrue(CrashHandler.crashFile().exists());
            // commit writes synchronously, so the following onCreate already reads the value.
            AppPreferences.getPreferences().edit().putInt("PREF_021", 1).commit();
            app.onCreate();
            waitFor(() -> !CrashHandler.crashFile().exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void pipelineDiskCacheIsSizedFromTheMemoryClass() throws Exception {
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setMemoryClass(17);
        app.onCreate();
        assertEquals(17, app.memoryClassMb);

        // The factory does not expose its configuration, so its private mConfig field is read by
        // reflection to inspect what the application passed in at start.
        Field field = ImagePipelineFactory.class.getDeclaredField("mConfig");
        field.setAccessible(true);
        ImagePipelineConfigInterface config = (ImagePipelineConfigInterface) field.get(ImagePipelineFactory.getInstance());
        DiskCacheConfig disk = config.getMainDiskCacheConfig();
        // With a memory class of 17 MB the default limit is 85 MB, five times the class, and the
        // low-disk limit equals the class at 17 MB; the minimum is 8 MB here.
        assertEquals(85L << 20, disk.getDefaultSizeLimit());
        assertEquals(17L << 20, disk.getLowDiskSpaceSizeLimit());
        assertEquals(8L << 20, disk.getMinimumSizeLimit());
        assertEquals(3, disk.getVersion());
        assertEquals(app.getCacheDir(), disk.getBaseDirectoryPathSupplier().get());
        assertEquals(DownsampleMode.ALWAYS, config.getDownsampleMode());
    }

    @Test
    public void accountChangedBroadcastMakesThatAccountCurrent() throws Exception {
        String action = "com.seldelin.intent.action.account.changed";
        ShadowApplication shadowApp = shadowOf(app);
        shadowApp.grantPermissions(Manifest.permission.GET_ACCOUNTS);
        // Two accounts of the same type are added so the receiver has to pick one by the name in
        // the extra rather than take the first.
        Account anna = new Account("anna@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(anna);
        shadowOf(AccountManager.get(app)).addAccount(new Account("bob@example.com", "com.google"));
        // Cleared so that the assertion can only pass if the broadcast sets it.
        AccountViewHelper.currentAccount = null;
        // Waits until the application has registered a receiver for the action, which may happen
        // after onCreate returns.
        waitFor(() -> !shadowApp.getReceiversForIntent(new Intent(action)).isEmpty());

        app.sendBroadcast(new Intent(action).putExtra("com.seldelin.intent.extra.account.changed.name", anna.name));
        // Broadcasts are delivered on the main looper, which Robolectric only runs when it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(anna, AccountViewHelper.currentAccount);
        // This is not the home app and the home app is missing: its install is requested.
        assertEquals("market://details?id=com.seldelin.home", shadowApp.getNextStartedActivity().getDataString());
    }

    @Test
    public void trimMemoryFromUiHiddenEmptiesTheBitmapCache() {
        ImagePipeline pipeline = ImagePipelineFactory.getInstance().getImagePipeline();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        CloseableReference<CloseableImage> image = CloseableReference.of(
                CloseableStaticBitmap.of(bitmap, b -> { }, ImmutableQualityInfo.FULL_QUALITY, 0));
        SimpleCacheKey key = new SimpleCacheKey("photo");
        // cache hands back the caller's own reference to the cached entry; closing it leaves the
        // cache still holding the image.
        CloseableReference.closeSafely(pipeline.getBitmapMemoryCache().cache(key, image));

        // A critical running level keeps the cached bitmap; only UI_HIDDEN, sent once the app's UI
        // is no longer visible, empties it.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        assertTrue(pipeline.hasCachedImage(key));
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        assertFalse(pipeline.hasCachedImage(key));
    }
}
