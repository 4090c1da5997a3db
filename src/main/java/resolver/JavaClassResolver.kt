/*
 * Resolves a classifier descriptor to an ExecutionContext by one of three routes. Named source
 * classes come from the resolver cache. Classes with a companion are found through that
 * companion's inner-class scope. Any other named class is looked up in a package fragment of its
 * name's parent.
 */
package resolver

import cache.JavaResolverCache

import descriptor.ClassOrigin
import descriptor.ClassifierDescriptor

import invoke.binding.PackageFragmentProvider

import lookup.LookupSource

import model.ExecutionContext

class JavaClassResolver(
    val packageFragmentProvider: PackageFragmentProvider, private val javaResolverCache: JavaResolverCache
) {
    fun resolveClass(javaClass: ClassifierDescriptor): ExecutionContext? {
        val className = javaClass.fqName
        // A source class without a name skips the cache and continues to the companion check.
        if (className != null && javaClass.kind === ClassOrigin.SOURCE) {
            return javaResolverCache.getSourceClass(className)
        }
        // A nested class is looked up in the scope of its outer class.
        javaClass.companion?.let { outerClass ->
            val outerLoader = resolveClass(outerClass)
            // A null anywhere in this chain, or a match that is not an ExecutionContext, returns
            // null, and the package route is not tried.
            return outerLoader?.innerClassesScope()?.findClassifier(javaClass.name, LookupSource.FROM_JAVA_LOADER) as? ExecutionContext
        }
        if (className == null) {
            return null
        }
        // Only the first fragment is searched, and no fragments gives null.
        return packageFragmentProvider.packageFragments(className.parent()).firstOrNull()?.findClass(javaClass)
    }
}
