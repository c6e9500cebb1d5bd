/*
 * Dialog key listener that sends the Back key's release to the owning activity's back handling,
 * but only while ActivityUtils reports that activity as active.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

import util.ActivityUtils;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

   public final Activity activity;

   public BackKeyListener(Activity activity) {
      this.activity = activity;
   }

   @Override
   public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         Activity activity = this.activity;
         if (event.getAction() == KeyEvent.ACTION_UP && ActivityUtils.isActive(activity)) {
            activity.onBackPressed();
         }
         // Both the press and the release of Back are consumed, so the dialog never handles Back
         // itself; other keys return false and pass through.
         return true;
      }
      return false;
   }
}
