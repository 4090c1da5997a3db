package com.sytenix.data

import com.sytenix.internal.jni.CoreFeatureChangeType

/** The types of changes on a `Feature`.
 */
public sealed class FeatureChangeType(
    internal val coreFeatureChangeType: CoreFeatureChangeType
) {
    /** The attributes portion of the `Feature` has been modified.
     */
    public object Attributes : FeatureChangeType(CoreFeatureChangeType.ATTRIBUTES)

    /** Both the geometry and attributes portion of the `Feature` have been modified.
     */
    public object AttributesAndGeometry : FeatureChangeType(CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY)

    /** The geometry portion of the `Feature` has been modified.
     */
    public object Geometry : FeatureChangeType(CoreFeatureChangeType.GEOMETRY)

    internal object Factory {
        /**
         * Maps each core change type to its shared singleton, so results can be compared by
         * identity. Any core value without a public counterpart throws IllegalArgumentException
         * instead of returning a default.
         */
        fun convertToPublic(coreFeatureChangeType: CoreFeatureChangeType): FeatureChangeType {
            return when (coreFeatureChangeType) {
                CoreFeatureChangeType.GEOMETRY -> Geometry
                CoreFeatureChangeType.ATTRIBUTES -> Attributes
                CoreFeatureChangeType.ATTRIBUTESANDGEOMETRY -> AttributesAndGeometry
                else -> throw IllegalArgumentException("Could not convert internal CoreFeatureChangeType enum value to public type.")
            }
        }
    }
}
