/*
 * Encrypts strings with AES-GCM under one key per install. The key is stored Base64-encoded in the
 * preferences and is loaded or made when holder is first read.
 */
package crypto

import android.util.Base64
import app.tasks.PreferenceStore
import java.util.function.Supplier
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/** Encrypts values kept in the preferences with AES-GCM under a key made once on this device. */
class StringCipher(private val key: SecretKey) {
    /** Base64 of the IV followed by the cipher text. */
    fun encrypt(value: String): String {
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        // No IV is passed in, so the cipher picks a fresh random one, which is read back through
        // cipher.iv.
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // The output is the IV followed by the cipher text with its tag, so decrypting has to
        // split off the IV first.
        return Base64.encodeToString(cipher.iv + cipher.doFinal(value.toByteArray()), Base64.NO_WRAP)
    }

    companion object {
        private const val KEY_PREF = "PREF_P_025_KEY"

        @JvmField
        val holder: Supplier<StringCipher> = object : Supplier<StringCipher> {
            private val cipher by lazy { StringCipher(loadKey()) }
            override fun get() = cipher
        }

        private fun loadKey(): SecretKey {
            val prefs = PreferenceStore.getPreferences()
            val saved = prefs.getString(KEY_PREF, null)
            // A saved key is reused, so values encrypted in earlier runs can still be read.
            if (saved != null) return SecretKeySpec(Base64.decode(saved, Base64.NO_WRAP), "AES")
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            // commit writes synchronously, so the key is stored before anything is encrypted with
            // it.
            prefs.edit().putString(KEY_PREF, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
            return key
        }
    }
}
