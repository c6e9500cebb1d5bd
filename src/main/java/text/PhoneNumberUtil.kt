package text

import androidx.appcompat.widget.AppCompatEditText

object PhoneNumberUtil {
    /** The number typed in the field. */
    @JvmStatic
    fun getValue(input: AppCompatEditText): String = input.text?.toString() ?: ""
}
