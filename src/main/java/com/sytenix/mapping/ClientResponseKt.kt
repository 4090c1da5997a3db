@file:JvmName("ClientResponseKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * Converts this ClientResponse to a CoreElement.
 */
internal val ClientResponse.coreElementForClientResponse: CoreElement
    get() = CoreElement.fromClientResponse(coreClientResponse)
