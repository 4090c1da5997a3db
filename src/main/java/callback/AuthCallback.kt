package callback

/**
 * Receives the answer of a sign-in request made for a caller: the auth-code map of an authorize
 * call, the token JSON of an exchange, a proxied response, a flag, or null on failure.
 */
fun interface AuthCallback {
    fun onResult(result: Any?)
}
