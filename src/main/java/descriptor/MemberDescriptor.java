/*
 * Describes a member's expect, abstract and final flags and its Visibility.
 */
package descriptor;

import modifiers.Visibility;

public interface MemberDescriptor extends Descriptor {

    boolean isExpect();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

}
