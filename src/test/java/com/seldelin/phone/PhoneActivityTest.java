/*
 * Launches PhoneActivity through StartScreen and checks the main screen. The tests cover which
 * start page shows with and without telephony, the texts on it, how buttons and Back move between
 * pages, the missed-call and unread-SMS lines, and the finish broadcast. shownPage reads the
 * fragment in the shared container, texts gathers the visible text under the decor view, and
 * awaitOnMainLooper polls a condition with settle between rounds. A last test sends a
 * NavigationItem through a Parcel and back.
 */
package com.seldelin.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Parcel;
import android.provider.CallLog;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.dialer.resources.Ids;
import app.phone.ContactListItem;
import com.seldelin.phone.fragments.PhoneInitialFragment;
import com.seldelin.phone.fragments.PhoneInternetCallFragment;
import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment;
import com.seldelin.phone.receiver.PhoneUnreadSMSCountBroadcastReceiver;
import com.seldelin.shared.BaseApplication;
import com.seldelin.shared.navigation.NavigationItem;
import common.SharedIds;
import helpers.AccountViewHelper;

/** The main screen: its start pages, their buttons, Back through the pages, and the finish broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    /**
     * Pages are placed in this shared container, so the fragment found there is the page now on
     * screen.
     */
    private static Fragment shownPage(PhoneActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(SharedIds.shared_base_activity_fragments_container);
    }

    private static List<String> texts(PhoneActivity activity) {
        List<String> texts = new ArrayList<>();
        // The walk starts at the decor view, so text outside the page's own view, such as the last
        // entry "Phone", is included.
        StartScreen.visibleTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void awaitOnMainLooper(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked up to 100 times with settle(50) between checks, then asserted
        // once more so that a condition still false fails the test.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) StartScreen.settle(50);
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void withTelephonyTheStartPageShowsItsFourButtonsAndTheNewMissedCalls() throws Exception {
        PhoneActivity activity = StartScreen.launch(true).get();
        assertTrue(shownPage(activity) instanceof PhoneInitialFragment);
        // The missed-call line may appear only after launch, hence the polling before the exact
        // list is compared.
        awaitOnMainLooper(() -> texts(activity).contains("1 new missed call"));
        // The seed holds one new missed call.
        assertEquals(List.of("Call a contact", "1 new missed call", "Dial a number", "Call using the internet",
                "See my SMS messages", "Phone"), texts(activity));

        // A new missed call while the page is shown changes the line without a pause.
        ContentValues call = new ContentValues();
        call.put(CallLog.Calls.NUMBER, "+1 555-0103");
        call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
        call.put(CallLog.Calls.NEW, 1);
        activity.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);
        // The line must change from a new row in the call log alone, with no pause and resume in
        // between.
        awaitOnMainLooper(() -> texts(activity).contains("2 new missed calls"));
    }

    @Test
    public void theUnreadSmsCountStaysAfterDialThenBack() throws Exception {
        PhoneActivity activity = StartScreen.launch(true).get();
        // The broadcast carries an unread count of 2 in its extra.
        activity.sendBroadcast(new Intent(PhoneUnreadSMSCountBroadcastReceiver.ACTION)
                .putExtra(PhoneUnreadSMSCountBroadcastReceiver.EXTRA_COUNT, 2));
        StartScreen.settle(0);
        assertTrue(texts(activity).contains("2 unread messages"));
        activity.findViewById(Ids.phone_initial_fragment_dial_a_number).performClick();
        StartScreen.settle(0);
        assertFalse(shownPage(activity) instanceof PhoneInitialFragment);
        activity.onBackPressed();
        StartScreen.settle(0);
        assertTrue(shownPage(activity) instanceof PhoneInitialFragment);
        // No second broadcast is sent, so the count must survive the start page being replaced and
        // shown again.
        assertTrue(texts(activity).contains("2 unread messages"));
    }

    @Test
    public void withoutTelephonyTheInternetCallPageShows() throws Exception {
        PhoneActivity activity = StartScreen.launch(false).get();
        assertTrue(shownPage(activity) instanceof PhoneInternetCallFragment);
        // Without telephony, only the internet-call page's texts and its title appear.
        assertEquals(List.of("Call with Skype", "Call with WhatsApp", "Internet call"), texts(activity));
    }

    @Test
    public void callAContactAsksForTheAccountThenResetsThePickerAndOpensIt() throws Exception {
        // "Init Phone" at the first resume turns the account check on.
        BaseApplication.instance.initialized = false;
        PhoneActivity activity = StartScreen.launch(true).get();
        // Waiting until initialized is true again makes sure the first-resume work has run before
        // any button is clicked.
        awaitOnMainLooper(() -> BaseApplication.instance.initialized);
        // The provider is scoped to the activity, so this is the view model that the click is
        // expected to reset.
        ContactListItem picker = new ViewModelProvider(activity).get(ContactListItem.class);
        picker.query.setValue("ann");
        AccountManager accounts = AccountManager.get(activity);
        // A seeded account is kept so that it can be added back after the removal below.
        Account account = accounts.getAccountsByType("com.google")[0];

        // No account: the account chooser opens, and the picker is left as it was.
        shadowOf(accounts).removeAllAccounts();
        activity.findViewById(Ids.phone_initial_fragment_call_a_contact).performClick();
        // With no account, the click starts an activity for result and leaves the query untouched.
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("ann", picker.query.getValue());

        // One Google account: it becomes the current one, the picker's view model is reset and its
        // page opens.
        shadowOf(accounts).addAccount(account);
        activity.findViewById(Ids.phone_initial_fragment_call_a_contact).performClick();
        StartScreen.settle(0);
        assertTrue(shownPage(activity) instanceof PhoneSelectContactPhoneCallFragment);
        assertEquals(account, AccountViewHelper.currentAccount);
        // The reset empties the query that was set to "ann".
        assertEquals("", picker.query.getValue());
    }

    @Test
    public void backReturnsThroughTheOpenedPagesThenLeaves() throws Exception {
        PhoneActivity activity = StartScreen.launch(true).get();
        activity.findViewById(Ids.phone_initial_fragment_call_a_contact_using_internet).performClick();
        StartScreen.settle(0);
        assertTrue(shownPage(activity) instanceof PhoneInternetCallFragment);
        assertTrue(texts(activity).contains("Internet call"));

        activity.onBackPressed();
        StartScreen.settle(0);
        assertTrue(shownPage(activity) instanceof PhoneInitialFragment);
        assertTrue(texts(activity).contains("Phone"));
        // The first Back returns to the start page and leaves the activity running; only the
        // second Back finishes it.
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void smsButtonOpensAnSmsAppWhenTheFamilysOneIsMissing() throws Exception {
        PhoneActivity activity = StartScreen.launch(true).get();
        activity.findViewById(Ids.phone_initial_fragment_see_my_sms_messages).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent's selector carries CATEGORY_APP_MESSAGING, so any messaging app can
        // answer it.
        assertTrue(started.getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));
    }

    @Test
    public void finishBroadcastClosesTheActivityUntilItIsDestroyed() throws Exception {
        ActivityController<PhoneActivity> controller = StartScreen.launch(true);
        Intent finish = new Intent("com.seldelin.intent.action.phone.finish");
        // Sent through the application, the broadcast must still reach the activity's receiver and
        // finish it.
        RuntimeEnvironment.getApplication().sendBroadcast(finish);
        StartScreen.settle(0);
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        // Destroying the activity must unregister its receiver, so no receiver is left for the
        // intent.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(finish).isEmpty());
    }

    @Test
    public void navigationItemTravelsThroughAParcelWithItsEnabledFlag() {
        NavigationItem item = new NavigationItem(7, "a.Page");
        // enabled is set to false, away from what the item is built with, so that the read-back
        // proves the flag is written to the parcel.
        item.enabled = false;
        item.label = "Page";
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // The parcel is rewound so that CREATOR reads from the first written value.
        parcel.setDataPosition(0);
        NavigationItem read = NavigationItem.CREATOR.createFromParcel(parcel);
        assertEquals(7, read.itemId);
        assertEquals("a.Page", read.className);
        assertFalse(read.enabled);
        assertEquals("Page", read.label);
    }
}
