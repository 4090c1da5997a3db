/*
 * Stores a LoadableImage as a single string holding its URI, and rebuilds one from that string on
 * decode.
 */
package com.sytenix.internal.io

import com.sytenix.portal.LoadableImage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Internal object for (de)serializing LoadableImage.
 *
 */
internal object LoadableImageSerializer : KSerializer<LoadableImage> {

    override val descriptor
        get() = PrimitiveSerialDescriptor("LoadableImage", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): LoadableImage =
        LoadableImage(decoder.decodeString())

    /**
     * Only images that have a uri can be written: a null uri throws NullPointerException here and
     * nothing is written.
     */
    override fun serialize(encoder: Encoder, value: LoadableImage) =
        encoder.encodeString(value.uri!!)
}
