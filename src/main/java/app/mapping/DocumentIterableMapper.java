/*
 * Adapts a Document into an Iterable of its children through NodeTransforms.
 */
package app.mapping;

import graph.Mappers;

import model.Document;

public class DocumentIterableMapper implements Mappers.IterableMapper {
    @Override
    public Iterable toIterable(Object value) {
        // Any value that is not a Document fails with ClassCastException.
        return NodeTransforms.documentChildren((Document) value);
    }

    public static final DocumentIterableMapper INSTANCE = new DocumentIterableMapper();
}
