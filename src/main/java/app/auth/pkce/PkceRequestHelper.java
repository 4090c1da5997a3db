/*
 * Builds the parameter maps for the PKCE authorization and token steps from an
 * AuthorizationRequest. It also loads that request from SharedPreferences under a fixed key, and
 * when the stored JSON cannot be parsed it creates a new request and saves it under the same key.
 * Both maps share the same six request fields, and the token map adds the auth code and an
 * optional verifier.
 */
package app.auth.pkce;

import net.openid.appauth.AuthorizationRequest;

import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONException;

import app.auth.AuthRequestFactory;

public class PkceRequestHelper {

    /**
     * A non-null locale adds a locale entry; when locale is null the key is left out rather than
     * mapped to null.
     */
    public HashMap buildAuthParams(AuthorizationRequest authorizationRequest, String locale) {
        HashMap hashMap = new HashMap();
        hashMap.put("client_id", authorizationRequest.clientId);
        hashMap.put("response_type", authorizationRequest.responseType);
        // redirectUri is dereferenced here, so the request must carry a non-null redirect URI, or
        // this throws.
        hashMap.put("redirect_uri", authorizationRequest.redirectUri.toString());
        hashMap.put("scope", authorizationRequest.scope);
        hashMap.put("code_challenge", authorizationRequest.codeVerifierChallenge);
        hashMap.put("code_challenge_method", authorizationRequest.codeVerifierChallengeMethod);
        if (locale != null) {
            hashMap.put("locale", locale);
        }
        return hashMap;
    }

    public HashMap buildTokenParams(AuthorizationRequest authorizationRequest, String authCode, String codeVerifier) {
        HashMap hashMap = new HashMap();
        hashMap.put("client_id", authorizationRequest.clientId);
        hashMap.put("response_type", authorizationRequest.responseType);
        hashMap.put("redirect_uri", authorizationRequest.redirectUri.toString());
        hashMap.put("scope", authorizationRequest.scope);
        hashMap.put("code_challenge", authorizationRequest.codeVerifierChallenge);
        hashMap.put("code_challenge_method", authorizationRequest.codeVerifierChallengeMethod);
        // auth_code is always put in the map, even when it is null, because a HashMap accepts null
        // values; only code_verifier is skipped on null.
        hashMap.put("auth_code", authCode);
        if (codeVerifier != null) {
            hashMap.put("code_verifier", codeVerifier);
        }
        return hashMap;
    }

    public AuthorizationRequest loadAuthRequest(SharedPreferences sharedPreferences, AuthRequestFactory authRequestFactory) {
        try {
            return AuthorizationRequest.jsonDeserialize(sharedPreferences.getString("pkceAuthRequest", ""));
        } catch (JSONException unused) {
            // Stored request missing or unreadable: create a fresh one and persist it
            AuthorizationRequest request = authRequestFactory.createRequest(null, null);
            // apply() saves asynchronously, so the returned request can be used before the write
            // reaches storage.
            sharedPreferences.edit().putString("pkceAuthRequest", request.jsonSerializeString()).apply();
            return request;
        }
    }
}
