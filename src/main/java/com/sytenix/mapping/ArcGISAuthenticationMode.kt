package com.sytenix.mapping

import com.sytenix.internal.jni.CoreArcGISAuthenticationMode

/**
 * Specifies the type of authentication (if any) that an ArcGIS service needs to be accessed.
 */
public sealed class ArcGISAuthenticationMode(
    internal val coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode
) {
    /**
     * Public access is allowed. Access does not require authentication
     * when sent from application code. However, credentials from a
     * signed-in user may be sent if a layer is being accessed via
     * a portal item.
     */
    public object Allowed: ArcGISAuthenticationMode(
        CoreArcGISAuthenticationMode.ALLOWED
    )

    /**
     * Public access is allowed. Access does not require authentication
     * when sent from application code. If credentials from a signed-in user
     * are available, the credentials will be sent even if the layer is not
     * being accessed via a portal item.
     */
    public object ConditionallyAllowed: ArcGISAuthenticationMode(
        CoreArcGISAuthenticationMode.CONDITIONALLYALLOWED
    )

    /**
     * All access to the resource requires authentication. Public
     * (i.e. token-less or anonymous) access is denied. This implies
     * that the client has challenge/response functionality to
     * respond to an authentication challenge from the service.
     */
    public object Required: ArcGISAuthenticationMode(
        CoreArcGISAuthenticationMode.REQUIRED
    )

    /**
     * No token is sent to the service for all requests.
     */
    public object Forbidden: ArcGISAuthenticationMode(
        CoreArcGISAuthenticationMode.FORBIDDEN
    )

    /**
     * Maps core enum values back to the shared singleton objects, so converted modes can be
     * compared by identity with Allowed, Required and the others.
     */
    internal object Factory {
        fun convertToPublic(coreArcGISAuthenticationMode: CoreArcGISAuthenticationMode): ArcGISAuthenticationMode {
            // Each core value needs its own branch. An unmatched core value throws
            // IllegalArgumentException rather than falling back to a default mode.
            return when(coreArcGISAuthenticationMode) {
                CoreArcGISAuthenticationMode.ALLOWED -> Allowed
                CoreArcGISAuthenticationMode.REQUIRED -> Required
                CoreArcGISAuthenticationMode.FORBIDDEN -> Forbidden
                CoreArcGISAuthenticationMode.CONDITIONALLYALLOWED -> ConditionallyAllowed
                else -> throw IllegalArgumentException("Could not convert internal CoreArcGISAuthenticationMode enum value to public type.")
            }
        }
    }
}
