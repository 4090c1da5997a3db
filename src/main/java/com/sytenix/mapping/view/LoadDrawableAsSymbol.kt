package com.sytenix.mapping.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.sytenix.mapping.symbology.PictureMarkerSymbol
import com.sytenix.mapping.symbology.Symbol

/**
 * A picture marker symbol of the drawable resource (which must be a bitmap).
 */
internal fun loadDrawableAsSymbol(context: Context, @DrawableRes resId: Int): Symbol =
    PictureMarkerSymbol.createWithImage(ContextCompat.getDrawable(context, resId) as BitmapDrawable)
