package error

/**
 * Indicates a [message] associated with a numeric error [code].
 */
class ErrorCodeException(
    val code: Int,
    message: String,
) : Exception(message) {
    /**
     * For example, code 5 and message "m" give "code: 5, error.ErrorCodeException: m".
     */
    override fun toString(): String {
        return "code: $code, ${super.toString()}"
    }
}
