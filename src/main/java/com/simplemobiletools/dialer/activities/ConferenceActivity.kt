/*
 * Shows the conference layout and hands its toolbar's navigation click to a
 * MultiActionClickListener built with 7 and this activity.
 */
package com.simplemobiletools.dialer.activities

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.dialer.resources.Ids
import app.dialer.resources.Layouts
import app.ui.MultiActionClickListener
import com.simplemobiletools.commons.activities.SimpleActivity

/** The conference call screen: its toolbar's back control hides the keyboard and closes it. */
open class ConferenceActivity : SimpleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.activity_conference)
        // The !! throws if the layout has no conference toolbar.
        findViewById<Toolbar>(Ids.conference_toolbar)!!.setNavigationOnClickListener(MultiActionClickListener(7, this))
    }
}
