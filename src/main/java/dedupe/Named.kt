package dedupe

/**
 * An event keyed by its name.
 */
interface Named : Event {
    val name: String

    override fun getKey(): Any = name
}
