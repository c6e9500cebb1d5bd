/*
 * Opens the dial pad from the start screen with a recording ToneGenerator in place, then drives
 * its keys with synthetic touch events. open launches the activity and swaps in the generator,
 * touch and press send events and run the main looper, and awaitCaption polls the caption, which
 * fills in off the main thread. The tests check typed characters and their tones, holding zero for
 * a plus, the caption under different phone types and locales, and the call intent from the dial
 * button.
 */
package com.seldelin.phone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.dialer.resources.Ids;
import com.seldelin.phone.fragments.PhoneDialFragment;
import common.SharedIds;

/** The dial pad page, opened from the start page: keys and tones, hold for +, the caption, the call. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDialFragmentTest {
    /**
     * Every startTone and stopTone call on the replaced generator, in order, recorded as "start
     * <tone>" or "stop".
     */
    private final List<String> tones = new ArrayList<>();
    private PhoneActivity activity;
    private PhoneDialFragment page;

    private void open() throws Exception {
        activity = StartScreen.launch(true).get();
        // Swapped in before any key is pressed; the anonymous subclass records instead of
        // sounding, so the tone sequence can be compared exactly.
        activity.toneGeneratorHelper.toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80) {
            @Override
            public boolean startTone(int tone) {
                return tones.add("start " + tone);
            }

            @Override
            public void stopTone() {
                tones.add("stop");
            }
        };
        activity.findViewById(Ids.phone_initial_fragment_dial_a_number).performClick();
        // settle(0) still idles once and sleeps 20 ms, which lets the fragment transaction commit
        // before the container is read.
        StartScreen.settle(0);
        page = (PhoneDialFragment) activity.getSupportFragmentManager().findFragmentById(SharedIds.shared_base_activity_fragments_container);
    }

    private void touch(int key, int action) {
        // The event has down and event time 0 and sits at the view's origin; idling afterwards
        // runs anything the key handlers post, such as the long-press check.
        activity.findViewById(key).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(int key) {
        touch(key, MotionEvent.ACTION_DOWN);
        touch(key, MotionEvent.ACTION_UP);
    }

    private void awaitCaption(String expected) throws InterruptedException {
        // Retries up to 100 times with 50 ms settles, because the caption is looked up in the
        // background after each edit.
        for (int i = 0; i < 100 && !expected.contentEquals(page.numberInfoText.getText()); i++) StartScreen.settle(50);
        assertEquals(expected, page.numberInfoText.getText().toString());
    }

    @Test
    public void keysTypeTheirCharactersAndSoundTheirTones() throws Exception {
        open();
        press(Ids.phone_dial_fragment_seven);
        press(Ids.phone_dial_fragment_star);
        press(Ids.phone_dial_fragment_pound);
        assertEquals("7*#", page.numberEditText.getText().toString());
        // Key seven sounds tone 7, star 10 and pound 11, and each is stopped on release.
        assertEquals(List.of("start 7", "stop", "start 10", "stop", "start 11", "stop"), tones);
    }

    @Test
    public void holdingZeroGivesPlusButACancelledTouchOnlyReleasesTheKey() throws Exception {
        open();
        touch(Ids.phone_dial_fragment_zero, MotionEvent.ACTION_DOWN);
        // Holding for a second lets the long press fire, which types "+" instead of "0".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(Ids.phone_dial_fragment_zero, MotionEvent.ACTION_UP);
        assertEquals("+", page.numberEditText.getText().toString());

        touch(Ids.phone_dial_fragment_zero, MotionEvent.ACTION_DOWN);
        // The cancel releases the key before the long-press delay passes, so waiting another
        // second gives no plus: the text ends "+0" and the last recorded call is stop.
        touch(Ids.phone_dial_fragment_zero, MotionEvent.ACTION_CANCEL);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("+0", page.numberEditText.getText().toString());
        assertEquals("stop", tones.get(tones.size() - 1));
    }

    @Test
    public void captionNamesTheContactOrTheNumbersPlace() throws Exception {
        open();
        page.numberEditText.setText("+15550101");
        awaitCaption("Anna Berg");
        page.numberEditText.setText("+44 20 7946 0001");
        awaitCaption("London");
        // A CDMA phone's network country is unreliable: a national number is read in the locale's country.
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        shadowOf(telephony).setNetworkCountryIso("us");
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.UK);
        try {
            // Emptying the field and waiting for an empty caption first makes the next wait see a
            // fresh lookup, not the caption left over from the previous number.
            page.numberEditText.setText("");
            awaitCaption("");
            page.numberEditText.setText("020 7946 0001");
            awaitCaption("London");
        } finally {
            Locale.setDefault(locale);
        }
    }

    @Test
    public void dialButtonCallsTheTypedNumber() throws Exception {
        open();
        page.numberEditText.setText("+442079460001");
        activity.findViewById(Ids.phone_dial_fragment_dial_button).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The plus is percent-encoded as %2B in the tel URI.
        assertEquals("tel:%2B442079460001", call.getDataString());
    }
}
