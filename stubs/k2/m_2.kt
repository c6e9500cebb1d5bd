// Stand-in for Glide's EngineJob, which Glide keeps package-private: made by the engine-job factory.
package k2

import androidx.core.util.Pools
import com.bumptech.glide.load.engine.c_2
import com.bumptech.glide.load.engine.executor.GlideExecutor

class m_2(
    @JvmField val diskCacheExecutor: GlideExecutor,
    @JvmField val sourceExecutor: GlideExecutor,
    @JvmField val sourceUnlimitedExecutor: GlideExecutor,
    @JvmField val animationExecutor: GlideExecutor,
    @JvmField val jobListener: c_2,
    @JvmField val resourceListener: c_2,
    @JvmField val pool: Pools.Pool<*>
)
