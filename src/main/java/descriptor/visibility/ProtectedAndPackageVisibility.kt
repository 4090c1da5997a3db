/*
 * Protected-and-package visibility that outranks private ones, cannot be compared with Internal,
 * and normalizes to Protected like package visibility.
 */
package descriptor.visibility

import descriptors.DescriptorVisibilities
import descriptors.Visibility

object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun compareTo(visibility: Visibility): Int? {
        return when {
            this == visibility -> 0
            // Null marks the pair as incomparable, so neither ranks higher.
            visibility === DescriptorVisibilities.Internal -> null
            DescriptorVisibilities.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override val displayName: String
        get() = "protected/*protected and package*/"

    override fun normalize(): Visibility = DescriptorVisibilities.Protected
}
