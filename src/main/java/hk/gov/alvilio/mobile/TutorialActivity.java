/*
 * Runs a four-page swipeable tutorial with a dot indicator and a localized skip label. Skipping,
 * or tapping past the last page in TutorialViewPagerFragment, stores the app's version name under
 * PREFS_VERSION_KEY and closes the screen.
 */
package hk.gov.alvilio.mobile;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;

public class TutorialActivity extends FragmentActivity {

	/**
	 * Page count shared with TutorialViewPagerFragment, which has images for pages 0 to 3 and
	 * treats page TUTORIAL_TOTAL_PAGES - 1 as the last.
	 */
	public static final int TUTORIAL_TOTAL_PAGES = 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		FMA.setLocale(this);	
		
		setContentView(R.layout.tutorial);

		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ScreenSlidePagerAdapter(getSupportFragmentManager()));
		CirclePageIndicator pagerIndicator = (CirclePageIndicator) findViewById(R.id.pagerIndicator);
		pagerIndicator.setViewPager(pager);
		((TextView) findViewById(R.id.tutorial_skip)).setText(FMA.content.getWord("$.misc.tutorial_skip"));
	}

	public void skipTutorial(View view) {
		String version = "";
		// If the package lookup fails, the trace is printed and the initial version value is
		// stored instead.
		try {
			PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		IOUtil.writePreference(this, "PREFS_VERSION_KEY", version);
		finish();
	}

	private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
		public ScreenSlidePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Builds a new fragment on each request, passing the application context only so the
			// current locale can be read into the fragment's arguments.
			return TutorialViewPagerFragment.create(getApplicationContext(), position);
		}

		@Override
		public int getCount() {
			return TUTORIAL_TOTAL_PAGES;
		}
	}
}
