// Stand-in for the Simple Mobile Tools commons SimpleActivity (no registry serves it): the
// activity base of the dialer screens, with its default style [J].
package com.simplemobiletools.commons.activities

import androidx.appcompat.app.AppCompatActivity

open class SimpleActivity : AppCompatActivity() {
    companion object {
        @JvmField
        var J = 0
    }
}
