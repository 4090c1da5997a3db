/*
 * Stateless shared mapper that casts each input to Node and returns the Iterable that
 * ConfigResolver.iterate gives for it.
 */
package app.util.lambda;

import core.Node;

import mapping.Mappers;

public class BatchIterableFunction implements Mappers.IterableMapper {
    public static final BatchIterableFunction INSTANCE = new BatchIterableFunction();

    @Override
    public Iterable map(Object obj) {
        return ConfigResolver.iterate((Node) obj);
    }
}
