// Stand-in for Material's CircularRevealProperty: the reveal state of a widget as an animatable
// property.
package t8

import android.util.Property

object b_2 {
    @JvmField
    val a: Property<e, d_2> = object : Property<e, d_2>(d_2::class.java, "circularReveal") {
        override fun get(widget: e): d_2? = widget.revealInfo

        override fun set(widget: e, value: d_2?) {
            widget.revealInfo = value
        }
    }
}
