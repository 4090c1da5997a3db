/*
 * Maps string keys to screens and starts those screens from any Context. toPage dispatches on the
 * key through a chain of equals checks, one private helper per screen. Most helpers start an
 * activity with a plain Intent. The web-content helpers instead start WebViewActivity with extras:
 * "url" taken from FMA.content, usually "webTitle", "winTitLayoutId" to choose the title bar
 * layout, and in one case "shareContent". The two-argument toPage passes a null url.
 */
package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.content.Intent;

import hk.gov.alvilio.mobile.ClarificationActivity;
import hk.gov.alvilio.mobile.CrimePreventionActivity;
import hk.gov.alvilio.mobile.CrimeStatActivity;
import hk.gov.alvilio.mobile.HomeActivity;
import hk.gov.alvilio.mobile.MoreActivity;
import hk.gov.alvilio.mobile.MoreLinksActivity;
import hk.gov.alvilio.mobile.MultimediaActivity;
import hk.gov.alvilio.mobile.PressReleaseActivity;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.RecruitActivity;
import hk.gov.alvilio.mobile.SettingsActivity;
import hk.gov.alvilio.mobile.SplashActivity;
import hk.gov.alvilio.mobile.TrafficActivity;
import hk.gov.alvilio.mobile.TutorialActivity;
import hk.gov.alvilio.mobile.WebViewActivity;
import hk.gov.alvilio.mobile.appeals.AppealsActivity;
import hk.gov.alvilio.mobile.contactus.ContactUsTableViewActivity;
import hk.gov.alvilio.mobile.lono.LonoDeclarationActivity;
import hk.gov.alvilio.mobile.map.IxriRioMapActivity;
import hk.gov.alvilio.mobile.push.PushListActivity;

public class Navigator {

	/**
	 * Navigate from anywhere in the app to any activity by its activity key
	 * For launching external links (url varies, based of some content url)
	 * @param ctx: Caller
	 * @param activitykey: The activity key for looking up the corresponding activity class
	 * @param url: The url of the content string, for special case that activity varies based of url fetched from content json
	 */
	public static void toPage(Context ctx, String activitykey, String url) {
		
		// activitykey must not be null, and matching is case-sensitive. Several keys differ from
		// the screen names: "nearestIxriRio" opens the map, "keyMessages" opens the push list
		// and "download" opens multimedia. An unknown key opens url in the web view, or does
		// nothing when url is null.
		if (activitykey.equals("home")) 
			toHome(ctx);		
		else if (activitykey.equals("splash")) 
			toSplash(ctx);					
		else if (activitykey.equals("crimeStat"))
			toCrimeStat(ctx);					
		else if (activitykey.equals("crimePrevention"))
			toCrimePrevention(ctx);
		else if (activitykey.equals("deception"))
			toCpDeception(ctx);
		else if (activitykey.equals("traffic"))
			toTraffic(ctx);
		else if (activitykey.equals("appeals"))
			toAppeals(ctx);
		else if (activitykey.equals("lono"))
			toLono(ctx);
		else if (activitykey.equals("eIxriRio"))
			toeIxriRio(ctx);				
		else if (activitykey.equals("pressRelease"))
			toPressRelease(ctx);
		else if (activitykey.equals("clarification"))
			toClarification(ctx);
		else if (activitykey.equals("contactUs"))
			toContactUs(ctx);			
		else if (activitykey.equals("nearestIxriRio"))
			toMap(ctx);	
		else if (activitykey.equals("recruit")) 					
			toRecruitment(ctx);								
		else if (activitykey.equals("cop"))
			toCop(ctx);
		else if (activitykey.equals("vision"))
			toForcevision(ctx);
		else if (activitykey.equals("settings"))
			toSetting(ctx);
		else if (activitykey.equals("more"))
			toMore(ctx);
		else if (activitykey.equals("tutorial"))
			toTutorial(ctx);				
		else if (activitykey.equals("keyMessages"))
			toKeyMessages(ctx);
		else if (activitykey.equals("highlights"))
			toExternalLinks(ctx, FMA.content.getContent("$.highlights.url"));
		else if (activitykey.equals("links"))		
			toLinks(ctx);	
		else if (activitykey.equals("download"))
			toDownload(ctx);
		else if (url != null)
			toExternalLinks(ctx, url);
	}
	
	/**
	 * Navigate from anywhere in the app to any activity by its activity key
	 * @param ctx: Caller
	 * @param activitykey: The activity key for looking up the corresponding activity class
	 */
	public static void toPage(Context ctx, String activitykey) {
		
		toPage(ctx, activitykey, null);
	}
	
	private static void toHome(Context ctx) {
		
		// No flags are added, so ctx should be an Activity; starting an activity from a
		// non-Activity Context without FLAG_ACTIVITY_NEW_TASK fails on most Android versions.
		ctx.startActivity(new Intent(ctx, HomeActivity.class));
	}
	
	private static void toSplash(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, SplashActivity.class));
	}

	private static void toContactUs(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, ContactUsTableViewActivity.class));
	}

	private static void toMap(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, IxriRioMapActivity.class));
	}

	private static void toPressRelease(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, PressReleaseActivity.class));
	}
		
	private static void toRecruitment(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, RecruitActivity.class));
	}
	
	private static void toForcevision(Context ctx) {
		
		// Of the web helpers, this is the only one that uses the plain window_title_menu title bar
		// without a progress variant.
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.vision.htm"));
		intent.putExtra("webTitle", "");
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu);
		ctx.startActivity(intent);
	}

	private static void toCop(Context ctx) {
		
		// This is the only helper that passes "shareContent", using the text stored at
		// "$.cop.title".
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.cop.htm"));
		intent.putExtra("webTitle", "");
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress_share);
		intent.putExtra("shareContent", FMA.content.getWord("$.cop.title"));
		ctx.startActivity(intent);
	}
	
	private static void toSetting(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, SettingsActivity.class));
	}
	
	private static void toMore(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, MoreActivity.class));
	}
	 
	private static void toClarification(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, ClarificationActivity.class));
	}
	 
	private static void toeIxriRio(Context ctx) {
		
		// The URL comes from "$.eIxriRio.htm" and uses the progress title bar with no share
		// option.
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.eIxriRio.htm"));
		intent.putExtra("webTitle", "");
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress);
		ctx.startActivity(intent);
	}

	private static void toLono(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, LonoDeclarationActivity.class));
	}

	private static void toCrimePrevention(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, CrimePreventionActivity.class));
	}
	
	private static void toCpDeception(Context ctx) {
		
		// Unlike the other web helpers, this one sets no "webTitle" extra.
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", FMA.content.getWord("$.crimePrevention.deception_htm"));
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress_share);		
		ctx.startActivity(intent);
	}

	private static void toTraffic(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, TrafficActivity.class));
	}

	private static void toAppeals(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, AppealsActivity.class));
	}
	
	private static void toCrimeStat(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, CrimeStatActivity.class));
	}
	
	private static void toExternalLinks(Context ctx, String url) {
		
		// Used for the "highlights" key and for unknown keys with a url; the URL is forwarded
		// unchanged.
		Intent intent = new Intent(ctx, WebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("webTitle", "");
		intent.putExtra("winTitLayoutId", R.layout.window_title_menu_progress);
		ctx.startActivity(intent);
	}
	
	private static void toTutorial(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, TutorialActivity.class));
	}
	
	private static void toKeyMessages(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, PushListActivity.class));
	}
	
	private static void toLinks(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, MoreLinksActivity.class));
	}
	
	private static void toDownload(Context ctx) {
		
		ctx.startActivity(new Intent(ctx, MultimediaActivity.class));
	}
}
