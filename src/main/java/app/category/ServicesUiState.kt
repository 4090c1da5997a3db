package app.category

import app.layout.section.SectionItem

/**
 * State of the services page: loading, or the sections to show.
 */
sealed class ServicesUiState {
    object Loading : ServicesUiState()

    data class Loaded(val items: List<SectionItem>) : ServicesUiState()
}
