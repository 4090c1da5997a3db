/*
 * Writes an object to a kotlinx Encoder, paired with the SerialDescriptor that describes its
 * shape.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

public interface Serializable2 {
	SerialDescriptor getDescriptor();

	void serialize(Encoder encoder, Object objectToSerialize);

}
