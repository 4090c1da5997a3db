/*
 * A KotlinType with a bound and a nullability flag, both read by ClassKinds.isInlineClass.
 */
package descriptor;

public interface FlexibleType extends KotlinType {

    KotlinType getBound();

    boolean isNullable();

}
