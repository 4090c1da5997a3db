/*
 * Wraps a core feature reduction and exposes its type and enabled flag, reading and writing the
 * core object directly, with Factory mapping core instances back to public subclasses.
 */
package com.sytenix.mapping.reduction

import com.sytenix.internal.jni.CoreFeatureReduction

public sealed class FeatureReduction(
    internal val coreFeatureReduction: CoreFeatureReduction
) {
    /**
     * The [FeatureReductionType] of this instance.
     */
    internal val objectType: FeatureReductionType
        get() = FeatureReductionType.Factory.convertToPublic(coreFeatureReduction.objectType)

    /**
     * Whether feature reduction is enabled.
     */
    public var isEnabled: Boolean
        get() = coreFeatureReduction.enabled
        set(value) {
            // Nothing is cached here, so the getter always reads the current core value.
            coreFeatureReduction.enabled = value
        }

    internal object Factory : FeatureReductionFactory()
}
