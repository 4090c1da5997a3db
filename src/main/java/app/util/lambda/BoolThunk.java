/*
 * Captures a Handle and a boolean so that SessionResolver.byFlag can run later, with no arguments,
 * when invoked.
 */
package app.util.lambda;

import core.Handle;

import functions.Callable2;

public class BoolThunk implements Callable2 {
    public final Handle source;
    public final boolean flag;

    public BoolThunk(Handle handle, boolean z) {
        this.source = handle;
        this.flag = z;
    }

    @Override
    public Object invoke() {
        return SessionResolver.byFlag(this.source, this.flag);
    }
}
