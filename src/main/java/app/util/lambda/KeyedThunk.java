/*
 * Captures a SessionResolver and a SyncRequest and, when invoked without arguments, passes both to
 * SessionResolver.byKey and returns its result.
 */
package app.util.lambda;

import functions.Callable2;

import sync2.SyncRequest;

public class KeyedThunk implements Callable2 {
    public final SessionResolver key;
    public final SyncRequest request;

    public KeyedThunk(SessionResolver resolver, SyncRequest request) {
        this.key = resolver;
        this.request = request;
    }

    @Override
    public Object invoke() {
        return SessionResolver.byKey(this.key, this.request);
    }
}
