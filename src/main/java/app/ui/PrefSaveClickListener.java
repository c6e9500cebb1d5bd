/*
 * Click handler for a two-button dialog: it dismisses the dialog if it still exists, refreshes the
 * hosting activity when that is a BaseActivity, and then stores the chosen value's int under a
 * fixed preference key.
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import com.seldelin.shared.AppPreferences;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.seldelin.shared.activity.BaseActivity;

import java.lang.ref.WeakReference;

import model.TranscodeResult;

import util.ActivityUtils;

public final class PrefSaveClickListener implements View.OnClickListener {

   /**
    * The weak reference lets the dialog fragment be collected; get then returns null and the
    * dismissal is skipped.
    */
   public final WeakReference activityRef;
   public TranscodeResult prefSource;

   public PrefSaveClickListener(final TwoButtonDialogFragment activity, final TranscodeResult prefSrc) {
      this.activityRef = new WeakReference(activity);
      this.prefSource = prefSrc;
   }

   @Override
   public void onClick(final View v) {
      @SuppressWarnings("unchecked")
      final DialogFragment activity = (DialogFragment) this.activityRef.get();
      if (activity != null) {
         activity.dismiss();
      }
      Activity act = ActivityUtils.getActivity(v.getContext());
      final BaseActivity baseActivity = (act instanceof BaseActivity) ? (BaseActivity) act : null;
      if (baseActivity != null) {
         baseActivity.refresh();
      }

      // The value is saved only when a BaseActivity host was found; apply writes asynchronously,
      // and an exception while saving is caught and ignored.
      if (this.prefSource != null && baseActivity != null) {
         int pref = this.prefSource.value;
         try {
            SharedPreferences pm = AppPreferences.getPreferences();
            SharedPreferences.Editor editor = pm.edit();
            String key = "PREF_021";
            editor.putInt(key, pref);
            editor.apply();
         } catch (final Exception e) {
            e.getMessage();
         }
      }
      // Cleared so a second click skips the save, though it still dismisses and refreshes.
      this.prefSource = null;
   }
}
