package com.sytenix.data

import com.sytenix.internal.jni.CoreElement

/**
 * The [CoreElement] holding this geodatabase's core instance.
 */
internal val ServiceGeodatabase.coreElementForServiceGeodatabase: CoreElement
        get() = CoreElement.fromServiceGeodatabase(coreServiceGeodatabase)
