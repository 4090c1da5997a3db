package com.sytenix.analysis

import com.sytenix.Color
import com.sytenix.internal.jni.CoreLineOfSight
import com.sytenix.internal.jni.CoreTargetVisibilityChangedCallbackListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Represents the common traits for line of sight analyses. For a given architectural scene, a line of sight provides the ability to determine whether one or more stationary targets are visible from the perspective of an observer. A target is visible if there is an unobstructed line from the target to the observer. For example, in a city scene, there may be certain skyscrapers occluding the observer’s view of some of the targets.
 *
 * Parameters such as visibility and obstructed color, and line width may be specified through the static methods. */
public sealed class LineOfSight protected constructor(
	internal val coreLineOfSight: CoreLineOfSight
) : Analysis(coreLineOfSight) {

	/** A Factory object that converts core line of sight objects to the classes that inherit from LineOfSight. */
	internal object Factory : LineOfSightFactory()

	/**
	 * These properties call static core methods, so a change applies to every line of sight rather
	 * than to one instance. The getters throw if the core color cannot be converted.
	 */
	public companion object {
		/**
		 * The color of the line segments between the observer and targets when an
		 * obstruction is present.
		 */
		public var obstructedColor: Color
			get() = Color.Factory.convertToPublic(CoreLineOfSight.getObstructedColor())!!
			set(value) = value.coreColor.let { coreColor -> CoreLineOfSight.setObstructedColor(coreColor) }

		/** The color of the line segments between the observer and targets when the line is unobstructed. */
		public var visibleColor: Color
			get() = Color.Factory.convertToPublic(CoreLineOfSight.getVisibleColor())!!
			set(value) = value.coreColor.let { coreColor -> CoreLineOfSight.setVisibleColor(coreColor) }

		/**
		 * The width of the line that indicates a targets' visibility.
		 */
		public var lineWidth: Float
			get() = CoreLineOfSight.getLineWidth()
			set(value) = CoreLineOfSight.setLineWidth(value)
	}

	/**
	 * Seeded from the core's current state so collectors get a value before the first callback
	 * arrives. A StateFlow keeps only the latest value and skips equal ones.
	 */
	private val _targetVisibility = MutableStateFlow(LineOfSightTargetVisibility.Factory.convertToPublic(coreLineOfSight.getTargetVisibility()))

	/**
	 * Determines whether at least one target is visible from the observer. The
	 * target visibility kind is one of the following: VISIBLE, OBSTUCTED, or
	 * UNKNOWN. When the target visibility is VISIBLE, at least one target is not
	 * obstructed. When the target visibilty is OBSTRUCTED, all of the targets are
	 * obstructed, i.e. not visible. The UNKNOWN result will be provided initially
	 * while the analysis queries the obstruction status of targets.
	 */
	public val targetVisibility: StateFlow<LineOfSightTargetVisibility> = _targetVisibility.asStateFlow()

	/**
	 * Kept as a property so this wrapper holds a reference to the listener for its whole lifetime.
	 */
	private val targetVisibilityChangedCallbackListener = CoreTargetVisibilityChangedCallbackListener { targetVisibilityEnum ->
		_targetVisibility.value = LineOfSightTargetVisibility.Factory.convertToPublic(targetVisibilityEnum)
	}

	init {
		// Registered in init, which runs after the fields above it, so the callback always finds
		// _targetVisibility and the listener initialized.
		coreLineOfSight.setTargetVisibilityChangedCallback(targetVisibilityChangedCallbackListener)
	}
}
