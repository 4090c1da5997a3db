package hk.gov.alvilio.mobile.push.model;

/**
 * A message category of the push service; value is the device's subscription, previousValue the one
 * last read from the service.
 */
public class Category {
	public String id;
	public String name;
	public String type;
	public String description;
	public String parent;
	public String value;
	public String previousValue;
	public String seqNum;
}
