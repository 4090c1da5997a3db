/*
 * Process-wide holder for the clarification list; getNewList swaps in an empty list, leaving
 * earlier references on the old one.
 */
package hk.gov.alvilio.mobile;

import java.util.ArrayList;

public class ClarificationList {
	private static ArrayList<Clarification> list = new ArrayList<Clarification>();

	public static ArrayList<Clarification> getList() {
		return list;
	}

	public static ArrayList<Clarification> getNewList() {
		list = new ArrayList<Clarification>();

		return list;
	}
}
