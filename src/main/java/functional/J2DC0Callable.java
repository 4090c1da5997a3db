/*
 * Holds one j2_2.d_2 owner; invoking it returns the static j2_2.d_2.c0 call on it.
 */
package functional;

import functional.j2_2;

public class J2DC0Callable implements lh.a_2 {

    public final j2_2.d_2 owner;

    public J2DC0Callable(j2_2.d_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return j2_2.d_2.c0(owner);
    }
}
