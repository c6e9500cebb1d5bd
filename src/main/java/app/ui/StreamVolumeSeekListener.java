/*
 * Seek bar listener that sets stream 3's volume straight to the bar's progress on every change,
 * with flag 0; both touch callbacks are empty.
 */
package app.ui;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.seldelin.shared.BaseApplication;

public final class StreamVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      AudioManager audioManager = (AudioManager) BaseApplication.instance.getSystemService("audio");
      if (audioManager != null) {
         // Progress is used as the volume index unscaled, so the bar's range must match the
         // stream's volume range; with no audio service the change is skipped.
         audioManager.setStreamVolume(3, progress, 0);
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
