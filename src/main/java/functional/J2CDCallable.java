/*
 * Holds one j2_2.c_2 owner; invoking it returns the static j2_2.c_2.d0 call on it.
 */
package functional;

import functional.j2_2;

public class J2CDCallable implements lh.a_2 {

    public final j2_2.c_2 owner;

    public J2CDCallable(j2_2.c_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return j2_2.c_2.d0(owner);
    }
}
