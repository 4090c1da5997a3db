/*
 * Picks the binding class for an inflated layout by comparing its layout id with the R.layout
 * constants, one check after another. Several layouts share one binding class, so each of those
 * layouts is bound by the same generated type. An id that matches none of the checks gets null.
 */
package androidx.databinding;

import android.view.View;

import app.databinding.ActivitySplashBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginFragmentBinding;
import app.databinding.LoginReturnBinding;
import app.databinding.OtpValidateBinding;
import hk.gov.alvilio.mobile.R;

/**
 * The app's layout-to-binding map that DataBindingUtil reads (the data-binding compiler generates
 * it from the layouts in an Android build).
 */
public class DataBinderMapperImpl {

    public ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        if (layoutId == R.layout.activity_dalletro_direct_login) {
            return new ActivitySplashBinding(component, root);
        }
        if (layoutId == R.layout.activity_first_time_login) {
            return new LoginBinding(component, root);
        }
        if (layoutId == R.layout.activity_login) {
            return new LoginFragmentBinding(component, root);
        }
        // The three biometric layouts all produce a LoginReturnBinding.
        if (layoutId == R.layout.layout_biometric_disabled || layoutId == R.layout.layout_biometric_changed
                || layoutId == R.layout.layout_biometric_revoked) {
            return new LoginReturnBinding(component, root);
        }
        // SMS and email two-factor layouts both bind to OtpValidateBinding.
        if (layoutId == R.layout.activity_two_factor_sms || layoutId == R.layout.activity_two_factor_email) {
            return new OtpValidateBinding(component, root);
        }
        // Any layout outside the eight checked ids, for example one without data binding, yields
        // null.
        return null;
    }
}
