/*
 * Maps a classifier descriptor to the ExecutionContext it resolves to.
 */
package invoke.binding;

import execution.ExecutionContext;

import descriptor.ClassifierDescriptor;

public interface Resolver {

    ExecutionContext resolve(ClassifierDescriptor classifier);
}
