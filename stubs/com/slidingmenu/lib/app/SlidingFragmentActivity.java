// Stand-in for SlidingMenu's SlidingFragmentActivity (com.slidingmenu.lib.app, not served): a
// FragmentActivity whose menu view, added over its content by setBehindContentView, toggle() shows
// and hides.
package com.slidingmenu.lib.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
	private final SlidingMenu slidingMenu = new SlidingMenu();

	public void setBehindContentView(View view) {
		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		slidingMenu.setMenu(view);
	}

	public SlidingMenu getSlidingMenu() {
		return slidingMenu;
	}

	public void toggle() {
		slidingMenu.toggle();
	}
}
