/*
 * Opens the contact pickers from the start page's buttons over the seeded providers. It checks
 * their rows and filter, and what a row click starts: a call or dial intent, a confirm dialog, or
 * a store page when an app is absent. open clicks a button, takes the page shown in the shared
 * fragment container and polls until its adapter holds the expected count. rows reads each row's
 * title and description from the view holder tagged on a freshly built row view, and click
 * performs an item click on such a row. Started activities and the latest alert dialog are read
 * from Robolectric's shadows.
 */
package com.seldelin.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialer.resources.Ids;
import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment;
import com.seldelin.phone.fragments.PhoneSelectContactSkypeFragment;
import com.seldelin.phone.fragments.PhoneSelectContactWhatsAppFragment;
import com.seldelin.shared.contacts.fragment.SharedContactsSelectorFragment;
import common.SharedIds;
import contacts.selector.ContactViewHolder;
import helpers.AccountViewHelper;

/** The contact pickers, opened from the start page's buttons over the seeded providers. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickersTest {
    /**
     * The shadow of this application records the started activities and the denied permissions
     * that the assertions read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The condition is checked up to 100 times with settle(20) between checks and then asserted,
     * so a condition that stays false fails the test instead of hanging it.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) StartScreen.settle(20);
        assertTrue(condition.getAsBoolean());
    }

    /** Clicks [button] on the shown page and waits for the picker it opens to list [rows] contacts. */
    private static <T extends SharedContactsSelectorFragment<?>> T open(PhoneActivity activity, int button, int rows) throws Exception {
        activity.findViewById(button).performClick();
        StartScreen.settle(0);
        // The cast is unchecked because the type comes from the caller's T; a wrong T fails only
        // when the page is used as that type.
        @SuppressWarnings("unchecked")
        T page = (T) activity.getSupportFragmentManager().findFragmentById(SharedIds.shared_base_activity_fragments_container);
        // Waiting for the exact count, not just for some rows, means the reads that follow see the
        // whole list.
        await(() -> page.adapter.getCount() == rows);
        return page;
    }

    /** Each row's title and description. */
    private static List<String> rows(SharedContactsSelectorFragment<?> page) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < page.adapter.getCount(); i++) {
            // getView with a null convertView builds a new row, and the ContactViewHolder tagged
            // on it gives the title and description views.
            ContactViewHolder row = (ContactViewHolder) page.adapter.getView(i, null, page.layoutBinding.list).getTag();
            rows.add(row.titleView.getText() + " | " + row.descriptionView.getText());
        }
        return rows;
    }

    private static void click(SharedContactsSelectorFragment<?> page, int position) {
        ListView list = page.layoutBinding.list;
        // The row is built through the list's own adapter, and its position is passed both as the
        // position and as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private PhoneSelectContactPhoneCallFragment phonePicker() throws Exception {
        // launch(true) starts with telephony, so the start page offers the call-a-contact button,
        // and the seed gives four contacts.
        return open(StartScreen.launch(true).get(), Ids.phone_initial_fragment_call_a_contact, 4);
    }

    @Test
    public void phonePickerListsNumbersFirstThenStarredThenByNameAndFiltersByName() throws Exception {
        PhoneSelectContactPhoneCallFragment page = phonePicker();
        // The three contacts with numbers come before Clara Diaz, who has none and shows an empty
        // description.
        assertEquals(List.of("Anna Berg | Mobile: +1 555-0101", "Ben Carter | Home: +1 555-0102",
                "David Evans | Mobile: +1 555-0104", "Clara Diaz | "), rows(page));

        ((EditText) page.layoutBinding.inputText).setText("Ben");
        // Typing into the input filters by name, and the list changes later, so the test polls
        // until one row is left.
        await(() -> page.adapter.getCount() == 1);
        assertEquals(List.of("Ben Carter | Home: +1 555-0102"), rows(page));
    }

    @Test
    public void rowClickCallsWithThePermissionAndDialsWithoutIt() throws Exception {
        PhoneSelectContactPhoneCallFragment page = phonePicker();
        // With CALL_PHONE granted, the first row starts ACTION_CALL, with the number as the URI's
        // scheme-specific part.
        click(page, 0);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("+1 555-0101", call.getData().getSchemeSpecificPart());

        // Once the permission is denied, the next click falls back to ACTION_DIAL, which needs no
        // permission.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        click(page, 1);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("+1 555-0102", dial.getData().getSchemeSpecificPart());
    }

    @Test
    public void contactWithoutANumberOffersTheContactsAppWhichIsInstalledFirst() throws Exception {
        PhoneSelectContactPhoneCallFragment page = phonePicker();
        // Row 3 is Clara Diaz, the contact without a number.
        click(page, 3);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("This contact has no phone number. Add one in Contacts?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartScreen.settle(0);
        // The contacts app is not installed, so confirming opens its store page.
        assertEquals("market://details?id=com.seldelin.contacts", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void missedCallsButtonShowsTheNewMissedCalls() throws Exception {
        PhoneSelectContactPhoneCallFragment page = phonePicker();
        View button = page.getView().findViewById(Ids.phone_select_contact_fragment_buttons_missed_call_button);
        // The count on the button comes from the new missed calls in the seeded call log.
        assertEquals("1 missed calls", ((TextView) button).getText().toString());
    }

    @Test
    public void skypePickerListsSkypeIdsFirstAndAsksForAMissingIdOrForSkype() throws Exception {
        PhoneActivity activity = StartScreen.launch(false).get();
        // With no account chosen every account is read; a name row of another account type is left out.
        shadowOf(AccountManager.get(app)).removeAllAccounts();
        // With every account removed and no current account, the picker reads the rows of all
        // accounts.
        AccountViewHelper.currentAccount = null;
        // Raw contact 6 joins contact 3 under another account type, and its name row must add no
        // picker row, so the list still holds four entries.
        ContentValues raw = new ContentValues();
        raw.put(ContactsContract.RawContacts._ID, 6);
        raw.put(ContactsContract.RawContacts.CONTACT_ID, 3);
        raw.put(ContactsContract.RawContacts.ACCOUNT_TYPE, "com.example");
        app.getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, raw);
        ContentValues name = new ContentValues();
        name.put(ContactsContract.Data.RAW_CONTACT_ID, 6);
        name.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        name.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, "Clara Diaz");
        app.getContentResolver().insert(ContactsContract.Data.CONTENT_URI, name);
        PhoneSelectContactSkypeFragment page = open(activity,
                Ids.phone_internet_call_fragment_internet_phone_call_with_skype, 4);
        // Ben Carter, the only contact with an id, comes first, and the others follow by name with
        // empty descriptions.
        assertEquals(List.of("Ben Carter | ben.carter.sky", "Anna Berg | ", "Clara Diaz | ", "David Evans | "), rows(page));

        // Skype is not installed.
        click(page, 0);
        // The app is absent from the package manager, so clicking a row that has an id asks
        // whether to get it from the store.
        assertEquals("Skype is not installed. Get it from the store?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Anna has no Skype id: confirming opens the contacts editor, or asks to install the contacts app.
        click(page, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Anna Berg has no Skype id yet. Add one in Contacts?", shadowOf(confirm).getMessage().toString());
        // Confirming would open the contacts editor, but the contacts app is absent, so its store
        // page opens instead.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartScreen.settle(0);
        assertEquals("market://details?id=com.seldelin.contacts", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void whatsAppPickerListsWhatsAppContactsFirstAndStartsAVideoCallOnItsDataRow() throws Exception {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering the package with the shadow package manager makes the picker find the app
        // installed, so a row click offers calls rather than the store.
        shadowOf(app.getPackageManager()).installPackage(whatsApp);
        PhoneSelectContactWhatsAppFragment page = open(StartScreen.launch(false).get(),
                Ids.phone_internet_call_fragment_internet_phone_call_with_whatsapp, 4);
        assertEquals(List.of("David Evans | ", "Anna Berg | +1 5550101", "Ben Carter | ", "Clara Diaz | "), rows(page));

        click(page, 0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Audio", options.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Video", options.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        // The negative button is Video; it must start ACTION_VIEW on the seeded contact data row,
        // with the app's video-call MIME type.
        options.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        StartScreen.settle(0);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("content://com.android.contacts/data/11", video.getDataString());
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.video.call", video.getType());
    }
}
