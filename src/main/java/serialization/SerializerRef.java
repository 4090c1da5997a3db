/*
 * Runtime annotation naming a serializer class, where with defaults to the Serializer interface
 * itself.
 */
package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializerRef {
	Class with() default Serializer.class;
}
