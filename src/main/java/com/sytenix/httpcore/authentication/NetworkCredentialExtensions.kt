@file:JvmName("NetworkCredentialKt")

package com.sytenix.httpcore.authentication

/**
 * Returns the corresponding [NetworkAuthenticationType] based on the specific type of [NetworkCredential].
 *
 * @return the [NetworkAuthenticationType] matching the concrete implementation.
 */
public fun NetworkCredential.toNetworkAuthenticationType(): NetworkAuthenticationType {
    // There is no else branch, so adding a NetworkCredential subclass will not compile until it is
    // mapped here.
    return when(this) {
        is PasswordCredential -> NetworkAuthenticationType.UsernamePassword
        is CertificateCredential -> NetworkAuthenticationType.ClientCertificate
        is ServerTrust -> NetworkAuthenticationType.ServerTrust
    }
}
