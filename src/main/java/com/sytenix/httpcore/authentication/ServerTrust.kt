package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A credential class for use with trusted certificates.
 */
@Serializable
@SerialName("servertrust")
public object ServerTrust : NetworkCredential()
