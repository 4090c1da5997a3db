/*
 * Package visibility that outranks only private ones, displays as public, and normalizes to
 * Protected.
 */
package descriptor.visibility

import descriptors.DescriptorVisibilities
import descriptors.Visibility

object PackageVisibility : Visibility("package", false) {
    /**
     * Identity gives 0, isPrivate matches give 1, and all others give -1, so the result is never
     * null.
     */
    override fun compareTo(visibility: Visibility): Int? {
        return when {
            this === visibility -> 0
            DescriptorVisibilities.isPrivate(visibility) -> 1
            else -> -1
        }
    }

    override val displayName: String
        get() = "public/*package*/"

    override fun normalize(): Visibility = DescriptorVisibilities.Protected
}
