/*
 * Click listener that dismisses its dialog; kind selects a branch, but every branch, unknown kinds
 * included, does the same dismissal, and the dialog is not null-checked, so it must be set.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {

   public final int kind;
   public final Dialog dialog;

   public DismissDialogClickListener(Dialog dialog, int kind) {
      this.kind = kind;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0:
            this.dialog.dismiss();
            return;

         case 1:
            this.dialog.dismiss();
            return;

         default:
            this.dialog.dismiss();
      }
   }
}
