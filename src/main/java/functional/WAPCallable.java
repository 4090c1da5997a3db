/*
 * Holds a w0_2 and a w0_2.a_2; invoking it returns w0_2.a_2.p applied to both, in that order.
 */
package functional;

import functional.w0_2;

public class WAPCallable implements lh.a_2 {

    public final w0_2 owner;
    public final w0_2.a_2 second;

    public WAPCallable(w0_2 owner, w0_2.a_2 second) {
        this.owner = owner;
        this.second = second;
    }

    @Override
    public Object invoke() {
        return w0_2.a_2.p(owner, second);
    }
}
