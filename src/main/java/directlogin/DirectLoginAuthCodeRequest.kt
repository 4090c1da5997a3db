/*
 * Fetches a direct-login URL on the IO dispatcher and splits its locale, code and RefID query
 * parameters into a DirectLoginAuthCode. The companion's fetch builds a request around the shared
 * ApiRepository instance and runs it once. Missing input, an absent user, a null URL or any thrown
 * exception all yield null.
 */
package directlogin

import android.net.Uri
import app.session.ApiRepository
import app.util2.Logger.warnObj
import hk.gov.alvilio.mobile.auth.data.model.DirectLoginAuthCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import login.AuthRequestHandler

class DirectLoginAuthCodeRequest(private val authRepository: ApiRepository,
                                 private val loginName: String?,
                                 private val loginToken: String?,
                                 private val forceRefresh: Boolean) {
    suspend fun fetchAuthCode(): DirectLoginAuthCode? {
        return withContext(Dispatchers.IO) {
            // If either credential is missing, the fetch ends with null before any repository or
            // URL call is made.
            if (loginName == null || loginToken == null) {
                return@withContext null
            }

            // Without a user in the repository nothing is requested, and the result falls through
            // to the null below.
            if (authRepository.hasUser()) {
                try {
                    val authUrl = AuthRequestHandler.instance.get().fetchUrl(loginName, loginToken, forceRefresh) ?: return@withContext null
                    val parsedUrl = Uri.parse(authUrl)
                    // getQueryParameter returns null for an absent parameter, so locale, code and
                    // refId may each be null while authUrl is not.
                    val locale = parsedUrl.getQueryParameter("locale")
                    val authCode = parsedUrl.getQueryParameter("code")
                    val refId = parsedUrl.getQueryParameter("RefID")
                    return@withContext DirectLoginAuthCode(authUrl, locale, authCode, refId)
                } catch (e: Exception) {
                    warnObj("get direct login auth code failed", e)
                }
            }
            null
        }
    }

    companion object Factory {
        /**
         * 獲取登入頁網址
         * @param[loginName] 帳號 (為 null 時返回 null)
         * @param[loginToken] 密碼 (為 null 時返回 null)
         * @param[forceRefresh] 是否強制刷新
         * @return [DirectLoginAuthCode] 包含 RefId, AuthCode, 網頁登入 Url 及使用語言
         */
        suspend fun fetch(loginName: String?, loginToken: String?, forceRefresh: Boolean): DirectLoginAuthCode? {
            return DirectLoginAuthCodeRequest(ApiRepository.instance, loginName, loginToken, forceRefresh).fetchAuthCode()
        }
    }
}
