/*
 * Holds one l1_2 owner; invoking it returns the static l1_2.r0 call on that owner.
 */
package functional;

import functional.l1_2;

public class L1R0Callable implements lh.a_2 {

    public final l1_2 owner;

    public L1R0Callable(l1_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return l1_2.r0(owner);
    }
}
