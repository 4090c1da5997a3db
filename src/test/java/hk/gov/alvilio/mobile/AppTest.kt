package hk.gov.alvilio.mobile

import android.os.Looper
import backend.BackendServer
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the Robolectric tests and of the start: the backend stand-in runs once per JVM,
 * `backend.url` points the app's base URLs at it and `api.encryption.key` gives both the key of
 * the encrypted bodies, before Robolectric creates the Application.
 */
abstract class AppTest {
    /** Each test's clock starts again, while the click throttle keeps the times of earlier tests. */
    @Before
    fun forgetEarlierClicks() {
        (Class.forName("app.util2.ClickThrottle").getDeclaredField("lastClickTimes")
            .apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    companion object {
        lateinit var backend: BackendServer

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            if (System.getProperty("backend.url") == null) {
                val key = ByteArray(32).also { java.security.SecureRandom().nextBytes(it) }
                System.setProperty("api.encryption.key", java.util.Base64.getEncoder().encodeToString(key))
                backend = BackendServer()
                System.setProperty("backend.url", backend.start())
            }
        }

        /**
         * Runs the main looper until [condition] gives a value, while background work goes on; its
         * clock moves on with the time waited, so delayed main-thread work runs too.
         */
        fun <T : Any> await(timeoutMs: Long = 10_000, condition: () -> T?): T {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                condition()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }
}
