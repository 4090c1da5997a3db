/*
 * Shared instance that casts its argument to bi.z_2 and returns c1_2.v of it.
 */
package functional;

import functional.c1_2;

public class C1VFunction implements lh.l_2 {

    public static final C1VFunction INSTANCE = new C1VFunction();

    @Override
    public Object invoke(Object arg) {
        return c1_2.v((bi.z_2) arg);
    }
}
