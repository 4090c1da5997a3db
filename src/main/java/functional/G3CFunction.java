/*
 * Shared instance that casts its argument to Class and returns g3_2.c of it.
 */
package functional;

import functional.g3_2;

public class G3CFunction implements lh.l_2 {

    public static final G3CFunction INSTANCE = new G3CFunction();

    @Override
    public Object invoke(Object arg) {
        return g3_2.c((Class) arg);
    }
}
