/*
 * Wraps a CoreTransportationNetworkDataset in a public class that Factory builds through its
 * constructor. The extension property hands the held core object to
 * CoreElement.fromTransportationNetworkDataset for a new element on each read.
 */
package com.sytenix.data

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreTransportationNetworkDataset
import com.sytenix.internal.wrapping.WrappingFactory

public class TransportationNetworkDataset internal constructor(internal val coreTransportationNetworkDataset: CoreTransportationNetworkDataset) {
    public object Factory : WrappingFactory<CoreTransportationNetworkDataset, TransportationNetworkDataset>(::TransportationNetworkDataset)
}

/**
 * Wraps the core transportationNetworkDataset in a new CoreElement on every read.
 */
internal val TransportationNetworkDataset.coreElementForTransportationNetworkDataset: CoreElement
    get() = CoreElement.fromTransportationNetworkDataset(this.coreTransportationNetworkDataset)
