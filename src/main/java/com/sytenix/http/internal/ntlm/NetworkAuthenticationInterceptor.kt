package com.sytenix.http.internal.ntlm

import android.os.Looper
import android.os.NetworkOnMainThreadException
import com.sytenix.ArcGISEnvironment
import com.sytenix.exceptions.NetworkAuthenticationException
import com.sytenix.http.internal.isAuthenticationSchemeBasic
import com.sytenix.http.internal.isAuthenticationSchemeNtlm
import com.sytenix.http.internal.isAuthenticationSchemeSupported
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkAuthenticationType
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.httpcore.authentication.PasswordCredential
import com.sytenix.httpcore.internal.AuthenticationDispatcher
import com.sytenix.httpcore.internal.getCredentialOrThrow
import com.sytenix.internal.javaextensions.toIOException
import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import kotlinx.coroutines.runBlocking
import java.io.IOException
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED

/**
 * An interceptor that handles network authentication challenges.
 *
 * If the original response is an authentication challenge with a supported scheme, a credential is taken from
 * the network credential store or requested from the [authenticationDispatcher] for the particular
 * [NetworkAuthenticationChallenge], and the request is retried with the NTLM or Basic authentication scheme.
 */
internal class NetworkAuthenticationInterceptor(
    private val authenticationDispatcher: AuthenticationDispatcher
) : Interceptor {

    /**
     * An NTLM engine used to perform NTLM authentication.
     */
    private val engine: NTLMEngineImpl by lazy {
        NTLMEngineImpl()
    }

    /**
     * The generated NTLM Message 1 is reusable for all host connections.
     */
    private val ntlmMsg1: String by lazy {
        // Type 1 is built without domain or workstation, so the same message serves every host and
        // is generated only once.
        engine.generateType1Msg(null, null)
    }

    private fun executeBasicAuthentication(
        chain: Interceptor.Chain,
        originalRequest: Request,
        credential: PasswordCredential
    ): Response {
        val basicCredential = Credentials.basic(credential.username, credential.password)
        val basicAuthRequest = originalRequest.newBuilder().header(AUTHORIZATION_HEADER, basicCredential).build()

        // send basic auth request over the wire
        return chain.proceed(basicAuthRequest)
    }

    /**
     * Initiate NTLM 3 message authentication sequence. This method includes 2 requests as per
     * the NTLM authentication protocol:
     *
     * Step 1: Send NTLM msg 1 to the server to initialize the NTLM authentication sequence.
     * Step 2: Expects NTLM msg 2 in response.
     * Step 3: Sends NTLM msg 3 along with the auth credentials to the server.
     *
     * @param chain the interceptor chain.
     * @param originalRequest the original request to which authentication headers will be added.
     * @param credential the authentication credentials used to create NTLM message 3.
     * @return the final [Response] after completing the authentication process.
     */
    private fun executeNtlmAuthentication(
        chain: Interceptor.Chain,
        originalRequest: Request,
        credential: PasswordCredential
    ): Response {
        // Step 1: send NTLM msg 1 authentication request
        val builder = originalRequest.newBuilder()
        builder.header(AUTHORIZATION_HEADER, "NTLM $ntlmMsg1")
        // `use` closes the Type 1 response before the next proceed, since OkHttp will not start a
        // new request on the chain while the previous response is still open.
        val ntlmChallenge = chain.proceed(builder.build()).use { response ->

            // Step 2: receive NTLM msg 2 authentication challenge in the response headers
            response.header("WWW-Authenticate")
        }
        // A missing or empty challenge header ends the handshake; the catch in intercept turns
        // this into the thrown IOException.
        if (ntlmChallenge.isNullOrEmpty()) {
            throw IOException("NTLM message2 server response was invalid")
        }

        // Step 3: send NTLM msg 3 containing the credential info in the request
        val ntlmMsg2 = ntlmChallenge.substring(5)
        // ntlmMsg2 is the header value without its first five characters, the "NTLM " scheme
        // prefix, leaving only the encoded Type 2 message.
        val ntlmMsg3 = engine.generateType3Msg(
            credential.username,
            credential.password.toCharArray(),
            null,
            null,
            ntlmMsg2
        )
        // This request is built from originalRequest, not from the Type 1 builder, so the only
        // Authorization header it carries is the Type 3 one.
        val ntlmMsg3Request = originalRequest.newBuilder().header(
            AUTHORIZATION_HEADER, "NTLM $ntlmMsg3"
        ).build()
        return chain.proceed(ntlmMsg3Request)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val looper = Looper.myLooper()
        // Credential handling below blocks in runBlocking, so calls from the main thread are
        // refused before any request goes out.
        if (looper != null && looper == Looper.getMainLooper()) throw NetworkOnMainThreadException()
        val originalRequest = chain.request()

        // response from initial request that expects an authentication challenge
        var originalResponse = chain.proceed(originalRequest)

        // Get authentication scheme from the original response
        val originalNtlmAuth = originalResponse.isAuthenticationSchemeNtlm()
        // The scheme is read once from the first response and kept for every retry, even if later
        // responses offer another scheme.
        val originalBasicAuth = originalResponse.isAuthenticationSchemeBasic()

        try {
            // Any response that is not a 401 with a supported scheme is returned as received.
            if (originalResponse.code == HTTP_UNAUTHORIZED && originalResponse.isAuthenticationSchemeSupported()) {

                val challenge = NetworkAuthenticationChallenge(
                    originalRequest.url.host,
                    NetworkAuthenticationType.UsernamePassword,
                    NetworkAuthenticationException.UnauthorizedException(originalResponse.message)
                )

                // failureCount grows only when a retry is answered with 401. With
                // maxRequestRetryCount at 0 the loop never runs, and the 401 is reported by the
                // check after the loop.
                while (challenge.failureCount < ArcGISEnvironment.authenticationManager.maxRequestRetryCount) {
                    val authenticationChallengeResponse = runBlocking {
                        // check if there exists a credential in the store. If not handle the authentication challenge
                        authenticationDispatcher.networkCredentialStore.getCredential(challenge)
                            ?.let { credential ->
                                NetworkAuthenticationChallengeResponse.ContinueWithCredential(credential)
                            } ?: authenticationDispatcher.handleNetworkAuthenticationChallenge(challenge)
                    }

                    // get the credential or throws an exception if it can't
                    val networkCredential = authenticationChallengeResponse.getCredentialOrThrow(challenge)

                    // Any other credential type stops retrying. The 401 response is left open and
                    // is reported below.
                    if (networkCredential is PasswordCredential) {
                        // Close original response before proceeding
                        originalResponse.close()

                        // Proceed with the authentication operation
                        // Perform authentication operation only for NTLM or Basic authentication scheme
                        originalResponse = if (originalNtlmAuth) {
                            executeNtlmAuthentication(chain, originalRequest, networkCredential)
                        } else if (originalBasicAuth) {
                            executeBasicAuthentication(chain, originalRequest, networkCredential)
                        } else {
                            throw IOException("Unsupported authentication scheme.")
                        }

                        if (originalResponse.isAuthenticationError()) {
                            // The credential is marked Invalid before the next pass asks the store
                            // or dispatcher again.
                            networkCredential.validationStatus.value = NetworkCredential.ValidationStatus.Invalid
                            challenge.failureCount++
                        } else {
                            networkCredential.validationStatus.value = NetworkCredential.ValidationStatus.Valid
                            break
                        }
                    } else {
                        break
                    }
                }

                // This is reached when every retry got a 401 or a non-password credential was
                // supplied.
                if (originalResponse.isAuthenticationError()) {
                    // the server rejected the credentials for the current url
                    throw NetworkAuthenticationException.UnauthorizedException(originalResponse.message)
                }
            }
        } catch (error: Throwable) {
            // This closes the latest response, whichever attempt produced it. Every error is
            // rethrown as IOException, the type OkHttp expects from an interceptor.
            originalResponse.close()
            throw error.toIOException()
        }

        return originalResponse
    }
}
