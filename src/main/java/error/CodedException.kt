package error

/**
 * Indicates a [message] associated with an error [code].
 */
open class CodedException(
    val code: String,
    message: String,
) : Exception(message) {
    /**
     * For example, code "E1" and message "m" give "code: E1, error.CodedException: m".
     */
    override fun toString(): String {
        return "code: $code, ${super.toString()}"
    }
}
