/*
 * Shared stateless instance whose invoke returns the static w0_2.a_2.o() result.
 */
package functional;

import functional.w0_2;

public class WAOCallable implements lh.a_2 {

    public static final WAOCallable INSTANCE = new WAOCallable();

    @Override
    public Object invoke() {
        return w0_2.a_2.o();
    }
}
