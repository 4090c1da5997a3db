package app.intercept

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view an inflation chain made for a request (null when none of it could), with the request's
 * name, context and attributes.
 */
data class InflateResult(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
)
