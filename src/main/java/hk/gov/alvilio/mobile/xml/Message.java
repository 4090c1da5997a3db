package hk.gov.alvilio.mobile.xml;

import java.util.Vector;

/**
 * One item of an RSS feed read by SaxFeedParser, with the files attached to it.
 */
public class Message {
	private String title = "";
	private String description = "";
	private String pubDate = "";
	private String category = "";
	private String refNo = "";
	private Vector<String> filelist = new Vector<String>();
	private Vector<String> desclist = new Vector<String>();
	private Vector<String> typelist = new Vector<String>();
	private Vector<String> namelist = new Vector<String>();

	public String getTitle() {
		return title;
	}

	void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	void setDescription(String description) {
		this.description = description;
	}

	public String getPubDate() {
		return pubDate;
	}

	void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getCategory() {
		return category;
	}

	void setCategory(String category) {
		this.category = category;
	}

	public String getRefNo() {
		return refNo;
	}

	void setRefNo(String refNo) {
		this.refNo = refNo;
	}

	/** Paths of the attached files; the other lists hold each one's description, type and name. */
	public Vector<String> getFilelist() {
		return filelist;
	}

	public Vector<String> getDesclist() {
		return desclist;
	}

	public Vector<String> getTypelist() {
		return typelist;
	}

	public Vector<String> getNamelist() {
		return namelist;
	}

	void addFile(String file, String desc, String type, String name) {
		filelist.add(file);
		desclist.add(desc);
		typelist.add(type);
		namelist.add(name);
	}
}
