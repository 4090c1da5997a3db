/*
 * Defers ConfigResolver.value for one captured resolver and calls it again on every invoke.
 */
package app.util.lambda;

import functions.Callable2;

public class ConfigValueThunk implements Callable2 {
    public final ConfigResolver config;

    public ConfigValueThunk(ConfigResolver resolver) {
        this.config = resolver;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.value(this.config);
    }
}
