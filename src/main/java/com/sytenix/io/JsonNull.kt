package com.sytenix.io

/**
 * A JSON null inside a JSON array, where a Kotlin null cannot stand.
 */
public object JsonNull
