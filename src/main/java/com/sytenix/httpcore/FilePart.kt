package com.sytenix.httpcore

/** Represents a file part of a multipart POST [Request]. */
internal data class FilePart(
    /** The name of the file part. */
    val name: String,
    /** The content type of the message file part. */
    val contentType: String?,
    /** The file name to be provided to the server. */
    val filename: String,
    /** The raw [data] of the file. */
    val data: ByteArray
) {
    /**
     * Generated data-class equality compares ByteArray by reference. This override compares the
     * data contents instead.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FilePart

        if (name != other.name) return false
        if (contentType != other.contentType) return false
        if (filename != other.filename) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Kept consistent with equals by hashing the array contents. A null contentType contributes 0.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + filename.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
