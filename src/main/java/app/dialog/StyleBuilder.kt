package app.dialog

import android.app.Activity
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import hk.gov.alvilio.mobile.R

/**
 * What StyleHost.setStyle applies to a toolbar: background, title, navigation icon and its click.
 */
class StyleBuilder {
    @ColorInt
    var backgroundColor: Int? = null

    @DrawableRes
    var backgroundResource: Int? = null

    var title: CharSequence? = null

    @StringRes
    var titleRes: Int? = null

    var showNavigationIcon: Boolean = true

    @DrawableRes
    var navigationIcon: Int = R.drawable.ic_close

    var onNavigationClick: (() -> Unit)? = null

    /** Finished by a navigation click when no onNavigationClick is set. */
    var activity: Activity? = null

    fun attachActivity(activity: Activity) {
        this.activity = activity
    }

    fun navIcon(@DrawableRes icon: Int) {
        navigationIcon = icon
    }
}
