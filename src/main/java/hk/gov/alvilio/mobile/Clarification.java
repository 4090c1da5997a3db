/*
 * Plain data holder for one clarification item: title, publication date, detail text, an image or
 * attachment string, and four string lists that only grow. ClarificationActivity fills title, date
 * and detail from each parsed feed entry, and ClarificationWebViewActivity reads those plus the
 * image string into its HTML template.
 */
package hk.gov.alvilio.mobile;

import java.util.Vector;

public class Clarification {
	/**
	 * Starts as an empty string rather than null because loadHtml passes it straight to
	 * String.replace, which throws on a null replacement.
	 */
	String prPhoto = "";
	String pubDate;
	String prTitle;
	String prDetail;
	private Vector<String> file_list = new Vector<String>();
	private Vector<String> desc_list = new Vector<String>();
	private Vector<String> type_list = new Vector<String>();
	private Vector<String> name_list = new Vector<String>();

	public Vector<String> getTypelist() {
		return type_list;
	}

	public void setTypelist(String type) {
		this.type_list.add(type);
	}

	public Vector<String> getNamelist() {
		return name_list;
	}

	public void setNamelist(String name) {
		this.name_list.add(name);
	}

	public Vector<String> getFilelist() {
		return file_list;
	}

	public void setFilelist(String file) {
		this.file_list.add(file);
	}

	public Vector<String> getDesclist() {
		return desc_list;
	}

	public void setDesclist(String desc) {
		this.desc_list.add(desc);
	}

	public String getImg() {
		return prPhoto;
	}

	public void setImg(final String img) {
		this.prPhoto = img;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getPrTitle() {
		return prTitle;
	}

	public void setPrTitle(String prTitle) {
		this.prTitle = prTitle;
	}

	public String getPrDetail() {
		return prDetail;
	}

	public void setPrDetail(String prDetail) {
		this.prDetail = prDetail;
	}
}
