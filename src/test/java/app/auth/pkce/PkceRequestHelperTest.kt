package app.auth.pkce

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.auth.AuthRequestFactory
import hk.gov.alvilio.mobile.AppTest
import net.openid.appauth.CodeVerifierUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PkceRequestHelperTest : AppTest() { // AppTest: the factory it makes keeps the stand-in's URLs for later tests
    /** The verifier kept for the token exchange belongs to the challenge sent with the sign-in form. */
    @Test
    fun storedVerifierMatchesTheChallengeSent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val prefs = context.getSharedPreferences("PkceAuthRequest", Context.MODE_PRIVATE)
        val factory = AuthRequestFactory.getInstance(context)
        val helper = PkceRequestHelper()
        val auth = helper.buildAuthParams(helper.loadAuthRequest(prefs, factory), "en") // none stored yet: a new one is
        assertEquals("S256", auth["code_challenge_method"])
        assertEquals("en", auth["locale"])
        assertFalse(helper.buildAuthParams(helper.loadAuthRequest(prefs, factory), null).containsKey("locale"))

        val kept = helper.loadAuthRequest(prefs, factory)
        assertEquals(auth["code_challenge"], CodeVerifierUtil.deriveCodeVerifierChallenge(kept.codeVerifier!!))
        assertEquals(kept.codeVerifier, helper.buildTokenParams(kept, "code1", kept.codeVerifier)["code_verifier"])
        assertFalse(helper.buildTokenParams(kept, "code1", null).containsKey("code_verifier"))
    }
}
