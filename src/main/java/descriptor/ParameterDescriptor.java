/*
 * Describes a parameter's type and its vararg and crossinline flags.
 */
package descriptor;

public interface ParameterDescriptor extends ValueDescriptor {

    boolean isVararg();

    boolean isCrossinline();

    KotlinType getType();

}
