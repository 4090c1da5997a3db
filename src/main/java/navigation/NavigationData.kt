/*
 * Holds the routing fields that navigation needs from a layout item. It is built from LayoutInfo
 * with the integer flags turned into booleans, and it builds a direct-login URL from the route URL
 * and an optional auth code.
 */
package navigation

import app.layout.appStoreUrl
import app.layout.routeUrl
import hk.gov.alvilio.mobile.auth.data.model.DirectLoginAuthCode
import hk.gov.alvilio.mobile.layout.data.model.LayoutInfo

data class NavigationData(
    val routeType: String,
    val routeUrl: String,
    val packageName: String,
    val scheme: String,
    val universalLink: String,
    val miniappId: String,
    val miniappPath: String,
    val isDirectLogin: Boolean,
    val clientId: String?,
    val redirectUri: String?,
    val usePkce: Boolean,
) {
    constructor(info: LayoutInfo) : this(
        routeType = info.routeType,
        routeUrl = info.routeUrl,
        packageName = info.packageName,
        scheme = info.customScheme,
        universalLink = info.appStoreUrl,
        miniappId = info.miniAppId,
        miniappPath = info.miniAppPath,
        isDirectLogin = info.isDirectLogin == 1,
        clientId = info.clientId,
        redirectUri = info.servicesUrl,
        usePkce = info.usePkce == 1,
    )

    fun buildAuthUrl(code: DirectLoginAuthCode?): String = DirectLoginAuthCode.buildUrl(routeUrl, code)
}
