package hk.gov.alvilio.mobile.xml;

import android.util.Log;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the items of an RSS feed given as text: title, description, pubDate, category and refNo of
 * each item, and its files as attachment elements (attributes file, desc, type, name).
 */
public class SaxFeedParser {
	private static final String TAG = "SaxFeedParser";
	private String inputText;

	public void setInputText(String text) {
		inputText = text;
	}

	/** The items in feed order; none when there is no text or it is no feed. */
	public List<Message> parse() {
		final List<Message> messages = new ArrayList<Message>();
		if (inputText == null)
			return messages;
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(inputText)), new DefaultHandler() {
				private Message current;
				private final StringBuilder text = new StringBuilder();

				@Override
				public void startElement(String uri, String localName, String qName, Attributes attributes) {
					text.setLength(0);
					if (qName.equals("item")) {
						current = new Message();
					} else if (current != null && qName.equals("attachment")) {
						current.addFile(value(attributes, "file"), value(attributes, "desc"), value(attributes, "type"), value(attributes, "name"));
					}
				}

				@Override
				public void characters(char[] ch, int start, int length) {
					text.append(ch, start, length);
				}

				@Override
				public void endElement(String uri, String localName, String qName) {
					if (current == null)
						return;
					String value = text.toString().trim();
					if (qName.equals("item")) {
						messages.add(current);
						current = null;
					} else if (qName.equals("title")) {
						current.setTitle(value);
					} else if (qName.equals("description")) {
						current.setDescription(value);
					} else if (qName.equals("pubDate")) {
						current.setPubDate(value);
					} else if (qName.equals("category")) {
						current.setCategory(value);
					} else if (qName.equals("refNo")) {
						current.setRefNo(value);
					}
				}
			});
		} catch (Exception e) {
			Log.w(TAG, "Failed to parse the feed", e);
		}
		return messages;
	}

	private static String value(Attributes attributes, String name) {
		String value = attributes.getValue(name);
		return value == null ? "" : value;
	}
}
