/*
 * Holds a ConfigResolver and, on each invoke, returns whatever ConfigResolver.state produces for
 * it.
 */
package app.util.lambda;

import functions.Callable2;

public class ConfigStateThunk implements Callable2 {
    public final ConfigResolver config;

    public ConfigStateThunk(ConfigResolver resolver) {
        this.config = resolver;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.state(this.config);
    }
}
