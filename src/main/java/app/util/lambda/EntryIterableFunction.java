/*
 * Maps an ExecutionContext to the Iterable that ConfigResolver.entries returns for the captured
 * resolver; an input of any other type fails the cast.
 */
package app.util.lambda;

import core.ExecutionContext;

import mapping.Mappers;

public class EntryIterableFunction implements Mappers.IterableMapper {
    public final ConfigResolver owner;

    public EntryIterableFunction(ConfigResolver resolver) {
        this.owner = resolver;
    }

    @Override
    public Iterable map(Object obj) {
        return ConfigResolver.entries(this.owner, (ExecutionContext) obj);
    }
}
