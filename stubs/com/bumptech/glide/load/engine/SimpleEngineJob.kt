// Stand-in for Glide's EngineJob, which Glide keeps package-private: made by the engine-job factory.
package com.bumptech.glide.load.engine

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.executor.GlideExecutor

class SimpleEngineJob(
    @JvmField val diskCacheExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val sourceUnlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val jobListener: EngineListener,
    @JvmField val resourceListener: EngineListener,
    @JvmField val pool: Pools.Pool<*>
)
