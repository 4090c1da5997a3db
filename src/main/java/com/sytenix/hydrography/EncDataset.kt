package com.sytenix.hydrography

import com.sytenix.geometry.Envelope
import com.sytenix.internal.jni.CoreENCDataset
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.wrapping.WrappingFactory

/**
 * Represents an ENC dataset.
 */

public class EncDataset(internal val coreEncDataset: CoreENCDataset) {

    /**
     * Wraps a newly created, empty core dataset.
     */
    public constructor() : this(CoreENCDataset())

    /**
     * Specifies if the data contained in the dataset is authorized.
     */
    public val authorized: Boolean
        get() = coreEncDataset.authorized

    /**
     * A description of the data contained in the dataset.
     */
    public val description: String
        get() = coreEncDataset.description

    /**
     * The spatial extent of the data contained in the dataset.
     */
    public val extent: Envelope
        get() =  _extent ?: Envelope.Factory.convertToPublic(coreEncDataset.extent)!!.also { _extent= it }

    /**
     * This is filled on the first read of extent. Later reads return the same Envelope, and it is
     * never refreshed from the core dataset.
     */
    private var _extent: Envelope? = null

    /**
     * The name of the dataset.
     */
    public val name: String
        get() = coreEncDataset.name

    /**
     * The name of the dataset's volume.
     */
    public val volumeName: String
        get() = coreEncDataset.volumeName

    /**
     * Wraps an existing CoreENCDataset without copying it.
     */
    public object Factory : WrappingFactory<CoreENCDataset, EncDataset>(::EncDataset)
}

/**
 * Get [CoreElement] for the [EncDataset].
 */
internal fun EncDataset.getCoreElementForEncDataset(): CoreElement{
    // Builds the element from the wrapped core dataset.
    return CoreElement.fromENCDataset(coreEncDataset)
}
