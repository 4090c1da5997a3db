/*
 * Resolves dotted paths against two JSON documents read from internal storage, a content file and
 * a words file chosen by the current locale. getJSONObject walks a path such as "$.misc.items[2]"
 * node by node: "$" selects the root, "name[n]" takes element n of an array, and any other node
 * steps into a child object. The getters split off the last segment, resolve the rest, then read a
 * string or array under that key, logging any lookup failure and returning null.
 */
package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentRetriever {
	private static final String TAG = "ContentRetriever";
	
	private JSONObject contentKeyValues;
	private JSONObject wordsKeyValues;
	
	public ContentRetriever(Context ctx)
	{
		// If the content file fails to parse, the words file is never read and both fields become
		// empty objects; if only the words file fails, the parsed content is kept.
		try {
			contentKeyValues = new JSONObject(IOUtil.readInternalStorage(ctx, "contentKeyValues.json"));
			wordsKeyValues = new JSONObject(IOUtil.readInternalStorage(ctx, "wordsKeyValues_" + FMA.getLocale(ctx) + ".json"));
		} catch (JSONException e) {
			Log.w(TAG, "Failed to parse contentKeyValues.json / wordsKeyValues_xx.json");
			e.printStackTrace();
			if (contentKeyValues == null)
				contentKeyValues = new JSONObject();
			if (wordsKeyValues == null)
				wordsKeyValues = new JSONObject();
		}
	}
	
	public static JSONObject getJSONObject(String jsonPath, JSONObject rootKeyValues){
		try {
			JSONObject retJson = null;
			// A path must start with "$", because until then retJson is null and the first step
			// would dereference it.
			String nodes[] = jsonPath.split("\\.");
			for (String node : nodes)
				if(node.equals("$"))
					retJson = rootKeyValues;
				else if (node.indexOf("[") > 0) {
					String section[] = node.split("\\[");
					int index = Integer.parseInt(section[1].split("\\]")[0]);
					
					retJson = retJson.getJSONArray(section[0]).getJSONObject(index);
				} else
					retJson = retJson.getJSONObject(node);
			return retJson;
		} catch (JSONException e) {
			Log.w(TAG, "Failed to read the JSONPath: " + jsonPath);
			e.printStackTrace();
			return null;
		}
	}
	public JSONObject getContentJSONObject(String jsONPath){
		return ContentRetriever.getJSONObject(jsONPath, contentKeyValues);
	}
	
	public JSONArray getContentJSONArray(String jsONPath){
		// For "$.misc.links", the object at "$.misc" is resolved and its "links" array is
		// returned.
		int lastIndex = jsONPath.lastIndexOf(".");
		try {
			JSONObject json = this.getContentJSONObject(jsONPath.substring(0, lastIndex));
			if (json == null)
				return null;
			return json.getJSONArray(jsONPath.substring(lastIndex + 1));
		} catch (JSONException e) {
			Log.w(TAG, "Failed to read the JSONPath: " + jsONPath);
			e.printStackTrace();
			return null;
		}
	}
	
	public String getContent(String jsONPath) {
		int lastIndex = jsONPath.lastIndexOf(".");
		try {
			JSONObject json = this.getContentJSONObject(jsONPath.substring(0, lastIndex));
			if (json == null)
				return null;
			return json.getString(jsONPath.substring(lastIndex + 1));
		} catch (JSONException e) {
			Log.w(TAG, "Failed to read the JSONPath: " + jsONPath);
			e.printStackTrace();
			return null;
		}

	}

	public String getWord(String jsONPath) {
		int lastIndex = jsONPath.lastIndexOf(".");
		try {
			JSONObject json = ContentRetriever.getJSONObject(jsONPath.substring(0, lastIndex), wordsKeyValues);
			if (json == null)
				return null;
			return json.getString(jsONPath.substring(lastIndex + 1));
		} catch (JSONException e) {
			Log.w(TAG, "Failed to read the JSONPath: " + jsONPath);
			e.printStackTrace();
			return null;
		}
	}

}
