/*
 * A declaration with a Name, a KotlinType and a flag for being var.
 */
package descriptor;

import names.Name;

public interface PropertyDescriptor extends DeclarationDescriptor {

    boolean isVar();

    Name getName();

    KotlinType getType();

}
