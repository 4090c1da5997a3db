/*
 * Posts the locally stored usage counts to a server on its own thread. It takes the counts from
 * UsageLogUtil.getLog and adds app version, device and OS fields. It sends them as a form-encoded
 * POST to a URL read from FMA.content and passed through BackendUrl.of. It sends UPLOAD_SUCCESS to
 * the Handler only when the response body is exactly "{result:ok}"; every other outcome is only
 * logged. UsageLogUtil, which supplies the Handler, then removes the uploaded counts.
 */
package hk.gov.alvilio.mobile.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import hk.gov.alvilio.mobile.env.BackendUrl;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class UsageLogUploadTask extends Thread {
	
	/**
	 * This is the only message code; failures send nothing to the Handler.
	 */
	public static final int UPLOAD_SUCCESS = 1;

	private Context ctx;
	private Handler handler;
	
	
	public UsageLogUploadTask (Context ctx_, Handler handler_) {
	
		ctx = ctx_;
		handler = handler_;
	}
	
	@Override
	public void run() {

		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(BackendUrl.of(FMA.content.getContent("$.misc.usageLogPostUrl")));
		
		try {
			// getLog also stores the counts it returns, so the success handler can later subtract
			// exactly what was sent.
			List<NameValuePair> parameters = UsageLogUtil.getLog(ctx);			
			// versionName is read from this app's own package.
			parameters.add(new BasicNameValuePair("ver", ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName));
			parameters.add(new BasicNameValuePair("device", Build.MANUFACTURER + " " + Build.MODEL));
			parameters.add(new BasicNameValuePair("os", "Android " + Build.VERSION.RELEASE));
			
			httpPost.setEntity(new UrlEncodedFormEntity(parameters));
			HttpResponse response = httpClient.execute(httpPost);		 
			String resp = EntityUtils.toString(response.getEntity());				
			// The match is exact and case-sensitive; surrounding whitespace or quoted keys count
			// as a bad response.
			if (resp.equals("{result:ok}"))				
				handler.sendEmptyMessage(UPLOAD_SUCCESS);
			else
				Log.v("UsageLogUploadTask", "Response received, but is not good respose");
			
		} catch (ClientProtocolException e) {
			Log.v("UsageLogUploadTask Failed", "ClientProtocolException");
		} catch (IOException e) {
			Log.v("UsageLogUploadTask Failed", "IOException");
		} catch (PackageManager.NameNotFoundException e) {
			Log.v("UsageLogUploadTask Failed", "PackageManager.NameNotFoundException");
		} finally {
			// Runs on every path, releasing the client's connections after success, a caught
			// exception or an uncaught one.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
