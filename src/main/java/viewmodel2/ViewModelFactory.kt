/*
 * Answers ViewModelProvider creation requests by passing the class, converted through a_2.b, to
 * ViewModelRegistry.createViewModel; extras go unused.
 */
package viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kh.a_2
import kotlin.reflect.KClass
import n1.CreationExtras

object ViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        return ViewModelRegistry.createViewModel(a_2.b(modelClass))
    }

}
