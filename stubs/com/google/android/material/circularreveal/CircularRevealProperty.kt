// Stand-in for Material's CircularRevealProperty: the reveal state of a widget as an animatable
// property.
package com.google.android.material.circularreveal

import android.util.Property

object CircularRevealProperty {
    @JvmField
    val a: Property<CircularRevealWidget, RevealInfo> = object : Property<CircularRevealWidget, RevealInfo>(RevealInfo::class.java, "circularReveal") {
        override fun get(widget: CircularRevealWidget): RevealInfo? = widget.revealInfo

        override fun set(widget: CircularRevealWidget, value: RevealInfo?) {
            widget.revealInfo = value
        }
    }
}
