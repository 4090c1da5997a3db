package com.sytenix.tasks.geocode

import com.sytenix.internal.jni.CoreElementType
import com.sytenix.internal.jni.CoreLocatorAttribute
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Defines the locator attributes available for use with geocoding.
 *
 * @property displayName The display name of this locator attribute.
 * @property name The name of this locator attribute.
 * @property required Determines if the locator attribute is required.
 */
public class LocatorAttribute internal constructor(internal val coreLocatorAttribute: CoreLocatorAttribute) {

    /**
     * These properties read straight through to the core on every access; nothing is cached here.
     */
    public val displayName: String
        get() = coreLocatorAttribute.displayName

    public val name: String
        get() = coreLocatorAttribute.name

    public val required: Boolean
        get() = coreLocatorAttribute.required

    /**
     * This property is internal, so the core element type stays out of the public API.
     */
    internal val type: CoreElementType
        get() = coreLocatorAttribute.type

    /**
     * The LocatorAttribute companion. It enables hiding the LocatorAttribute constructor.
     */
    public companion object Factory : WrappingFactory<CoreLocatorAttribute, LocatorAttribute>(::LocatorAttribute)
}
