// Stand-in for Glide's Engine.DecodeJobFactory, which Glide keeps package-private: its disk-cache
// provider [g_2] and pool [h].
package com.bumptech.glide.load.engine

class DecodeJobFactory {
    @JvmField
    var g_2: Any? = null

    @JvmField
    var h: Any? = null
}
