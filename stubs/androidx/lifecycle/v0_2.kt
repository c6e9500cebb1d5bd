// Stand-in for the newer ViewModelProvider.Factory with its three create forms (by class, with
// creation extras, by KClass); lifecycle 2.3.1 in the build has only create(Class), which leads to a.
package androidx.lifecycle

import app.viewmodel.CreationExtras
import kotlin.reflect.KClass

interface v0_2 : ViewModelProvider.Factory {
    fun <T : ViewModel> a(modelClass: Class<T>): T

    fun <T : ViewModel> b(modelClass: Class<T>, extras: CreationExtras): T

    fun <T : ViewModel> c(modelClass: KClass<T>, extras: CreationExtras): T

    override fun <T : ViewModel> create(modelClass: Class<T>): T = a(modelClass)
}
