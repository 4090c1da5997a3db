/*
 * A string format that decodes with a Deserializer and encodes with a Serializable2, and also
 * inherits module access.
 */
package serialization;

public interface SerializerFormat extends Annotated {

	Object decode(Deserializer deserializer, String serialized);

	String encode(Serializable2 serializer, Object value);

}
