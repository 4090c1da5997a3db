package serialization;

import kotlinx.serialization.modules.SerializersModule;

/**
 * Supplies the SerializersModule; SerializerFormat inherits it.
 */
public interface Annotated {
	SerializersModule getTypeInfo();
}
