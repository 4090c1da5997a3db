/*
 * Is an IOException reporting a reset stream and carrying its HTTP/2 error code.
 */
package stream

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

class StreamResetException(val errorCode: ErrorCode) : IOException("stream was reset: $errorCode")
