/*
 * Iterable mapper that passes a fixed enabled flag and a Node to NodeTransforms.nodeChildren.
 */
package app.mapping;

import graph.Mappers;

import model.Node;

public class EnabledIterableMapper implements Mappers.IterableMapper {
    public final boolean enabled;

    public EnabledIterableMapper(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Iterable toIterable(Object value) {
        // A value that is not a Node fails with ClassCastException.
        return NodeTransforms.nodeChildren(enabled, (Node) value);
    }
}
