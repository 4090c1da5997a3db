package com.sytenix.portal

/**
 * A [JSON object][value] containing content properties item parameters to update the properties of a [PortalItem].
 *
 * @param jsonText a JSON [String] object containing item parameters
 */
public class PortalItemJsonContentParameters(
    jsonText: String
) : PortalItemContentParameters() {
    /**
     * The text is stored as given, without parsing or validation.
     */
    public override val value: String = jsonText
}
