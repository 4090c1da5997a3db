package com.sytenix.mapping.view

import com.sytenix.internal.jni.CoreAnimationCurve

/**
 * The easing of an animated change of viewpoint.
 */
public class AnimationCurve internal constructor(internal val coreAnimationCurve: CoreAnimationCurve)
