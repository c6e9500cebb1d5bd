// Stand-in for Fresco's AnimatedDrawableBackendImpl (animated-base is not in the build): its
// animated image [c], with frame count f() and loop count k().
package o6

open class a_2(@JvmField val c: Image) {
    interface Image {
        fun f(): Int

        fun k(): Int
    }
}
