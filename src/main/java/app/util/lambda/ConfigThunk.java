/*
 * Binds a ConfigResolver to a SyncRequest so that ConfigResolver.resolve can run later as a
 * no-argument call; both are fixed at construction.
 */
package app.util.lambda;

import functions.Callable2;

import sync2.SyncRequest;

public class ConfigThunk implements Callable2 {
    public final ConfigResolver config;
    public final SyncRequest request;

    public ConfigThunk(ConfigResolver resolver, SyncRequest request) {
        this.config = resolver;
        this.request = request;
    }

    @Override
    public Object invoke() {
        return ConfigResolver.resolve(this.config, this.request);
    }
}
