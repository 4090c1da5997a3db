/*
 * Extension that turns a domain's core object into a core element.
 */
@file:JvmName("DomainKt")

package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

public val Domain.coreElementForDomain: CoreElement
    get() = CoreElement.fromDomain(coreDomain)
