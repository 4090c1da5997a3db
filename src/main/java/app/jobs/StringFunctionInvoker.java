/*
 * Stateless one-argument function whose shared INSTANCE casts its argument to String and returns
 * k_2.Z0 of it.
 */
package app.jobs;

import lh.l_2;

public class StringFunctionInvoker implements l_2 {
    public static final StringFunctionInvoker INSTANCE = new StringFunctionInvoker();

    @Override
    public Object invoke(Object obj) {
        return k_2.Z0((String) obj);
    }
}
