@file:JvmName("SymbolStyleSearchParametersKt")

package com.sytenix.mapping.symbology

import com.sytenix.internal.jni.CoreElement

/**
 * Converts the public SymbolStyleSearchParameters to a CoreElement wrapped instance.
 */
internal val SymbolStyleSearchParameters.coreElementForSymbolStyleSearchParameters: CoreElement
    get() = CoreElement.fromSymbolStyleSearchParameters(coreSymbolStyleSearchParameters)
