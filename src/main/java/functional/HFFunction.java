/*
 * Shared instance that casts its argument to Class and returns h_2.f of it.
 */
package functional;

import functional.h_2;

public class HFFunction implements lh.l_2 {

    public static final HFFunction INSTANCE = new HFFunction();

    @Override
    public Object invoke(Object arg) {
        return h_2.f((Class) arg);
    }
}
