/*
 * Holds one g2_2 owner; invoking it returns the static g2_2.m0 call on that owner.
 */
package functional;

import functional.g2_2;

public class G2M0Callable implements lh.a_2 {

    public final g2_2 owner;

    public G2M0Callable(g2_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return g2_2.m0(owner);
    }
}
