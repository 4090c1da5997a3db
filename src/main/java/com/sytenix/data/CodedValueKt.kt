/*
 * Exposes a coded value as a CoreElement, rebuilt on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val CodedValue.coreElementForCodedValue: CoreElement
    get() = CoreElement.fromCodedValue(this.coreCodedValue)
