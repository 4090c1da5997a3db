/*
 * No-argument callable that captures a BindingOwner and a Spec, and on each invoke returns
 * BindingCalls.callWithSpec for them.
 */
package invoke.binding;

import spec.Spec;

import functions.Callable2;

public class ChartInvoker implements Callable2 {

    public final BindingOwner owner;
    public final Spec spec;

    public ChartInvoker(BindingOwner scriptClass, Spec spec) {
        this.owner = scriptClass;
        this.spec = spec;
    }

    @Override
    public Object invoke() {
        return BindingCalls.callWithSpec(owner, spec);
    }
}
