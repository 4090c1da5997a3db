/*
 * Downloads the push message list for this device and shows it either in a full-page activity or
 * in a popup dialog. The constructor starts the download with this object as the Handler callback
 * and prepares the list view. handleMessage then builds a PushListAdapter from the reply, wires
 * taps to open PushDetailActivity with the item's JSON, and in popup mode shows the dialog. Errors
 * are reported to the user only in full-page mode.
 */
package hk.gov.alvilio.mobile.push;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.IOUtil;
import hk.gov.alvilio.mobile.common.MsgBox;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushListBuilder implements Handler.Callback {
	
	/**
	 * FULLPAGE uses the host activity's list view and a wait dialog; POPUP inflates its own list
	 * layout for an alert dialog.
	 */
	public enum ShowType {FULLPAGE, POPUP};
	
	private Context ctx;
	private ShowType showType;
	
	private ProgressDialog progressDialog;
	private ListView listView;
	private View layout;
	
	private PushListAdapter pushListAdapter;
	
	public PushListBuilder(Activity ctx, ShowType showType) {
		this.ctx = ctx;
		this.showType = showType;
		
		String deviceId = PushMainController.loadMNSDeviceIdFromPref(ctx);
		// The configured URL template has a ^deviceid^ placeholder, filled from the stored device
		// ID.
		String pushMsgListUrl = FMA.content.getContent("$.keyMessages.pushMsgListUrl").replace("^deviceid^", deviceId);
		
		(new IOUtil()).downloadFileIntoString(this, pushMsgListUrl);
		
		// handleMessage relies on listView and, in full-page mode, on progressDialog, both of
		// which are set here.
		if (showType == ShowType.FULLPAGE) {
			listView = (ListView) ctx.findViewById(R.id.singlelistview_listview);
			progressDialog = ProgressDialog.show(ctx, "", FMA.content.getWord("$.misc.plsWait"), true);
		} else {
			LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The inflated layout is kept so that showPopUp can use it as the dialog's view.
			layout = inflater.inflate(R.layout.singlelistview, (ViewGroup)ctx.findViewById(R.id.single_listview));
			listView = (ListView)layout.findViewById(R.id.singlelistview_listview);
		}
		
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (showType == ShowType.FULLPAGE) {
			progressDialog.dismiss();
		}
		// The download result is under "text"; null means the download failed.
		String pushMsgListJSONText = msg.getData().getString("text");
		if (pushMsgListJSONText != null) {
			try {
				// The reply must be a top-level JSON array whose elements each wrap a message
				// under "item".
				JSONArray pushMsgListJSONArray = new JSONArray(pushMsgListJSONText);
				pushListAdapter = PushListAdapter.createFromJSONArray(ctx, R.layout.listview_titlesubtitlerow, pushMsgListJSONArray);
				listView.setAdapter(pushListAdapter);
	            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) 
					{
						loadPushDetail(position);
					}
	            });
	            if (showType == ShowType.POPUP) {
	            	showPopUp();
	            }
			} catch (JSONException e) {
				Log.v("PushListBuilder handleMessage", "JSON parse failed");
				if (showType == ShowType.FULLPAGE) {
					MsgBox.showDownloadErrorAndBackHome(ctx);
				}
			}
		} else {
			Log.v("PushListBuilder handleMessage", "download failed");
			if (showType == ShowType.FULLPAGE) {
				MsgBox.showDownloadErrorAndBackHome(ctx);
			}
		}
		// Returning false marks the message as not handled by this callback.
		return false;
	}
	
	private void loadPushDetail(int position) {
		try {
			JSONObject pushItem = pushListAdapter.getPushItem(position);

			Intent intent = new Intent(ctx, PushDetailActivity.class);
			// Passing the JSON text lets the detail screen skip a second download.
			intent.putExtra(PushDetailActivity.INTENT_EXTRA_MSG_JSON, pushItem.toString());
			ctx.startActivity(intent);
		} catch (JSONException e) {
			Log.v("PushListActivity loadPushDetail", "JSON parse failed");
			MsgBox.showDownloadErrorAndBackHome(ctx);
		}
	}
	
	private void showPopUp() {
		String buttonName;
		try {
			// Falls back to the app's own string when the content lookup throws
			// NullPointerException.
			buttonName = FMA.content.getWord("$.misc.ok");
		} catch (NullPointerException npe) {
			buttonName = ctx.getString(R.string.ok);
		}
		AlertDialog dialog = new AlertDialog.Builder(ctx)
			.setView(this.layout)
			.setTitle(FMA.content.getWord("$.keyMessages.title"))
			.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			})
			.create();
		dialog.show();		
		// Records in the preference whatsNewShown that the popup has been shown.
		IOUtil.writePreference(ctx, "whatsNewShown", "yes");
	}

}
