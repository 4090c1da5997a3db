/*
 * Checks sign-in, a refused password, logout from the settings and two ways a session ends early.
 * Each test starts from signIn() or openLogin() and reads the app's state through the views,
 * AuthStateManager and ApiRepository. The await blocks yield null until their condition holds, so
 * takeIf turns a false check or a hidden view into that null. The last test replaces the
 * refreshToken route and restores it with AuthRoutes.register in a finally block, so later tests
 * see the normal routes even when an assertion fails.
 */
package hk.gov.alvilio.mobile.auth.login.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.EncryptedJsonBody
import api.VprApi
import app.auth.AuthStateManager
import app.network.AppApiClient
import app.session.ApiRepository
import backend.AuthRoutes
import backend.BackendServer
import dialogs.SignedOutDialog
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.EMAIL
import hk.gov.alvilio.mobile.auth.home
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.auth.openLogin
import hk.gov.alvilio.mobile.auth.sessionStatus
import hk.gov.alvilio.mobile.auth.settingRow
import hk.gov.alvilio.mobile.auth.signIn
import hk.gov.alvilio.mobile.auth.submit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import hk.gov.alvilio.network.result.ApiResult
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {
    @Test
    fun signInGreetsUser() {
        val main = signIn().get()
        // takeIf { it.isShown } keeps the lambda returning null until the name view is visible, so
        // the text is read only after the home screen has shown it.
        val name = await { home(main).findViewById<TextView>(R.id.username).takeIf { it.isShown }?.text?.toString() }
        assertEquals("Tai Man", name)
    }

    @Test
    fun wrongPasswordShowsError() {
        val (_, login) = openLogin()
        login.submit(EMAIL, "wrong")
        val error = await { login.findViewById<TextView>(R.id.invalidUserMessage).takeIf { it.isShown } }
        assertEquals(login.getString(R.string.dsl_alert_invalid_email_password), error.text.toString())
        // A refused password leaves the sign-in screen open, so the user can try again.
        assertFalse(login.isFinishing)
    }

    @Test
    fun logoutFromSettingsEndsBothSessions() {
        val main = signIn().get()
        // Both tokens are captured before the logout, so the checks at the end can ask each server
        // whether its session is still live.
        val accessToken = AuthStateManager.getInstance(main).current.accessToken!!
        val appToken = runBlocking { UserDataSource.currentUser()!!.accessToken }
        settingRow(main) { it.findViewById<View>(R.id.logout) != null }.findViewById<View>(R.id.logout).performClick()
        // The logout row asks for confirmation first. The last AlertDialog still showing is that
        // prompt, and its positive button starts the logout.
        await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        await { AuthStateManager.getInstance(main).current.isAuthorized.takeIf { !it } } // the last step of the logout
        assertFalse(runBlocking { ApiRepository.instance.hasUser() })
        assertEquals(401, sessionStatus(accessToken)) // OIDC logout
        val again = runBlocking { AppApiClient.getService(VprApi::class.java).logout(EncryptedJsonBody.encryptToBody(JSONObject().put("token", appToken))) }
        assertEquals("000101", (again as ApiResult.Success).data.statusCode) // /vpr_api/logout ended the app session
    }

    /** The app backend refuses to refresh an expired sign-in: the user is signed out and told so. */
    @Test
    fun expiredSessionIsSignedOut() {
        val main = signIn().get()
        // The repository is handed an access token that the test backend does not accept, and that
        // starts the sign-out path.
        ApiRepository.instance.syncToken(AuthStateManager.getInstance(main).current.idToken!!, "expired-access-token")
        await { main.supportFragmentManager.findFragmentByTag("LogoutEvent") as SignedOutDialog? } // the signed-out notice
        assertFalse(runBlocking { ApiRepository.instance.hasUser() })
    }

    /** The app backend fails while the sign-in's token is refreshed: nobody stays signed in with half a session. */
    @Test
    fun failedTokenRefreshLeavesNobodySignedIn() {
        val main = signIn().get()
        // From here on, every refresh call gets status 500 with an empty JSON object.
        backend.route("POST /vpr_api/refreshToken") { BackendServer.json(it, 500, "{}") }
        try {
            val state = AuthStateManager.getInstance(main).current
            // syncToken returns a handle with isDone. Waiting on it first means the user check
            // below runs after the sync has ended, not before it starts.
            val sync = ApiRepository.instance.syncToken(state.idToken!!, state.accessToken!!)
            await { sync.takeIf { it.isDone } }
            await { runBlocking { ApiRepository.instance.hasUser() }.takeIf { !it } }
        } finally {
            AuthRoutes.register(backend)
        }
    }
}
