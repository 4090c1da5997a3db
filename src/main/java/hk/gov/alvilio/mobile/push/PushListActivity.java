/*
 * Full-page list of push messages with a custom title bar and a sliding menu; PushListBuilder
 * downloads the list and fills this screen's list view.
 */
package hk.gov.alvilio.mobile.push;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;

public class PushListActivity extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle icicle) {
		FMA.setLocale(this);
		// The custom title must be requested before the content view is set, and its layout is
		// attached after.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.singlelistview);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		
		TextView tv = (TextView) findViewById(R.id.title);
		tv.setText(FMA.content.getWord("$.keyMessages.title"));
		
		FMA.initSlidingMenu(this);
		
		new PushListBuilder(this, PushListBuilder.ShowType.FULLPAGE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Closes an open sliding menu when the screen stops.
		if (getSlidingMenu().isBehindShowing()) {
			toggle();
		}
	}
	
	public void toggleSlidingMenu(View v) {
		toggle();
	}
	
}
