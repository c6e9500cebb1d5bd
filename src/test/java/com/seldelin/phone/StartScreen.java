/*
 * Sets up the environment the other phone tests start from and, as its own test, renders the start
 * screen. launch seeds the providers, grants permissions, and sets the telephony feature and an
 * account before building PhoneActivity. settle pumps the main looper while background work
 * finishes, and visibleTexts gathers what is on screen. The start test prints those texts and
 * writes the drawn decor view to a PNG.
 */
package com.seldelin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import app.telecom.util.CallUtils;
import helpers.AccountViewHelper;
import stubs.providers.Seed;

/**
 * The start command (README): boots PhoneApplication and PhoneActivity in Robolectric with the
 * providers seeded, the telephony feature on, the app's permissions granted and one Google account,
 * prints the screen's visible texts and writes a PNG of it to -Dstart.png (target/start.png).
 * Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    /** Seeds the providers and the account, grants the app's permissions, sets the telephony feature and starts PhoneActivity. */
    static ActivityController<PhoneActivity> launch(boolean telephony) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Seed.load(app);
        // Grants exactly the permissions the app's package info requests, so no prompt or denial
        // path is taken.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, telephony);
        // The feature is cached once read; the application read it at its start.
        CallUtils.INSTANCE.setHasTelephony(null);
        // The seed's account is the selected one, as the home app would have made it.
        AccountViewHelper.currentAccount = AccountManager.get(app).getAccountsByType("com.google")[0];
        return Robolectric.buildActivity(PhoneActivity.class).setup();
    }

    /** Runs the main looper for about [millis], so that the background tasks' results arrive. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        // A do-while, so even settle(0) idles once and sleeps 20 ms; each pass runs the messages
        // posted since the one before.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    static void visibleTexts(View view, List<String> texts) {
        // A hidden view skips its whole subtree, since isShown is also false for the children of a
        // hidden parent.
        if (!view.isShown()) return;
        // Texts are collected depth-first in child order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void start() throws Exception {
        PhoneActivity activity = launch(true).get();
        settle(1000);
        View root = activity.getWindow().getDecorView();
        List<String> texts = new java.util.ArrayList<>();
        visibleTexts(root, texts);
        texts.forEach(System.out::println);
        // The bitmap takes the decor view's size after settling; the native graphics mode on the
        // class makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path comes from the start.png system property and falls back to target/start.png,
        // relative to the working directory.
        String png = System.getProperty("start.png", "target/start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }
}
