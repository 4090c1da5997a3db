/*
 * Holds one w0_2.a_2 owner; invoking it returns the static w0_2.a_2.j call on that owner.
 */
package functional;

import functional.w0_2;

public class WAJCallable implements lh.a_2 {

    public final w0_2.a_2 owner;

    public WAJCallable(w0_2.a_2 owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        return w0_2.a_2.j(owner);
    }
}
