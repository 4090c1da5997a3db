/*
 * Wraps a core site layer definition; its factory makes a new wrapper for each non-null core
 * object and gives null for null.
 */
package com.sytenix.mapping.floor

import com.sytenix.internal.jni.CoreSiteLayerDefinition
import com.sytenix.internal.wrapping.WrappingFactory

public class SiteLayerDefinition internal constructor(internal val coreSiteLayerDefinition: CoreSiteLayerDefinition) {
    public object Factory : WrappingFactory<CoreSiteLayerDefinition, SiteLayerDefinition>(::SiteLayerDefinition)
}
