@file:JvmName("TokenCredentialKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/**
 * Wraps the underlying [CoreTokenCredential] of this credential in a [CoreElement].
 */
internal val TokenCredential.coreElementForTokenCredential: CoreElement
    get() = CoreElement.fromTokenCredential(coreTokenCredential)
