package hk.gov.alvilio.mobile.auth.login.ui

import android.view.View
import android.widget.TextView
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.EMAIL
import hk.gov.alvilio.mobile.auth.home
import hk.gov.alvilio.mobile.auth.openLogin
import hk.gov.alvilio.mobile.auth.signIn
import hk.gov.alvilio.mobile.auth.submit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {
    @Test
    fun signInGreetsUser() {
        val main = signIn().get()
        val name = await { home(main).findViewById<TextView>(R.id.username).takeIf { it.isShown }?.text?.toString() }
        assertEquals("Tai Man", name)
    }

    @Test
    fun wrongPasswordShowsError() {
        val (_, login) = openLogin()
        login.submit(EMAIL, "wrong")
        val error = await { login.findViewById<TextView>(R.id.invalidUserMessage).takeIf { it.isShown } }
        assertEquals(login.getString(R.string.dsl_alert_invalid_email_password), error.text.toString())
        assertFalse(login.isFinishing)
    }
}
