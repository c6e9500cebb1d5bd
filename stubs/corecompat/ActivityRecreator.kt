// Stand-in for core's package-private ActivityRecreator: the main handler and the reflected
// framework members that the legacy recreate path needs (null or failing where the platform
// lacks them).
package corecompat

import android.app.Activity
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThread: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (t: Throwable) {
        null
    }

    /**
     * Either field throws on first read if missing; core's holds null instead.
     */
    val tokenField: Field by lazy { field("mToken") }

    val mainThreadField: Field by lazy { field("mMainThread") }

    @JvmField
    val performStopMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.java, String::class.java)

    @JvmField
    val performStopFallbackMethod: Method? = method("performStopActivity", IBinder::class.java, Boolean::class.java)

    /**
     * Looked up on every API level; core's only on API levels 26 and 27.
     */
    @JvmField
    val requestRelaunchActivityMethod: Method? = method(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
        Int::class.java, Boolean::class.java, android.content.res.Configuration::class.java,
        android.content.res.Configuration::class.java, Boolean::class.java, Boolean::class.java
    )

    private fun field(name: String): Field = Activity::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun method(name: String, vararg types: Class<*>): Method? = try {
        activityThread?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (t: Throwable) {
        null
    }
}
