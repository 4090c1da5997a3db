package app.intercept

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * One view to inflate, as the interceptors of the inflation chain see it.
 */
data class InflateRequest(
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
    val parent: View? = null,
)
