/*
 * Holds one c1_2 owner; invoking it returns the static c1_2.b_2.a call on that owner.
 */
package functional;

import functional.c1_2;

public class C1ACallable implements lh.a_2 {

    public final c1_2 owner;

    public C1ACallable(c1_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return c1_2.b_2.a(owner);
    }
}
