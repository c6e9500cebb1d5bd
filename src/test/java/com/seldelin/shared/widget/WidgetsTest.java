/*
 * Builds each custom input widget inside a live Robolectric Activity, drives it with synthetic
 * touch events, and checks its visibility, text and cursor. attach assembles a
 * ClearableEditTextLayout subclass the way inflation would, and touch hits the view's right edge,
 * where the clear or backspace control is hit. The backspace test depends on order: a background
 * executor must post its first step to the main looper before the release is sent. The other tests
 * check that ViewTask focuses before the keyboard shows, and that a long press on a call button
 * toasts its description.
 */
package com.seldelin.shared.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialer.resources.Ids;
import app.dialer.resources.R;
import app.ui.ViewTask;
import com.simplemobiletools.dialer.activities.CallActivity;

/** The clear buttons of ClearableEditTextLayout and ClearableMultiAutoCompleteTextView, the backspace button of BackSpaceEditTextLayout, ViewTask's keyboard step and DescriptionCopyListener's toast. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /** Builds the layout as inflation would: the XML attribute, an EditText and a SquareImageView, then onFinishInflate. */
    private static <L extends ClearableEditTextLayout> L attach(L layout, Activity activity) {
        // The EditText goes in before the SquareImageView, and onFinishInflate is called by hand
        // only once both children exist, as inflation would.
        layout.addView(new EditText(activity));
        layout.addView(new SquareImageView(activity));
        layout.onFinishInflate();
        // Attaching the layout to a window lets focus requests and touch dispatch reach it.
        activity.setContentView(layout);
        return layout;
    }

    private static void touch(View view, int action) {
        // Arguments are downTime 0, eventTime 0, the action, then x = width - 1 and y = 0, which
        // is the rightmost pixel of the top row, and metaState 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, view.getWidth() - 1, 0, 0));
    }

    @Test
    public void withTheAttributeTheClearButtonShowsOnlyWhileFocusedAndEmptiesTheField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableEditTextLayout layout = attach(new ClearableEditTextLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.clearableEditTextLayout_display_clear_button_only_when_focused, "true").build()), activity);
        // The text is set before the field has focus, so the GONE check below shows that focus,
        // not text, gates the button.
        layout.setEditTextValue("0612");
        assertEquals(View.GONE, layout.clearButton.getVisibility());
        layout.getEditText().requestFocus();
        assertEquals(View.VISIBLE, layout.clearButton.getVisibility());
        // Both halves of a tap are sent, so the button sees a full press.
        touch(layout.clearButton, MotionEvent.ACTION_DOWN);
        touch(layout.clearButton, MotionEvent.ACTION_UP);
        assertEquals("", layout.getEditText().getText().toString());
        // The field still has focus here, so hiding the button again means its visibility also
        // needs non-empty text.
        assertEquals(View.GONE, layout.clearButton.getVisibility());
    }

    @Test
    public void theAutoCompleteClearIconShowsWithTextWhileFocusedAndATouchOnItClears() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ClearableMultiAutoCompleteTextView view = new ClearableMultiAutoCompleteTextView(activity);
        activity.setContentView(view);
        view.requestFocus();
        // Index 2 of getCompoundDrawables is the right-hand drawable: it is absent while the field
        // is focused but empty.
        assertNull(view.getCompoundDrawables()[2]);
        view.setText("ann");
        assertNotNull(view.getCompoundDrawables()[2]);
        // Only ACTION_UP is sent, and for this view that alone clears the text and removes the
        // icon.
        touch(view, MotionEvent.ACTION_UP);
        assertEquals("", view.getText().toString());
        assertNull(view.getCompoundDrawables()[2]);
    }

    @Test
    public void aBackspaceClickRemovesTheCharacterBeforeTheCursor() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BackSpaceEditTextLayout layout = attach(new BackSpaceEditTextLayout(activity, null), activity);
        layout.setEditTextValue("12345");
        layout.getEditText().setSelection(3);
        // Pending main-looper work, such as the selection change, is run before the press starts.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the press starts the repeat; with the cursor at 3 in "12345", one step removes '3',
        // leaving "1245" with the cursor at 2.
        touch(layout.clearButton, MotionEvent.ACTION_DOWN);
        // The repeating step runs on the layout's executor and posts its result to the main thread.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        // The release comes right after the first posted step is queued, so exactly one character
        // is expected to go.
        touch(layout.clearButton, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1245", layout.getEditText().getText().toString());
        assertEquals(2, layout.getEditText().getSelectionStart());
    }

    @Test
    public void viewTaskFocusesTheFieldThenShowsTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        // Focus is given synchronously, as checked before the looper runs; the keyboard request is
        // posted and shows only after idle.
        new ViewTask(5, field).run();
        assertTrue(field.hasFocus());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(activity.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    }

    @Test
    public void aLongPressOnACallButtonToastsItsDescription() {
        CallActivity activity = Robolectric.buildActivity(CallActivity.class).setup().get();
        View end = activity.findViewById(Ids.call_end);
        end.performLongClick();
        // The toast text must equal the button's content description exactly.
        assertEquals(end.getContentDescription().toString(), ShadowToast.getTextOfLatestToast());
    }
}
