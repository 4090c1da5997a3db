/*
 * Stateless shared function that casts its input to Handle and returns LocaleResolver.locale for
 * it.
 */
package app.util.lambda;

import core.Handle;

import functions.Function;

public class HandleFunction implements Function {
    public static final HandleFunction INSTANCE = new HandleFunction();

    @Override
    public Object invoke(Object obj) {
        return LocaleResolver.locale((Handle) obj);
    }
}
