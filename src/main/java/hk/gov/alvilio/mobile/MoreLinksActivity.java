/*
 * Lists external links. onCreate fills seven labels, ext01 to ext07, from FMA.content, using the
 * same title and sliding-menu setup as the other "More" screens. Each toExtNN handler reads the
 * matching "_htm" key and opens it with ACTION_VIEW, so the address is handled by whatever app on
 * the device accepts it. The key order matters here: requestWindowFeature before setContentView,
 * and setFeatureInt after it.
 */
package hk.gov.alvilio.mobile;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import hk.gov.alvilio.mobile.common.FMA;

/**
 * This activity is the links list for
 * Android HKPF
 *
 */
public class MoreLinksActivity extends SlidingFragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		
		FMA.setLocale(this);		
		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		
		setContentView(R.layout.more_links);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.window_title_menu);
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText(FMA.content.getWord("$.more.links")); 

		TextView ext01 = (TextView) findViewById(R.id.ext01);
		ext01.setText(FMA.content.getWord("$.more.link01"));
		
		TextView ext02 = (TextView) findViewById(R.id.ext02);
		ext02.setText(FMA.content.getWord("$.more.link02"));
		
		TextView ext03 = (TextView) findViewById(R.id.ext03);
		ext03.setText(FMA.content.getWord("$.more.link03"));		
		
		TextView ext04 = (TextView) findViewById(R.id.ext04);
		ext04.setText(FMA.content.getWord("$.more.link04"));		
		
		TextView ext05 = (TextView) findViewById(R.id.ext05);
		ext05.setText(FMA.content.getWord("$.more.link05"));		
		
		TextView ext06 = (TextView) findViewById(R.id.ext06);
		ext06.setText(FMA.content.getWord("$.more.link06"));
		
		TextView ext07 = (TextView) findViewById(R.id.ext07);
		ext07.setText(FMA.content.getWord("$.more.link07"));
			
		FMA.initSlidingMenu(this);		 
	}

	@Override
	public void onStop() {
		super.onStop();
		  
		// Closes the side menu on stop so the screen reopens with it shut.
		if (getSlidingMenu().isBehindShowing()) { 
			toggle();
		}
	}
	
	public void toggleSlidingMenu(View v) {
		this.toggle();
	}
	/**
	 * A missing key makes Uri.parse throw NullPointerException, and with no app to open the link
	 * startActivity throws ActivityNotFoundException.
	 */
	public void toExt01(View v){
		String url = FMA.content.getWord("$.more.link01_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}	
	public void toExt02(View v){
		String url = FMA.content.getWord("$.more.link02_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}	
	
	public void toExt03(View v){
		String url = FMA.content.getWord("$.more.link03_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}	
	
	public void toExt04(View v){
		String url = FMA.content.getWord("$.more.link04_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}	
	
	public void toExt05(View v){
		String url = FMA.content.getWord("$.more.link05_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}
	
	public void toExt06(View v){
		String url = FMA.content.getWord("$.more.link06_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}
	
	public void toExt07(View v){
		String url = FMA.content.getWord("$.more.link07_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}	
		
	/**
	 * Reads link08_htm; onCreate sets labels only for the first seven links.
	 */
	public void toExt08(View v){
		String url = FMA.content.getWord("$.more.link08_htm");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		startActivity(intent);			 
	}
	
}
