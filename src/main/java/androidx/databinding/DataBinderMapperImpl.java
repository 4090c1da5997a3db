package androidx.databinding;

import android.view.View;

import app.databinding.ActivitySplashBinding;
import app.databinding.LoginBinding;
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
        return null;
    }
}
