package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreOriginCameraChangedCallbackListener
import com.sytenix.internal.jni.CoreTransformationMatrixCameraController
import com.sytenix.internal.jni.CoreTranslationFactorChangedCallbackListener
import com.sytenix.internal.kotlinextensions.lte
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The TransformationMatrixCameraController allows free navigation using the updates of
 * the (TransformationMatrix) parameters.
 *
 * The translation factor affects the rate of movement for translation changes.
 * The camera controller also allows a [clippingDistance] to be set.
 *
 */
public class TransformationMatrixCameraController internal constructor(
    internal val coreTransformationMatrixCameraController: CoreTransformationMatrixCameraController
) : CameraController(coreTransformationMatrixCameraController) {

    /**
     * Creates a TransformationMatrixCameraController.  Initially, the transformation matrix corresponds to a
     * default viewpoint which looks straight down over (0, 0, 0).
     */
    public constructor() : this(CoreTransformationMatrixCameraController())

    /**
     * Creates a TransformationMatrixCameraController restricted to the currentMapPoint. Initially, the
     * transformation matrix corresponds to viewpoint which looks from original camera
     * parameters. The clipping distance is set to a value so that the entire surface is visible in the
     * distance. Additionally, scene layers can be seen in a small neighborhood of the original camera.
     *
     * @param originCamera center point for scene to navigate
     */
    public constructor(originCamera: Camera) : this(
        CoreTransformationMatrixCameraController(
            originCamera.coreCamera
        )
    )

    /**
     * Cache for transformationMatrix, filled on first read or on set and never cleared. Once it is
     * filled, the getter no longer reads the core.
     */
    private var _transformationMatrix: TransformationMatrix? = null

    /**
     * The distance between the camera frustum clipping plane and the local origin that can be seen.
     * By default, a ClippingDistance is automatically set so that the entire surface is visible
     * in the distance. Additionally, ClippingDistance is set so that scene layers can be seen in
     * a small neighborhood of the global origin. A ClippingDistance of <= 0 means to use the
     * default ClippingDistance.
     */
    public var clippingDistance: Double?
        get() =
            if (coreTransformationMatrixCameraController.clippingDistance.lte(0.0)
                || coreTransformationMatrixCameraController.clippingDistance.isNaN()
            ) null
            else coreTransformationMatrixCameraController.clippingDistance
        set(value) {
            // Null, NaN and negative values are stored as 0.0, which the core treats as the
            // default distance. The getter maps values of 0 or less, and NaN, back to null. For
            // example, setting -5.0 reads back as null, and setting 12.0 reads back as 12.0.
            coreTransformationMatrixCameraController.clippingDistance =
                if (value == null || value.isNaN() || value < 0.0) 0.0 else value
        }

    /**
     * The translation factor determines how quickly the camera will move in response to user touch
     * events. For example, if the translation factor is changed to double the current rate, the camera
     * will travel twice the distance per touch event. A factor between 0 and 1 will result in
     * slower navigation.
     */
    private val _translationFactor = MutableStateFlow(coreTransformationMatrixCameraController.translationFactor)
    /**
     * Read-only view. Only the core callback below updates it.
     */
    public val translationFactor: StateFlow<Double> = _translationFactor.asStateFlow()
    private val translationFactorChangedCallbackListener = CoreTranslationFactorChangedCallbackListener {
        _translationFactor.value = coreTransformationMatrixCameraController.translationFactor
    }

    /**
     * The transformation matrix that controls the view.
     */
    public var transformationMatrix: TransformationMatrix
        get() = _transformationMatrix ?: TransformationMatrix.Factory.convertToPublic(
            coreTransformationMatrixCameraController.transformationMatrix
        )!!.also {
            // The first read caches the wrapper, so later reads return this same instance.
            _transformationMatrix = it
        }
        set(value) {
            // The cache is updated before the core, so the next get returns the value passed here.
            _transformationMatrix = value
            coreTransformationMatrixCameraController.transformationMatrix = value.coreTransformationMatrix
        }

    /**
     * The camera defining the origin and location on the surface to navigate.
     */
    private val _originCamera =
        MutableStateFlow(Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!)
    public val originCamera: StateFlow<Camera> = _originCamera.asStateFlow()
    private val originCameraChangedCallbackListener = CoreOriginCameraChangedCallbackListener {
        // Rebuilds the Camera from the core on each change. !! makes a null origin camera throw
        // inside the callback.
        _originCamera.value = Camera.Factory.convertToPublic(coreTransformationMatrixCameraController.originCamera)!!
    }

    /**
     * Registration must follow the listener properties. Kotlin runs initializers in declaration
     * order, so moving this block above them would register null listeners.
     */
    init {
        coreTransformationMatrixCameraController.setOriginCameraChangedCallback(originCameraChangedCallbackListener)
        coreTransformationMatrixCameraController.setTranslationFactorChangedCallback(
            translationFactorChangedCallbackListener
        )
    }

    /**
     * Set the translation factor.
     *
     * @param translationFactor the new factor
     */
    public fun setTranslationFactor(translationFactor: Double) {
        // _translationFactor is not set here. The StateFlow changes only when the core fires its
        // callback.
        coreTransformationMatrixCameraController.translationFactor = translationFactor
    }

    /**
     * Sets the camera defining the origin and location on the surface to navigate.
     *
     * @param originCamera center point for scene to navigate to
     */
    public fun setOriginCamera(originCamera: Camera) {
        // originCamera is likewise updated only through the core callback.
        coreTransformationMatrixCameraController.originCamera = originCamera.coreCamera
    }

    internal object Factory :
        WrappingFactory<CoreTransformationMatrixCameraController, TransformationMatrixCameraController>(
            ::TransformationMatrixCameraController
        )
}
