/*
 * Defers LocaleResolver.resolve. The resolver and SyncRequest are fixed at construction, and each
 * invoke runs resolve again with them and returns its result.
 */
package app.util.lambda;

import functions.Callable2;

import sync2.SyncRequest;

public class ProviderThunk implements Callable2 {
    public final LocaleResolver provider;
    public final SyncRequest request;

    public ProviderThunk(LocaleResolver localeProvider, SyncRequest request) {
        this.provider = localeProvider;
        this.request = request;
    }

    @Override
    public Object invoke() {
        return LocaleResolver.resolve(this.provider, this.request);
    }
}
