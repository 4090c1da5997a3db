package com.sytenix.internal.io

/**
 * Base class for all SealedClassStringDecoders with a case for an unknown string encoding.
 *
 */
internal abstract class SealedClassStringDecoderWithUnknownEncoding<T : UnknownStringEncodable> :
    SealedClassStringDecoder<T>() {
    /**
     * Unmapped strings go to unknownCase instead of throwing, so encodings without a mapping still
     * decode.
     */
    override fun decode(encoding: String) = decoder[encoding] ?: unknownCase(encoding)

    abstract fun unknownCase(unknownEncoding: String): T
}
