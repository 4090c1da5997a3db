package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreCameraController
import com.sytenix.internal.jni.CoreGlobeCameraController
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController

/**
 * Controls how the camera of a scene view moves in response to the user (globe, orbit, transformation matrix).
 */
public sealed class CameraController(internal val coreCameraController: CoreCameraController) {

    /**
     * Converts a core object to the wrapper of its kind; one of no known kind gives null.
     */
    public object Factory {
        public fun convertToPublic(coreCameraController: CoreCameraController?): CameraController? = when (coreCameraController) {
            is CoreGlobeCameraController -> GlobeCameraController.Factory.convertToPublic(coreCameraController)
            is CoreOrbitGeoElementCameraController -> OrbitGeoElementCameraController.Factory.convertToPublic(coreCameraController)
            is CoreOrbitLocationCameraController -> OrbitLocationCameraController.Factory.convertToPublic(coreCameraController)
            is CoreTransformationMatrixCameraController -> TransformationMatrixCameraController.Factory.convertToPublic(coreCameraController)
            else -> null
        }
    }
}
