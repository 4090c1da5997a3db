/*
 * Describes a function: its suspend flag, return type, raw list of value parameters, and
 * visibility level.
 */
package descriptor;

import java.util.List;

public interface FunctionDescriptor extends ValueDescriptor, Annotatable {

    boolean isSuspend();

    KotlinType getReturnType();

    List getValueParameters();

    VisibilityLevel getVisibilityLevel();

}
