package androidx.lifecycle

import java.lang.reflect.Modifier
import kotlin.reflect.KClass

open class w0_2 : v0_2 {
    override fun <T : t0_2> a(modelClass: Class<T>): T {
        // Only a no-argument constructor is used; a class without one fails with a
        // RuntimeException that wraps the NoSuchMethodException.
        val constructor = try {
            modelClass.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
        // getDeclaredConstructor also returns non-public constructors, so visibility is checked
        // here and such classes are rejected.
        if (!Modifier.isPublic(constructor.modifiers)) {
            throw RuntimeException("Cannot create an instance of $modelClass")
        }
        return try {
            constructor.newInstance() as T
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    override fun <T : t0_2> b(modelClass: Class<T>, extras: k1.d_2): T {
        return a(modelClass)
    }

    /**
     * This is final and always routes through b, so overriding b covers both entry points.
     */
    final override fun <T : t0_2> c(modelClass: KClass<T>, extras: k1.d_2): T {
        return b(modelClass.java, extras)
    }

    companion object {
        @JvmField
        var a: w0_2? = null
    }
}
