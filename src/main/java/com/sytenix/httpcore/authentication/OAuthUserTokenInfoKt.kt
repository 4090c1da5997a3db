@file:JvmName("OAuthUserTokenInfoKt")

package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreElement

/*
 * Gets a CoreElement that references a OAuthUserTokenInfo object.
 */
internal val OAuthUserTokenInfo.coreElementForOAuthUserTokenInfo: CoreElement
  get() = CoreElement.fromOAuthUserTokenInfo(coreOAuthUserTokenInfo)
