package annotation

/**
 * Marks a model whose class and members a shrinker must keep, because they are filled or read by
 * name (JSON).
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class Preserve
