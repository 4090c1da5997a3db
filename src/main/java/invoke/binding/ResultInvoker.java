/*
 * No-argument callable holding a PropertyBinding and a property descriptor. Each invoke returns
 * PropertyBinding.forProperty for that pair, so the work waits until it is called.
 */
package invoke.binding;

import descriptor.PropertyDescriptor2;

import functions.Callable2;

public class ResultInvoker implements Callable2 {

    public final PropertyBinding owner;
    public final PropertyDescriptor2 propertySpec;

    public ResultInvoker(PropertyBinding scriptClass, PropertyDescriptor2 propertySpec) {
        this.owner = scriptClass;
        this.propertySpec = propertySpec;
    }

    @Override
    public Object invoke() {
        return PropertyBinding.forProperty(owner, propertySpec);
    }
}
