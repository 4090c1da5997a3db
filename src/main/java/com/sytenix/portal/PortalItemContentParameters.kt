package com.sytenix.portal

/**
 * The content of a portal item to add or update: JSON text, a URL, or a file.
 */
public sealed class PortalItemContentParameters {
    public abstract val value: Any

    public companion object {
        public fun json(jsonText: String): PortalItemJsonContentParameters = PortalItemJsonContentParameters(jsonText)
    }
}

/**
 * File content of a portal item: its bytes, file name and content type.
 */
public class PortalItemFileContentParameters(
    data: ByteArray,
    public val fileName: String,
    public val contentType: String? = null
) : PortalItemContentParameters() {
    override val value: ByteArray = data
}
