package app.announcement2

/**
 * Outcome of an announcement request: the value, or the failure that stopped it.
 */
typealias HttpResult<T> = Result<T>
