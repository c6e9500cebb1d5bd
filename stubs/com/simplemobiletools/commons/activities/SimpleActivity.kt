// Stand-in for the Simple Mobile Tools commons SimpleActivity (no registry serves it): the
// activity base of the dialer screens.
package com.simplemobiletools.commons.activities

import androidx.appcompat.app.AppCompatActivity

open class SimpleActivity : AppCompatActivity()
