package app.util3;

import model.Expression;

import parser.Parser;

/**
 * Abstract, so it cannot be instantiated directly; only the static method is used.
 */
public abstract class ValueFactory {
    public static Expression create(String source) {
        return Parser.parse(source, "");
    }
}
