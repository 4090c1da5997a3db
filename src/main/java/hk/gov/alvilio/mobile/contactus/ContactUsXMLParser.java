/*
 * Reads contacts from XML. parseData runs an XPath expression over the input and turns each
 * matched element into a Contact, reading its named child elements through getEleVal. It keeps
 * only contacts whose category and title are both non-empty.
 */
package hk.gov.alvilio.mobile.contactus;

import java.util.ArrayList;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ContactUsXMLParser {
	public ArrayList<Contact> parseData(InputSource inputSource, String expression) throws Exception {
		ArrayList<Contact> contacts = new ArrayList<Contact>();
		Contact contact;
		XPathFactory xfactory = XPathFactory.newInstance();
		XPath xpath = xfactory.newXPath();
		Element ele;
		// Evaluating the expression against the InputSource parses the whole document from the
		// stream.
		NodeList recordsList = (NodeList) xpath.evaluate(expression, inputSource, XPathConstants.NODESET);
		if (recordsList != null && recordsList.getLength() > 0) {
			int numOfRec = recordsList.getLength();
			for (int i = 0; i < numOfRec; i++) {
				ele = (Element) recordsList.item(i);
				contact = new Contact();				
				
				contact.setCategory(getEleVal(ele, "category"));
				contact.setTitle(getEleVal(ele, "title"));
				contact.setAddress(getEleVal(ele, "address"));
				contact.setTel(getEleVal(ele, "tel"));
				contact.setLatitude(getEleVal(ele, "latitude"));
				contact.setLongitude(getEleVal(ele, "longitude"));
				contact.setFax(getEleVal(ele, "fax"));
				contact.setImg(getEleVal(ele, "img"));

				// Records that lack a category or a title are dropped without notice, so the
				// result can be shorter than the number of matched nodes.
				if (contact.getCategory() != null && contact.getTitle() != null && !contact.getCategory().isEmpty()
						&& !contact.getTitle().isEmpty()) {
					contacts.add(contact);

				}
			}
		}
		return contacts;
	}

	/**
	 * Returns the text of the first descendant with that tag, or null when there is none; nested
	 * text is concatenated by getTextContent.
	 */
	private String getEleVal(Element parent, String tagName) {
		String returnVal = null;
		NodeList nodeList = parent.getElementsByTagName(tagName);
		if (nodeList != null && nodeList.getLength() > 0) {
			returnVal = nodeList.item(0).getTextContent();
		}
		return returnVal;
	}
}
