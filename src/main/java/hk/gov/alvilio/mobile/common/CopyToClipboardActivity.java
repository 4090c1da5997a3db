/*
 * Clipboard helper activity whose single onCreate pass chooses the clipboard API by platform level
 * and then finishes without showing anything.
 */
package hk.gov.alvilio.mobile.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;

@SuppressWarnings("deprecation")

/** 
 * CopyToClipboardActivity
 * copies the EXTRA_TEXT of its intent to the clipboard and finishes at once.
 */
public class CopyToClipboardActivity extends Activity {
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CharSequence textToCopy = getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT);
		// Before Honeycomb only the text-only android.text.ClipboardManager exists; later levels
		// use the ClipData API, and the NewApi suppression is covered because that branch never
		// runs below Honeycomb.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(textToCopy);	// for backward compatibility
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// The null label leaves the clip without a user-visible description.
			ClipData clip = ClipData.newPlainText(null, textToCopy);
			clipboard.setPrimaryClip(clip);
		}
		finish();
	}
}
