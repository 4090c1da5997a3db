/*
 * Holds one h1_2 owner; invoking it returns the static h1_2.c0 call on that owner.
 */
package functional;

import functional.h1_2;

public class H1C0Callable implements lh.a_2 {

    public final h1_2 owner;

    public H1C0Callable(h1_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return h1_2.c0(owner);
    }
}
