/*
 * Adapts HmsApp to the PushProvider interface by delegating token retrieval and availability
 * checks, and tags this provider's platform as "h".
 */
package hk.gov.alvilio.mobile.push.huawei

import android.content.Context
import app.push.PushProvider

class HuaweiPushProvider: PushProvider {
    override suspend fun getToken(context: Context): String? {
        return HmsApp.getToken(context)
    }

    override fun isMobileServicesAvailable(context: Context): Boolean {
        return HmsApp.isHuaweiMobileServicesAvailable(context)
    }

    override fun platform(): String {
        return "h"
    }
}
