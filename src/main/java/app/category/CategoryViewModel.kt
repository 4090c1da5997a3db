/*
 * Turns the registry's lookup stream into a Loading-then-Loaded UI state and into the entries of
 * the first Services section. It also tracks a selected category name, which each Loaded emission
 * resets to that section's name. Category picks go either to a registered listener or to the
 * registry, and refresh refetches using the tracked name.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bookmark.ServiceRegistry
import app.dialog.ErrorHandlingViewModel
import app.layout.section.SectionItem
import entry.ServiceEntry
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

class CategoryViewModel(
    private val repository: ServiceRegistry
) : ErrorHandlingViewModel() {
    private var onHotListener: (() -> Unit)? = null

    private val selectedCategory = MutableLiveData("All")

    /**
     * This flow is cold, so every collector below runs lookupFlow on its own, and each run posts
     * the first section name on every Loaded emission.
     */
    private val itemsFlow =
        repository.lookupFlow()
            .map<List<SectionItem>, ServicesUiState> { ServicesUiState.Loaded(it) }
            .onStart { emit(ServicesUiState.Loading) }
            .onEach { state ->
                if (state is ServicesUiState.Loaded) {
                    val firstCategory = state.items.filterIsInstance<SectionItem.Services>().firstOrNull()
                    firstCategory?.let { selectedCategory.postValue(it.name) }
                }
            }

    val uiState: StateFlow<ServicesUiState> =
        itemsFlow.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ServicesUiState.Loading
        )

    private val filterLoadedFlow = itemsFlow.filterIsInstance<ServicesUiState.Loaded>()

    /**
     * The list stays empty until a Loaded state arrives, and also when the loaded items hold no
     * Services section.
     */
    val firstCategoryServices: StateFlow<List<ServiceEntry>> = filterLoadedFlow.map { state ->
        state.items.filterIsInstance<SectionItem.Services>().firstOrNull()?.services ?: emptyList()
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        itemsFlow
            .launchIn(viewModelScope)
    }

    fun selectCategory(value: String){
        // "Hot" in any casing goes only to the listener, and nothing happens if no listener is
        // set.
        if(value.equals("Hot", ignoreCase = true)){
            onHotListener?.invoke()
        }else{
            launchSafely{ repository.selectCategory(value) }
        }
    }

    fun matchesSelected(value: String): Boolean {
        // postValue lands later on the main thread, so a name that was just posted may not be
        // visible here yet.
        return value.equals(selectedCategory.value, ignoreCase = true)
    }

    fun setOnHotListener(listener: () -> Unit){
        onHotListener = listener
    }

    fun onCategoriesChanged(list: List<ServiceEntry>) {
    }

    fun refresh(){
        // The tracked name stays "All" until a loaded list supplies a Services section.
        launchSafely{ repository.fetchServices(true, selectedCategory.value!!) }
    }
}
