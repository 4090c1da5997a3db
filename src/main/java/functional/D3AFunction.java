/*
 * Shared instance that casts its argument to bi.s1_2 and returns d3_2.a of it.
 */
package functional;

import functional.d3_2;

public class D3AFunction implements lh.l_2 {

    public static final D3AFunction INSTANCE = new D3AFunction();

    @Override
    public Object invoke(Object arg) {
        return d3_2.a((bi.s1_2) arg);
    }
}
