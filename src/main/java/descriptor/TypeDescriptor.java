/*
 * A KotlinType that exposes raw type arguments, an owning container, signature and debug strings,
 * and nullability.
 */
package descriptor;

import java.util.List;

public interface TypeDescriptor extends KotlinType {

    List getArguments();

    ContainerDescriptor getOwner();

    String getSignature();

    boolean isNullableType();

    String getDebugName();

}
