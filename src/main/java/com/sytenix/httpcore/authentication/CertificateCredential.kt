package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A certificate credential.
 *
 * @param alias The alias of the certificate to be used for client authentication.
 */
@Serializable
@SerialName("certificate")
public data class CertificateCredential(
  public val alias: String
) : NetworkCredential()
