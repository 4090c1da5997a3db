/*
 * Function wrapper that hands an Element to NodeTransforms.elementValue, shared through one
 * INSTANCE.
 */
package app.mapping;

import model.Element;

import kotlin.jvm.functions.Function1;

public class NodeFunction implements Function1 {
    @Override
    public Object invoke(Object value) {
        return NodeTransforms.elementValue((Element) value);
    }

    public static final NodeFunction INSTANCE = new NodeFunction();
}
