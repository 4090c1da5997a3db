/*
 * A value parameter's KotlinType and whether it declares a default.
 */
package descriptor;

public interface ValueParameter extends ValueDescriptor {

    boolean hasDefault();

    KotlinType getType();

}
