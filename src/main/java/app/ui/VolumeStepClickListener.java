/*
 * Click listener for the volume dialog's step buttons: mode picks which static VolumeDialog
 * stepper runs on the seek bar and in which direction. Modes 0 and 1 use stepSeekBar, while mode 2
 * and every other value use stepOtherSeekBar, each pair passing false and then true.
 */
package app.ui;

import android.view.View;
import android.widget.SeekBar;

import dialog.VolumeDialog;

public final class VolumeStepClickListener implements View.OnClickListener {

   public final int mode;
   public final VolumeDialog volumeController;
   public final SeekBar seekBar;

   public VolumeStepClickListener(VolumeDialog volumeController, SeekBar seekBar, int mode) {
      this.mode = mode;
      this.volumeController = volumeController;
      this.seekBar = seekBar;
   }

   @Override
   public final void onClick(final View v) {
      switch (this.mode) {
         case 0:
            // getClass works only as a null check: a null controller throws NullPointerException
            // before any stepping.
            volumeController.getClass();
            VolumeDialog.stepSeekBar(this.seekBar, false);
            return;

         case 1:
            volumeController.getClass();
            VolumeDialog.stepSeekBar(this.seekBar, true);
            break;

         case 2:
            volumeController.getClass();
            VolumeDialog.stepOtherSeekBar(this.seekBar, false);
            break;

         default:
            volumeController.getClass();
            VolumeDialog.stepOtherSeekBar(this.seekBar, true);
      }
   }
}
