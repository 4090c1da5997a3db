/*
 * Shared instance that casts its argument to Class and returns h_2.h of it.
 */
package functional;

import functional.h_2;

public class HHFunction implements lh.l_2 {

    public static final HHFunction INSTANCE = new HHFunction();

    @Override
    public Object invoke(Object arg) {
        return h_2.h((Class) arg);
    }
}
