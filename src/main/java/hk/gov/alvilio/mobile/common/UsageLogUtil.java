package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps per-key hit counts as one JSON object in an internal file. The counts are uploaded and the
 * uploaded counts are removed from the file after the server confirms.
 */
public class UsageLogUtil implements Callback {

	private static final String LOG_FILE = "usage_log.txt";
	
	private Context ctx;
	
	// Counts last read by getLog, i.e. what the upload sent.
	private static volatile JSONObject uploadedLog;
	
	
	public void uploadLog(Context ctx_) {
		
		ctx = ctx_;
		// The handler binds to the calling thread's Looper, so uploadLog must run on a thread that
		// has one.
		UsageLogUploadTask t = new UsageLogUploadTask(ctx, new Handler(this));
		t.start();
	}
	
	public boolean handleMessage(Message m){		
		
		if (m.what == UsageLogUploadTask.UPLOAD_SUCCESS) {
			JSONObject sent = uploadedLog;
			uploadedLog = null;
			if (sent == null)
				clearLog(ctx);
			else
				removeUploaded(ctx, sent);
		}
		
		return true;
	}
	
	public static void addLog(Context ctx, String activityKey) {
		
		JSONObject loggerJson;	
		try {
			
			// A missing file reads as an empty string, which JSONObject rejects, so the count
			// starts from an empty object.
			loggerJson = new JSONObject(IOUtil.readInternalStorage(ctx, LOG_FILE));
			
		} catch (JSONException e1) {
			// the saved json file is corrupted or doesn't exist, thus tries recreating a new file
			loggerJson = new JSONObject();			
		}		
		
		// if this is the first hit for this activity key, put 1 to the json
		try {
			// getInt throws when the key is absent, so the first hit stores 1; {"home":2} becomes
			// {"home":3}.
			loggerJson.put(activityKey, loggerJson.getInt(activityKey) + 1);
		} catch (JSONException e) {
			try {
				loggerJson.put(activityKey, 1);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		
		// The whole object is rewritten on every hit.
		IOUtil.writeStorage(ctx, IOUtil.PathType.INTERNAL, LOG_FILE, loggerJson.toString());	
    }
	
    public static List<NameValuePair> getLog(Context ctx) {
    	
    	List<NameValuePair> parameters = new ArrayList<NameValuePair>();
    	JSONObject sent = new JSONObject();
    	
    	try {
			JSONObject logJson = new JSONObject(IOUtil.readInternalStorage(ctx, LOG_FILE));
			Iterator<?> jsonKeys = logJson.keys();		
			while (jsonKeys.hasNext()) {
			        
				String key= jsonKeys.next().toString();
			    // Counts are sent as strings, so 3 becomes "3".
			    String value = logJson.getString(key);
			    parameters.add(new BasicNameValuePair(key, value));
			}
			sent = logJson;
			
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    	
    	uploadedLog = sent;
    	return parameters;
	}
    
    private static void removeUploaded(Context ctx, JSONObject sent) {
    	try {
    		JSONObject current = new JSONObject(IOUtil.readInternalStorage(ctx, LOG_FILE));
    		Iterator<?> keys = sent.keys();
    		while (keys.hasNext()) {
    			String key = keys.next().toString();
    			int left = current.optInt(key) - sent.optInt(key);
    			if (left > 0)
    				current.put(key, left);
    			else
    				current.remove(key);
    		}
    		IOUtil.writeStorage(ctx, IOUtil.PathType.INTERNAL, LOG_FILE, current.toString());
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    private static void clearLog(Context ctx) {
    	
    	// Empty content makes the next addLog start from an empty object.
    	IOUtil.writeStorage(ctx, IOUtil.PathType.INTERNAL, LOG_FILE, "");
    }
}
