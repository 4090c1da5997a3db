/*
 * Binds five values at construction and, when invoked with no arguments, forwards them in the same
 * order to the static e_2.a and returns its result. The fields are final, so every call sees the
 * same values.
 */
package app.jobs;

import bi.l1_2;

import sj.u1_2;

public class TaskCallable implements lh.a_2 {
    public final e_2 context;
    public final l1_2 sink;
    public final a_2 owner;
    public final u1_2 scheduler;
    public final ri.j_2 handle;

    public TaskCallable(e_2 context, l1_2 sink, a_2 owner, u1_2 scheduler, ri.j_2 handle) {
        this.context = context;
        this.sink = sink;
        this.owner = owner;
        this.scheduler = scheduler;
        this.handle = handle;
    }

    @Override
    public Object invoke() {
        return e_2.a(this.context, this.sink, this.owner, this.scheduler, this.handle);
    }
}
