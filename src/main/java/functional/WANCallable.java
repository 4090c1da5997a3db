/*
 * Captures three objects at construction and, when invoked, passes them in the same order to
 * w0_2.a_2.n and returns its result.
 */
package functional;

import functional.w0_2;

public class WANCallable implements lh.a_2 {

    public final sj.r0_2 first;
    public final w0_2.a_2 second;
    public final w0_2 third;

    public WANCallable(sj.r0_2 first, w0_2.a_2 second, w0_2 third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public Object invoke() {
        return w0_2.a_2.n(first, second, third);
    }
}
