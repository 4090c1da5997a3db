/*
 * Shares one resource between string serializers, guarded by a Mutex that callers hold while they
 * set the resource and decode.
 */
package com.sytenix.internal.io

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Base class for all LockableStringSerializer.
 *
 */
internal abstract class LockableStringSerializer<S, R : Any> : KSerializer<S> {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var resource: R
    val lock = Mutex()
    abstract override fun deserialize(decoder: Decoder): S
    /**
     * The serial name is the subclass's canonical name; anonymous classes have none, so this
     * throws for them.
     */
    override val descriptor
        get() = PrimitiveSerialDescriptor(
            this::class.java.canonicalName!!, PrimitiveKind.STRING
        )
    abstract override fun serialize(encoder: Encoder, value: S)
}
