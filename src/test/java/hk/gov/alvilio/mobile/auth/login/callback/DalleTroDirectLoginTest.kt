/*
 * Robolectric tests of the direct login that begins with an authorization code handed over by
 * another app, and of the OTP screen's input checks. dalleTroApproves plays that app: it derives a
 * PKCE challenge from a verifier and asks the backend for a code bound to it. The test then starts
 * dalleTroDirectLoginActivity with that code and the verifier. The first test follows a user who
 * is not yet linked through FirstTimeLoginActivity, then SmsTwoFactorActivity with the OTP taken
 * from the backend's outbox, then FirstTimeLinkUpSuccessActivity. The second test checks that
 * empty or non-numeric codes are refused on the device, and that a wrong code shows the invalid
 * label without leaving the screen.
 */
package hk.gov.alvilio.mobile.auth.login.callback

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import backend.AuthRoutes
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.login.firstTimeLogin.FirstTimeLinkUpSuccessActivity
import hk.gov.alvilio.mobile.auth.login.firstTimeLogin.FirstTimeLoginActivity
import hk.gov.alvilio.mobile.auth.login.otp.SmsTwoFactorActivity
import net.openid.appauth.CodeVerifierUtil
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DalleTroDirectLoginTest : AppTest() {
    /** What the DalleTro app does once its user confirms: a code bound to its own PKCE challenge. */
    private fun dalleTroApproves(verifier: String): String {
        // A plain HTTP POST to the backend, whose base URL comes from the backend.url system
        // property.
        val connection = URL(System.getProperty("backend.url") + "/dalletro-app/approve").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use {
            // Only the challenge is sent. The verifier stays with the test, so the later exchange
            // has to present that same verifier.
            it.write("dalleTroTokenisedId=DT-8K2M4Q&code_challenge=${CodeVerifierUtil.deriveCodeVerifierChallenge(verifier)}".toByteArray())
        }
        // The reply is JSON, and its code field is the authorization code handed to the app.
        return JSONObject(connection.inputStream.reader().readText()).getString("code")
    }

    @Test
    fun newUserLinksUpWithOtp() {
        val verifier = CodeVerifierUtil.generateRandomCodeVerifier()
        val intent = Intent(ApplicationProvider.getApplicationContext(), dalleTroDirectLoginActivity::class.java)
            .putExtra("code", dalleTroApproves(verifier)).putExtra("code_verifier", verifier)
        val direct = Robolectric.buildActivity(dalleTroDirectLoginActivity::class.java, intent).setup().get()
        val next = await { shadowOf(direct).nextStartedActivity }
        // An identity with no linked account is sent to the first-time login, not straight to
        // home.
        assertEquals(FirstTimeLoginActivity::class.java.name, next.component!!.className)

        val firstTime = Robolectric.buildActivity(FirstTimeLoginActivity::class.java, next).setup().get()
        assertEquals("Log in once with your e-Report account to link it to your digital identity for later logins.",
            firstTime.binding.firstTimeLoginMessage.text.toString()) // language "Automatic" on an English device
        firstTime.binding.usernameInput.setText("wong.siuming@example.com")
        firstTime.binding.passwordInput.setText("OldAccount#1")
        firstTime.binding.loginButton.performClick()
        val otpIntent = await { shadowOf(firstTime).nextStartedActivity }
        assertEquals(SmsTwoFactorActivity::class.java.name, otpIntent.component!!.className)

        val otp = Robolectric.buildActivity(SmsTwoFactorActivity::class.java, otpIntent).setup().get()
        assertEquals("Enter the one-time password sent to your phone 91234567.", otp.binding.authMessageLabel.text.toString())
        // The OTP is taken from the last message in the backend's outbox, which is the one this
        // login just sent.
        otp.binding.otpEditText.setText(AuthRoutes.OUTBOX.last().get("otp").asString)
        otp.binding.nextButton.performClick()
        val success = await { shadowOf(otp).nextStartedActivity }
        assertEquals(FirstTimeLinkUpSuccessActivity::class.java.name, success.component!!.className)
        val done = Robolectric.buildActivity(FirstTimeLinkUpSuccessActivity::class.java, success).setup().get()
        assertEquals(View.VISIBLE, done.binding.btnProceed.visibility)
    }

    @Test
    fun otpIsCheckedBeforeLinkUp() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SmsTwoFactorActivity::class.java)
            .putExtra("otpKey", "unknown-key").putExtra("email", "wong.siuming@example.com")
        val otp = Robolectric.buildActivity(SmsTwoFactorActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) // the first frame binds the field
        for (typed in listOf("", "12a4")) { // nothing, or not a number: no request
            otp.binding.otpEditText.setText(typed)
            otp.binding.nextButton.performClick()
            // For both the empty input and the non-numeric input, the empty label is shown.
            assertEquals(View.VISIBLE, otp.binding.otpEmptyLabel.visibility)
        }

        otp.binding.otpEditText.setText("123456") // a code the service did not send
        otp.binding.nextButton.performClick()
        // The wrong code reaches the service and comes back as the invalid label. The empty label
        // is then hidden and the button is enabled again so the user can retry, and no screen is
        // started.
        await { otp.binding.otpInvalidLabel.takeIf { it.isShown } }
        assertEquals(View.GONE, otp.binding.otpEmptyLabel.visibility)
        assertTrue(otp.binding.nextButton.isEnabled)
        assertEquals(null, shadowOf(otp).nextStartedActivity)
    }
}
