/*
 * Sends JSON requests to a push server with POST, PUT and GET through HttpUtils, and fetches
 * external content without signing. Each signed call builds a Date header. When both a device ID
 * and a private key are supplied, it also adds an Authorization header of the form
 * "deviceID:signature", where the signature covers the method, that same date and the body. Each
 * response goes through the same steps: a 503 yields Retry-After, and a non-200 JSON body may
 * replace the status with its "code" and supply a "message". The response is then released in a
 * finally block. Every overload without ConnectionParams delegates with
 * PushMainController.getConnectionParams().
 */
package hk.gov.alvilio.mobile.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import hk.gov.solvalia.httputils.DateUtils;
import hk.gov.solvalia.httputils.HttpUtils;
import hk.gov.solvalia.httputils.Logger;
import hk.gov.solvalia.httputils.Response;
import hk.gov.solvalia.httputils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

public class RestClient
{
	private static final String TAG = "RestClient";
	public static final String REG_URL_PREFIX_F = "/api/devices/f/";
	public static final String MSG_URL_PREFIX = "/api/messages/";
	public static final String CAT_URL_PREFIX = "/api/categories/";
	/**
	 * Picks an error message by exception type and logs nothing for any other type, such as
	 * JSONException. ClientProtocolException extends IOException, so it must be tested first or it
	 * would get the generic IO message.
	 */
	private static void logServerException(
		Logger logger, Exception ex)
	{
		if (ex instanceof ClientProtocolException)
			logger.log(Log.ERROR, RestClient.class, "There was a protocol based error", ex);
		else if (ex instanceof IOException)
			logger.log(Log.ERROR, RestClient.class, "There was an IO Stream related error (include fail to connect host)", ex);
		else if (ex instanceof SignatureException)
			logger.log(Log.ERROR, RestClient.class, "There was an signature related error", ex);
		else if (ex instanceof NoSuchAlgorithmException)
			logger.log(Log.ERROR, RestClient.class, "There was an algorithm related error", ex);
		else if (ex instanceof InvalidKeyException)
			logger.log(Log.ERROR, RestClient.class, "There was an invalid key related error", ex);
	}

	/**
	 * Same as the full postServer, using the default connection parameters.
	 */
	public static JSONObject postServer(
		Logger logger, Context context, String urlString, String deviceRegID,
		JSONObject objToPost, PrivateKey privatekey)
	{
		return postServer(logger, PushMainController.getConnectionParams(),
			context, urlString, deviceRegID, objToPost, privatekey);
	}
	
	/**
	 * Returns the parsed JSON body for any status except 503. It returns null when HttpUtils gives
	 * no response, on a 503, or when any caught exception occurs before parsing finishes. The
	 * status rewrites below change only the Response object and the log, never the return value.
	 */
	public static JSONObject postServer(Logger logger,
		HttpUtils.ConnectionParams params, Context context, String urlString,
		String deviceRegID, JSONObject objToPost, PrivateKey privatekey)
	{
        logger.debug(RestClient.class, "postServer: " + urlString);
        String dataToPost = objToPost.toString();
        logger.debug(RestClient.class, "postServer: " + dataToPost);
        
		final String exceptionMessage = "Failed in restful call";
		Map<String, List<String>> headers =
				new HashMap<String, List<String>>();
		// The date string is generated once and used both as the header and inside the signed
		// data, so the server can rebuild the exact signed text from the request.
		String dateLine = genDateHeader();
		List<String> dateValues = new ArrayList<String>();
		dateValues.add(dateLine);
		headers.put("Date", dateValues);
		
		Response response = null;
		JSONObject result = null;
		String exceptionBody = exceptionMessage;
		
		try
		{
			// If either the device ID or the key is missing, the request goes out unsigned with
			// only the Date header.
			if (!TextUtils.isEmpty(deviceRegID) && privatekey != null)
			{
				String signature = genSignature(logger, privatekey, "POST", dateLine,
					objToPost);
				List<String> authorizationValues = new ArrayList<String>();
				// For example, device ID "abc" and signature "XYZ==" give the header value
				// "abc:XYZ==".
				authorizationValues.add(deviceRegID + ':' + signature);
				headers.put("Authorization", authorizationValues);
			}
			response =
				HttpUtils.postData(context, urlString, params, headers, dataToPost, logger);
            logger.debug(RestClient.class, "response = " + String.valueOf(response));
			if (response != null)
			{
                logger.debug(RestClient.class, "Status = " + response.status);
				// A 503 is only handled here when header fields exist, and then its body is never
				// read and the result stays null. A 503 without header fields falls to the else
				// branch and has its body parsed.
				if (response.status == HttpURLConnection.HTTP_UNAVAILABLE && response.headerFields != null)
				{
					List<String> values =
							response.headerFields.get("Retry-After");
					if (values != null && values.size() > 0)
					{
						exceptionBody = values.get(0);
						logger.debug(RestClient.class, "Retry-After: " + exceptionBody);
					}
				}
				else
				{
					String resultString = StreamUtils.convertStreamToString(response.content, logger);
				    logger.debug(RestClient.class, "Result of conversion: [" + resultString + ']');
					// The body is parsed for every non-503 status, including 200, so a non-JSON
					// body throws JSONException and the method returns null.
					result = new JSONObject(resultString);
					// On a non-200 reply the body's "code" overrides the HTTP status. For example,
					// a 400 with {"code":401,"message":"device ID not found"} leaves status 401
					// and exceptionBody "device ID not found".
					if (response.status != HttpURLConnection.HTTP_OK)
					{
						if (!result.isNull("code"))
							response.status = result.getInt("code");
						if (!result.isNull("message"))
							exceptionBody = result.getString("message");
					}
				}
			}
		}
		catch (IOException ex)
		{
			logServerException(logger, ex);
		}
		catch (SignatureException ex)
		{
			logServerException(logger, ex);
		}
		catch (NoSuchAlgorithmException ex)
		{
			logServerException(logger, ex);
		}
		catch (InvalidKeyException ex)
		{
			logServerException(logger, ex);
		}
		catch (JSONException ex)
		{
			response.status = -1;
			logger.log(Log.ERROR, RestClient.class, "There was a JSON related error", ex);
		}
		finally
		{
			// Runs after success or any caught exception. It releases the response, and for a
			// non-200 status logs the message. A 401 whose message differs from DEVICE_REMOVED is
			// logged as -1.
			if (response != null)
			{
				response.release();
				if (response.status != HttpURLConnection.HTTP_OK)
				{
					if (response.status == HttpURLConnection.HTTP_UNAUTHORIZED && !TextUtils.isEmpty(exceptionBody)
							&& !DEVICE_REMOVED.equals(exceptionBody.trim()))
					{
						response.status = -1;
					}
					Log.e("TAG", "postserver RestCallException exceptionBody=" + exceptionBody + "; response.status=" + response.status);
				}
			}
		}
		
		return result;
	}

	/**
	 * Same as the full putServer, using the default connection parameters.
	 */
	public static int putServer(
		Logger logger, Context context, String urlString, String deviceRegID,
		JSONObject objToPut, PrivateKey privatekey)
	{
		return putServer(logger, PushMainController.getConnectionParams(),
			context, urlString, deviceRegID, objToPut, privatekey);
	}
	
	/**
	 * Returns an int status rather than a body. The value is the HTTP status, a "code" taken from
	 * an error body, Constants.REST_REREGISTER_REQ for a reactivated 200, or -1 when no response
	 * was obtained.
	 */
	public static int putServer(
		Logger logger, HttpUtils.ConnectionParams params, Context context,
		String urlString, String deviceRegID,
		JSONObject objToPut, PrivateKey privatekey)
	{
        logger.debug(RestClient.class, "putServer: " + urlString);
        String strToPut = objToPut.toString();
        logger.debug(RestClient.class, "putServer: " + strToPut);
        
        Log.d(TAG, "putServer: " + urlString);
        Log.d(TAG, "putServer: " + objToPut.toString());
        
		final String exceptionMessage = "Failed in restful call";
        String exceptionBody = exceptionMessage;
		Map<String, List<String>> headers =
				new HashMap<String, List<String>>();
		String dateLine = genDateHeader();
		List<String> dateValues = new ArrayList<String>();
		dateValues.add(dateLine);
		headers.put("Date", dateValues);
		
		Response response = null;
		// Stays -1 when HttpUtils returns null or throws before a response is assigned, because
		// the finally block copies the status only from a non-null response.
		int status = -1;
		
		try
		{
			if (!TextUtils.isEmpty(deviceRegID) && privatekey != null)
			{
				String signature = genSignature(logger, privatekey, "PUT", dateLine,
					objToPut);
				List<String> authorizationValues = new ArrayList<String>();
				authorizationValues.add(deviceRegID + ':' + signature);
				headers.put("Authorization", authorizationValues);
			}
			
			response =
				HttpUtils.putData(context, urlString, params, headers, objToPut.toString(), logger);
            logger.debug(RestClient.class, "response = " + String.valueOf(response));
			if (response != null)
			{
                Log.d(TAG, "response status" + response.status);
                Log.d(TAG, "response content" + response.content);
                logger.debug(RestClient.class, "Status = " + response.status);
				if (response.status == HttpURLConnection.HTTP_UNAVAILABLE && response.headerFields != null)
				{
					List<String> values =
							response.headerFields.get("Retry-After");
					if (values != null && values.size() > 0)
					{
						exceptionBody = values.get(0);
				        logger.debug(RestClient.class, "Retry-After: " + exceptionBody);
					}
				}
				else if (response.status == HttpURLConnection.HTTP_FORBIDDEN)
				{
					// the body of a 403 response is not read
				}
				else
				{
					String resultString = StreamUtils.convertStreamToString(response.content, logger);
                    logger.debug(RestClient.class, "Result of converstion: [" + resultString + ']');
                    Log.d(TAG, "Result of conversion: [" + resultString + ']');
					// A 200 body is read but never parsed, so a success reply need not be JSON.
					if (response.status != HttpURLConnection.HTTP_OK)
					{
						JSONObject result = new JSONObject(resultString);
						if (!result.isNull("code"))
							response.status = result.getInt("code");
						if (!result.isNull("message"))
							exceptionBody = result.getString("message");
					}
					else
					{
						// A reactivation header whose first value is exactly "1" turns a 200 into
						// Constants.REST_REREGISTER_REQ. Any other value leaves the 200 as it is.
						List<String> values = response.headerFields.get("X-MNOT-Reactivated");
						if (values != null && values.size() > 0 && "1".equals(values.get(0))) {
							response.status = Constants.REST_REREGISTER_REQ;
						}
					}
				}
			}
		}
		catch (IOException ex)
		{
			logServerException(logger, ex);
		}
		catch (SignatureException ex)
		{
			logServerException(logger, ex);
		}
		catch (NoSuchAlgorithmException ex)
		{
			logServerException(logger, ex);
		}
		catch (InvalidKeyException ex)
		{
			logServerException(logger, ex);
		}
		catch (JSONException ex)
		{
			response.status = -1;
			logger.log(Log.ERROR, RestClient.class, "There was a JSON related error", ex);
		}
		finally
		{
			if (response != null)
			{
				// The status is copied before the 401 rewrite below, so that rewrite changes only
				// what is logged, not what is returned.
				status = response.status;
				response.release();
				// REST_REREGISTER_REQ is treated like success here and is not logged as an error.
				if (response.status != HttpURLConnection.HTTP_OK && response.status != Constants.REST_REREGISTER_REQ)
				{
					if (response.status == HttpURLConnection.HTTP_UNAUTHORIZED && !TextUtils.isEmpty(exceptionBody)
							&& !DEVICE_REMOVED.equals(exceptionBody.trim()))
					{
						response.status = -1;
					}
					Log.e("TAG", "putserver RestCallException exceptionBody=" + exceptionBody + "; response.status=" + response.status);
				}
			}
		}
		return status;
	}

	/**
	 * Same as the full getServer, using the default connection parameters.
	 */
	public static HashMap<String, String> getServer(
		Logger logger, Context context, String urlString, String deviceRegID,
		PrivateKey privatekey)
	{
		return getServer(logger, PushMainController.getConnectionParams(),
			context, urlString, deviceRegID, privatekey);
	}

	/**
	 * Returns a map whose "results" key holds the raw body and whose optional "X-MNOT-Reactivated"
	 * key holds that header's first value. It returns null for a 404, for a 503 with header
	 * fields, for a null response, and when signing or HTTP throws before the map is created. An
	 * IOException or JSONException clears any map already built.
	 */
	public static HashMap<String, String> getServer(Logger logger,
			HttpUtils.ConnectionParams params, Context context, String urlString,
			String deviceRegID, PrivateKey privatekey)
	{
		logger.debug(RestClient.class, "getServer");
		
		final String exceptionMessage = "Failed in restful call";
		String exceptionBody = exceptionMessage;
		Map<String, List<String>> headers =
				new HashMap<String, List<String>>();
		String dateLine = genDateHeader();
		List<String> dateValues = new ArrayList<String>();
		dateValues.add(dateLine);
		headers.put("Date", dateValues);
		
		HashMap<String, String> results = null;
		String resultString = null;
		Response response = null;
		
		try
		{
			if (!TextUtils.isEmpty(deviceRegID) && privatekey != null)
			{
				// GET has no body, so the signed text ends with the date followed by a newline.
				String signature = genSignature(logger, privatekey, "GET", dateLine, null);
				List<String> authorizationValues = new ArrayList<String>();
				authorizationValues.add(deviceRegID + ':' + signature);
				headers.put("Authorization", authorizationValues);
			}
			Log.v(TAG, "Get " + urlString);
			response =
				HttpUtils.getResponse(context, urlString, params, headers, logger);
			Log.v(TAG, "response = " + String.valueOf(response));
			if (response != null)
			{
				Log.v(TAG, "Status = " + response.status);

				// A 404 returns null, the same value a failed call returns.
				if (response.status == HttpURLConnection.HTTP_NOT_FOUND)
				{
					// do nothing
				}
				else if (response.status == HttpURLConnection.HTTP_NOT_MODIFIED && response.headerFields != null)
				{
					results = new HashMap<String, String>();
					List<String> values =
							response.headerFields.get("X-MNOT-Reactivated");
					if (values != null && values.size() > 0)
					{
						results.put("X-MNOT-Reactivated", values.get(0));
						Log.v(TAG, "Retry-After: " + exceptionBody);
					}
					
					results.put("results", "");
				}
				else if (response.status == HttpURLConnection.HTTP_UNAVAILABLE && response.headerFields != null)
				{
					List<String> values =
							response.headerFields.get("Retry-After");
					if (values != null && values.size() > 0)
					{
						exceptionBody = values.get(0);
						Log.v(TAG, "Retry-After: " + exceptionBody);
					}
				}
				else
				{
					results = new HashMap<String, String>();
					// When there is no content stream, an empty map is returned and the status is
					// set to -1 for the log.
					if (response.content != null)
					{
						resultString = StreamUtils.convertStreamToString(response.content, logger);
						Log.v(TAG, "Result of converstion: [" + resultString + ']');
						List<String> values =
								response.headerFields.get("X-MNOT-Reactivated");
						if (values != null && values.size() > 0)
						{
							results.put("X-MNOT-Reactivated", values.get(0));
						}
						
						// The raw body is stored before parsing. If parsing then fails, the catch
						// sets results to null, so the caller gets null rather than the unparsed
						// text.
						results.put("results", resultString);

						JSONObject result = new JSONObject(resultString);
						// Same rule as in postServer: a non-200 JSON body overrides the status
						// with "code" and the message with "message".
						if (response.status != HttpURLConnection.HTTP_OK)
						{
							if (!result.isNull("code"))
								response.status = result.getInt("code");
							if (!result.isNull("message"))
								exceptionBody = result.getString("message");
						}
					}
					else
					{
						response.status = -1;
					}
				}
			}
		}
		catch (IOException ex)
		{
			results = null;
			logServerException(logger, ex);
		}
		catch (SignatureException ex)
		{
			logServerException(logger, ex);
		}
		catch (NoSuchAlgorithmException ex)
		{
			logServerException(logger, ex);
		}
		catch (InvalidKeyException ex)
		{
			logServerException(logger, ex);
		}
		catch (JSONException ex)
		{
			results = null;
			response.status = -1;
			Log.e(TAG, "There was a JSON related error");
		}
		finally
		{
			if (response != null)
			{
				response.release();
				// Both 200 and 304 count as success here, so only other statuses are logged as
				// errors.
				if (response.status != HttpURLConnection.HTTP_OK && response.status != HttpURLConnection.HTTP_NOT_MODIFIED)
				{
					if (response.status == HttpURLConnection.HTTP_UNAUTHORIZED && !TextUtils.isEmpty(exceptionBody)
							&& !DEVICE_REMOVED.equals(exceptionBody.trim()))
					{
						response.status = -1;
					}
					Log.e("RestClient", "getServer RestCallException exceptionBody=" + exceptionBody + "; response.status=" + response.status);
				}
			}
		}
		return results;
	}
	
	/**
	 * Signs the text "METHOD\nDATE\nBODY", for example "POST\n<date>\n{"a":1}", with
	 * KeyPairCrypto.sign. It Base64-encodes the result with NO_WRAP so the header value contains
	 * no line breaks. Key and algorithm exceptions propagate to the caller's catch blocks.
	 */
	private static String genSignature(Logger logger, PrivateKey privatekey, String action,
			String dateHdr, JSONObject jsonObj)
		throws InvalidKeyException, SignatureException,
			NoSuchAlgorithmException
	{
		String data;
		if (jsonObj != null)
		{
			data = action + '\n' + dateHdr + '\n' + jsonObj.toString();
		}
		else
		{
			data = action + '\n' + dateHdr + '\n';
		}
		logger.debug(RestClient.class, "SigData = " + data);
		byte[] signature =
				KeyPairCrypto.sign(privatekey, data);
		return Base64.encodeToString(signature, Base64.NO_WRAP);
	}
	
	
	/**
	 * Formats the current time with DateUtils' RFC 1123 format and appends "GMT" directly. The
	 * result must stay byte-identical between the header and the signed data.
	 */
	private static String genDateHeader()
	{
		Date now = new Date();
		return DateUtils.getRFC1123DateFormat().format(now) + "GMT";
	}
	
	public static InputStream getExternalContentAsStream(Logger logger, String urlString)
	{
		return getExternalContentAsStream(logger, PushMainController.getConnectionParams(), urlString);
	}
	
	/**
	 * Passes a null Context to the full overload.
	 */
	public static InputStream getExternalContentAsStream(Logger logger,
		HttpUtils.ConnectionParams params, String urlString)
	{
		return getExternalContentAsStream(logger, params, null, urlString);
	}
	
	public static InputStream getExternalContentAsStream(Logger logger,
		Context context, String urlString)
	{
		return getExternalContentAsStream(logger,
			PushMainController.getConnectionParams(), context, urlString);
	}
	
	/**
	 * Sends an unsigned GET with no extra headers and returns the raw content stream for any
	 * status, since the status is only logged. The Response is not released here;
	 * getExternalContent closes the stream after reading it.
	 */
	public static InputStream getExternalContentAsStream(Logger logger, HttpUtils.ConnectionParams params,
		Context context, String urlString)
	{
        logger.debug(RestClient.class, "getExternalContent " + urlString);
		Response response = HttpUtils.getResponse(context, urlString, params, null, logger);
		if (response != null)
		{
	        int status = response.status;
	        logger.debug(RestClient.class, "Status:[" + status + "]: " + urlString);
	        return response.content;
		}
		else
		{
			return null;
		}
	}
	
	public static String getExternalContent(Logger logger, Context context, String urlString)
	{
		return getExternalContent(logger, PushMainController.getConnectionParams(), context, urlString);
	}
	
	/**
	 * Reads the whole stream into a string and returns null if the stream is null or reading
	 * throws IOException. The stream is closed in finally either way.
	 */
	public static String getExternalContent(Logger logger, HttpUtils.ConnectionParams params,
		Context context, String urlString)
	{
		InputStream is =
				getExternalContentAsStream(logger, params, context, urlString);
		String resultString = null;
		if (is != null)
		{
			try
			{
				resultString = StreamUtils.convertStreamToString(is, logger);
                logger.debug(RestClient.class, "Result of converstion: [" + resultString + ']');
			}
			catch (IOException ex)
			{
				// do nothing
			}
			finally
			{
				StreamUtils.closeInputStream(is);
			}
		}
		
		return resultString;
	}

	/**
	 * Compared after trimming against the message of a 401 reply. Only this message keeps the
	 * logged 401 status; any other non-empty message turns it into -1.
	 */
	private static final String DEVICE_REMOVED = "device ID not found";
}
