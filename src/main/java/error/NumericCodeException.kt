package error

/**
 * Indicates a [message] associated with a numeric error [code].
 */
internal class NumericCodeException(
    val code: Int,
    message: String,
) : Exception(message) {
    /**
     * For example, code 5 and message "m" give "code: 5, error.NumericCodeException: m".
     */
    override fun toString(): String {
        return "code: $code, ${super.toString()}"
    }
}
