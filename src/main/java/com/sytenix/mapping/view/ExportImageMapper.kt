package com.sytenix.mapping.view

import android.graphics.drawable.BitmapDrawable
import com.sytenix.internal.coreextensions.bitmapDrawable
import com.sytenix.internal.jni.CoreElement

/**
 * Internal mapper function for converting a [CoreElement] that holds
 * an image value into an [android.graphics.drawable.BitmapDrawable].
 */
internal object ExportImageMapper : (CoreElement) -> BitmapDrawable {
    /**
     * Expects the element to hold an image value, since it is read without checking its type.
     */
    override fun invoke(coreElement: CoreElement): BitmapDrawable {
        return coreElement.valueAsImage.bitmapDrawable
    }
}
