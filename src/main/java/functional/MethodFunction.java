/*
 * Shared instance that casts its argument to a reflection Method and returns n_2.a_2.b of that
 * Method.
 */
package functional;

import java.lang.reflect.Method;

import functional.n_2;

public class MethodFunction implements lh.l_2 {

    public static final MethodFunction INSTANCE = new MethodFunction();

    @Override
    public Object invoke(Object this_) {
        Method p1 = (Method) this_;
        return n_2.a_2.b(p1);
    }
}
