@file:JvmName("SymbolStyleKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] wrapping this symbol style's core object.
 */
internal val SymbolStyle.coreElementForSymbolStyle: CoreElement
    get() = CoreElement.fromSymbolStyle(coreSymbolStyle)
