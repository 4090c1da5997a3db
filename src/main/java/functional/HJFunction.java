/*
 * Shared instance that casts its argument to Class and returns h_2.j of it.
 */
package functional;

import functional.h_2;

public class HJFunction implements lh.l_2 {

    public static final HJFunction INSTANCE = new HJFunction();

    @Override
    public Object invoke(Object arg) {
        return h_2.j((Class) arg);
    }
}
