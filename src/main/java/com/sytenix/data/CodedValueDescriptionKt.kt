/*
 * Exposes a coded value description as a CoreElement, rebuilt from its core object on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

internal val CodedValueDescription.coreElementForCodedValueDescription: CoreElement
    get() = CoreElement.fromCodedValueDescription(this.coreCodedValueDescription)
