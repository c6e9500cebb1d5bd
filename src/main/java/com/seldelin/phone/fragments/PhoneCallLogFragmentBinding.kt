/*
 * The fields are typed Any?, so callers cast each view. inflate fills c and h through l, and
 * leaves g_2 null.
 */
package com.seldelin.phone.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialer.resources.R

/**
 * The holder that TypedDelegate's engine-job factory reads, and the view binding of
 * PhoneCallLogFragment's layout: [c] root, [h] search field, [i] list, [j] title, [k] spinner,
 * [l] search label.
 */
class PhoneCallLogFragmentBinding {
    @JvmField var c: Any? = null
    @JvmField var g_2: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var j: Any? = null
    @JvmField var k: Any? = null
    @JvmField var l: Any? = null

    companion object {
        /** Inflates the call-log page's layout, unattached to [container], and binds its views. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, container: ViewGroup?): PhoneCallLogFragmentBinding {
            // attachToRoot is false: container only supplies layout parameters, and the caller
            // returns root for the fragment system to attach.
            val root = inflater.inflate(R.layout.phone_call_log_fragment, container, false)
            return PhoneCallLogFragmentBinding().apply {
                c = root
                // findViewById returns null for an id missing from the layout, so a field may be
                // null here without any error.
                h = root.findViewById<View>(R.id.phone_call_log_fragment_search_input)
                i = root.findViewById<View>(R.id.phone_call_log_fragment_list)
                j = root.findViewById<View>(R.id.phone_call_log_fragment_title)
                k = root.findViewById<View>(R.id.phone_call_log_fragment_progress)
                l = root.findViewById<View>(R.id.phone_call_log_fragment_search_label)
            }
        }
    }
}
