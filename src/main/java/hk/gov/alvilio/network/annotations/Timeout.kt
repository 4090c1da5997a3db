/*
 * Marks a function, readable at runtime, with a timeout value and its time unit.
 */
package hk.gov.alvilio.network.annotations

import java.util.concurrent.TimeUnit

@Target(
    AnnotationTarget.FUNCTION
)
@Retention(AnnotationRetention.RUNTIME)
annotation class Timeout(val unit: TimeUnit, val value: Long)
