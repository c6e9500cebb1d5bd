// Stand-in for Glide's EngineJob (Glide is not in the build), made by the engine-job factory.
package k2

import com.bumptech.glide.load.engine.c_2
import n2.d_2

class m_2(
    @JvmField val diskCacheExecutor: d_2,
    @JvmField val sourceExecutor: d_2,
    @JvmField val sourceUnlimitedExecutor: d_2,
    @JvmField val animationExecutor: d_2,
    @JvmField val jobListener: c_2,
    @JvmField val resourceListener: c_2,
    @JvmField val pool: a1.c_2
)
