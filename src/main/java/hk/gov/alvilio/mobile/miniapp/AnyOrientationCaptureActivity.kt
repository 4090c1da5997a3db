package hk.gov.alvilio.mobile.miniapp

import com.journeyapps.barcodescanner.CaptureActivity

/**
 * This CaptureActivity allows all orientation
 */

class AnyOrientationCaptureActivity : CaptureActivity()
