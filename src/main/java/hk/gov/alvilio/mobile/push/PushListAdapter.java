/*
 * List adapter for push messages, backed by a JSON array. createFromJSONArray drops items that
 * have no title in the current language. It pairs the remaining array with a list of nulls of
 * equal length, which only sets the row count. getView and getPushItem read the JSON at the same
 * position.
 */
package hk.gov.alvilio.mobile.push;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import hk.gov.alvilio.mobile.R;
import hk.gov.alvilio.mobile.common.FMA;
import hk.gov.alvilio.mobile.common.MsgBox;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushListAdapter extends ArrayAdapter<String> {
	
	private static final String TAG = "PushListAdaptor";
	
	private Context context;
	private JSONArray pushListJson;
	
	/**
	 * The i-- keeps the index in step with the shrinking array: after a removal the next item
	 * slides into slot i, so that slot is checked again. For example, [A without title, B] removes
	 * A at 0, i returns to 0, and B is checked there. The loop bound is re-read because the array
	 * reference is replaced.
	 */
	public static PushListAdapter createFromJSONArray(Context ctx, int layoutResourceId, JSONArray pushListJson) {
		
		List<String> placeHoldingItems = new ArrayList<String>();
		Boolean hasTitle = false;//has title in current locale language
		//trim push item which do not has title
		for (int i=0; i<pushListJson.length(); i++) {
			try {
				String jsonTitle = pushListJson.getJSONObject(i)
						.getJSONObject("item")
						.getString("title_"+FMA.getLocaleShort(ctx));
				// An empty title counts as missing, the same as a missing key.
				hasTitle = !jsonTitle.isEmpty();
			} catch (JSONException e) {
				hasTitle = false;
			}
			if (hasTitle) {
				// Null entries only count rows; the row content comes from pushListJson.
				placeHoldingItems.add(null);
			} else {
				pushListJson = removeJSONArrayItem(pushListJson, i--);
			}
		}
		
		return new PushListAdapter(ctx, layoutResourceId, placeHoldingItems, pushListJson);
	}
	
	public PushListAdapter(Context context, int layoutResourceId,
			List<String> placeHolderItems, JSONArray pushListJson) {
		super(context, layoutResourceId, placeHolderItems);
		this.context = context;
		this.pushListJson = pushListJson;
	}

	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
	{
        View view = convertView;

        // Recycled rows are reused, and a new row is inflated only when none is given.
        if (view == null){
            LayoutInflater vi = LayoutInflater.from(getContext());
            view = vi.inflate(R.layout.listview_titlesubtitlerow, null);
        }

        try {
			JSONObject pushItemJson = pushListJson.getJSONObject(position).getJSONObject("item");

			TextView title = (TextView) view.findViewById(R.id.listview_title);
			TextView subtitle = (TextView) view.findViewById(R.id.listview_subtitle);

			title.setText(pushItemJson.getString("title_"+FMA.getLocaleShort(context)));
			
			try {
				// Uses the same date choice as the detail page. The latest push entry aimed at
				// "public" gives a yyyyMMddHHmmss datetime; otherwise lastUpdateDate in yyyy-MM-dd
				// HH:mm:ss is used. Both are shown to the minute as yyyy-MM-dd HH:mm.
				int pushIndex = pushItemJson.getJSONArray("push").length()-1;
	        	String rawDatetime = "";
	        	for (int i=pushIndex;i>=0;i--) {
	        		if (pushItemJson.getJSONArray("push").getJSONObject(i).getString("targetGroup").equals("public")) {
	        			rawDatetime = pushItemJson.getJSONArray("push").getJSONObject(i).getString("datetime");
	        			break;
	        		}
	        	}
				if (rawDatetime.equals("")) {
	        		
					SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	            	Date d = df.parse(pushItemJson.getString("lastUpdateDate"));
	        		
					String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(d);
					subtitle.setText(date);
	        	} else {
	        		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
	            	Date d = df.parse(rawDatetime);
	        		String date = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(d);
					subtitle.setText(date);
	        	}
			} catch (ParseException e) {
				Log.w(TAG, "loadHTML ParseException (for date format)");
			}
		} catch (JSONException e) {
			Log.v("PushListAdapter getView", "JSON parse failed");
			MsgBox.showDownloadErrorAndBackHome(context);
		}

        return view;
    }
	
	/**
	 * Returns the whole element with its "item" wrapper, which is the shape PushDetailActivity
	 * expects.
	 */
	public JSONObject getPushItem(int position) throws JSONException {
		return pushListJson.getJSONObject(position);
	}
	
	//copies every item except the one at pos into a new array
	private static JSONArray removeJSONArrayItem(JSONArray jarray, int pos) {
	    // Builds a new array instead of changing the input; a pos outside the range copies every
	    // item.
	    JSONArray ret = new JSONArray();
	    int length = jarray.length();
	    for (int i = 0; i<length; ++i) {
	        if (i != pos) {
	            try {
	                ret.put(jarray.get(i));
	            } catch (JSONException e) {
	                // Rethrown unchecked so the helper needs no throws clause.
	                throw new RuntimeException(e);
	            }
	        }
	    }
	    return ret;
	}

}
