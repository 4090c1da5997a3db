/*
 * Finds a Serializer for a reflected Type. serializerOrNull delegates to Serializers.findOrNull
 * and serializerFor to Serializers.findOrFail.
 */
package serialization;

import modules.TypeInfo;

import java.lang.reflect.Type;

public abstract class SerializerLookup {

	public static final Serializer serializerOrNull(TypeInfo typeInfo, Type type) {
		return Serializers.findOrNull(typeInfo, type);
	}

	public static final Serializer serializerFor(TypeInfo typeInfo, Type type) {
		return Serializers.findOrFail(typeInfo, type);
	}
}
