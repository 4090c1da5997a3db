package hk.gov.solvalia.httputils;

import android.text.TextUtils;
import android.util.Log;

import java.net.HttpURLConnection;

/**
 * Simple logger based on android Log class
 * 
 */
public final class Logger {
	
    public int level = 0;
    public String tag = null;
    
    
    public Logger(int level, String tag) {
    	this.level = level;
    	this.tag = tag;
    }
    
    
    /**
     * Log the debug message
     * 
     * @param clazz the class instance the log is from
     * @param msg the debug message
     */
    public void debug(Class<?> clazz, String msg) {
    	if (!TextUtils.isEmpty(tag) && level <= Log.DEBUG && clazz != null && !TextUtils.isEmpty(msg)) {
    		Log.d(tag, clazz.getSimpleName() + ": " + msg);
    	}
    }

    /**
     * Log generic message
     * @param priority the message's priority
     * @param clazz the class that produces the log
     * @param msg The log message
     * @param t The exception to be logged
     */
    public void log(int priority, Class<?> clazz, String msg, Throwable t) {
    	if (!TextUtils.isEmpty(tag) && level <= priority && clazz != null && !TextUtils.isEmpty(msg)) {
    		if (priority == Log.ERROR) {
    			Log.e(tag, clazz.getName() + ": " + msg, t);
    		} else if (priority == Log.WARN) {
    			// print error throwable if available, or warning message
    			if (t != null) {
    				Log.w(tag, clazz.getName() + ": " + msg, t);
    			} else {
    				Log.w(tag, clazz.getName() + ": " + msg);
    			}
    		} else if (priority == Log.INFO){
    			Log.i(tag, clazz.getName() + ": " + msg);
    		} else {
    			Log.d(tag, clazz.getSimpleName() + ": " + msg);
    		}
    	}
    }


    /**
     * Log HTTP code message
     * @param priority the message's priority
     * @param clazz the class that produces the log
     * @param code the http code
     * @param t the associated throwable
     */
    public void logHttpCode(int priority, Class<?> clazz, int code, Throwable t) {
    	if (!TextUtils.isEmpty(tag) && level <= priority && clazz != null) {
    		// extract the message from http code
    		switch (code) {
    		case HttpURLConnection.HTTP_UNAVAILABLE: 
    			log(priority, clazz, code + " - HTTP_UNAVAILABLE", t); 
    			break;
    		case HttpURLConnection.HTTP_BAD_REQUEST: 
    			log(priority, clazz, code + " - HTTP_BAD_REQUEST", t); 
    			break;
    		case HttpURLConnection.HTTP_UNAUTHORIZED: 
    			log(priority, clazz, code + " - HTTP_UNAUTHORIZED", t); 
    			break;
    		case HttpURLConnection.HTTP_FORBIDDEN:
    			log(priority, clazz, code + " - HTTP_FORBIDDEN", t); 
    			break;
    		case HttpURLConnection.HTTP_NOT_FOUND: 
    			log(priority, clazz, code + " - HTTP_NOT_FOUND", t); 
    			break;
    		case HttpURLConnection.HTTP_NOT_MODIFIED: 
    			log(priority, clazz, code + " - HTTP_NOT_MODIFIED", t); 
    			break;
    		default: 
    			log(priority, clazz, code + "", t); 
    			break;
    		} 
    	}
    }
	

}
