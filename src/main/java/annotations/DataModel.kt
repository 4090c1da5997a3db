package annotations

/**
 * Marks a model whose class and members a shrinker must keep, because they are filled or read by
 * name (JSON, parcels).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class DataModel
