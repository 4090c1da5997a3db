/*
 * Holds one n1_2 owner; invoking it returns the static n1_2.s0 call on that owner.
 */
package functional;

import functional.n1_2;

public class N1S0Callable implements lh.a_2 {

    public final n1_2 owner;

    public N1S0Callable(n1_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return n1_2.s0(owner);
    }
}
