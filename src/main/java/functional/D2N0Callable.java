/*
 * Holds one d2_2 owner; invoking it returns the static d2_2.n0 call on that owner.
 */
package functional;

import functional.d2_2;

public class D2N0Callable implements lh.a_2 {

    public final d2_2 owner;

    public D2N0Callable(d2_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return d2_2.n0(owner);
    }
}
