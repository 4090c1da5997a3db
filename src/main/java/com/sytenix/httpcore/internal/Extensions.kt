/*
 * Bridges authentication responses and requests into the HTTP client layer. One helper turns a
 * network challenge response into a credential or an exception. The other copies a BaseRequest
 * into an HttpClientRequest.
 */
package com.sytenix.httpcore.internal

import com.sytenix.exceptions.OperationCancelledException
import com.sytenix.httpcore.BaseRequest
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallenge
import com.sytenix.httpcore.authentication.NetworkAuthenticationChallengeResponse
import com.sytenix.httpcore.authentication.NetworkCredential
import com.sytenix.internal.UserAgent

/**
 * Only ContinueWithCredential yields a value. ContinueAndFail rethrows the challenge's cause.
 * Cancel throws OperationCancelledException with that cause attached.
 */
internal fun NetworkAuthenticationChallengeResponse.getCredentialOrThrow(authenticationChallenge: NetworkAuthenticationChallenge): NetworkCredential = when (this) {
    is NetworkAuthenticationChallengeResponse.ContinueWithCredential -> credential
    is NetworkAuthenticationChallengeResponse.ContinueAndFailWithError -> throw error
    is NetworkAuthenticationChallengeResponse.ContinueAndFail -> throw authenticationChallenge.cause
    is NetworkAuthenticationChallengeResponse.Cancel ->
        throw OperationCancelledException("User cancelled authentication challenge").initCause(authenticationChallenge.cause)
}

/**
 * Copies each request field into the builder and adds the shared UserAgent string.
 */
internal fun BaseRequest.toHttpClientRequest() = HttpClientRequest.Builder(url)
    .parameters(parameters)
    .httpOperation(httpOperation)
    .contentType(contentType)
    .rawData(rawData)
    .fileParts(fileParts)
    .headers(headers).userAgent(UserAgent.toString()).build()
