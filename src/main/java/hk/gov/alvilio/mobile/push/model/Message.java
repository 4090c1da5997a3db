package hk.gov.alvilio.mobile.push.model;

/**
 * A message of the push service, in one language.
 */
public class Message {
	public String lang;
	public String id;
	public String subject;
	public String type;
	public String message;
	public String timestamp;
	public String key;
	public String source;
}
