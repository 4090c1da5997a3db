package app.auth;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import hk.gov.alvilio.mobile.env.BackendUrl;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.GrantTypeValues;
import net.openid.appauth.ResponseTypeValues;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.connectivity.ConnectionBuilder;
import net.openid.appauth.connectivity.DefaultConnectionBuilder;

/**
 * Builds the sign-in service's authorization requests (code flow with PKCE) for the app and for
 * the mini apps it signs in, and runs their token exchanges with AppAuth.
 */
public class AuthRequestFactory {
    public static final String CLIENT_ID = "vpr-app";
    public static final String REDIRECT_URI = "hk.gov.alvilio.mobile:/oauth2redirect";
    public static final String SCOPE = "openid";
    private static final String OIDC = "https://login.auth-portal.example/realms/realm01/protocol/openid-connect";

    // The endpoints may be served over plain http by a server on this machine (see BackendUrl).
    private static final ConnectionBuilder CONNECTIONS = uri -> "https".equals(uri.getScheme())
            ? DefaultConnectionBuilder.INSTANCE.openConnection(uri)
            : (HttpURLConnection) new URL(uri.toString()).openConnection();

    private static AuthRequestFactory instance;

    private final Context context;
    private final AuthorizationServiceConfiguration configuration;
    private AuthorizationService service;

    private AuthRequestFactory(Context context) {
        this.context = context;
        configuration = new AuthorizationServiceConfiguration(
                Uri.parse(BackendUrl.of(OIDC + "/auth")), Uri.parse(BackendUrl.of(OIDC + "/token")));
    }

    public static synchronized AuthRequestFactory getInstance(Context context) {
        if (instance == null) {
            instance = new AuthRequestFactory(context.getApplicationContext());
        }
        return instance;
    }

    public static AuthRequestFactory from(Context context) {
        return getInstance(context);
    }

    public static AuthRequestFactory get(Context context) {
        return getInstance(context);
    }

    /**
     * A request for the given client, or for the app itself where clientId/redirectUri are null.
     */
    public AuthorizationRequest createRequest(String clientId, String redirectUri) {
        return builder(clientId, redirectUri).build();
    }

    public AuthorizationRequest createAuthRequest() {
        return createRequest(null, null);
    }

    public AuthorizationRequest create(String clientId, String redirectUri) {
        return createRequest(clientId, redirectUri);
    }

    /**
     * A silent request: it is answered with a code only while the sign-in session lasts.
     */
    public AuthorizationRequest createWithPrompt(String clientId, String redirectUri) {
        return builder(clientId, redirectUri).setPrompt(AuthorizationRequest.Prompt.NONE).build();
    }

    private AuthorizationRequest.Builder builder(String clientId, String redirectUri) {
        return new AuthorizationRequest.Builder(configuration,
                clientId != null ? clientId : CLIENT_ID,
                ResponseTypeValues.CODE,
                Uri.parse(redirectUri != null ? redirectUri : REDIRECT_URI))
                .setScope(SCOPE)
                // The PKCE parameter sets the requests are also sent as (PkceRequestHelper) carry no nonce.
                .setNonce(null);
    }

    public AuthorizationResponse parseAuthResponse(AuthorizationRequest request, Uri uri) {
        return new AuthorizationResponse.Builder(request).fromUri(uri).build();
    }

    /**
     * The exchange of a code that a mini app got for itself (empty values are left out).
     */
    public TokenRequest buildTokenRequest(String code, String clientId, Uri redirectUri, String codeVerifier, String nonce) {
        return new TokenRequest.Builder(configuration, clientId)
                .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
                .setAuthorizationCode(code)
                .setRedirectUri(redirectUri)
                .setCodeVerifier(TextUtils.isEmpty(codeVerifier) ? null : codeVerifier)
                .setNonce(TextUtils.isEmpty(nonce) ? null : nonce)
                .build();
    }

    /**
     * The exchange of an authorization response's code; a given code verifier or nonce replaces
     * the request's own.
     */
    public TokenRequest createTokenRequest(AuthorizationResponse response, Map<String, String> additionalParameters,
                                           String codeVerifier, String nonce) {
        TokenRequest request = response.createTokenExchangeRequest(
                additionalParameters != null ? additionalParameters : Collections.emptyMap());
        return new TokenRequest.Builder(request.configuration, request.clientId)
                .setGrantType(request.grantType)
                .setAuthorizationCode(request.authorizationCode)
                .setRedirectUri(request.redirectUri)
                .setCodeVerifier(codeVerifier != null ? codeVerifier : request.codeVerifier)
                .setNonce(nonce != null ? nonce : request.nonce)
                .setAdditionalParameters(request.additionalParameters)
                .build();
    }

    public void performTokenRequest(TokenRequest request, AuthorizationService.TokenResponseCallback callback) {
        synchronized (this) {
            if (service == null) {
                service = new AuthorizationService(context,
                        new AppAuthConfiguration.Builder().setConnectionBuilder(CONNECTIONS).build());
            }
        }
        service.performTokenRequest(request, callback);
    }

    /**
     * Drops the PKCE requests kept for a sign-in that went through another app.
     */
    public void clearPending() {
        context.getSharedPreferences("PkceAuthRequest", Context.MODE_PRIVATE).edit().clear().apply();
        context.getSharedPreferences("AuthRequest", Context.MODE_PRIVATE).edit().remove("pkceAuthRequest").apply();
    }

    /**
     * Ends the sign-in session on this device: the stored tokens are dropped.
     */
    public void clear() {
        AuthStateManager.getInstance(context).replace(new AuthState());
    }
}
