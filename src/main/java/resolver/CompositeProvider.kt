/*
 * Merges several PartsProvider instances into one by running each operation over the inner list in
 * order. The property transform is chained, so each provider receives the previous provider's
 * output. The contribute methods hand the same caller-supplied collection to every provider. The
 * name queries gather each provider's list into a fresh list and keep duplicates.
 */
package resolver

import invoke.binding.ResolutionContext

import model.ExecutionContext

import names.SimpleName

import properties.PropertyDescriptor

class CompositeProvider(private val inner: List<PartsProvider>) : PartsProvider {
    override fun transformProperty(thisDescriptor: ExecutionContext, propertyDescriptor: PropertyDescriptor, c: ResolutionContext): PropertyDescriptor {
        // With an empty inner list, the original descriptor comes back unchanged.
        return inner.fold(propertyDescriptor) { current, provider -> provider.transformProperty(thisDescriptor, current, c) }
    }

    override fun contributeToClass(thisDescriptor: ExecutionContext, result: MutableList<Any?>, c: ResolutionContext) {
        // The fold's accumulator is ignored, and every provider writes into the same result, so
        // later providers see what earlier ones added.
        inner.fold(result) { _, provider -> provider.contributeToClass(thisDescriptor, result, c) }
    }

    override fun contributeMembers(thisDescriptor: ExecutionContext, name: SimpleName, result: MutableCollection<Any?>, c: ResolutionContext) {
        inner.fold(result) { _, provider -> provider.contributeMembers(thisDescriptor, name, result, c) }
    }

    override fun memberNames(thisDescriptor: ExecutionContext, c: ResolutionContext): List<Any?> {
        // Lists are joined in provider order: providers returning [a] and [a, b] give [a, a, b].
        return inner.fold(mutableListOf<Any?>()) { result, provider -> result.apply { addAll(provider.memberNames(thisDescriptor, c)) } }
    }

    override fun nestedNames(thisDescriptor: ExecutionContext, c: ResolutionContext): List<Any?> {
        return inner.fold(mutableListOf<Any?>()) { result, provider -> result.apply { addAll(provider.nestedNames(thisDescriptor, c)) } }
    }

    override fun contributeStatics(thisDescriptor: ExecutionContext, name: SimpleName, result: MutableCollection<Any?>, c: ResolutionContext) {
        inner.fold(result) { _, provider -> provider.contributeStatics(thisDescriptor, name, result, c) }
    }

    override fun staticNames(thisDescriptor: ExecutionContext, c: ResolutionContext): List<Any?> {
        return inner.fold(mutableListOf<Any?>()) { result, provider -> result.apply { addAll(provider.staticNames(thisDescriptor, c)) } }
    }

    override fun contributeNested(thisDescriptor: ExecutionContext, name: SimpleName, result: MutableList<Any?>, c: ResolutionContext) {
        inner.fold(result) { _, provider -> provider.contributeNested(thisDescriptor, name, result, c) }
    }
}
