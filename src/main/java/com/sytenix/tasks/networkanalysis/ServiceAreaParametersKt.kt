@file:JvmName("ServiceAreaParametersKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * Returns a [CoreElement] from a [ServiceAreaParameters].
 *
 * ## Summary
 * Extension property to create and return [CoreElement] representing [ServiceAreaParameters].
 *
 */
internal val ServiceAreaParameters.coreElementForServiceAreaParameters: CoreElement
  get() = CoreElement.fromServiceAreaParameters(coreServiceAreaParameters)
