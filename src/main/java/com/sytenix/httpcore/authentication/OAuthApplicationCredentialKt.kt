/*
 * Adds an internal extension that wraps the credential's core object in a CoreElement.
 */
@file:JvmName("OAuthApplicationCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

internal val OAuthApplicationCredential.coreElementForOAuthApplicationCredential: CoreElement
    get() = CoreElement.fromOAuthApplicationCredential(coreOAuthApplicationCredential)
