package com.sytenix.mapping.view

import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreOrbitGeoElementCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.internal.coreextensions.coreElement
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Defines the camera behavior for orbiting a geoElement.
 */
public class OrbitGeoElementCameraController internal constructor(
    internal val coreOrbitGeoElementCameraController: CoreOrbitGeoElementCameraController
) : CameraController(coreOrbitGeoElementCameraController) {

    /**
     * Creates a camera controller that orbits the given GeoElement.
     *
     * @param targetGeoElement the GeoElement to focus on
     * @param distance the distance in device independent pixels
     */
    public constructor(
        targetGeoElement: GeoElement,
        distance: Double
    ) : this(CoreOrbitGeoElementCameraController(targetGeoElement.coreElement, distance)) {
        // This runs after the primary constructor, property initializers and init block have
        // finished. Caching the caller's instance makes targetGeoElement return that same object
        // instead of converting the core target.
        _targetGeoElement = targetGeoElement
    }

    /**
     * The target's Z offset during GeoElement tracking.
     */
    public var targetOffsetZ: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetZ
        set(value) {
            coreOrbitGeoElementCameraController.targetOffsetZ = value
        }

    /**
     * The target's Y offset during GeoElement tracking.
     */
    public var targetOffsetY: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetY
        set(value) {
            coreOrbitGeoElementCameraController.targetOffsetY = value
        }

    /**
     * The target's X offset during GeoElement tracking.
     */
    public var targetOffsetX: Double
        get() = coreOrbitGeoElementCameraController.targetOffsetX
        set(value) {
            coreOrbitGeoElementCameraController.targetOffsetX = value
        }

    /**
     * The vertical position of the camera's target in sceneView.
     */
    public var targetVerticalScreenFactor: Float
        get() = coreOrbitGeoElementCameraController.targetVerticalScreenFactor
        set(value) {
            coreOrbitGeoElementCameraController.targetVerticalScreenFactor = value
        }

    // Cached public wrapper of the target; filled lazily from the core controller when not given at construction.
    private lateinit var _targetGeoElement: GeoElement

    /**
     * The GeoElement tracked by this camera controller
     */
    public val targetGeoElement: GeoElement
        get() {
            // This is only reached when the object came through the primary constructor, for
            // example via Factory. The first read converts the core target and caches it. If the
            // conversion yields null, `!!` throws NullPointerException. If it yields something
            // that is not a GeoElement, the cast throws ClassCastException.
            if (!::_targetGeoElement.isInitialized) {
                _targetGeoElement = this.coreOrbitGeoElementCameraController.targetGeoElement.convertToPublic<Any>()!! as GeoElement
            }
            return _targetGeoElement
        }


    /**
     * The minimum camera distance allowed when you interact with the SceneView.
     */
    public var minCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.minCameraDistance
        set(value) {
            coreOrbitGeoElementCameraController.minCameraDistance = value
        }

    /**
     * The maximum camera distance allowed when you interact with the SceneView.
     */
    public var maxCameraDistance: Double
        get() = coreOrbitGeoElementCameraController.maxCameraDistance
        set(value) {
            coreOrbitGeoElementCameraController.maxCameraDistance = value
        }

    /**
     * The minimum camera pitch offset allowed when you interact with the SceneView.
     */
    public var minCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.minCameraPitchOffset
        set(value) {
            coreOrbitGeoElementCameraController.minCameraPitchOffset = value
        }

    /**
     * The maximum camera pitch allowed when you interact with the SceneView.
     */
    public var maxCameraPitchOffset: Double
        get() = coreOrbitGeoElementCameraController.maxCameraPitchOffset
        set(value) {
            coreOrbitGeoElementCameraController.maxCameraPitchOffset = value
        }

    /**
     * The minimum camera heading offset allowed when you interact with the SceneView.
     */
    public var minCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.minCameraHeadingOffset
        set(value) {
            coreOrbitGeoElementCameraController.minCameraHeadingOffset = value
        }

    /**
     * The maximum camera heading allowed when you interact with the SceneView.
     */
    public var maxCameraHeadingOffset: Double
        get() = coreOrbitGeoElementCameraController.maxCameraHeadingOffset
        set(value) {
            coreOrbitGeoElementCameraController.maxCameraHeadingOffset = value
        }

    /**
     * The distance from the camera to the target, updated whenever the core controller reports a change.
     * */
    private val _cameraDistance = MutableStateFlow(coreOrbitGeoElementCameraController.cameraDistance)
    /**
     * Starts with the core distance at construction time. After that it changes only through the
     * distance-changed callback. StateFlow skips values equal to the current one, so collectors
     * see nothing when a callback reports the same distance.
     */
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    /**
     * The camera heading offset, updated whenever the core controller reports a change.
     */
    private val _cameraHeadingOffset = MutableStateFlow(coreOrbitGeoElementCameraController.cameraHeadingOffset)
    /**
     * Starts with the core heading offset at construction time and is then updated only by
     * cameraHeadingOffsetChangedCallbackListener.
     */
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    /**
     * The camera pitch offset, updated whenever the core controller reports a change.
     */
    private val _cameraPitchOffset = MutableStateFlow(coreOrbitGeoElementCameraController.cameraPitchOffset)
    /**
     * Starts with the core pitch offset at construction time and is then updated only by
     * cameraPitchOffsetChangedCallbackListener.
     */
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    /**
     * Indicates whether the camera distance can be changed with user interaction.
     *
     */
    public var isCameraDistanceInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraDistanceInteractive
        set(value) {
            coreOrbitGeoElementCameraController.isCameraDistanceInteractive = value
        }

    /**
     * Indicates whether the camera heading offset can be changed with user interaction.
     */
    public var isCameraHeadingOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraHeadingOffsetInteractive
        set(value) {
            coreOrbitGeoElementCameraController.isCameraHeadingOffsetInteractive = value
        }

    /**
     * Indicates whether the camera pitch offset can be changed with user interaction.
     */
    public var isCameraPitchOffsetInteractive: Boolean
        get() = coreOrbitGeoElementCameraController.isCameraPitchOffsetInteractive
        set(value) {
            coreOrbitGeoElementCameraController.isCameraPitchOffsetInteractive = value
        }

    /**
     * Indicates whether the heading of the camera automatically rotates as the GeoElement's heading changes.
     */
    public var isAutoHeadingEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoHeadingEnabled
        set(value) {
            coreOrbitGeoElementCameraController.isAutoHeadingEnabled = value
        }

    /**
     * Indicates whether the camera automatically rolls as the GeoElement's roll changes.
     */
    public var isAutoRollEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoRollEnabled
        set(value) {
            coreOrbitGeoElementCameraController.isAutoRollEnabled = value
        }

    /**
     * Indicates whether the pitch of the camera automatically tilts as the GeoElement's pitch changes.
     */
    public var isAutoPitchEnabled: Boolean
        get() = coreOrbitGeoElementCameraController.isAutoPitchEnabled
        set(value) {
            coreOrbitGeoElementCameraController.isAutoPitchEnabled = value
        }


    /**
     * Method to manually update the camera orbit.
     *
     * @param distanceDelta The positive or negative number of device independent pixels to change the cameraDistance property by.
     * @param headingDelta The positive or negative number of degrees to change the cameraHeadingOffset property by.
     * @param pitchDelta The positive or negative number of degrees to change the cameraPitchOffset property by.
     * @param duration The amount of time it takes to move the camera in seconds. A value of 0 will be instantaneous.
     * @return A Result indicating whether the camera was successfully moved.
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> {
        // runCatching also catches CancellationException. Rethrowing it keeps coroutine
        // cancellation working, while every other failure, including a null task from `!!`, comes
        // back as Result.failure.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.moveCameraAsync(
                    distanceDelta,
                    headingDelta,
                    pitchDelta,
                    duration
                )
            )!!.await { coreElement -> coreElement.valueAsBool }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Updates [cameraDistance] when the core controller reports a distance change.
     */
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        // This reads the core property when the callback fires, so the flow holds whatever the
        // core reports then, not a value computed here.
        _cameraDistance.value = coreOrbitGeoElementCameraController.cameraDistance
    }

    /**
     * Updates [cameraHeadingOffset] when the core controller reports a heading offset change.
     */
    private val cameraHeadingOffsetChangedCallbackListener = CoreCameraControllerHeadingChangedCallbackListener {
        _cameraHeadingOffset.value = coreOrbitGeoElementCameraController.cameraHeadingOffset
    }

    /**
     * Updates [cameraPitchOffset] when the core controller reports a pitch offset change.
     */
    private val cameraPitchOffsetChangedCallbackListener = CorePitchChangedCallbackListener {
        _cameraPitchOffset.value = coreOrbitGeoElementCameraController.cameraPitchOffset
    }

    /**
     * Sets the target X, Y, and Z offset in the target's spatial units.
     *
     * @param x The target X offset in the target's spatial units.
     * @param y The target Y offset in the target's spatial units.
     * @param z The target Z offset in the target's spatial units.
     * @param duration The animation duration in seconds.
     */
    public suspend fun setTargetOffsets(
        x: Double,
        y: Double,
        z: Double,
        duration: Float
    ): Result<Boolean> {
        // Same pattern as moveCamera: cancellation propagates, other exceptions become
        // Result.failure, and success carries the task's boolean value.
        return runCatching {
            CoreTaskWrapper.Factory.convertToPublic(
                coreOrbitGeoElementCameraController.setTargetOffsetsAsync(x, y, z, duration)
            )!!.await { coreElement -> coreElement.valueAsBool }
        }.onFailure { if (it is CancellationException) throw it }
    }

    /**
     * Sets the camera distance in density-independent pixels.
     */
    public fun setCameraDistance(cameraDistance: Double) {
        // This writes to the core only. cameraDistance emits once the core fires its
        // distance-changed callback, not directly from this call.
        coreOrbitGeoElementCameraController.cameraDistance = cameraDistance
    }

    /**
     * Sets the camera heading offset in degrees.
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        // As with setCameraDistance, cameraHeadingOffset updates only through the core's
        // heading-changed callback.
        coreOrbitGeoElementCameraController.cameraHeadingOffset = cameraHeadingOffset
    }

    /**
     * Sets the camera pitch offset in degrees.
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        // As with setCameraDistance, cameraPitchOffset updates only through the core's
        // pitch-changed callback.
        coreOrbitGeoElementCameraController.cameraPitchOffset = cameraPitchOffset
    }

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block has to
     * stay below the three listener properties. Moved above them, it would register listeners that
     * are still null. The StateFlows are also declared above, so a callback fired during
     * registration finds them ready.
     */
    init {
        coreOrbitGeoElementCameraController.setCameraDistanceChangedCallback(cameraDistanceChangedCallbackListener)
        coreOrbitGeoElementCameraController.setCameraHeadingOffsetChangedCallback(cameraHeadingOffsetChangedCallbackListener)
        coreOrbitGeoElementCameraController.setCameraPitchOffsetChangedCallback(cameraPitchOffsetChangedCallbackListener)
    }

    /**
     * Wrapping goes through the primary constructor, so targetGeoElement starts unset and is
     * filled on first access.
     */
    internal object Factory :
        WrappingFactory<CoreOrbitGeoElementCameraController, OrbitGeoElementCameraController>(::OrbitGeoElementCameraController)
}
