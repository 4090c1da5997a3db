/*
 * Shows a scrollable declaration text with a localised title and button label, and opens
 * LonoMenuActivity when toLonoMenu is called from a view.
 */
package hk.gov.alvilio.mobile.lono;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;

public class LonoDeclarationActivity extends SlidingFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);

        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.lono_declaration);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);

        TextView title = (TextView)findViewById(R.id.title);
        title.setText(FMA.content.getWord("$.lono_declaration"));

        TextView textView = (TextView) findViewById(R.id.textView);
        // Lets the TextView scroll long text by itself, without an enclosing ScrollView.
        textView.setMovementMethod(ScrollingMovementMethod.getInstance());
        textView.setText(FMA.content.getWord("$.lono.declaration_content"));

        TextView button = (TextView) findViewById(R.id.button);
        button.setText(FMA.content.getWord("$.lono.declaration_button"));

        FMA.initSlidingMenu(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the sliding menu if it is open, so it is closed when the screen is shown again.
        if (getSlidingMenu().isBehindShowing())
            toggle();
    }

    public void toggleSlidingMenu(View view){
        toggle();
    }

    public void toLonoMenu(View view) {
        Intent intent = new Intent(this, LonoMenuActivity.class);
        startActivity(intent);
    }
}
