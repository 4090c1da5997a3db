/*
 * Holds one j1_2 owner; invoking it returns the static j1_2.r0 call on that owner.
 */
package functional;

import functional.j1_2;

public class J1R0Callable implements lh.a_2 {

    public final j1_2 owner;

    public J1R0Callable(j1_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return j1_2.r0(owner);
    }
}
