package error

/**
 * Thrown when a job needs the signed-in user and nobody is signed in.
 */
class MissingUserException : IllegalStateException("No signed-in user")
