// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (emoji2 is not in
// the build): fetches the emoji font of a request and reports to its callback.
package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import internals.MergedInternals

class FontMetadataLoader(@JvmField val context: Context, private val request: FontRequest) {
    @JvmField
    val lock = Any()

    @JvmField
    var callback: Callback? = null

    /** The first font the provider returns; a failed fetch throws with its status code. */
    fun retrieveFontInfo(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        return result.fonts.firstOrNull() ?: throw RuntimeException("fetchFonts failed (empty result)")
    }

    fun cleanUp() {
        // Only drops the callback; emoji2's also unregisters its observer and cancels pending
        // work.
        synchronized(lock) { callback = null }
    }

    abstract class Callback {
        /** Loaded. */
        abstract fun p(repo: MergedInternals)

        /** Failed. */
        abstract fun o(error: Throwable?)
    }
}
