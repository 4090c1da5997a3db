package auth.enrollment

import android.content.Context
import android.content.Intent
import hk.gov.alvilio.mobile.auth.login.biometric.ui.BiometricEnrollActivity

/**
 * Turns biometric sign-in on: the enrolment screen asks for the biometric and stores the token.
 */
object BiometricEnrollment {
    fun enroll(context: Context, onStarted: () -> Unit) {
        context.startActivity(Intent(context, BiometricEnrollActivity::class.java))
        onStarted()
    }
}
