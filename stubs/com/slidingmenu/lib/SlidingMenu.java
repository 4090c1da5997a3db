// Stand-in for SlidingMenu's SlidingMenu (com.slidingmenu.lib, not served): holds the menu view that
// lies over the screen's content and shows or hides it.
package com.slidingmenu.lib;

import android.view.View;

public class SlidingMenu {
	private View menu;
	private boolean behindShowing;

	public void setMenu(View view) {
		menu = view;
		showContent();
	}

	public boolean isBehindShowing() {
		return behindShowing;
	}

	public void toggle() {
		if (behindShowing)
			showContent();
		else
			showMenu();
	}

	private void showMenu() {
		behindShowing = true;
		if (menu != null)
			menu.setVisibility(View.VISIBLE);
	}

	private void showContent() {
		behindShowing = false;
		if (menu != null)
			menu.setVisibility(View.GONE);
	}
}
