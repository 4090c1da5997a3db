package com.sytenix.mapping.layers

import com.sytenix.internal.jni.CoreImageAdjustmentLayer

/**
 * A layer drawn from images (tiles or service images).
 */
public sealed class ImageAdjustmentLayer(
    internal val coreImageAdjustmentLayer: CoreImageAdjustmentLayer
) : Layer(coreImageAdjustmentLayer)
