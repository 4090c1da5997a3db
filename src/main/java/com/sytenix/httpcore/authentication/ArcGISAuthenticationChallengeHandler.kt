package com.sytenix.httpcore.authentication

/**
 * Handles authentication challenges using an ArcGIS credential.
 *
 * @see ArcGISCredential
 */
public fun interface ArcGISAuthenticationChallengeHandler {

    /**
     * Returns an ArcGISAuthenticationChallengeResponse in response to the challenge.
     * You can return ArcGISAuthenticationChallengeResponse.ContinueWithCredential to
     * continue with an ArcGISCredential.
     */
    public suspend fun handleArcGISAuthenticationChallenge(challenge: ArcGISAuthenticationChallenge): ArcGISAuthenticationChallengeResponse
}
