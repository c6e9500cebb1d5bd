package audio

import android.media.ToneGenerator

/** Plays the dial-pad tones. */
class TonePlayer {
    @JvmField
    var toneGenerator: ToneGenerator? = null
}
