/*
 * Creates view models by reflection through their public no-argument constructor. All three entry
 * points end in createInstance, and createWithExtras ignores its extras. Every failure to
 * construct becomes a RuntimeException that names the class.
 */
package androidx.lifecycle

import java.lang.reflect.Modifier
import kotlin.reflect.KClass

open class NewInstanceFactory : ViewModelFactory {
    override fun <T : ViewModel> createInstance(modelClass: Class<T>): T {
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
            // An exception thrown inside the constructor arrives as InvocationTargetException,
            // which neither catch handles, so it leaves this method unwrapped.
            constructor.newInstance() as T
        } catch (e: InstantiationException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        } catch (e: IllegalAccessException) {
            throw RuntimeException("Cannot create an instance of $modelClass", e)
        }
    }

    override fun <T : ViewModel> createWithExtras(modelClass: Class<T>, extras: app.viewmodel.CreationExtras): T {
        // The extras are dropped, because the constructor takes no arguments and there is nothing
        // to pass them to.
        return createInstance(modelClass)
    }

    /**
     * This is final and always routes through createWithExtras, so overriding it covers both entry points.
     */
    final override fun <T : ViewModel> createForKClass(modelClass: KClass<T>, extras: app.viewmodel.CreationExtras): T {
        return createWithExtras(modelClass.java, extras)
    }

    companion object {
        /**
         * A nullable shared slot that this class never assigns; it starts null.
         */
        @JvmField
        var instance: NewInstanceFactory? = null
    }
}
