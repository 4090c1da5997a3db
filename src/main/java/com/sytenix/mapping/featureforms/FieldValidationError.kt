package com.sytenix.mapping.featureforms

/**
 * A reason a field's value does not pass the form's validation (for example a required value that
 * is missing, or a value out of its domain): a [Throwable] whose message says what is wrong.
 */
public typealias FieldValidationError = Throwable
