package com.sytenix.hydrography

import com.sytenix.internal.jni.CoreENCDisplayCategories
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Contains properties of the ENC display categories.
 */
public class EncDisplayCategories(internal val coreEncDisplayCategories: CoreENCDisplayCategories) {

    /**
     * Whether the base display category is enabled.
     */
    public var isDisplayBaseEnabled: Boolean
        get() = coreEncDisplayCategories.displayBase
        set(value) {
            // Writes go straight to the core object and nothing is kept here, so the getter always
            // reports the core's current value.
            coreEncDisplayCategories.displayBase = value
        }

    /**
     * Whether the other display category is enabled.
     */
    public var isOtherDisplayEnabled: Boolean
        get() = coreEncDisplayCategories.otherDisplay
        set(value) {
            coreEncDisplayCategories.otherDisplay = value
        }

    /**
     * Whether the standard display category is enabled.
     */
    public var isStandardDisplayEnabled: Boolean
        get() = coreEncDisplayCategories.standardDisplay
        set(value) {
            coreEncDisplayCategories.standardDisplay = value
        }

    /**
     * Wraps an existing CoreENCDisplayCategories through the primary constructor.
     */
    public object Factory :
        WrappingFactory<CoreENCDisplayCategories, EncDisplayCategories>(::EncDisplayCategories)
}
