package hk.gov.solvalia.httputils;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class Response {
	
  /**
   * Content key for the "If-Modified-Since" for support tracking changed feeds
   */
  public static final String REQUEST_MODIFIED_KEY = "If-Modified-Since";
  	
  /**
   * Request Cookie field key
   */
  public static final String REQUEST_COOKIE_FIELD_KEY = "Cookie";
  
  /**
   * Response Cookie field key
   */  
  public static final String RESPONSE_COOKIE_FIELD_KEY = "Set-Cookie";

  /**
   * Response field key for reference string
   */
  public static final String RESPONSE_REFERENCE_KEY = "ref";

  /**
   * Response field key for last modified
   */  
  public static final String RESPONSE_MODIFIED_KEY = "Last-Modified";
  
  /**
   * Response field key for server date
   */
  private static final String RESPONSE_SERVER_DATE_KEY = "Date";

  /** The HTTP parameter UTF-8 **/
  public static final String HTTP_UTF_8 = "UTF-8";

  /**
   * The status code for the HTTP response.
   */
  public int status = -1;
  	  
  /**
   * The content for the HTTP response.
   */
  public InputStream content = null;

  /**
   * The field map for HTTP response
   */
  public Map<String, List<String>> headerFields = null;
  
  /**
   * Cookie string for the cookie key
   */
  public String cookie = null;
  
  /**
   * The server date string read from GET method response. 
   */
  public String serverDate = null;
  
  
  /**
   * The content length of the response. Useful to "HTTP_OK" response
   */  
  public int contentLength = 0;
  
  /**
   * Release resources holds by the response object
   */
  public void release() {
	  StreamUtils.closeInputStream(content);
	  this.content = null;
	  this.headerFields = null;
  }
  
  public void setServerDate() {	  
	  if (headerFields != null) {
		  List<String> dates = headerFields.get(RESPONSE_SERVER_DATE_KEY);
		  if (dates != null) {
			  if (dates.size() > 0) {
				  serverDate = dates.get(0);
			  }
		  }
	  }
  }

  public void setCookie() {	  
	  if (headerFields != null) {
		  List<String> cookies = headerFields.get(Response.RESPONSE_COOKIE_FIELD_KEY);
		  if (cookies != null) {
			  if (cookies.size() > 0) {
				  cookie = cookies.get(0);
			  }
		  }
	  }
  }
}
