package com.sytenix.portal

import java.net.URL

/**
 * A [PortalItemContentParameters] that contains a [URL] value.
 * */
public class PortalItemUrlContentParameters(url: URL) : PortalItemContentParameters() {

    /**
     * The constructor URL is exposed unchanged as the content value.
     */
    override val value: URL = url
}
