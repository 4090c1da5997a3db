/*
 * Wraps one SessionResolver so that SessionResolver.resolveOwner can be called later as a
 * no-argument callable.
 */
package app.util.lambda;

import functions.Callable2;

public class ResolveThunk implements Callable2 {
    public final SessionResolver owner;

    public ResolveThunk(SessionResolver resolver) {
        this.owner = resolver;
    }

    @Override
    public Object invoke() {
        return SessionResolver.resolveOwner(this.owner);
    }
}
