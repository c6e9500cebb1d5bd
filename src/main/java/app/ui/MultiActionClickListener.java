/*
 * Click listener shared across several screens: the action id fixed at construction selects what a
 * click does, and target is cast to the type that id expects. Ids 0 to 6 cover dismissing a volume
 * dialog, updating a date picker's toggle state, clearing, dropdown and password-toggle end icons,
 * toggling the SIM remember checkbox and calling voicemail. Any other id closes a conference
 * activity.
 */
package app.ui;

import android.app.Dialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.telecom.util.CallUtils;

import com.seldelin.phone.fragments.PhoneSelectContactPhoneCallFragment;
import com.simplemobiletools.commons.activities.SimpleActivity;
import com.simplemobiletools.dialer.activities.ConferenceActivity;

import dialogs.DialogUtils;

import dialog.VolumeDialog;

import model.SimDialogState;

import app.dialer.resources.Ids;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.PasswordToggleEndIconDelegate;

public final class MultiActionClickListener implements View.OnClickListener {

   public final int actionId;
   /**
    * Held as Object, so a target whose type does not match the action id fails with
    * ClassCastException only when the click arrives.
    */
   public final Object target;

   public MultiActionClickListener(final int actionId, Object target) {
      this.actionId = actionId;
      this.target = target;
   }

   @SuppressWarnings("unchecked")
   @Override
   public final void onClick(final View v) {
      int actionId = this.actionId;
      Object target = this.target;
      switch (actionId) {
         case 0:
            ((Dialog) ((VolumeDialog) target).dialog).dismiss();
            return;

         case 1:
            MaterialDatePicker dialogFragment = (MaterialDatePicker) target;
            dialogFragment.S0.setEnabled(dialogFragment.R().k());
            dialogFragment.Q0.toggle();
            // F0 flips between two values: 1 becomes 0, and any other value, 0 included, becomes
            // 1.
            int i = dialogFragment.F0 == 1 ? 0 : 1;
            dialogFragment.F0 = i;
            dialogFragment.V(dialogFragment.Q0);
            dialogFragment.U();
            return;

         case 2:
            ClearTextEndIconDelegate inputLayout = ((ClearTextEndIconDelegate) target);
            EditText editText = inputLayout.i;
            // Without an attached field, nothing is cleared and q() is not called.
            if (editText != null) {
               Editable text = editText.getText();
               if (text != null) {
                  text.clear();
               }
               inputLayout.q();
            }
            return;

         case 3:
            ((DropdownMenuEndIconDelegate) target).u();
            return;

         case 4:
            PasswordToggleEndIconDelegate textInputLayout = (PasswordToggleEndIconDelegate) target;
            TextView editText2 = textInputLayout.f;
            // With no field attached there is nothing to toggle, so the click is ignored.
            if (editText2 == null) {
               return;
            }
            // The cursor end is read before the mask changes and set again afterwards only if it
            // is not negative, since getSelectionEnd returns -1 when there is no cursor.
            int selection = editText2.getSelectionEnd();
            TextView editText3 = textInputLayout.f;
            // Masked text is shown plainly; anything else, including no transformation at all,
            // gets the password mask.
            if ((editText3 != null) && (editText3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
               textInputLayout.f.setTransformationMethod(null);
            } else {
               textInputLayout.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            if (selection >= 0) {
               textInputLayout.f.setSelection(selection);
            }
            textInputLayout.q();
            return;

         case 5:
            View rootView = (View) ((SimDialogState) target).view;
            // findViewById returns null if the root view lacks this checkbox, and toggle would
            // then throw NullPointerException.
            AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) rootView.findViewById(Ids.select_sim_remember);
            appCompatCheckBox.toggle();
            return;

         case 6:
            CallUtils.callVoicemail(((PhoneSelectContactPhoneCallFragment) target).getActivity());
            return;

         // Every id outside 0 to 6 lands here, so the target must then be a ConferenceActivity;
         // the keyboard is hidden before the activity finishes.
         default:
            ConferenceActivity conferenceActivity = (ConferenceActivity) target;
            int ignored = SimpleActivity.J;
            DialogUtils.hideKeyboard(conferenceActivity);
            conferenceActivity.finish();
      }
   }
}
