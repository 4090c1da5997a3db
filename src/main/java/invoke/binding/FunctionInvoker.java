/*
 * Function adapter that casts its argument to ClassDescriptor and returns ClassBinding.forClass
 * for it with the stored binding.
 */
package invoke.binding;

import descriptor.ClassDescriptor;

import functions.Function;

public class FunctionInvoker implements Function {

    public final ClassBinding target;

    public FunctionInvoker(ClassBinding supplier) {
        this.target = supplier;
    }

    @Override
    public Object invoke(Object value) {
        return ClassBinding.forClass(target, (ClassDescriptor) value);
    }
}
