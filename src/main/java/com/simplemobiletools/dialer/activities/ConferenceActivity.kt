package com.simplemobiletools.dialer.activities

import androidx.appcompat.app.AppCompatActivity

/** The conference call screen. */
open class ConferenceActivity : AppCompatActivity()
