/*
 * Places outgoing calls through DialerActivity and DialpadActivity with two call-capable SIM
 * accounts registered. setUp grants the needed permissions, fills the contacts and call-log
 * providers from seed data, and registers both accounts with Telecom. The ShadowTelecomManager
 * records every placed call, so tests read back its address and account. The remembered-SIM test
 * depends on order: the first call stores the choice in preferences, and the second must find it
 * and skip the chooser.
 */
package com.simplemobiletools.dialer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;

import app.dialer.resources.Ids;
import app.tasks.PreferenceStore;
import stubs.providers.Seed;

/** Outgoing calls with two SIMs: the SIM chooser, a remembered SIM, and the dial pad. */
@RunWith(RobolectricTestRunner.class)
public class OutgoingCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both handles share one component and differ only by id, "1" or "2".
     */
    private final PhoneAccountHandle sim1 = new PhoneAccountHandle(new ComponentName(app, "Sim"), "1");
    private final PhoneAccountHandle sim2 = new PhoneAccountHandle(new ComponentName(app, "Sim"), "2");
    /**
     * Kept for the whole test so placed calls can be read back after the activities act.
     */
    private ShadowTelecomManager telecom;

    @Before
    public void setUp() throws Exception {
        // Permissions are granted before any activity starts, since contact lookup and calling are
        // checked against them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CALL_PHONE);
        Seed.load(app);
        TelecomManager manager = app.getSystemService(TelecomManager.class);
        telecom = shadowOf(manager);
        // Registration order matters: the chooser's second row, index 1, is expected to be SIM 2.
        manager.registerPhoneAccount(account(sim1, "SIM 1", "+15550001"));
        manager.registerPhoneAccount(account(sim2, "SIM 2", "+15550002"));
    }

    private static PhoneAccount account(PhoneAccountHandle handle, String label, String number) {
        // Each account is enabled and can place calls; its label and number later appear together
        // in the chooser, as in "SIM 2 (+15550002)".
        return PhoneAccount.builder(handle, label).setAddress(Uri.fromParts("tel", number, null))
                .setCapabilities(PhoneAccount.CAPABILITY_CALL_PROVIDER).setIsEnabled(true).build();
    }

    private DialerActivity call(String number) {
        // Uri.fromParts keeps the digits as the scheme-specific part of a tel: URI without parsing
        // them.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null));
        return Robolectric.buildActivity(DialerActivity.class, intent).setup().get();
    }

    @Test
    public void callShowsSimChooserThenRememberedSimCallsWithoutIt() {
        DialerActivity first = call("0104");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup rows = dialog.findViewById(Ids.select_sim_radio_group);
        assertEquals(2, rows.getChildCount());
        assertEquals("SIM 2 (+15550002)", ((RadioButton) rows.getChildAt(1)).getText().toString());
        // With two SIMs and nothing remembered, no call is placed until a row is picked.
        assertTrue(telecom.getAllOutgoingCalls().isEmpty());

        // The remember option is ticked before a row is picked, so the choice made next gets
        // stored.
        dialog.findViewById(Ids.select_sim_remember_holder).performClick();
        rows.getChildAt(1).performClick();
        assertEquals(sim2, telecom.getOnlyOutgoingCall().phoneAccount);
        assertTrue(first.isFinishing());
        // The key is "remember_sim_" plus the dialled number, and the value is the URI-encoded row
        // label.
        assertEquals(Uri.encode("SIM 2 (+15550002)"), new PreferenceStore(app).preferences.getString("remember_sim_0104", null));

        // Clearing the recorded dialogs lets the null check below prove the second call opened no
        // chooser.
        ShadowDialog.reset();
        DialerActivity remembered = call("0104");
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(2, telecom.getAllOutgoingCalls().size());
        // Index 1 is the second call, placed on the remembered SIM.
        assertEquals(sim2, telecom.getAllOutgoingCalls().get(1).phoneAccount);
        assertTrue(remembered.isFinishing());
    }

    @Test
    public void callWithOneSimPlacesItWithoutChooser() {
        // With only SIM 1 left there is nothing to choose from, so the call goes straight out.
        app.getSystemService(TelecomManager.class).unregisterPhoneAccount(sim2);
        call("0101");
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(sim1, telecom.getOnlyOutgoingCall().phoneAccount);
    }

    private static DialpadActivity dialpadAfterTyping(int... keys) {
        DialpadActivity activity = Robolectric.buildActivity(DialpadActivity.class, new Intent(Intent.ACTION_DIAL)).setup().get();
        // Each key is a view id, clicked in the order given, so the digits are entered in that
        // order.
        for (int key : keys) activity.findViewById(key).performClick();
        return activity;
    }

    @Test
    public void dialpadListsMatchingContactAndCallsThroughSim1() {
        // The keys spell "0102", which should match exactly one seeded contact.
        DialpadActivity activity = dialpadAfterTyping(Ids.dialpad_0, Ids.dialpad_1, Ids.dialpad_0, Ids.dialpad_2);
        ViewGroup list = activity.findViewById(Ids.dialpad_list);
        assertEquals(1, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Ben Carter"));

        Toolbar toolbar = activity.findViewById(Ids.dialpad_toolbar);
        // performIdentifierAction returns true only when the menu item is handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(Ids.add_number_to_contact, 0));
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, insert.getAction());
        // The typed digits are passed as the "phone" extra of the insert-or-edit intent.
        assertEquals("0102", insert.getStringExtra("phone"));

        // Even though two accounts are registered, the dial-pad call is expected to go out on SIM
        // 1 with no chooser.
        activity.findViewById(Ids.dialpad_call_button).performClick();
        ShadowTelecomManager.OutgoingCallRecord call = telecom.getOnlyOutgoingCall();
        assertEquals(Uri.fromParts("tel", "0102", null), call.address);
        assertEquals(sim1, call.phoneAccount);
    }

    /**
     * Inserts one phone Data row for the given raw contact; the number may be null, which puts a
     * null value into the row.
     */
    private void addPhoneRow(int rawContactId, String number) {
        ContentValues row = new ContentValues();
        row.put(ContactsContract.Data.RAW_CONTACT_ID, rawContactId);
        row.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
        row.put(ContactsContract.CommonDataKinds.Phone.NUMBER, number);
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
    }

    @Test
    public void dialpadListsAContactReadAfterAPhoneRowWithoutNumber() {
        // The row without a number goes in first, so reading contacts has to get past a null
        // number and still pick up the later row.
        addPhoneRow(5, null);
        addPhoneRow(3, "+1 555-0103");
        // The typed "0103" has to match the formatted "+1 555-0103".
        DialpadActivity activity = dialpadAfterTyping(Ids.dialpad_0, Ids.dialpad_1, Ids.dialpad_0, Ids.dialpad_3);
        ViewGroup list = activity.findViewById(Ids.dialpad_list);
        assertEquals(1, list.getChildCount());
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Clara Diaz"));
    }

    @Test
    public void conferenceBackControlClosesScreen() {
        ConferenceActivity conference = Robolectric.buildActivity(ConferenceActivity.class).setup().get();
        ((Toolbar) conference.findViewById(Ids.conference_toolbar)).getChildAt(0).performClick();
        assertTrue(conference.isFinishing());
    }
}
