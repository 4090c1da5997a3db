package com.sytenix.httpcore.authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A credential that works with username/password challenges.
 * @param username the user name
 * @param password the password
 */
@Serializable
@SerialName("password")
public data class PasswordCredential(
    public val username: String,
    public val password: String
) : NetworkCredential()
