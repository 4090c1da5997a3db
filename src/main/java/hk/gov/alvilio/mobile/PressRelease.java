package hk.gov.alvilio.mobile;

/**
 * One press release of the feed: a Clarification with its category and reference number.
 */
public class PressRelease extends Clarification {
	String prCat;
	String refNo;

	public void setPrCat(String prCat) {
		this.prCat = prCat;
	}

	public String getRefNo() {
		return refNo;
	}

	public void setRefNo(String refNo) {
		this.refNo = refNo;
	}
}
