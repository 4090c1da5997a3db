@file:JvmName("RestrictionAttributeKt")

package com.sytenix.tasks.networkanalysis

import com.sytenix.internal.jni.CoreElement

/**
 * An extension property on [RestrictionAttribute] to return a [CoreElement] from the restriction attribute.
 * */
internal val RestrictionAttribute.coreElementForRestrictionAttribute: CoreElement
    get() = CoreElement.fromRestrictionAttribute(coreRestrictionAttribute)
