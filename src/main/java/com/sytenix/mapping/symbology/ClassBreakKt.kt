/*
 * Exposes a class break's core object as a generic CoreElement.
 */
package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

internal val ClassBreak.coreElementForClassBreak: CoreElement
    get() = CoreElement.fromClassBreak(coreClassBreak)
