package com.sytenix.mapping.featureforms

import com.sytenix.internal.jni.CoreFeatureFormDefinition
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * The immutable definition for a feature form.
 */
public class FeatureFormDefinition internal constructor(
    internal val coreFeatureFormDefinition: CoreFeatureFormDefinition
) {

    /**
     * The description of the feature form definition. The description is intended to provide context
     * for the form.
     */
    public val description: String
        get() = coreFeatureFormDefinition.description

    /**
     * The title of the feature form definition.
     */
    public val title: String
        get() = coreFeatureFormDefinition.title

    /**
     * Builds a public definition around a core definition. FeatureForm uses it when no definition
     * was cached by the public constructor.
     */
    internal object Factory :
        WrappingFactory<CoreFeatureFormDefinition, FeatureFormDefinition>(::FeatureFormDefinition)
}
