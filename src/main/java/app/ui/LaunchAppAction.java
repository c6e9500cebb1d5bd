package app.ui;

import android.app.Activity;

import com.seldelin.shared.SeldelinBaseApps;

public final class LaunchAppAction implements Action {

   public final Activity activity;
   public final int actionType;

   public LaunchAppAction(Activity activity, int actionType) {
      this.actionType = actionType;
      this.activity = activity;
   }

   @Override
   public final void launch() {
      // Type 0 opens the home package from SeldelinBaseApps; every other value, known or not,
      // opens the same fixed package.
      switch (this.actionType) {
         case 0:
            AppHelpers.openApp(SeldelinBaseApps.HOME.getPackageName(), this.activity);
            return;

         case 1:
            AppHelpers.openApp("com.whatsapp", this.activity);
            return;

         default:
            AppHelpers.openApp("com.whatsapp", this.activity);
      }
   }
}
