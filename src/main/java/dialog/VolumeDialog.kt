/*
 * Builds a dialog from the dialog_volume layout with two seek bars. One follows the music stream's
 * volume; the other holds a 0–100 level, and its listener receives this VolumeDialog. All four
 * step buttons share one listener class, told apart by its last argument, and the close button
 * gets a MultiActionClickListener. show is the entry point, and it sets dialog before showing it.
 */
package dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.AudioManager
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import app.dialer.resources.R
import app.ui.MultiActionClickListener
import app.ui.RemoteVolumeSeekListener
import app.ui.StreamVolumeSeekListener
import app.ui.VolumeStepClickListener
import com.seldelin.shared.BaseApplication
import remote.PhotoSource
import java.lang.ref.WeakReference

/**
 * Two bars with − and + buttons: the media stream's volume, and the level that the home app's
 * settings service keeps. [show] builds and shows it.
 */
open class VolumeDialog(activity: Activity) {
    /**
     * Held weakly, so an open dialog does not keep a finished activity alive.
     */
    @JvmField
    val activityRef = WeakReference(activity)

    /** The shown dialog. */
    @JvmField
    var dialog: Any? = null

    private fun build(activity: Activity): Dialog {
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_volume)
        val media = dialog.requireViewById<SeekBar>(R.id.volume_media_bar)
        val audio = audioManager()
        // The media bar's range is the stream's own number of steps, and the bar starts at the
        // current volume.
        media.max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        media.progress = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        media.setOnSeekBarChangeListener(StreamVolumeSeekListener())
        val level = dialog.requireViewById<SeekBar>(R.id.volume_level_bar)
        level.max = LEVEL_MAX
        level.setOnSeekBarChangeListener(RemoteVolumeSeekListener(this))
        dialog.requireViewById<View>(R.id.volume_media_down).setOnClickListener(VolumeStepClickListener(this, media, 0))
        dialog.requireViewById<View>(R.id.volume_media_up).setOnClickListener(VolumeStepClickListener(this, media, 1))
        dialog.requireViewById<View>(R.id.volume_level_down).setOnClickListener(VolumeStepClickListener(this, level, 2))
        dialog.requireViewById<View>(R.id.volume_level_up).setOnClickListener(VolumeStepClickListener(this, level, 3))
        dialog.requireViewById<View>(R.id.volume_close).setOnClickListener(MultiActionClickListener(0, this))
        return dialog
    }

    companion object {
        private const val LEVEL_MAX = 100

        private fun audioManager() =
            BaseApplication.instance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        /** Builds the volume dialog over [activity] and shows it. */
        @JvmStatic
        fun show(activity: Activity): VolumeDialog {
            val volumeDialog = VolumeDialog(activity)
            val dialog = volumeDialog.build(activity)
            // Stored before show, so dialog is already set when the dialog appears.
            volumeDialog.dialog = dialog
            dialog.show()
            return volumeDialog
        }

        /** One volume step of the media stream, up or down; [seekBar] then shows the stream's volume. */
        @JvmStatic
        fun stepSeekBar(seekBar: SeekBar, up: Boolean) {
            val audio = audioManager()
            // Flag 0 changes the volume without showing the system volume panel.
            audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER, 0)
            // The bar reads the volume back rather than computing it, because the system decides
            // the step size; at the maximum, a raise changes nothing.
            seekBar.progress = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        }

        /** Moves [seekBar] one key step up or down; its listener applies the new level. */
        @JvmStatic
        fun stepOtherSeekBar(seekBar: SeekBar, up: Boolean) {
            // With the default key increment of max/20, a 0–100 bar moves by 5; SeekBar clamps the
            // value, so 98 plus one step becomes 100.
            seekBar.progress += if (up) seekBar.keyProgressIncrement else -seekBar.keyProgressIncrement
        }

        /** The home app's service refused the level: the user is told. */
        @JvmStatic
        fun handleSecurityError(activity: Activity, service: PhotoSource?) {
            Toast.makeText(activity, R.string.volume_not_allowed, Toast.LENGTH_SHORT).show()
        }
    }
}
