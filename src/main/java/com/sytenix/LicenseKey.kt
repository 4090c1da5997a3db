package com.sytenix

/**
 * Represents a license key.
 */
@JvmInline
public value class LicenseKey private constructor(private val value: String) {

    internal val coreLicenseKey: String
        get() = value

    override fun toString(): String = value

    public companion object {
        /**
         * Creates a license key.
         * @param value the value
         * @return a [LicenseKey], or null if [value] is empty
         */
        public fun create(value: String): LicenseKey? {
            // Only a zero-length string is rejected, so every LicenseKey holds a non-empty value;
            // whitespace-only input still passes.
            return if (value.isEmpty()) null else LicenseKey(value)
        }
    }
}
