package dedupe

/**
 * Something that happens under a key: EventDeduplicator lets each key through once.
 */
interface Event {
    fun getKey(): Any
}
