/*
 * Combines Serializable2 and Deserializer, and redeclares getDescriptor to merge their identical
 * inherited methods.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

public interface Serializer extends Serializable2, Deserializer {

	@Override
	SerialDescriptor getDescriptor();
}
