package com.sytenix.mapping.view

import com.sytenix.geometry.Point
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.jni.CoreCameraControllerHeadingChangedCallbackListener
import com.sytenix.internal.jni.CoreDistanceChangedCallbackListener
import com.sytenix.internal.jni.CoreOrbitLocationCameraController
import com.sytenix.internal.jni.CorePitchChangedCallbackListener
import com.sytenix.internal.wrapping.WrappingFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.CancellationException

/**
 * This OrbitLocationCameraController is used to control an observing camera's position such that
 * it always points at a specific target and rotates around it.
 */
public class OrbitLocationCameraController internal constructor(
    internal val coreOrbitLocationCameraController: CoreOrbitLocationCameraController,
) : CameraController(coreOrbitLocationCameraController) {

    /**
     * Each conversion runs the primary constructor. That builds a new wrapper whose init registers
     * its own listeners on the core controller.
     */
    internal object Factory : WrappingFactory<CoreOrbitLocationCameraController, OrbitLocationCameraController>(
        ::OrbitLocationCameraController
    )

    /**
     * The [targetPoint] and [distance] for the [OrbitLocationCameraController].
     *
     * @param targetPoint the target location to look at
     * @param distance the distance in meters from the target location to the camera location
     */
    public constructor(targetPoint: Point, distance: Double) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            distance
        )
    )

    /**
     * The [targetPoint] and [cameraPoint] for the [OrbitLocationCameraController].
     *
     * @param targetPoint the target location to look at
     * @param cameraPoint the location of the camera
     */
    public constructor(targetPoint: Point, cameraPoint: Point) : this(
        CoreOrbitLocationCameraController(
            targetPoint.corePoint,
            cameraPoint.corePoint
        )
    )

    /**
     * Stays null until the first getTargetLocation call, which fills it.
     */
    private var _targetLocation: Point? = null

    /**
     * The flow is seeded from the core at construction, so collectors see the starting distance
     * before any callback fires.
     */
    private val _cameraDistance = MutableStateFlow(coreOrbitLocationCameraController.cameraDistance)

    /**
     * The distance in meters from the target location to the camera location of the
     * OrbitLocationCameraController. A smaller distance gets the camera viewpoint closer to the target location,
     * and a larger distance camera gets it farther away.
     */
    public val cameraDistance: StateFlow<Double> = _cameraDistance.asStateFlow()

    /**
     * The callback re-reads the current value from the core rather than relying on an argument.
     * Assigning a value equal to the current one does not make the StateFlow emit.
     */
    private val cameraDistanceChangedCallbackListener = CoreDistanceChangedCallbackListener {
        _cameraDistance.value = coreOrbitLocationCameraController.cameraDistance
    }

    /**
     * The flow is seeded with the core's offset at construction. After that it changes only when
     * the heading callback fires.
     */
    private val _cameraHeadingOffset =
        MutableStateFlow(coreOrbitLocationCameraController.cameraHeadingOffset)

    /**
     * The offset to rotate the camera around the heading of the OrbitLocationCameraController.
     */
    public val cameraHeadingOffset: StateFlow<Double> = _cameraHeadingOffset.asStateFlow()

    private val cameraHeadingOffsetChangedCallbackListener =
        CoreCameraControllerHeadingChangedCallbackListener {
            _cameraHeadingOffset.value = coreOrbitLocationCameraController.cameraHeadingOffset
        }

    /**
     * The flow is seeded with the core's offset at construction. After that it changes only when
     * the pitch callback fires.
     */
    private val _cameraPitchOffset =
        MutableStateFlow(coreOrbitLocationCameraController.cameraPitchOffset)

    /**
     * The offset to rotate the camera around the pitch of the OrbitLocationCameraController.
     */
    public val cameraPitchOffset: StateFlow<Double> = _cameraPitchOffset.asStateFlow()

    private val cameraPitchOffsetChangedCallbackListener =
        CorePitchChangedCallbackListener {
            _cameraPitchOffset.value = coreOrbitLocationCameraController.cameraPitchOffset
        }

    /**
     * Kotlin runs property initializers and init blocks in declaration order. This block must stay
     * below the three listener properties, or it would register them while they are still null.
     */
    init {
        coreOrbitLocationCameraController.apply {
            // From here on, every core-side change, including ones made through the setters below,
            // reaches the public flows only through these callbacks. The setters never write the
            // flows directly.
            setCameraDistanceChangedCallback(cameraDistanceChangedCallbackListener)
            setCameraHeadingOffsetChangedCallback(cameraHeadingOffsetChangedCallbackListener)
            setCameraPitchOffsetChangedCallback(cameraPitchOffsetChangedCallbackListener)
        }
    }

    /**
     * The maximum acceptable distance between the camera location and the target point in meters of the
     * OrbitLocationCameraController. The maximum distance must be greater than the minimum distance.
     */
    public fun getMaxCameraDistance(): Double = coreOrbitLocationCameraController.maxCameraDistance

    /**
     * The maximum heading offset for the OrbitLocationCameraController. The rotation will be clamped to this
     * maximum. The maximum heading offset must be greater than the minimum heading offset.
     */
    public fun getMaxCameraHeadingOffset(): Double = coreOrbitLocationCameraController.maxCameraHeadingOffset

    /**
     * The maximum pitch offset for the OrbitLocationCameraController. The rotation will be clamped to this
     * maximum. The maximum pitch offset must be greater than the minimum pitch offset.
     */
    public fun getMaxCameraPitchOffset(): Double = coreOrbitLocationCameraController.maxCameraPitchOffset

    /**
     * The minimum acceptable distance between the camera location and the target point in meters of the
     * OrbitLocationCameraController. The minimum distance must be less than the maximum distance.
     */
    public fun getMinCameraDistance(): Double = coreOrbitLocationCameraController.minCameraDistance

    /**
     * The minimum heading offset for the OrbitLocationCameraController. The offset will be clamped to this
     * minimum. The minimum heading offset must be less than the maximum heading offset.
     */
    public fun getMinCameraHeadingOffset(): Double = coreOrbitLocationCameraController.minCameraHeadingOffset

    /**
     * The minimum pitch offset for the OrbitLocationCameraController. The rotation will be clamped to this
     * minimum. The minimum pitch offset must be less than the maximum pitch offset.
     */
    public fun getMinCameraPitchOffset(): Double = coreOrbitLocationCameraController.minCameraPitchOffset

    /**
     * The target location for the OrbitLocationCameraController.
     */
    public fun getTargetLocation(): Point {
        // The first call converts the core point and caches it. Later calls return that same Point
        // instance without reading the core again.
        return _targetLocation ?: Point.Factory.convertToPublic(coreOrbitLocationCameraController.targetLocation)!!.also {
            _targetLocation = it
        }
    }

    /**
     * Determines if the camera's distance from the target can be changed by user interaction.
     * Does not prevent programmatic changes of the camera distance.
     * For example, [OrbitLocationCameraController] handles dragging interactions that
     * change the camera distance;
     * this option is helpful if you want to disable this behaviour.
     */
    public fun isCameraDistanceInteractive(): Boolean = coreOrbitLocationCameraController.isCameraDistanceInteractive

    /**
     * Determines if the OrbitLocationCameraController's heading offset can be changed by user interaction.
     * Does not prevent programmatic changes of the heading offset.
     * For example, [OrbitLocationCameraController] handles dragging interactions that change
     * the heading offset; this option is helpful if you want to disable this behaviour.
     */
    public fun isCameraHeadingOffsetInteractive(): Boolean = coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive

    /**
     * Determines if the OrbitLocationCameraController's pitch offset can be changed by user interaction.
     * Does not prevent programmatic changes of the OrbitLocationCameraController's pitch.
     * For example, [OrbitLocationCameraController] handles dragging interactions that change
     * the pitch offset; this option is helpful if you want to disable this behaviour.
     */
    public fun isCameraPitchOffsetInteractive(): Boolean = coreOrbitLocationCameraController.isCameraPitchOffsetInteractive

    /**
     * Move the camera given a delta distance, rotation heading offset, and pitch offset.
     * The delta values are in reference to the current values of the camera controller.
     *
     * @param distanceDelta delta camera distance in meters. A positive value increases the distance
     * of the camera, while a negative value decreases the distance. If the camera distance reaches
     * the camera controller's [getMinCameraDistance] or [getMaxCameraDistance], the movement stops at
     * the limit.
     * @param headingDelta delta camera heading offset in degrees. A positive value rotates the
     * offset clockwise, while a negative value rotates the offset counter-clockwise.
     * @param pitchDelta delta camera pitch offset in degrees.
     * @param duration the duration of the animation in seconds.
     */
    public suspend fun moveCamera(
        distanceDelta: Double,
        headingDelta: Double,
        pitchDelta: Double,
        duration: Float
    ): Result<Boolean> = kotlin.runCatching {
        // If the conversion returns null, the !! throws a NullPointerException inside runCatching,
        // so the caller gets a failed Result instead of a crash.
        val wrapper = CoreTaskWrapper.Factory.convertToPublic(
            coreOrbitLocationCameraController.moveCameraAsync(
                distanceDelta,
                headingDelta,
                pitchDelta,
                duration
            )
        )!!
        // Suspends until the core task finishes and reads its result as a Boolean. A task error
        // surfaces as an exception that runCatching stores in the Result.
        wrapper.await { it.valueAsBool }
    }.also { result ->
        // cancellation is not captured in the result but propagated to the caller
        val error = result.exceptionOrNull()
        // runCatching also catches CancellationException, which would turn coroutine cancellation
        // into an ordinary failed Result. Rethrowing it lets the caller's coroutine cancel as
        // usual. On the JVM, the kotlinx.coroutines CancellationException is this same
        // java.util.concurrent type.
        if (error != null && error is CancellationException) {
            throw error
        }
    }

    /**
     * Set the distance between the camera location and the target point in meters of the
     * OrbitLocationCameraController.
     */
    public fun setCameraDistance(cameraDistance: Double) { coreOrbitLocationCameraController.cameraDistance = cameraDistance }

    /**
     * Determines if the camera's distance from the target can be changed by user interaction.
     * Does not prevent programmatic changes of the camera distance.
     * For example, [OrbitLocationCameraController] handles dragging interactions that
     * change the camera distance;
     * this option is helpful if you want to disable this behaviour.
     */
    public fun setCameraDistanceInteractive(value: Boolean) {
        // This only affects user interaction. Programmatic calls such as setCameraDistance and
        // moveCamera still change the distance.
        coreOrbitLocationCameraController.isCameraDistanceInteractive = value
    }

    /**
     * Set the offset between the target and the camera's heading.
     */
    public fun setCameraHeadingOffset(cameraHeadingOffset: Double) {
        coreOrbitLocationCameraController.cameraHeadingOffset = cameraHeadingOffset
    }

    /**
     * Determines if the OrbitLocationCameraController's heading offset can be changed by user interaction.
     * Does not prevent programmatic changes of the heading offset.
     * For example, [OrbitLocationCameraController] handles dragging interactions that change
     * the heading offset; this option is helpful if you want to disable this behaviour.
     */
    public fun setCameraHeadingOffsetInteractive(value: Boolean) {
        coreOrbitLocationCameraController.isCameraHeadingOffsetInteractive = value
    }

    /**
     * Set the offset between the target and the camera's pitch.
     */
    public fun setCameraPitchOffset(cameraPitchOffset: Double) {
        coreOrbitLocationCameraController.cameraPitchOffset = cameraPitchOffset
    }

    /**
     * Determines if the OrbitLocationCameraController's pitch offset can be changed by user interaction.
     * Does not prevent programmatic changes of the OrbitLocationCameraController's pitch.
     * For example, [OrbitLocationCameraController] handles dragging interactions that change
     * the pitch offset; this option is helpful if you want to disable this behaviour.
     */
    public fun setCameraPitchOffsetInteractive(value: Boolean) {
        coreOrbitLocationCameraController.isCameraPitchOffsetInteractive = value
    }

    /**
     * Set the maximum acceptable distance between the camera location and the target point in meters of the
     * OrbitLocationCameraController. The maximum distance must be greater than the minimum distance.
     */
    public fun setMaxCameraDistance(value: Double) {
        // The value goes straight to the core. No check against the minimum distance is made here.
        coreOrbitLocationCameraController.maxCameraDistance = value
    }

    /**
     * Set the maximum heading offset for the OrbitLocationCameraController. The rotation will be clamped to this
     * maximum. The maximum heading offset must be greater than the minimum heading offset.
     */
    public fun setMaxCameraHeadingOffset(value: Double) {
        // The value is passed through unchanged. No comparison with the minimum heading offset
        // happens here.
        coreOrbitLocationCameraController.maxCameraHeadingOffset = value
    }

    /**
     * Set the maximum pitch offset for the OrbitLocationCameraController. The rotation will be clamped to this
     * maximum. The maximum pitch offset must be greater than the minimum pitch offset.
     */
    public fun setMaxCameraPitchOffset(value: Double) {
        // The value is passed through unchanged. No comparison with the minimum pitch offset
        // happens here.
        coreOrbitLocationCameraController.maxCameraPitchOffset = value
    }

    /**
     * Set the minimum acceptable distance between the camera location and the target point in meters of the
     * OrbitLocationCameraController. The minimum distance must be less than the maximum distance.
     */
    public fun setMinCameraDistance(value: Double) {
        // The value goes straight to the core. No check against the maximum distance is made here.
        coreOrbitLocationCameraController.minCameraDistance = value
    }

    /**
     * Set the minimum heading offset for the OrbitLocationCameraController. The offset will be clamped to this
     * minimum. The minimum heading offset must be less than the maximum heading offset.
     */
    public fun setMinCameraHeadingOffset(value: Double) {
        // The value is passed through unchanged. No comparison with the maximum heading offset
        // happens here.
        coreOrbitLocationCameraController.minCameraHeadingOffset = value
    }

    /**
     * Set the minimum pitch offset for the OrbitLocationCameraController. The rotation will be clamped to this
     * minimum. The minimum pitch offset must be less than the maximum pitch offset.
     */
    public fun setMinCameraPitchOffset(value: Double) {
        // The value is passed through unchanged. No comparison with the maximum pitch offset
        // happens here.
        coreOrbitLocationCameraController.minCameraPitchOffset = value
    }
}
