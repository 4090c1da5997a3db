/*
 * Robolectric test that enables biometric sign-in from the settings tab, uses it to sign in after
 * a logout, and then disables it. Robolectric has no Android Keystore, so TestAndroidKeyStore is
 * added as a JCE provider named AndroidKeyStore before each test and removed after it. Its
 * KeyGenerator stores each AES key under the spec's alias and keeps the last KeyGenParameterSpec,
 * so the test can inspect it. The test drives the UI through settingRow and its private choose and
 * logout helpers, and passes each biometric prompt through ShadowBiometricPrompt.
 */
package hk.gov.alvilio.mobile.auth.login.biometric.ui

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.widget.TextView
import hk.gov.alvilio.mobile.AppTest
import hk.gov.alvilio.mobile.R
import hk.gov.alvilio.mobile.auth.data.datasource.UserDataSource
import hk.gov.alvilio.mobile.auth.home
import hk.gov.alvilio.mobile.auth.openLogin
import hk.gov.alvilio.mobile.auth.settingRow
import hk.gov.alvilio.mobile.auth.signIn
import hk.gov.alvilio.mobile.main.MainActivity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.auth.AuthStateManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * The Android Keystore, which Robolectric lacks (test only): an "AndroidKeyStore" KeyStore of
 * AES keys kept in memory, and its AES KeyGenerator that stores each key under the spec's alias
 * and keeps the last spec.
 */
private object TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory Android Keystore for tests") {
    /**
     * Read and written by every Store and Generator instance through the enclosing object. The map
     * is never cleared here, so keys live as long as the JVM does.
     */
    val aesKeys = HashMap<String, SecretKey>()
    /**
     * Set when the generator is initialised with a spec, and read by the test to check
     * userAuthenticationType.
     */
    var lastSpec: KeyGenParameterSpec? = null

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored. An alias that was never stored gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = aesKeys[alias]
        /**
         * Only secret keys are held, so every certificate query answers null.
         */
        override fun engineGetCertificateChain(alias: String) = null
        override fun engineGetCertificate(alias: String) = null
        override fun engineGetCreationDate(alias: String) = Date()
        /**
         * Only SecretKey entries are accepted: any other Key type fails the cast with
         * ClassCastException.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            aesKeys[alias] = key as SecretKey
        }
        /**
         * Raw encoded keys and certificate entries are refused with UnsupportedOperationException.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { aesKeys.remove(alias) }
        override fun engineAliases() = Collections.enumeration(aesKeys.keys.toList())
        override fun engineContainsAlias(alias: String) = alias in aesKeys
        override fun engineSize() = aesKeys.size
        override fun engineIsKeyEntry(alias: String) = alias in aesKeys
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate) = null
        /**
         * Store and load do nothing, so KeyStore.load(null) succeeds and the in-memory map is left
         * as it is.
         */
        override fun engineStore(stream: OutputStream, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        private var alias = ""
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // params must be a KeyGenParameterSpec, or the cast throws ClassCastException. Its
            // keystoreAlias names the entry the next generated key goes into.
            alias = (params as KeyGenParameterSpec).keystoreAlias
            lastSpec = params
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        /**
         * Delegates to the JDK's SunJCE AES generator for a 256-bit key, whatever size the spec
         * asks for. The key is stored before it is returned, so a later KeyStore lookup of the
         * alias finds it.
         */
        override fun engineGenerateKey(): SecretKey =
            KeyGenerator.getInstance("AES", "SunJCE").apply { init(256) }.generateKey().also { aesKeys[alias] = it }
    }

    init {
        // newInstance is overridden to construct Store and Generator directly, instead of loading
        // them by class name through reflection.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(param: Any?) = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(param: Any?) = Generator()
        })
    }
}

@RunWith(RobolectricTestRunner::class)
class BiometricEnrollTest : AppTest() {
    @Before
    fun installKeystore() {
        // addProvider puts the provider at the end of the list. Lookups that name the
        // AndroidKeyStore provider reach it.
        Security.addProvider(TestAndroidKeyStore)
    }

    @After
    fun removeKeystore() {
        // Removed by name, so tests that run later in the same JVM do not get this provider.
        Security.removeProvider(TestAndroidKeyStore.name)
    }

    private fun biometricRow(main: MainActivity) =
        settingRow(main) { it.findViewById<TextView>(R.id.name)?.text?.toString() == main.getString(R.string.dsl_setting_biometric) }

    private fun status(main: MainActivity) = biometricRow(main).findViewById<TextView>(R.id.value).text.toString()

    /** Taps an item of the list dialog shown. */
    private fun choose(item: Int) {
        // Waits for an AlertDialog that is showing and has a list. The safe cast as? treats any
        // other dialog as not shown yet.
        val list = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.listView }
        // Sends the child view, its position and its id, as a user's tap would. The child has to
        // be laid out, so item must be a row on screen.
        list.performItemClick(list.getChildAt(item), item, item.toLong())
    }

    /** Setting's logout row, confirmed: the session ends. */
    private fun logout(main: MainActivity) {
        // The logout row is the first one that contains a logout view, and that view is tapped.
        settingRow(main) { it.findViewById<View>(R.id.logout) != null }.findViewById<View>(R.id.logout).performClick()
        // The confirmation is the last AlertDialog that is still showing, and its positive button
        // confirms the logout.
        await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // takeIf gives null while the auth state is still authorized, so the wait ends only once
        // logout has cleared it.
        await { AuthStateManager.getInstance(main).current.isAuthorized.takeIf { !it } }
    }

    @Test
    fun enableSignInAfterLogoutAndDisable() {
        val controller = signIn()
        val main = controller.get()
        // Right after password sign-in, the biometric row reads not enabled.
        assertEquals(main.getString(R.string.dsl_setting_biometric_not_enabled), status(main))

        biometricRow(main).performClick()
        choose(0) // Enable
        choose(1) // Yes
        // The enroll screen is built from the intent that the settings tab started after the two
        // choices.
        val enroll = Robolectric.buildActivity(BiometricEnrollActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        enroll.binding!!.enableButton.performClick()
        choose(1) // Yes
        await { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // The enroll screen finishes only after the prompt succeeds.
        await { enroll.isFinishing.takeIf { it } }
        // Pausing and resuming brings the settings tab back. The wait below skips the stale
        // not-enabled text until the new status appears.
        controller.pause().resume() // back on the settings tab
        assertEquals(main.getString(R.string.dsl_setting_biometric_enabled), await { status(main).takeIf { it != main.getString(R.string.dsl_setting_biometric_not_enabled) } })
        // only a strong biometric unlocks the key, not the device credential
        assertEquals(KeyProperties.AUTH_BIOMETRIC_STRONG, TestAndroidKeyStore.lastSpec!!.userAuthenticationType)

        logout(main)
        // A new login screen, opened from the home tab after logout, where the biometric form is
        // expected to show.
        val (_, login) = openLogin()
        assertEquals(View.VISIBLE, login.binding.formLayout.visibility) // "Log in with biometrics"
        login.binding.loginButton.performClick()
        await { ShadowBiometricPrompt.getCurrentPrompt() }
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        // A biometric login, like a password sign-in, starts the next screen and saves the user.
        val next = await { shadowOf(login).nextStartedActivity }
        await { runBlocking { UserDataSource.currentUser() } }
        assertEquals(View.GONE, login.binding.loginError.visibility)
        val again = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // The home tab of the new main screen is expected to show the signed-in user's name once
        // that field is visible.
        assertEquals("Tai Man", await { home(again).findViewById<TextView>(R.id.username).takeIf { it.isShown }?.text?.toString() })

        biometricRow(again).performClick()
        choose(0) // Disable
        // After the Disable choice, the wait skips the stale enabled text until the row reads not
        // enabled.
        assertEquals(again.getString(R.string.dsl_setting_biometric_not_enabled), await { status(again).takeIf { it != again.getString(R.string.dsl_setting_biometric_enabled) } })
    }
}
