package hk.gov.alvilio.mobile.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Message boxes of the older screens. A context that is no screen gets a toast instead.
 */
public class MsgBox {

	/** Closes every screen of the app's task. */
	public static final DialogInterface.OnClickListener killAppAfterClick = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			Activity activity = activityOf(((Dialog) dialog).getContext());
			if (activity != null)
				activity.finishAffinity();
		}
	};

	public static void pop(Context ctx, String msg) {
		pop(ctx, msg, null);
	}

	public static void pop(Context ctx, String msg, DialogInterface.OnClickListener onClick) {
		Activity activity = activityOf(ctx);
		if (activity == null || activity.isFinishing()) {
			Toast.makeText(ctx.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
			return;
		}
		new AlertDialog.Builder(activity)
				.setMessage(msg)
				.setCancelable(onClick == null)
				.setPositiveButton(android.R.string.ok, onClick)
				.show();
	}

	/** Tells that a download failed; its button leads back to the home screen. */
	public static void showDownloadErrorAndBackHome(final Context ctx) {
		pop(ctx, FMA.content.getWord("$.misc.downloadErr"), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Navigator.toPage(ctx, "home");
			}
		});
	}

	private static Activity activityOf(Context ctx) {
		while (ctx instanceof ContextWrapper && !(ctx instanceof Activity))
			ctx = ((ContextWrapper) ctx).getBaseContext();
		return ctx instanceof Activity ? (Activity) ctx : null;
	}
}
