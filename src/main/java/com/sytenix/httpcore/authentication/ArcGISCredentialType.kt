package com.sytenix.httpcore.authentication

import com.sytenix.internal.jni.CoreArcGISCredentialType

/**
 * The type of a credential.
 */
public sealed class ArcGISCredentialType(internal val coreArcGISCredentialType: CoreArcGISCredentialType) {

    /** A credential created by generating an ArcGIS token. */
    public object TokenCredential : ArcGISCredentialType(CoreArcGISCredentialType.TOKENCREDENTIAL)

    /** A credential created using a pre-generated ArcGIS token. */
    public object PregeneratedTokenCredential :
        ArcGISCredentialType(CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL)

    /** A credential created using OAuth2 with user credentials. */
    public object OAuthUserCredential :
        ArcGISCredentialType(CoreArcGISCredentialType.OAUTHUSERCREDENTIAL)

    /** A credential created using OAuth2 application credentials. */
    public object OAuthApplicationCredential :
        ArcGISCredentialType(CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL)

    /**
     * Maps core enum values back to the shared singleton objects, so callers can compare types by
     * identity.
     */
    public object Factory {
        /**
         * Converts [CoreArcGISCredentialType] enum to [ArcGISCredentialType].
         */
        public fun convertToPublic(coreArcGISCredentialType: CoreArcGISCredentialType):
                ArcGISCredentialType =
            when (coreArcGISCredentialType) {
                // Each core value maps to exactly one object, the reverse of the constructor
                // arguments above. Any other core value throws IllegalArgumentException, so a new
                // core type needs a branch here.
                CoreArcGISCredentialType.TOKENCREDENTIAL -> TokenCredential
                CoreArcGISCredentialType.PREGENERATEDTOKENCREDENTIAL -> PregeneratedTokenCredential
                CoreArcGISCredentialType.OAUTHUSERCREDENTIAL -> OAuthUserCredential
                CoreArcGISCredentialType.OAUTHAPPLICATIONCREDENTIAL -> OAuthApplicationCredential
                else -> throw IllegalArgumentException("Could not convert internal " +
                        "CoreArcGISCredentialType enum value to public type.")
            }
    }
}
