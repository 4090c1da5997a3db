@file:JvmName("SuggestResultKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

/**
 * A core element created from the suggest result.
 */
public val SuggestResult.coreElementForSuggestResult: CoreElement
  get() = CoreElement.fromSuggestResult(
    coreSuggestResult
  )
