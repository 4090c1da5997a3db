/*
 * Captures an h1_2 owner and a name at construction; invoking it returns h1_2.a0 applied to both,
 * in that order.
 */
package functional;

import functional.h1_2;

public class H1A0Callable implements lh.a_2 {

    public final h1_2 owner;
    public final String name;

    public H1A0Callable(h1_2 owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    @Override
    public Object invoke() {
        return h1_2.a0(owner, name);
    }
}
