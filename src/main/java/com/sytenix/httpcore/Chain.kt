package com.sytenix.httpcore

/**
 * The request an [Interceptor] is given, and the way on to the next interceptor and the network.
 */
public interface Chain {
    public fun request(): Request

    public fun proceed(request: Request): Response
}
