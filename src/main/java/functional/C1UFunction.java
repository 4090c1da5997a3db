/*
 * Shared instance that casts its argument to bi.y0_2 and returns c1_2.u of it.
 */
package functional;

import functional.c1_2;

public class C1UFunction implements lh.l_2 {

    public static final C1UFunction INSTANCE = new C1UFunction();

    @Override
    public Object invoke(Object arg) {
        return c1_2.u((bi.y0_2) arg);
    }
}
