/*
 * Converts license keys to a native string vector by taking each key's raw value.
 */
@file:JvmName("LicenseKeyKt")

package com.sytenix

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreVector
import com.sytenix.internal.platformextensions.createCoreVector

internal fun Iterable<LicenseKey>.toCoreVector(): CoreVector = this.map { it.coreLicenseKey }.createCoreVector(CoreElementType.STRING)
