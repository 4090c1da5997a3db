@file:JvmName("UniqueValueKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps this unique value's core object in a [CoreElement].
 */
internal val UniqueValue.coreElementForUniqueValue: CoreElement
    get() = CoreElement.fromUniqueValue(this.coreUniqueValue)
