package com.sytenix.mapping.view.internal

import android.content.Context
import android.util.DisplayMetrics
import com.sytenix.mapping.view.DoubleXY

/**
 * Supplies the display's pixel dimensions (width, height), read from the context on each call.
 */
internal class DoubleTapDragGestureLambda(private val context: Context) : () -> DoubleXY {
    override fun invoke(): DoubleXY {
        // Read on every call, so a change in display size or orientation shows up without creating
        // a new instance.
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        return DoubleXY(
            displayMetrics.widthPixels.toDouble(),
            displayMetrics.heightPixels.toDouble()
        )
    }
}
