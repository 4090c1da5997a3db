/*
 * Downloads one resource over HTTP on its own thread, saves it to a local file path and reports
 * the outcome to a Handler as an empty message. IOUtil.DOWNLOAD_FINISHED means a complete copy.
 * IOUtil.DOWNLOAD_FAILED means a non-200 status, an exception or an interruption. The source
 * string is passed through BackendUrl.of before connecting, and the target's parent directories
 * are created before writing. Calling interrupt() on the thread stops the copy loop and deletes
 * the partial file.
 */
package hk.gov.alvilio.mobile.common;

import android.os.Handler;

import hk.gov.alvilio.mobile.env.BackendUrl;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends Thread {
	
	/**
	 * Size in bytes of both the read buffer and the BufferedOutputStream's internal buffer.
	 */
	private static final int DOWNLOAD_BUFFER_SIZE = 4096;
	private Handler handler;
	private String sourceUrl;
	private String targetUrl;

	
	public FileDownloadTask(Handler handler_, String srcUrl, String destUrl) {
		
		sourceUrl = srcUrl;
		targetUrl = destUrl;
		handler = handler_;
	}
	
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			// ignored
		}
	}
	
	public void run() {
		
		try {
		    	
		        URL url = new URL(BackendUrl.of(sourceUrl));
		        URLConnection conn = url.openConnection();
		        conn.setUseCaches(false);
		        
		        // Both timeouts are 5000 ms; a timeout throws an exception that the outer catch
		        // turns into DOWNLOAD_FAILED.
		        conn.setConnectTimeout(5000);
		        conn.setReadTimeout(5000);
		    			    					    	
		    	// The cast needs an http or https URL; any other scheme throws ClassCastException,
		    	// which is also reported as DOWNLOAD_FAILED.
		    	HttpURLConnection httpConn = (HttpURLConnection) conn;
		    	int code = httpConn.getResponseCode();
		    	if (code == HttpURLConnection.HTTP_OK) {
		    		
		    		// create missing directories
		    		String dirName = targetUrl.substring(0, targetUrl.lastIndexOf("/") + 1);
		    		// dirName keeps everything up to and including the last '/', e.g.
		    		// "/data/files/docs/a.pdf" gives "/data/files/docs/".
		    		File dir = new File(dirName);
		    		dir.mkdirs();
		    		
		    		BufferedInputStream in = null;
		    		FileOutputStream fos = null;
		    		BufferedOutputStream bout = null;
		    		try {
		    		// get file content
		    		in = new BufferedInputStream(httpConn.getInputStream());
		    		
		    		// save to destiation file	
		    		File outFile = new File(targetUrl);
		    		fos = new FileOutputStream(outFile);
		    		bout = new BufferedOutputStream(fos, DOWNLOAD_BUFFER_SIZE);
		    		byte[] data = new byte[DOWNLOAD_BUFFER_SIZE];		    			
	    		    int x = 0;
	    		    // isInterrupted is checked before every read, so a stop request takes effect
	    		    // between 4 KB chunks; read returning -1 ends the loop at end of stream.
	    		    while (!isInterrupted() && (x = in.read(data, 0, DOWNLOAD_BUFFER_SIZE)) >= 0) {    			    	
						bout.write(data, 0, x);
	    		    }

					// Closing here flushes the file fully before the result is sent; the finally
					// block closes the streams again quietly to cover paths where an exception
					// skipped these lines.
					bout.close();
					fos.close();
					in.close();
					
					// Delete the file if the thread is stopped
					if (isInterrupted()) {
						// An interrupted copy is incomplete, so the file is removed before failure
						// is reported.
						outFile.delete();
						handler.sendEmptyMessage(IOUtil.DOWNLOAD_FAILED);
					}
					else
						handler.sendEmptyMessage(IOUtil.DOWNLOAD_FINISHED);
		    		} finally {
		    			closeQuietly(bout);
		    			closeQuietly(fos);
		    			closeQuietly(in);
		    			httpConn.disconnect();
		    		}
		    		
		    	} else {
		    		handler.sendEmptyMessage(IOUtil.DOWNLOAD_FAILED);
		    	}
		
		    } catch (Exception e) {
		    	e.printStackTrace();
		    	handler.sendEmptyMessage(IOUtil.DOWNLOAD_FAILED);		    	
		    }
	}
}
