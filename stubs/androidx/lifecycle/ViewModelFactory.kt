// Stand-in for the newer ViewModelProvider.Factory with its three create forms (by class, with
// creation extras, by KClass); lifecycle 2.3.1 in the build has only create(Class), which leads to createInstance.
package androidx.lifecycle

import app.viewmodel.CreationExtras
import kotlin.reflect.KClass

interface ViewModelFactory : ViewModelProvider.Factory {
    fun <T : ViewModel> createInstance(modelClass: Class<T>): T

    fun <T : ViewModel> createWithExtras(modelClass: Class<T>, extras: CreationExtras): T

    fun <T : ViewModel> createForKClass(modelClass: KClass<T>, extras: CreationExtras): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T = createInstance(modelClass)
}
