package hk.gov.alvilio.mobile.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.FrameLayout;

import com.slidingmenu.lib.app.SlidingFragmentActivity;

import app.directlogin.AppSettings;
import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.SlidingMenuListFragment;
import hk.gov.alvilio.mobile.SplashActivity;

import java.util.Locale;

/**
 * Global state and helpers of the older screens: the content and words they read (FMA.content, which
 * SplashActivity loads), their language, the sliding menu, sharing, and restarting or ending the app
 * through SplashActivity, the first of their screens.
 */
public class FMA {

	/** Log switches: verbose, debug and error. */
	public static final boolean V = false;
	public static final boolean D = false;
	public static final boolean E = true;

	private static final String LOCALE_PREF_KEY = "locale";

	/** Set when the user leaves the app from the home screen; the splash then ends the app. */
	public static boolean exitCode = false;

	public static ContentRetriever content;

	/**
	 * "en", "zh_TW" or "zh_CN": the choice stored by these screens, else the app's language setting.
	 */
	public static String getLocale(Context ctx) {
		String lang = IOUtil.readPreference(ctx, LOCALE_PREF_KEY);
		if (!lang.isEmpty())
			return lang;
		String code = AppSettings.INSTANCE.language().code();
		return code.equals("en") ? "en" : (code.equals("sc") ? "zh_CN" : "zh_TW");
	}

	/** "en", "tc" or "sc", the language codes of the push service. */
	public static String getLocaleShort(Context ctx) {
		String lang = getLocale(ctx);
		if (lang.equals("en"))
			return "en";
		return lang.equals("zh_CN") ? "sc" : "tc";
	}

	/** Applies the chosen language to the screen. */
	public static void setLocale(Activity activity) {
		String lang = getLocale(activity);
		Locale locale = lang.equals("en") ? Locale.ENGLISH : (lang.equals("zh_CN") ? Locale.SIMPLIFIED_CHINESE : Locale.TRADITIONAL_CHINESE);
		Locale.setDefault(locale);
		Configuration config = new Configuration(activity.getResources().getConfiguration());
		config.setLocale(locale);
		activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
	}

	/** Puts the menu list behind the screen; toggle() shows and hides it. */
	public static void initSlidingMenu(SlidingFragmentActivity activity) {
		FrameLayout menuFrame = new FrameLayout(activity);
		menuFrame.setId(R.id.menu_frame);
		activity.setBehindContentView(menuFrame);
		activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.menu_frame, new SlidingMenuListFragment())
				.commit();
	}

	public static void share(Activity activity, String text, String link) {
		share(activity, text, link, null);
	}

	/**
	 * Offers the text and link to the apps that take plain text; a web sharing link, when given, is
	 * offered too, to open in a browser.
	 */
	public static void share(Activity activity, String text, String link, String webShareLink) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text == null || text.isEmpty() ? link : text + "\n" + link);
		Intent chooser = Intent.createChooser(send, null);
		if (webShareLink != null && !webShareLink.isEmpty()) {
			chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { new Intent(Intent.ACTION_VIEW, Uri.parse(webShareLink)) });
		}
		activity.startActivity(chooser);
	}

	public static void restartApp(Context ctx) {
		restartApp(ctx, null);
	}

	/**
	 * Starts the older screens again from the splash, which reads the content and words anew and shows
	 * the message, if any, before going home.
	 */
	public static void restartApp(Context ctx, String msg) {
		ctx.startActivity(toSplash(ctx, msg));
	}

	/** Shows the message on the splash; its button closes the app. */
	public static void endApp(Context ctx, String msg) {
		ctx.startActivity(toSplash(ctx, msg).putExtra("killAppAfterClick", true));
	}

	/** Brings back the splash, under the older screens, with the message it shows, if any. */
	private static Intent toSplash(Context ctx, String msg) {
		Intent splash = new Intent(ctx, SplashActivity.class);
		splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (msg != null)
			splash.putExtra("MsgBox", msg);
		return splash;
	}

	/** Closes the splash, the last screen left when the user leaves from home. */
	public static void endApp(Activity splash) {
		exitCode = false;
		splash.finish();
	}
}
