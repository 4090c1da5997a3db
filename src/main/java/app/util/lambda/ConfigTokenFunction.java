/*
 * Adapts ConfigResolver.token to a one-argument function, casting each input to Pair and passing
 * it along with the captured resolver.
 */
package app.util.lambda;

import kotlin.runtime.Pair;

import functions.Function;

public class ConfigTokenFunction implements Function {
    public final ConfigResolver config;

    public ConfigTokenFunction(ConfigResolver resolver) {
        this.config = resolver;
    }

    @Override
    public Object invoke(Object obj) {
        return ConfigResolver.token(this.config, (Pair) obj);
    }
}
