/*
 * Declares two object-to-object mappings, convert and reverse, for implementers to define.
 */
package app.util.function;

public interface Converter {
    Object convert(Object input);

    Object reverse(Object object);
}
