/*
 * Both fields start null. playTone plays nothing without a generator and skips the ringer check
 * without an audio manager.
 */
package audio

import android.media.AudioManager
import android.media.ToneGenerator

/** Plays the dial-pad tones; the main screen keeps one (its ToneHelper). */
class TonePlayer {
    @JvmField
    var toneGenerator: ToneGenerator? = null

    @JvmField
    var audioManager: AudioManager? = null
}
