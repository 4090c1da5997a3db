/*
 * Wraps a core globe camera controller in the public CameraController type, and its Factory turns
 * core instances into wrappers through the primary constructor.
 */
package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * A [CameraController] that navigates the camera around the globe.
 */
public class GlobeCameraController(internal val coreGlobeCameraController: CoreGlobeCameraController) :
    CameraController(coreGlobeCameraController) {

    /**
     * Builds a fresh core controller to wrap.
     */
    public constructor() : this(CoreGlobeCameraController())

    internal object Factory :
        WrappingFactory<CoreGlobeCameraController, GlobeCameraController>(
            ::GlobeCameraController
        )
}
