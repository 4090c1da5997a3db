/*
 * Gives a scene's core scene as a core element, obtained on each read through the fromScene call
 * and never stored.
 */
@file:JvmName("ArcGISSceneKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

internal val ArcGISScene.coreElementForArcGISScene: CoreElement get() = CoreElement.fromScene(this.coreScene)
