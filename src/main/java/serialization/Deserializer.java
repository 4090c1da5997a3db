/*
 * Reads an object from a kotlinx Decoder, paired with the SerialDescriptor that describes its
 * shape.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Decoder;

public interface Deserializer {

	Object deserialize(Decoder decoder);

	SerialDescriptor getDescriptor();
}
