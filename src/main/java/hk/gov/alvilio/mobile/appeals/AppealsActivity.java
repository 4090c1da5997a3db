/*
 * Shows the appeals menu screen: it sets up a custom title bar, fills the window title and three
 * button labels from FMA.content text keys, and attaches the sliding menu. Each button handler
 * opens AppealsListActivity with an "appealType" extra that picks missing, wanted or other-reward
 * appeals, and that screen does the rest.
 */
package hk.gov.alvilio.mobile.appeals;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.UsageLogUtil;

public class AppealsActivity extends SlidingFragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FMA.setLocale(this);
        // The platform requires the custom-title feature to be requested before setContentView,
        // and the title layout can only be set after that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.appeals);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
        TextView wintitle = (TextView) findViewById(R.id.title);
        wintitle.setText(FMA.content.getWord("$.appeals.title"));
        FMA.initSlidingMenu(this);

        TextView btnAppealsWanted = (TextView) findViewById(R.id.btnAppealsWanted);
        btnAppealsWanted.setText(FMA.content.getWord("$.appeals.wanted.title"));
        TextView btnAppealsOther = (TextView) findViewById(R.id.btnAppealsOther);
        btnAppealsOther.setText(FMA.content.getWord("$.appeals.other.title"));
        TextView btnAppealsMissing = (TextView) findViewById(R.id.btnAppealsMissing);
        btnAppealsMissing.setText(FMA.content.getWord("$.appeals.missing.title"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only the first, so coming back from a list screen logs
        // another "appeals" entry.
        UsageLogUtil.addLog(this, "appeals");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the sliding menu if it is open when the screen stops, so the screen comes back
        // with the menu hidden.
        if (getSlidingMenu().isBehindShowing()) {
            toggle();
        }
    }

    public void toggleSlidingMenu(View v) {
        toggle();
    }

    /**
     * The three click handlers differ only in the appealType extra, which AppealsListActivity
     * reads back with a default of 0.
     */
    public void toMissing(View v) {
        Intent myIntent = new Intent(this, AppealsListActivity.class);
        myIntent.putExtra("appealType", AppealsListActivity.APPEALTYPE_MISSING);
        startActivity(myIntent);
    }

    public void toWanted(View v) {
        Intent myIntent = new Intent(this, AppealsListActivity.class);
        myIntent.putExtra("appealType", AppealsListActivity.APPEALTYPE_WANTED);
        startActivity(myIntent);
    }

    public void toOtherReward(View v) {
        Intent myIntent = new Intent(this, AppealsListActivity.class);
        myIntent.putExtra("appealType", AppealsListActivity.APPEALTYPE_OTHER);
        startActivity(myIntent);
    }
}
