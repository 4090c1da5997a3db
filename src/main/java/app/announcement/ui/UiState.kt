/*
 * Load states: Success carries an end flag, Failure a nullable error.
 */
package app.announcement.ui

sealed interface UiState {
    data object Idle : UiState
    data object Loading : UiState
    data class Success(val end: Boolean) : UiState
    data class Failure(val e: Throwable?) : UiState
}
