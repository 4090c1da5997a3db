/*
 * Holds one w0_2 owner; invoking it returns the static w0_2.a_2.d call on that owner.
 */
package functional;

import functional.w0_2;

public class W0DCallable implements lh.a_2 {

    public final w0_2 owner;

    public W0DCallable(w0_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return w0_2.a_2.d(owner);
    }
}
