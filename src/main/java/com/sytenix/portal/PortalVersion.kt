package com.sytenix.portal

import kotlinx.serialization.Serializable

/**
 * The version of Portal, including major, minor, and patch version information.
 */
@Serializable(with = PortalVersionTransformingSerializer::class)
internal data class PortalVersion(val major: Int, val minor: Int, val patch: Int = 0) {
    /**
     * Always prints three parts, so a two-part version such as 8.3 prints as "8.3.0".
     */
    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val tenFiveOne: PortalVersion = PortalVersion(10, 5, 1)
        val fiveOne: PortalVersion = PortalVersion(5, 1)
        val eightThree: PortalVersion = PortalVersion(8, 3)

        /**
         * Attempt to parse a version string into a [PortalVersion].
         *
         * Some fancy Kotlin-isms are used here:
         *  - [runCatching] which recovers from exceptions, to make our code more readable
         *  - [check] to check that all the elements are non-negative
         *  - A when with multiple cases. it automatically returns the value of the checked case
         */
        fun fromString(versionString: String): PortalVersion? = runCatching {
            // A non-numeric or empty part makes toInt throw, and runCatching turns that into null.
            // For example, "10.5.1" gives [10, 5, 1].
            val versionElements = versionString.split(".").map { it.toInt() }
            // A negative part makes check throw, which also yields null.
            check(versionElements.all { it >= 0 })

            // Only two or three parts are accepted, and a missing patch becomes 0.
            when (versionElements.size) {
                2 -> PortalVersion(versionElements[0], versionElements[1])
                3 -> PortalVersion(versionElements[0], versionElements[1], versionElements[2])
                else -> null
            }
        }.getOrNull()
    }
}
