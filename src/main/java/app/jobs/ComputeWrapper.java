/*
 * Captures four values at construction and, when invoked with one argument, passes them with that
 * argument, cast to tj.g_2, to the static i_2.i and returns its result.
 */
package app.jobs;

import lh.l_2;

import sj.c1_2;

public class ComputeWrapper implements l_2 {
    public final bi.e_2 context;
    public final i_2 computer;
    public final c1_2 errorSink;
    public final a_2 owner;

    public ComputeWrapper(bi.e_2 context, i_2 computer, c1_2 errorSink, a_2 owner) {
        this.context = context;
        this.computer = computer;
        this.errorSink = errorSink;
        this.owner = owner;
    }

    @Override
    public Object invoke(Object obj) {
        // An argument that is not a tj.g_2 fails here with ClassCastException; null passes the
        // cast.
        return i_2.i(this.context, this.computer, this.errorSink, this.owner, (tj.g_2) obj);
    }
}
