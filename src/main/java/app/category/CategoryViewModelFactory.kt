/*
 * Builds CategoryViewModel with a registry from ServiceRegistry.factory, and throws
 * IllegalStateException for any other requested class.
 */
package app.category

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.bookmark.ServiceRegistry

@Suppress("UNCHECKED_CAST")
class CategoryViewModelFactory: ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        // isAssignableFrom also accepts supertypes of CategoryViewModel, such as ViewModel itself.
        return if (modelClass.isAssignableFrom(CategoryViewModel::class.java)){
            CategoryViewModel(
                repository = ServiceRegistry.factory.create()
            ) as T
        }else {
            throw IllegalStateException("ViewModel class is invalid")
        }
    }
}
