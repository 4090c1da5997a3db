/*
 * No-argument callable that captures an owner and execution parameters, and runs
 * BindingCalls.callWithParams on them only when invoke is called.
 */
package invoke.binding;

import execution.ExecutionParams;

import functions.Callable2;

public class TaskInvoker implements Callable2 {

    public final BindingOwner owner;
    public final ExecutionParams params;

    public TaskInvoker(BindingOwner owner, ExecutionParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public Object invoke() {
        return BindingCalls.callWithParams(owner, params);
    }
}
