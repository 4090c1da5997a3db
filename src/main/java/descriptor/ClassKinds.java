/*
 * Classifies a KotlinType by its FlexibleType bound and its nullability.
 */
package descriptor;

public abstract class ClassKinds {

    public static final boolean isInlineClass(KotlinType type) {
        FlexibleType flexible;
        if (type instanceof FlexibleType) {
            flexible = (FlexibleType) type;
        } else {
            flexible = null;
        }
        // Any input that is not a FlexibleType, including null, gives false. Otherwise the result
        // needs both a non-null bound and a non-nullable type.
        return flexible != null && flexible.getBound() != null && !flexible.isNullable();
    }

}
