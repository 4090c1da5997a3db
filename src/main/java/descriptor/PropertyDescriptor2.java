/*
 * A declaration with a qualified ClassName, raw type parameters, and a member-scope collection for
 * a given Function.
 */
package descriptor;

import names.ClassName;
import functions.Function;

import java.util.Collection;

public interface PropertyDescriptor2 extends DeclarationDescriptor {

    ClassName getFqName();

    Collection getMemberScopeFor(Function scope);

    Collection getTypeParameters();

}
