/*
 * Describes a class: its ClassId, a raw constructor collection, data and sealed flags, and a
 * classifier source.
 */
package descriptor;

import names.ClassId;

import java.util.Collection;

public interface ClassDescriptor extends Descriptor {

    Collection constructors();

    ClassId classId();

    boolean isData();

    boolean isSealed();

    ClassifierDescriptor getSource();

}
