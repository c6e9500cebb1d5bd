/*
 * Click listener that dismisses a dialog and then runs an Action, each only if it is still set,
 * and then drops both references so a repeated click does nothing.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DialogActionClickListener implements View.OnClickListener {

   public Dialog dialog;
   public Action action;

   public DialogActionClickListener(Dialog dialog, Action action) {
      this.dialog = dialog;
      this.action = action;
   }

   @Override
   public void onClick(final View v) {
      Dialog dialog = this.dialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      Action action = this.action;
      if (action != null) {
         action.launch();
      }
      this.dialog = null;
      this.action = null;
   }
}
