package com.sytenix.annotations

/**
 * Marks an API that is experimental: it may change or go away in a later release. Using it gives a
 * warning unless the use opts in.
 */
@MustBeDocumented
@RequiresOptIn(
    message = "This API is experimental and may change or be removed in a later release.",
    level = RequiresOptIn.Level.WARNING
)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
public annotation class SyteNixApiExperimental
