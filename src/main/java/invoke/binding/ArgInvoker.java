/*
 * Function adapter that casts its argument to ArgumentDescriptor and returns
 * ArgumentBinding.forArgument for it with the stored binding.
 */
package invoke.binding;

import descriptor.ArgumentDescriptor;

import functions.Function;

public class ArgInvoker implements Function {

    public final ArgumentBinding owner;

    public ArgInvoker(ArgumentBinding argsClass) {
        this.owner = argsClass;
    }

    @Override
    public Object invoke(Object value) {
        return ArgumentBinding.forArgument(owner, (ArgumentDescriptor) value);
    }
}
