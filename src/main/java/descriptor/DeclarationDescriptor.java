/*
 * A declaration that resolves ClassDescriptors by ClassName and reports its annotations and
 * external flag.
 */
package descriptor;

import names.ClassName;

import java.util.Collection;

public interface DeclarationDescriptor extends Descriptor {

    ClassDescriptor findClass(ClassName classNameString);

    Collection getAnnotations();

    boolean isExternal();

}
