package viewmodel

import androidx.lifecycle.ViewModel
import hk.gov.alvilio.mobile.common.widget.floating.FloatingViewUiState

/**
 * Keeps where each floating view (by its view id) was left and how opaque, so it comes back there
 * when its screen is rebuilt.
 */
class FloatingViewModel : ViewModel() {
    private val states = mutableMapOf<Int, FloatingViewUiState>()

    fun getUiState(id: Int): FloatingViewUiState? = states[id]

    fun updateUiState(id: Int, x: Float, y: Float, alpha: Float) {
        states[id] = FloatingViewUiState(x, y, alpha)
    }
}
