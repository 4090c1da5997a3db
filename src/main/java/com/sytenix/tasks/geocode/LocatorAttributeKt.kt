@file:JvmName("LocatorAttributeKt")

package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElement

/**
 * A locator attribute element created from this locator attribute.
 */
internal val LocatorAttribute.coreElementForLocatorAttribute: CoreElement
    get() = CoreElement.fromLocatorAttribute(coreLocatorAttribute)
