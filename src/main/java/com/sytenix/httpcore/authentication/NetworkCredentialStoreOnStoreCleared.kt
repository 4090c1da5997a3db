package com.sytenix.httpcore.authentication

/**
 * No-op callback for when the store is cleared.
 */
private val onStoreCleared = {}
