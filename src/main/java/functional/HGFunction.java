/*
 * Shared instance that casts its argument to Class and returns h_2.g of it.
 */
package functional;

import functional.h_2;

public class HGFunction implements lh.l_2 {

    public static final HGFunction INSTANCE = new HGFunction();

    @Override
    public Object invoke(Object arg) {
        return h_2.g((Class) arg);
    }
}
