package hk.gov.solvalia.httputils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.AllowAllHostnameVerifier;

/**
 * Common utility class for HTTP operations
 * 
 */

public class HttpUtils {    
	
	private static TLSSocketFactoryWrapper getTLSSocketFactoryWrapper(InputStream keystoreIS, ConnectionParams connParams) 
			throws CertificateException, NoSuchAlgorithmException,
			KeyStoreException, IOException, KeyManagementException {
		if (instance == null) {
			instance = new TLSSocketFactoryWrapper(keystoreIS, connParams);
		}
		return instance;
	}
	
	
	/**
	 * This is a special socket factory wrapper class applied to HTTPS client
	 * which only accept a pre-defined truststore file and password.
	 * 
	 */
	static class TLSSocketFactoryWrapper extends SSLSocketFactory {
		private SSLSocketFactory wrappedSSLSocketFactory;
		private String [] enabledProtocols;
		/**
		 * Constructor. 
		 * @param is the certificate key-store input stream
		 * @param connParams the connection parameters
		 * @throws KeyManagementException key management exception
		 * @throws KeyStoreException key store exception
		 * @throws CertificateException certificate exception
		 * @throws NoSuchAlgorithmException  no such algorithm exception
		 * @throws IOException IO exception
		 */
		public TLSSocketFactoryWrapper(InputStream is, ConnectionParams connParams) throws KeyManagementException, KeyStoreException, 
		CertificateException, NoSuchAlgorithmException, IOException {
			super();
			KeyStore keyStore = KeyStore.getInstance(connParams.keystoreType);
			keyStore.load(is, connParams.keystorePassword.toCharArray());
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(keyStore);
			SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
			sslContext.init(null, tmf.getTrustManagers(), null);
			wrappedSSLSocketFactory = sslContext.getSocketFactory();
			enabledProtocols = connParams.supportedSSLProtocols;
		}	
				
		TrustManager tm = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}
			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}
			public X509Certificate[] getAcceptedIssuers() {
				return null;
			}
		};
		TrustManager[] trustAllCerts = { new X509TrustManager() {
			public java.security.cert.X509Certificate[] getAcceptedIssuers() {
			    return null;
			}
			public void checkClientTrusted(X509Certificate[] certs, String authType) {
			}
			public void checkServerTrusted(X509Certificate[] certs, String authType) {
			}
	    } };


		/* (non-Javadoc)
		 * @see javax.net.ssl.SSLSocketFactory#getDefaultCipherSuites()
		 */
		public String[] getDefaultCipherSuites() {
			return wrappedSSLSocketFactory.getDefaultCipherSuites();
		}
	
		/* (non-Javadoc)
		 * @see javax.net.ssl.SSLSocketFactory#getSupportedCipherSuites()
		 */
		public String[] getSupportedCipherSuites() {
			return wrappedSSLSocketFactory.getSupportedCipherSuites();
		}

		/* (non-Javadoc)
		 * @see javax.net.ssl.SSLSocketFactory#createSocket(java.net.Socket, java.lang.String, int, boolean)
		 */
		public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
			Socket ret = wrappedSSLSocketFactory.createSocket(s, host, port, autoClose);
			return initSocketProtocol(ret);
		}

		/* (non-Javadoc)
		 * @see java.net.SocketFactory#createSocket(java.lang.String, int)
		 */
		public Socket createSocket(String host, int port) throws IOException {
			Socket ret = wrappedSSLSocketFactory.createSocket(host, port);
			return initSocketProtocol(ret);
		}

		/* (non-Javadoc)
		 * @see java.net.SocketFactory#createSocket(java.lang.String, int, java.net.InetAddress, int)
		 */
		public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
				throws IOException {
			Socket ret = wrappedSSLSocketFactory.createSocket(host, port, localHost, localPort);
			return initSocketProtocol(ret);
		}

		/* (non-Javadoc)
		 * @see java.net.SocketFactory#createSocket(java.net.InetAddress, int)
		 */
		public Socket createSocket(InetAddress host, int port) throws IOException {
			Socket ret = wrappedSSLSocketFactory.createSocket(host, port);
			return initSocketProtocol(ret);
		}

		/* (non-Javadoc)
		 * @see java.net.SocketFactory#createSocket(java.net.InetAddress, int, java.net.InetAddress, int)
		 */
		public Socket createSocket(InetAddress address, int port,
				InetAddress localAddress, int localPort) throws IOException {
			Socket ret = wrappedSSLSocketFactory.createSocket(address, port, localAddress, localPort);
			return initSocketProtocol(ret);
		}

		/**
		 * initialize the socket's protocol with the specified list.
		 * @param socket the created socket
		 * @return the initialized socket
		 */
		private Socket initSocketProtocol (Socket socket) {
			 if ((null != socket) && (null != enabledProtocols)
						&& (enabledProtocols.length > 0) && (socket instanceof SSLSocket)) {
				SSLSocket sslSocket = (SSLSocket) socket;
				sslSocket.setEnabledProtocols(enabledProtocols);
			}
			return socket;
		}

	}

	
	/**
	 * This class enclose all the necessary parameters to start HTTP/HTTPS connection.
	 */
	public static class ConnectionParams {
		/**
		 * Connection time out in milliseconds. Default is 15 seconds.
		 */
		public int connTimeoutMilis = 15000;
		
		/**
		 * Socket read time out in milliseconds. Default is 25 seconds
		 */ 
		public int socketTimeoutMilis = 25000;
		
		/** 
		 * type of truststore file. Default is BKS
		 */
		public String keystoreType = "BKS";
		
		/**
		 * the list of SSL protocols to be used on socket connection.
		 */
		public String [] supportedSSLProtocols = {"TLSv1.1", "TLSv1.2"};
		
		/**
		 * the resource id of the truststore in its resources. 
		 * If this field is not set, no truststore is bound to https connections.
		 * to set this field, an instance of calling Context shall be present.
		 */
		public int keystoreResId = -1;
		
		/**
		 * the truststore's access password.
		 * If this field is not set, no truststore is bound to https connections.
		 */
		public String keystorePassword = null;
		
		/**
		 * decide whether "AllClientAllowed" approach is adopted
		 */
		public boolean allowAllHost = false;
		
		public ConnectionParams() {			
		}
		
		public ConnectionParams(int connTimeout, int socketTimeout, String keyType, String[] sslProtocols, int resId,
				String password, boolean allowAll) {
			this.connTimeoutMilis = connTimeout;
			this.socketTimeoutMilis = socketTimeout;
			this.keystoreType = keyType;
			this.supportedSSLProtocols = sslProtocols;
			this.keystoreResId = resId;
			this.keystorePassword = password;
			this.allowAllHost = allowAll;
		}
	};
	
	private static TLSSocketFactoryWrapper instance = null; 

	
	
	/**
	 * Create a HTTP connection to specific url. The retuned connection object is used to fetch 
	 * data or executing HTTP command.
	 * @param context the context which caller is running inside.
	 * @param url	the url
	 * @param connParams the parameter class for the connection
	 * @return the HTTP connection object.
	 */
	private static HttpURLConnection createConnection(Context context, String url, ConnectionParams connParams, Logger logger) {
		HttpURLConnection connection = null;
		if (!TextUtils.isEmpty(url)) {
			try {
				connection = (HttpURLConnection) new URL(url).openConnection();
				setConnectionParams(connection, connParams);
				// is this the use case of HTTPS
				boolean needHttpsBinding = (context != null && url.startsWith("https:") && connParams != null);
				if (needHttpsBinding) { // https:
					if (connParams.keystoreResId > 0 && 
					    !TextUtils.isEmpty(connParams.keystoreType) &&
						!TextUtils.isEmpty(connParams.keystorePassword)) {
						bindTruststoreToConnection((HttpsURLConnection) connection, context, connParams);
					}
				}	
			} catch (Exception eOpenConn) {
				if (logger != null) {
					logger.log(Log.WARN, HttpUtils.class, "createConnection: ", eOpenConn);
				}
				connection = null;
			}
		} 
		
		return connection;
	}
	
	/**
	 * 	Bind the truststore for HTTPS connection which must be existed in the resource file.
	 * If the "allowAllHost" flag is set, a hostnameverifier is set for client to connect 
	 * server even the server is not listed in the truststore.
	 * @param httpsConnection the https connection to bind with truststore
	 * @param context	current context for getting resource
	 * @param connParams	the connection parameters
	 * @throws Exception the possible exception thrown
	 */
	private static void bindTruststoreToConnection(HttpsURLConnection httpsConnection, Context context,
			ConnectionParams connParams) throws Exception {
		InputStream is = null;
		try {
			is = context.getResources().openRawResource(connParams.keystoreResId);
			// Tell the URLConnection to use a SocketFactory from our SSLContext
			httpsConnection.setSSLSocketFactory(getTLSSocketFactoryWrapper(is, connParams));
			// Create the HostnameVerifier only when all hosts are allowed
			if (connParams.allowAllHost) {
				httpsConnection.setHostnameVerifier(new AllowAllHostnameVerifier());
			}
		} catch (Exception ex) {
			throw ex;
		} finally {
			StreamUtils.closeInputStream(is);
		}
	}
	
	
	
	/** 
	 * Only set some parameters in the passed-in http connection object
	 * @param conn HTTP(S) connection
	 * @param connParams connection parameters
	 */
	private static void setConnectionParams(HttpURLConnection conn, ConnectionParams connParams) {
		final ConnectionParams connectionParams;
		if (null != connParams) {
			connectionParams = connParams;
		} else {
			connectionParams = new ConnectionParams();
		}
		conn.setConnectTimeout(connectionParams.connTimeoutMilis);
		conn.setReadTimeout(connectionParams.socketTimeoutMilis);
		conn.setRequestProperty(HttpConstants.STALE_CONNECTION_CHECK, Boolean.TRUE.toString());
		conn.setRequestProperty(HttpConstants.USE_EXPECT_CONTINUE, Boolean.FALSE.toString());
		conn.setRequestProperty(HttpConstants.CONTENT_TYPE, HttpConstants.ACCEPT_JSON);
	}
	
	/**
	 * get the content stream from the specific url in connection settings. 
	 * This is may be a HTTP/HTTPS request.
	 * The AsyncTask shall be invoked since network operation is carried out.
	 * This function should be called in GET only HTTP/HTTPS connection.
	 * @param context the current context
	 * @param url	the string format of url connection. This may be HTTP/HTTPS
	 * @param connParams the connection parameters
	 * @return the input stream from the connection object.
	 * @throws IOException IO exception
	 */
	private static InputStream getContentAsStream(Context context, String url, ConnectionParams connParams, Logger logger) throws IOException {
		InputStream ret = null;
		HttpURLConnection httpURLConnection = createConnection(context, url, connParams, logger);
		if (httpURLConnection != null) {
			ret = httpURLConnection.getInputStream();
		}
		return ret;
	}

	/**
	 * Get the content from the specific URL. This is HTTPS operation. 
	 * The AsyncTask shall be invoked since network operation is carried out.
	 * This must be HTTP/HTTPS GET operation.
	 * @param context the current context
	 * @param url	the string format of url connection. This may be HTTP/HTTPS
	 * @param connParams the connection parameters
	 * @return the string of the content, or null if the operation fails.
	 * @throws IOException IO exception
	 */
	public static String getContent(Context context, String url, ConnectionParams connParams, Logger logger) throws IOException {
		String ret = null;
		InputStream is = getContentAsStream(context, url, connParams, logger);
		if (is != null) {
			String str = StreamUtils.convertStreamToString(is, logger);
			StreamUtils.closeInputStream(is);
			ret = str;
		}
		return ret;
	}

	/**
	 * Fetches the server response. 
	 * This must be HTTP/HTTPS GET operation.
	 * @param context the current context
	 * @param url	the string format of url connection. This may be HTTP/HTTPS
	 * @param connParams the connection parameters
	 * @param headerFields the header key-value pairs
	 * @param logger the logging utility object
	 * @return the response object.
	 */
	public static Response getResponse(final Context context, final String url, 
	        final ConnectionParams connParams, Map<String, List<String>> headerFields, Logger logger) {
	    final Logger theLogger = logger;
		Response response = null;
		
		try {
			HttpURLConnection httpURLConnection = createConnection(context, url, connParams, theLogger);
			if (httpURLConnection != null) {
				// add the request field to connection
				addHeaderToConnection(headerFields, httpURLConnection);
				response = new Response();
				response.status = httpURLConnection.getResponseCode();
				response.headerFields = httpURLConnection.getHeaderFields();
				response.setServerDate();
				if (response.status == HttpURLConnection.HTTP_OK) {
					response.content = httpURLConnection.getInputStream();
					// get the actual length from server
					response.contentLength = httpURLConnection.getContentLength();
					theLogger.debug(HttpUtils.class, "getResponse: length = " + response.contentLength);
				} else {
					// do not fill the response if redirected or not modified
					if (response.status != HttpURLConnection.HTTP_MOVED_TEMP &&
					    response.status != HttpURLConnection.HTTP_NOT_MODIFIED) {
						response.content = httpURLConnection.getErrorStream();
					}
				}
			}
		} catch (IOException ex) {
			theLogger.log(Log.INFO, HttpUtils.class, "getResponse: " + String.valueOf(ex.getClass()), ex);
		}
		return response;
	}
	
	/** 
	 * Sends a POST request to HTTP/HTTPS resource with body and returns with a response. 
	 *	For HTTPS connection, the supported cipher suites and protocols are those defined in 
	 * TLSSocketFactoryWrapper.
	 * AsyncTask should be employed in the later network interfaces.
	 * @param context the current context
	 * @param url the URL address
	 * @param connParams the connection parameters
	 * @param headerFields the header map
	 * @param dataBody the data body for POST operation
	 * @param logger the logging utility
	 * @return the Response object
	 */
	public static Response postData(final Context context, final String url,
	        final ConnectionParams connParams,
            Map<String, List<String>> headerFields, String dataBody, Logger logger) throws IOException {
	    final Logger theLogger = logger;
		Response response = null;
		HttpURLConnection connection = createConnection(context, url, connParams, theLogger);
		if (connection != null) {
		    connection.setRequestMethod(HttpConstants.POST_METHOD_NAME);
		    connection.setDoInput(true);
		    // add the request field to connection
		    addHeaderToConnection(headerFields, connection);
		    response = executePostPutMethod(dataBody, connection);
		}
		return response;
	}

	
	/** 
	 * Sends a PUT request to HTTP/HTTPS resource and returns with a response. 
	 *	For HTTPS connection, the supported cipher suites and protocols are those defined in 
	 * TLSSocketFactoryWrapper.
	 * AsyncTask should be employed in the later network interfaces.
	 * @param context the current context
	 * @param url the URL address
	 * @param connParams the connection parameters
	 * @param headerFields the header map
	 * @param dataBody the data body for PUT operation
	 * @param logger the logging utility
	 * @return the Response object
	 */
	public static Response putData(final Context context, final String url,
	        final ConnectionParams connParams,
            Map<String, List<String>> headerFields, String dataBody, Logger logger) throws IOException {
	    final Logger theLogger = logger;
		Response response = null;
		HttpURLConnection connection = createConnection(context, url, connParams, theLogger);
		if (connection != null) {
		    connection.setRequestMethod(HttpConstants.PUT_METHOD_NAME);
		    connection.setDoInput(true);
		    // add the request field to connection
		    addHeaderToConnection(headerFields, connection);
		    response = executePostPutMethod(dataBody, connection);
		}
		return response;
	}

	
	private static Response executePostPutMethod(String dataBody,
	        final HttpURLConnection connection) throws IOException {
		    Response response;
		    BufferedWriter out = null;
		    OutputStream outputStream = null;
		    // prepare post body data
		    if (!TextUtils.isEmpty(dataBody)) {
		        connection.setDoOutput(true);
		        outputStream = connection.getOutputStream();
		        out = new BufferedWriter(new OutputStreamWriter(
		                outputStream, HttpConstants.UTF_8));
		        out.write(dataBody);
		        out.flush();
		    }
		    connection.connect();
		    response = new Response();
		    response.status = connection.getResponseCode();
		    response.headerFields = connection.getHeaderFields();
		    if (response.status == HttpURLConnection.HTTP_OK) {
		      response.content = connection.getInputStream();
		    } else {
		      // do not fill the response if redirected or not modified
		      if (response.status != HttpURLConnection.HTTP_MOVED_TEMP
		              && response.status != HttpURLConnection.HTTP_NOT_MODIFIED) {
		        response.content = connection.getErrorStream();
		      }
		    }
		    StreamUtils.closeWriter(out);
		    StreamUtils.closeOutputStream(outputStream);
		    return response;
	}
	
	
	/**
	 * Add the output key-value pairs to the output during connecting
	 * @param headerFields the header key-value pairs
	 * @param outputConnection the HTTP(S) connection
	 */
	private static void addHeaderToConnection(Map<String, List<String>> headerFields,
			HttpURLConnection outputConnection) {
		if (headerFields != null && outputConnection != null) {
			// set header
			Set<String> headerKeys = headerFields.keySet();
			for (String headerKey : headerKeys) {
				List<String> headerValues = headerFields.get(headerKey);
				for (String headerValue : headerValues) {
					if (!TextUtils.isEmpty(headerKey) && 
						!TextUtils.isEmpty(headerValue)) {
						outputConnection.addRequestProperty(headerKey, headerValue);
					}
				}
	        }	            
		}
	}
	

	
	/**
	 * Form header fields with cookie key only 
	 * and return this map
	 * @param cookie the cookie
	 * @return the header map
	 */
	public static Map<String, List<String>> formHeaderFieldsWithCookieOnly (String cookie) {
		Map<String, List<String>> headerFields = new HashMap<String, List<String>> ();
		List<String> values = null;
			
		values = new ArrayList<String>();
		values.add(cookie);
		headerFields.put(Response.REQUEST_COOKIE_FIELD_KEY, values);
		return headerFields;
	}
}
