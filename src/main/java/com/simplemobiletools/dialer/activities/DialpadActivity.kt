package com.simplemobiletools.dialer.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText

/** The dial pad screen: its binding holds the field with the typed number. */
open class DialpadActivity : AppCompatActivity() {
    lateinit var binding: Binding

    class Binding(@JvmField val dialpadInput: AppCompatEditText)
}
