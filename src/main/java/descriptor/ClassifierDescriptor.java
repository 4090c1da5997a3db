/*
 * Combines container, member and annotation views of a classifier. It adds queries for kind flags,
 * supertypes, member scope, constructors, qualified name, companion, nested classes, fields,
 * methods and sealed subclasses. The collections are raw-typed, so callers must cast their
 * elements.
 */
package descriptor;

import names.ClassName;
import scopes.MemberScope;

import java.util.Collection;

public interface ClassifierDescriptor extends ContainerDescriptor, MemberDescriptor, Annotatable {

    boolean isCompanion();

    boolean isEnum();

    boolean isValue();

    Kind getKind();

    Collection getSupertypes();

    MemberScope getMemberScope();

    Collection constructors();

    ClassName getFqName();

    ClassifierDescriptor getCompanion();

    Collection getNestedClasses();

    Collection getFields();

    Collection getMethods();

    Collection getSealedSubclasses();

    boolean isInner();

    boolean isAbstract2();

    boolean isFinal2();

}
