/*
 * Shared instance that casts its argument to Class and returns h_2.i of it.
 */
package functional;

import functional.h_2;

public class HIFunction implements lh.l_2 {

    public static final HIFunction INSTANCE = new HIFunction();

    @Override
    public Object invoke(Object arg) {
        return h_2.i((Class) arg);
    }
}
