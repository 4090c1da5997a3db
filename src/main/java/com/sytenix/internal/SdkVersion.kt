package com.sytenix.internal

/**
 * Represents the version of the SDK with major, minor, patch and optional beta version numbers.
 *
 * @property major the major version number.
 * @property minor the minor version number.
 * @property patch the patch version number.
 * @property betaVersion the beta version number
 */
internal data class SdkVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val betaVersion: Int? = null
) {
    /**
     * Validation runs here, so every instance, including one built by fromVersionString, holds
     * only non-negative numbers.
     */
    init {
        require(major >= 0) { "major value must not be negative." }
        require(minor >= 0) { "minor value must not be negative." }
        require(patch >= 0) { "patch value must not be negative." }
        betaVersion?.let {
            require(it >= 0) { "beta version value must be null or non-negative." }
        }
    }

    companion object {

        /**
         * Instantiates an SdkVersion from the given versionString.
         *
         * @param versionString the full version string in [major].[minor].[patch]{-beta[00]} format, e.g. "200.0.0-beta2".
         * If the version string is not of the above format, null is returned.
         * @return the SdkVersion
         */
        internal fun fromVersionString(versionString: String): SdkVersion? {
            // Split up the string into X.Y.Z and beta stages.
            // Example: "200.0.0-beta2" -> ["200.0.0", "beta2"]
            val versionStringParts = versionString.split("-")

            if (versionStringParts.isEmpty()) {
                return null
            }

            // Parse the numbers for major, minor, patch.
            return Regex("(\\d+)\\.(\\d+)(\\.(\\d+))?").find(versionStringParts[0])?.let {
                // Both groups are digits whenever the regex matched, but toIntOrNull gives null on
                // Int overflow, e.g. "99999999999.0" returns null.
                val (major, minor) = it.groupValues.subList(1, 3).map { subgroup -> subgroup.toIntOrNull() }
                if (major == null || minor == null) {
                    return null
                }
                // Group 4 is empty when there is no ".patch" part, so "200.1" is read with patch
                // 0.
                val patch = it.groupValues[4].let { patchVal -> if (patchVal.isEmpty()) null else patchVal.toIntOrNull() }
                // Only the first "-" part is used, and beta keeps at most two digits: "beta2"
                // gives 2, "beta123" gives 12.
                val betaVersion = versionStringParts.drop(1) // extract beta version
                    .map { part -> Regex("beta(\\d?\\d)").find(part) }.firstOrNull()?.groupValues?.get(1)?.toIntOrNull()
                // The init checks throw IllegalArgumentException, which becomes a null result
                // here.
                try {
                    SdkVersion(major, minor, patch ?: 0, betaVersion)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
        }
    }

    /**
     * Returns the version of the SDK as string. Returns the format [major].[minor].[patch]{-beta[00]}.
     *
     * @return the SDK version as string
     */
    override fun toString(): String {
        // Beta is padded to two digits, so "200.0.0-beta2" prints as "200.0.0-beta02" and parses
        // back to the same value.
        return this.betaVersion?.let { beta ->
            val betaStr = beta.toString().let { if (it.length == 1) "0$it" else it }
            "$major.$minor.$patch-beta${betaStr}"
        } ?: "$major.$minor.$patch"
    }
}
