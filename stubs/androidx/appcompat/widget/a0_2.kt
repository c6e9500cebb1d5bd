// Stand-in for Glide's Engine.DecodeJobFactory, which Glide keeps package-private; the minified
// code names it a0_2: its disk-cache provider [g_2] and pool [h].
package androidx.appcompat.widget

class a0_2 {
    @JvmField
    var g_2: Any? = null

    @JvmField
    var h: Any? = null
}
