package app.auth.pkce;

import net.openid.appauth.AuthorizationRequest;

import android.content.SharedPreferences;

import java.util.HashMap;

import org.json.JSONException;

import app.auth.AuthRequestFactory;

/**
 * Builds PKCE parameter maps and keeps one authorization request stored in preferences.
 */
public class PkceRequestHelper {

    /**
     * A non-null str adds a locale entry; when str is null the key is left out rather than mapped
     * to null.
     */
    public HashMap buildAuthParams(AuthorizationRequest authorizationRequest, String str) {
        HashMap hashMap = new HashMap();
        hashMap.put("client_id", authorizationRequest.clientId);
        hashMap.put("response_type", authorizationRequest.responseType);
        hashMap.put("redirect_uri", authorizationRequest.redirectUri.toString());
        hashMap.put("scope", authorizationRequest.scope);
        hashMap.put("code_challenge", authorizationRequest.codeVerifierChallenge);
        hashMap.put("code_challenge_method", authorizationRequest.codeVerifierChallengeMethod);
        if (str != null) {
            hashMap.put("locale", str);
        }
        return hashMap;
    }

    /**
     * Same six request fields as buildAuthParams, plus auth_code, which is put even if null;
     * code_verifier is left out when null.
     */
    public HashMap buildTokenParams(AuthorizationRequest authorizationRequest, String str, String str2) {
        HashMap hashMap = new HashMap();
        hashMap.put("client_id", authorizationRequest.clientId);
        hashMap.put("response_type", authorizationRequest.responseType);
        hashMap.put("redirect_uri", authorizationRequest.redirectUri.toString());
        hashMap.put("scope", authorizationRequest.scope);
        hashMap.put("code_challenge", authorizationRequest.codeVerifierChallenge);
        hashMap.put("code_challenge_method", authorizationRequest.codeVerifierChallengeMethod);
        hashMap.put("auth_code", str);
        if (str2 != null) {
            hashMap.put("code_verifier", str2);
        }
        return hashMap;
    }

    /**
     * Returns the stored request. When parsing fails it stores a replacement, so later calls reuse
     * that same request and its code challenge.
     */
    public AuthorizationRequest loadAuthRequest(SharedPreferences sharedPreferences, AuthRequestFactory authRequestFactory) {
        try {
            return AuthorizationRequest.jsonDeserialize(sharedPreferences.getString("pkceAuthRequest", ""));
        } catch (JSONException unused) {
            // Stored request missing or unreadable: create a fresh one and persist it
            AuthorizationRequest request = authRequestFactory.createRequest(null, null);
            sharedPreferences.edit().putString("pkceAuthRequest", request.jsonSerializeString()).apply();
            return request;
        }
    }
}
