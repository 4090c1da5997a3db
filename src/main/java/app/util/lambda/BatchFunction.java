/*
 * Wraps a ConfigResolver as a one-argument function that casts its input to Node and passes both
 * to ConfigResolver.batch.
 */
package app.util.lambda;

import core.Node;

import functions.Function;

public class BatchFunction implements Function {
    public final ConfigResolver owner;

    public BatchFunction(ConfigResolver resolver) {
        this.owner = resolver;
    }

    @Override
    public Object invoke(Object obj) {
        return ConfigResolver.batch(this.owner, (Node) obj);
    }
}
