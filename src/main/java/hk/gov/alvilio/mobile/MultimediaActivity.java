/*
 * Builds the multimedia download page: a banner from the assets scaled to the screen width, and a
 * button that opens a download address from FMA.content. runatfirst must run after setContentView,
 * because the helper looks up views by id in this activity's layout. InteractiveHelper is created
 * with new and used only for its helper methods, with this activity passed in.
 */
package hk.gov.alvilio.mobile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;

/*-----------------------------------------
 * 	This the multimedia page about interactive
 *-----------------------------------------*/
public class MultimediaActivity extends SlidingFragmentActivity {

	private InteractiveHelper _helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		FMA.setLocale(this);
        
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
      
		setContentView(R.layout.multimedia_area);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);

		TextView title = (TextView) findViewById(R.id.title);
		title.setText(FMA.content.getWord("$.download.title"));

		FMA.initSlidingMenu(this);
        runatfirst();

	}

	public void runatfirst(){
		// The helper is created here rather than in a field initialiser, so it exists before
		// initBackground uses it.
		this._helper = new InteractiveHelper();
		initBackground();
		initButton();
	}
	
	public void initBackground(){
		int width = _helper.screenInfo(this, "width");
		setBackground(R.id.btn_wallpaper_background,width,"interactive/banner/wallpaper_banner.png");
		
	}

	public void initButton(){
		
		Button button_wallpaper = (Button) _helper.vdd(this, R.id.btn_interactive_download);	 //Theme download
		button_wallpaper.setText(FMA.content.getWord("$.download.wallpaper")); 
		button_wallpaper.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The address is read when the button is clicked, not when the screen is built.
				String url = FMA.content.getWord("$.download.url");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				startActivity(intent);			
			}
		});
	}

	public void setBackground(int viewid, int width,String filename){
		ImageView scaleTarget = (ImageView) _helper.vdd(this, viewid);
		Bitmap bitmap = _helper.asset_getBitmap(this, filename);
		// Keeps the aspect ratio at the screen width: a 1000 by 300 banner on a 720 px screen
		// becomes 720 by 300*720/1000 = 216. A missing asset returns null, and this line then
		// throws NullPointerException.
		bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight()*width/bitmap.getWidth(), false);
		scaleTarget.setImageBitmap(bitmap);
	}


	public void toggleSlidingMenu(View v) {
		this.toggle();
	}

	@Override
	public void onStop() {
		super.onStop();

		// Closes the side menu on stop so the page reopens with it shut.
		if (getSlidingMenu().isBehindShowing()) {
			toggle();
		}
	}

}
