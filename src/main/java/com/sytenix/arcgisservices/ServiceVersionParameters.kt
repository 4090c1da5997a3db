package com.sytenix.arcgisservices

import com.sytenix.internal.jni.CoreServiceVersionParameters

/**
 * The parameters of a new branch version of a service geodatabase: its [name] and [description].
 */
public class ServiceVersionParameters private constructor(
    internal val coreServiceVersionParameters: CoreServiceVersionParameters
) {
    public constructor() : this(CoreServiceVersionParameters())

    public var name: String
        get() = coreServiceVersionParameters.name
        set(value) = coreServiceVersionParameters.setName(value)

    public var description: String
        get() = coreServiceVersionParameters.description
        set(value) = coreServiceVersionParameters.setDescription(value)
}
