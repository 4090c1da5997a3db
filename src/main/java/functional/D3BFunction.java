/*
 * Shared instance that casts its argument to bi.s1_2 and returns d3_2.b of it.
 */
package functional;

import functional.d3_2;

public class D3BFunction implements lh.l_2 {

    public static final D3BFunction INSTANCE = new D3BFunction();

    @Override
    public Object invoke(Object arg) {
        return d3_2.b((bi.s1_2) arg);
    }
}
