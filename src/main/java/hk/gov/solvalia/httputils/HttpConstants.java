/*
 * Holds string names of HTTP headers, methods, client parameters and a media type; the request
 * helpers set several of them on every connection they open.
 */
package hk.gov.solvalia.httputils;

/**
 * Common class for Http header and other HTTP related constants
 * 
 */

public final class HttpConstants {
	
    /** HTTP header key for date */
    /** "Date" */
    public static final String DATE_HEADER = "Date";
    public static final String HTTP_AGENT = "http.agent";
    public static final String GET_METHOD_NAME = "GET";
    public static final String POST_METHOD_NAME = "POST";
    public static final String PUT_METHOD_NAME = "PUT";
    public static final String CONTENT_TYPE = "Content-Type";
    /**
     * setConnectionParams sends this as a request property with the value "true", not as a client
     * parameter.
     */
    public static final String STALE_CONNECTION_CHECK = "http.connection.stalecheck";
    /**
     * Sent as a request property with the value "false".
     */
    public static final String USE_EXPECT_CONTINUE = "http.protocol.expect-continue";
    /** "Connection" */
    public static final String CONNECTION = "Connection";
    /** "Keep-Alive" */
    public static final String KEEP_ALIVE = "Keep-Alive";
    public static final String USER_AGENT = "User-Agent";
    public static final String HEADER_AUTH = "Authorization";
    public static final String HEADER_RETRY_AFTER = "Retry-After";
    public static final String HEADER_DATE = "Date";
    /**
     * Sent as the Content-Type value of every request, including GET calls.
     */
    public static final String ACCEPT_JSON = "application/json";
    /**
     * Charset used to encode POST and PUT bodies before they are written.
     */
    public static final String UTF_8 = "UTF-8";
    /** for the json data inside body */
    public static final String BODY_FORMAT = "format";
    public static final String JSON = "json";
	
	
    
}
