/*
 * Activity that finishes immediately after creation, without setting any content view.
 */
package hk.gov.alvilio.mobile.auth.login.callback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CallbackActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
