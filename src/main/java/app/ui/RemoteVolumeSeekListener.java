/*
 * Seek bar listener that passes every progress change, whether from the user or from code, as a
 * level to a remote service obtained from UiUtils; both touch callbacks do nothing.
 */
package app.ui;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.SeekBar;

import dialog.VolumeDialog;

import java.lang.ref.WeakReference;

import remote.PhotoSource;
import service.SettingsServiceProxy;

import ui.UiUtils;

import util.ActivityUtils;

public final class RemoteVolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

   public final VolumeDialog volumeController;

   public RemoteVolumeSeekListener(VolumeDialog volumeController) {
      this.volumeController = volumeController;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // With no service available, the change is dropped.
      PhotoSource mediaSession = UiUtils.getPhotoSource(false, null);
      if (mediaSession != null) {
         try {
            ((SettingsServiceProxy) mediaSession).setLevel(progress);
            return;
         } catch (final RemoteException remoteException) {
            return;
         } catch (final SecurityException se) {
            Activity activity = (Activity) ((WeakReference) this.volumeController.activityRef).get();
            if (!ActivityUtils.isFinishing(activity)) {
               VolumeDialog.handleSecurityError(activity, mediaSession);
            }
         }
      }
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
