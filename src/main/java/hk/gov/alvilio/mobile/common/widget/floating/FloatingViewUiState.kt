package hk.gov.alvilio.mobile.common.widget.floating

import n.a_2

/**
 * Position and opacity one floating view saves by its id.
 */
@a_2
data class FloatingViewUiState(
    val x: Float,
    val y: Float,
    val alpha: Float
)
