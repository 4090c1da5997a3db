package serialization;

import modules.TypeInfo;

/**
 * Supplies TypeInfo; SerializerFormat inherits it, and SerializerLookup takes TypeInfo.
 */
public interface Annotated {
	TypeInfo getTypeInfo();
}
