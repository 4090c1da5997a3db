package hk.gov.alvilio.mobile.base

/**
 * Called from BaseActivity.onCreate before the insets listener is set.
 */
interface TestingVersionAware {
    fun registerTestingVersionInsets(activity: BaseActivity) {
        // Nothing to register by default
    }
}
