// Stand-in for Glide's DecodeJob, which Glide keeps package-private: made by the decode-job factory.
package com.bumptech.glide.load.engine

import androidx.core.util.Pools

class b_2(@JvmField val diskCacheProvider: c.a_2, @JvmField val pool: Pools.Pool<*>)
