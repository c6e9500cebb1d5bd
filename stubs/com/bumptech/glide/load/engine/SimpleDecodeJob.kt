// Stand-in for Glide's DecodeJob, which Glide keeps package-private: made by the decode-job factory.
package com.bumptech.glide.load.engine

import androidx.core.util.Pools

class SimpleDecodeJob(@JvmField val diskCacheProvider: DiskCacheProvider, @JvmField val pool: Pools.Pool<*>)
