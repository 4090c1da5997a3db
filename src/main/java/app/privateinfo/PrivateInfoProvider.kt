/*
 * Builds a fixed, ordered list of labelled strings from the current user and app settings, reading
 * them on the IO dispatcher. Each user field falls back to the literal text "null" when there is
 * no user or the field is null or empty.
 */
package app.privateinfo

import app.settings.AppSettings
import app.util2.IntentUtils
import auth.AuthRepository
import hk.gov.alvilio.mobile.auth.data.model.UserModel
import hk.gov.alvilio.mobile.setting.data.model.PrivateInfoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrivateInfoProvider(private val userSource: AuthRepository) : PrivateInfoSource {
  /**
   * currentUser() and the settings read both run on the IO dispatcher.
   */
  override suspend fun buildInfoItems(): List<PrivateInfoItem> = withContext(Dispatchers.IO) {
    val user: UserModel? = userSource.currentUser()
    // Display order is build code, then the five user fields, then the device id. For example, a
    // user whose sub is "" yields the item ("sub", "null").
    val items = arrayOf(
      PrivateInfoItem("build", "${IntentUtils.currentVersionCode}"),
      PrivateInfoItem("sub", user?.sub.takeUnless { it.isNullOrEmpty() } ?: "null"),
      PrivateInfoItem("oldSub", user?.oldSub.takeUnless { it.isNullOrEmpty() } ?: "null"),
      PrivateInfoItem("authLevel", user?.authLevel.takeUnless { it.isNullOrEmpty() } ?: "null"),
      PrivateInfoItem("maxAuthLevel", user?.maxAuthLevel.takeUnless { it.isNullOrEmpty() } ?: "null"),
      PrivateInfoItem("dalleTroTokenisedId", user?.dalleTroTokenisedId.takeUnless { it.isNullOrEmpty() } ?: "null"),
      PrivateInfoItem("MNOT device id", AppSettings.instance.mnsDeviceId.toString()),
    )
    // asList returns a fixed-size list view backed by the array, so callers cannot add or remove
    // items.
    items.asList()
  }
}
