/*
 * Filled one setter at a time while the contacts data is parsed. Every field starts as an empty
 * string, so a getter returns "" for data that was never set, unless a setter was given null. The
 * fields are package-private, so classes of this package can read them without the getters.
 */
package hk.gov.alvilio.mobile.contactus;

/**
 * One record of the contacts data (ContactUsXMLParser). Fields not set stay empty.
 */
public class Contact {
	String category = "";
	String title = "";
	String address = "";
	String tel = "";
	/**
	 * Latitude and longitude are kept as the text that was read; any parsing to numbers is left to
	 * the reader.
	 */
	String latitude = "";
	String longitude = "";
	String fax = "";
	String img = "";

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
