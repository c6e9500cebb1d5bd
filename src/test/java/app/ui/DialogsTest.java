/*
 * Drives dialogs inside Robolectric activities and checks what they leave behind: the crash-report
 * consent prompt on a BaseActivity, a bottom-sheet list built from parcelled arguments, the volume
 * dialog against the shadow AudioManager, and Back pressed while a dialog is shown. Fragment
 * transactions commit on the main looper, so the tests idle it after each show or click before
 * reading the fragment manager.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.TextView;
import com.seldelin.shared.AppPreferences;
import android.view.KeyEvent;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.dialer.resources.R;
import app.phone.ui.SimpleListFragment;
import com.seldelin.phone.activities.MainActivity;
import com.simplemobiletools.commons.models.SimpleListItem;
import com.seldelin.shared.activity.BaseActivity;
import dialog.VolumeDialog;
import dialogs.ConfirmationDialogFragment;
import res.SharedResId;

/** The dialogs: crash-report consent, bottom-sheet list, volume, and Back on a dialog. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void crashReportConsentAsksOnceWhileUnsetAndYesStoresOne() {
        // setup runs create, start and resume; the extra pause and resume check that a second
        // resume adds no second prompt while consent is still unset.
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        BaseActivity activity = screen.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ConfirmationDialogFragment).count());
        ConfirmationDialogFragment prompt = (ConfirmationDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("AskUserAgreementToSendCrashReport");
        assertTrue(prompt.requireDialog().isShowing());

        // Pressing yes must store consent as 1 in AppPreferences.
        prompt.requireView().findViewById(SharedResId.shared_dialog_two_buttons_yes_button).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, AppPreferences.getBugReportConsent());

        // With consent now stored, a further resume must not show the prompt again.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("AskUserAgreementToSendCrashReport"));
    }

    @Test
    public void bottomSheetListsItemsUnderTitleAndHandsOnTheClickedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SimpleListFragment sheet = new SimpleListFragment();
        Bundle args = new Bundle();
        // The sheet takes its title as a string resource id under title_string and its items as a
        // parcelable array under data.
        args.putInt("title_string", R.string.volume_level);
        args.putParcelableArray("data", new SimpleListItem[] {
            new SimpleListItem(1, 0, "One", false), new SimpleListItem(2, 0, "Two", true), new SimpleListItem(3, 0, "Three", false)});
        // Parcelled, as the arguments of a recreated fragment are.
        Parcel parcel = Parcel.obtain();
        // The round trip through a Parcel turns the arguments into the form that a recreated
        // fragment receives.
        args.writeToParcel(parcel, 0);
        // The parcel is rewound to the start so that createFromParcel reads what was just written.
        parcel.setDataPosition(0);
        Bundle parcelled = Bundle.CREATOR.createFromParcel(parcel);
        // The class loader must be set before the sheet reads the array, or the items cannot be
        // unparcelled.
        parcelled.setClassLoader(SimpleListItem.class.getClassLoader());
        sheet.setArguments(parcelled);
        // The one-element array lets the lambda store the picked item, since a captured local must
        // stay effectively final.
        SimpleListItem[] picked = {null};
        sheet.setListState(item -> picked[0] = item);
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        ShadowLooper.idleMainLooper();

        TextView title = sheet.requireView().findViewById(R.id.bottom_sheet_title);
        assertEquals("Level", title.getText().toString());
        RecyclerView list = sheet.requireView().findViewById(R.id.recycler_view);
        // RecyclerView creates its rows only in a layout pass, so measure and layout are run by
        // hand; 1000×1000 leaves room for all three.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals(3, list.getChildCount());
        assertEquals("Two", ((TextView) list.getChildAt(1).findViewById(R.id.bottom_sheet_item_title)).getText().toString());

        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, picked[0].c);
        // A click dismisses the sheet, so its tag is no longer found.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("sheet"));
    }

    @Test
    public void volumePlusRaisesTheMediaStreamOneStepAndTheBarFollows() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AudioManager audio = activity.getSystemService(AudioManager.class);
        // The media stream is set to 4 with no flags, so the bar must open at 4.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        Dialog dialog = (Dialog) VolumeDialog.show(activity).dialog;
        SeekBar bar = dialog.findViewById(R.id.volume_media_bar);
        assertEquals(4, bar.getProgress());

        // One click on the up button must raise the stream by exactly one step, from 4 to 5, and
        // move the bar with it.
        dialog.findViewById(R.id.volume_media_up).performClick();

        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, bar.getProgress());
    }

    @Test
    public void onePressOfBackOnADialogGivesOneActivityBack() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        int[] backs = {0};
        // The callback counts the Back presses that reach the activity's dispatcher.
        activity.getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backs[0]++;
            }
        });
        Dialog dialog = new Dialog(activity);
        // The down and up events together must count as one activity Back, and the dialog must
        // stay open; a cancelable Dialog cancels itself on Back unless its key listener consumes
        // the key.
        dialog.setOnKeyListener(new BackKeyListener(activity));
        dialog.show();

        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(1, backs[0]);
        assertTrue(dialog.isShowing());
    }
}
