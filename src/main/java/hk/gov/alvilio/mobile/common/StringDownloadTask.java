/*
 * Fetches a text resource over HTTP off the main thread with AsyncTask and posts the result to a
 * Handler. doInBackground runs downloadContent. onPostExecute runs on the main thread and wraps
 * the result in a Message's data Bundle under the key "text", leaving what at 0. The text is null
 * when the status is not 200, the connection is not HTTP, or anything throws.
 */
package hk.gov.alvilio.mobile.common;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import hk.gov.alvilio.mobile.env.BackendUrl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class StringDownloadTask extends AsyncTask<Void, Void, String> {

	
	private String url;
	private Handler handler;
	

	public StringDownloadTask (Handler handler_, String url_) {
	
		handler = handler_;
		url = url_;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		
		return downloadContent(url);
	}
	
	@Override
	protected void onPostExecute(String str) {

		// The message is sent even when str is null, so the receiver must check for missing text.
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putString("text", str);
		msg.setData(b);
		handler.sendMessage(msg);
	}
	
	private String downloadContent(String url) {
	    
	    try {
	    
	    	StringBuilder content = new StringBuilder();	    		    	
	        // The original url string, not the result of BackendUrl.of, is what the "www0" check
	        // below tests.
	        URL url_ = new URL(BackendUrl.of(url));
	        URLConnection conn = url_.openConnection();
	        
	        // Both timeouts are 5000 ms; a timeout throws and the method returns null.
	        conn.setConnectTimeout(5000);
	        conn.setReadTimeout(5000);
	    	    	
	    	if (url.contains("www0"))
	    		conn.setRequestProperty("Authorization", "Basic " + Base64.encodeToString("".getBytes(), Base64.NO_WRAP));
	
	    	if (conn instanceof HttpURLConnection) {
	    		HttpURLConnection httpConn = (HttpURLConnection) conn;
	    		int code = httpConn.getResponseCode();
	    		if (code == HttpURLConnection.HTTP_OK) {	    			
	    			BufferedReader in = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
    			    try {
    			    String line;
    			    // readLine drops line breaks, so a body of "{" newline "\"a\":1" newline "}"
    			    // comes back as "{\"a\":1}".
    			    while ((line = in.readLine()) != null)
    			    	content.append(line);
    			    } finally {
    			    in.close();
    			    }
	    			return content.toString();
	    		}
	    	}
	
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    return null;
	}
}
