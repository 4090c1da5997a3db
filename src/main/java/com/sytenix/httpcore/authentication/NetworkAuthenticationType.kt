package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enumeration of the different types of credentials that can be used for network authentication.
 */
@Serializable
public sealed class NetworkAuthenticationType {
    /**
     * A username and password authentication type.
     */
    @Serializable
    @SerialName("password")
    public object UsernamePassword : NetworkAuthenticationType()

    /**
     * A client certificate authentication type.
     */
    @Serializable
    @SerialName("certificate")
    public object ClientCertificate : NetworkAuthenticationType()

    /**
     * A server trust authentication type.
     */
    @Serializable
    @SerialName("servertrust")
    public object ServerTrust : NetworkAuthenticationType()
}
