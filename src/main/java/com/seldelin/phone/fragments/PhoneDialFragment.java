/*
 * Builds the dial page in onCreateView. There, each text change queues a contact lookup on a
 * single background thread, and each key gets its own touch listener. Static helpers let those
 * listeners type digits into the field and start or stop tones through the hosting PhoneActivity's
 * TonePlayer. call() chooses a direct call or the dialer according to the CALL_PHONE permission,
 * and onDestroy stops the lookup thread.
 */
package com.seldelin.phone.fragments;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.seldelin.phone.PhoneActivity;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dialer.resources.Ids;
import app.dialer.resources.Layouts;
import app.dialer.resources.ResString;
import app.permissions.PermissionHelper;
import app.phone.DialPadLongClickListener;
import app.phone.DialPadTouchListener;
import app.phone.DialerStateViewModel;
import app.phone.PhoneNumberLookupTask;
import app.tasks.DispatchRunnable;
import audio.TonePlayer;
import base.BaseBindingFragment;
import common.BackgroundExecutor;
import common.SharedResString;
import dialogs.DialogUtils;

/**
 * The dial pad page: the number field with its backspace, the caption under it (the number's
 * contact or place), twelve keys that type and sound, and the call button.
 */
public class PhoneDialFragment extends BaseBindingFragment<DialerStateViewModel> {
    /**
     * Null until onCreateView runs. They are public because DialPadTask and the static helpers
     * read them, and those readers check for null before use.
     */
    public EditText numberEditText;
    public TextView numberInfoText;

    /** One number at a time, so the caption ends on the last text's answer. */
    private final ExecutorService lookups = Executors.newSingleThreadExecutor();

    @Override
    public Class<DialerStateViewModel> getViewModelClass() {
        return DialerStateViewModel.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(Layouts.phone_dial_fragment, container, false);
        title = getString(ResString.phone_dial_fragment_navbar_title);
        numberEditText = root.findViewById(Ids.phone_dial_fragment_number_edit_text);
        numberInfoText = root.findViewById(Ids.phone_dial_fragment_number_info_text);
        // The keys type; the soft keyboard stays hidden.
        numberEditText.setShowSoftInputOnFocus(false);
        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // toString snapshots the text, since the Editable keeps changing; the
                // single-thread queue runs the lookups in typing order.
                lookups.execute(new PhoneNumberLookupTask(PhoneDialFragment.this, s.toString(), 0));
            }
        });
        // The keys are listed 1 to 9, then *, 0 and #, the pad's reading order.
        for (int id : new int[]{Ids.phone_dial_fragment_one, Ids.phone_dial_fragment_two, Ids.phone_dial_fragment_three,
                Ids.phone_dial_fragment_four, Ids.phone_dial_fragment_five, Ids.phone_dial_fragment_six,
                Ids.phone_dial_fragment_seven, Ids.phone_dial_fragment_eight, Ids.phone_dial_fragment_nine,
                Ids.phone_dial_fragment_star, Ids.phone_dial_fragment_zero, Ids.phone_dial_fragment_pound}) {
            // Each key its own listener: its own held state and hold timer.
            DialPadTouchListener touchListener = new DialPadTouchListener();
            // A weak reference, so the listener does not keep a destroyed page in memory.
            touchListener.fragmentRef = new WeakReference<>(this);
            root.findViewById(id).setOnTouchListener(touchListener);
        }
        // Zero also gets a long-click listener. A key held long enough reaches performLongClick
        // through DialPadTask kind 7, which fires this listener on zero.
        DialPadLongClickListener plusListener = new DialPadLongClickListener();
        plusListener.fragmentRef = new WeakReference<>(this);
        root.findViewById(Ids.phone_dial_fragment_zero).setOnLongClickListener(plusListener);
        root.findViewById(Ids.phone_dial_fragment_dial_button).setOnClickListener(v -> call());
        return root;
    }

    /** Calls the typed number: directly with CALL_PHONE granted, else through the dialer. */
    private void call() {
        String number = numberEditText.getText().toString();
        // An empty field does nothing: no intent and no error.
        if (number.isEmpty()) return;
        // Example: with CALL_PHONE denied, typing 123 opens the dialer prefilled with tel:123
        // instead of calling.
        String action = PermissionHelper.checkPermission(requireContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        // fromParts encodes the number, so "1#2" keeps its # rather than starting a URI fragment.
        Intent intent = new Intent(action, Uri.fromParts("tel", number, null));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A missing handler shows an error with the number instead of crashing.
            DialogUtils.showError(requireActivity(), getString(SharedResString.shared_error), number);
        }
    }

    @Override
    public void onDestroy() {
        // Interrupts a running lookup and drops the queued ones before the fragment is torn down.
        lookups.shutdownNow();
        super.onDestroy();
    }

    /** Types the key into the number field: a down presses it, anything else releases it. */
    public static void sendKeyEvent(PhoneDialFragment fragment, int keyCode, int action) {
        // A key sent before the view exists is dropped.
        if (fragment.numberEditText == null) return;
        // Any action other than down, such as cancel, is sent as up. Example: KEYCODE_5 down, then
        // up, types one 5 at the cursor.
        fragment.numberEditText.dispatchKeyEvent(
                new KeyEvent(action == KeyEvent.ACTION_DOWN ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * A down starts DTMF tone [tone] (0–9, 10 = *, 11 = #) on the activity's player unless the
     * ringer is silent or on vibrate; anything else stops it.
     */
    public static void playTone(PhoneDialFragment fragment, int tone, int action) {
        FragmentActivity activity = fragment.getActivity();
        // Only a PhoneActivity host supplies a player; any other host, or none, plays nothing.
        TonePlayer player = activity instanceof PhoneActivity ? ((PhoneActivity) activity).toneGeneratorHelper : null;
        if (player == null || player.toneGenerator == null) return;
        if (action != KeyEvent.ACTION_DOWN) {
            // The release path skips the ringer check, so a stop is posted even if the ringer
            // changed while the key was held.
            BackgroundExecutor.post(new DispatchRunnable(16, player));
        } else if (player.audioManager == null || player.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            player.toneGenerator.startTone(tone);
        }
    }
}
