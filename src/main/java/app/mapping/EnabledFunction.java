/*
 * Function wrapper that passes a fixed enabled flag and a Node to NodeTransforms.nodeValue.
 */
package app.mapping;

import model.Node;

import kotlin.jvm.functions.Function1;

public class EnabledFunction implements Function1 {
    public final boolean enabled;

    public EnabledFunction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object value) {
        // The flag is fixed at construction, and a non-Node argument fails with
        // ClassCastException.
        return NodeTransforms.nodeValue(enabled, (Node) value);
    }
}
