package counter

/**
 * A sign-out tick: the session ended and the screens show the signed-out notice.
 */
object TickEvent
