package com.sytenix.httpcore.internal

/**
 * Removes from [pending] every item that matches the [completed] one and completes each with its
 * result, so callers waiting on the same challenge get the answer without asking again.
 */
internal fun sanitizeChallenges(
    pending: MutableList<AuthenticationChallengeQueue.QueueItem>,
    completed: AuthenticationChallengeQueue.QueueItem
) {
    val matching = pending.filter { it.matches(completed) }
    pending.removeAll(matching)
    matching.forEach { it.complete(completed) }
}
