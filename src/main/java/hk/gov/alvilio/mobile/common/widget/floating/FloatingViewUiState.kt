/*
 * Holds a floating view's saved position and opacity for restoring it.
 */
package hk.gov.alvilio.mobile.common.widget.floating

import androidx.annotation.Keep

@Keep
data class FloatingViewUiState(
    val x: Float,
    val y: Float,
    val alpha: Float
)
