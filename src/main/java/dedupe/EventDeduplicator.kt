/*
 * Records event keys and returns true only the first time a given key is recorded, checking and
 * adding under one lock.
 */
package dedupe

class EventDeduplicator {
    private val seenEvents = mutableSetOf<Any>()

    fun recordEvent(event: Event): Boolean {
        synchronized(this) {
            if (seenEvents.contains(event.getKey())) {
                return false
            }
            seenEvents.add(event.getKey())
        }
        return true
    }
}
