/*
 * Adds nothing of its own to the sliding-menu activity it extends.
 */
package hk.gov.alvilio.mobile;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

public class DownloadActivity extends SlidingFragmentActivity {
}
