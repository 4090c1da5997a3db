package serialization;

import descriptors.SerialDescriptor;

import encoding.Decoder;

/**
 * getDescriptor is also declared by Serializable2; Serializer joins both declarations.
 */
public interface Deserializer {

	Object deserialize(Decoder decoder);

	SerialDescriptor getDescriptor();
}
