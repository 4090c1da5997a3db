/*
 * Wraps a core extension license, and Factory hands the constructor to WrappingFactory. The
 * internal extension property gives the wrapped core object as a CoreElement for code that needs
 * it in that form.
 */
package com.sytenix

import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreExtensionLicense
import com.sytenix.internal.wrapping.WrappingFactory

public class ExtensionLicense internal constructor(internal val coreExtensionLicense: CoreExtensionLicense) {
    public object Factory : WrappingFactory<CoreExtensionLicense, ExtensionLicense>(::ExtensionLicense)
}

/**
 * Wraps the core extensionLicense in a new CoreElement on every read.
 */
internal val ExtensionLicense.coreElementForExtensionLicense: CoreElement
    get() = CoreElement.fromExtensionLicense(this.coreExtensionLicense)
