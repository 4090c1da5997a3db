package com.sytenix

/**
 * Marks a public declaration that exists for the SDK's own modules and is not part of the API apps
 * should use.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
public annotation class ArcGISSdkInternalOnly
