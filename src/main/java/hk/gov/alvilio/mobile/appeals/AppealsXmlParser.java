/*
 * Turns an appeals XML feed into a list of AppealsEntry objects using a pull parser. parse picks
 * the root tag for the appeal type and closes the stream when done. readFeed walks the root's
 * children: it reads each case element with readEntry and skips anything else. readEntry collects
 * the known child fields and item elements, and readAppealsItem reads the items in turn. Each
 * reader starts on its element's start tag and returns on that element's end tag, which the
 * calling loop relies on when it calls next().
 */
package hk.gov.alvilio.mobile.appeals;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Appeals XML Parser
 * ------------|-----------------------
 * Appeal Type | Feed Tag
 * ------------|-----------------------
 * Missing     | missingPersons
 * Wanted      | wantedPersons
 * Other       | otherRewardNotices
 * ------------|-----------------------
 */
public class AppealsXmlParser {
    // We don't use namespaces
    private static final String namespace = null;
    private static final String FEED_TAG_MISSING = "missingPersons";
    private static final String FEED_TAG_WANTED = "wantedPersons";
    private static final String FEED_TAG_OTHER = "otherRewardNotices";
    /**
     * This child element becomes one AppealsEntry; inside it, each item element becomes an
     * AppealsItem.
     */
    private static final String ENTRY_TAG = "case";
    private static final String ITEM_TAG = "item";

    public static List<AppealsEntry> parse(InputStream in, int appealType) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // With namespace processing off, tags are matched by plain name, and the null
            // namespace passed to each require check is not compared.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect it from the document.
            parser.setInput(in, null);
            // Moves to the root start tag, where readFeed expects to begin.
            parser.nextTag();
            String feedTag = null;
            switch (appealType) {
                case AppealsListActivity.APPEALTYPE_MISSING:
                    feedTag = FEED_TAG_MISSING;
                    break;
                case AppealsListActivity.APPEALTYPE_WANTED:
                    feedTag = FEED_TAG_WANTED;
                    break;
                case AppealsListActivity.APPEALTYPE_OTHER:
                    feedTag = FEED_TAG_OTHER;
                    break;
                // An unknown type leaves feedTag null, and require then accepts any root name.
                default:
                    break;
            }
            return readFeed(parser, feedTag);
        } finally {
            in.close();
        }
    }

    private static List<AppealsEntry> readFeed(XmlPullParser parser, String appealFeedTag) throws XmlPullParserException, IOException {
        List<AppealsEntry> entries = new ArrayList<AppealsEntry>();

        // Throws XmlPullParserException if the root is not the expected feed tag; the activity
        // turns that into its error box.
        parser.require(XmlPullParser.START_TAG, namespace, appealFeedTag);
        // The loop ends at the first end tag seen at this level, which is the root's own end,
        // because readEntry and skip consume each child through its end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals(ENTRY_TAG)) {
                entries.add(readEntry(parser));
            } else {
                skip(parser);
            }
        }
        return entries;
    }

    private static void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        // This must start on a start tag; depth counts open elements, so for <a><b/></a> it goes
        // 1, 2, 1, 0 and stops on </a>.
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }

    private static AppealsEntry readEntry(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, namespace, ENTRY_TAG);
        String titleTag = "title";
        String mnameTag = "mname";
        String imgTag = "img";
        String name2Tag = "name2";
        String faceTag = "face";
        String mdateTag = "mdate";
        String wearTag = "wear";
        String otherTag = "other";
        String other2Tag = "other2";
        String snTag = "sn";
        String urlTag = "url";
        String revisedDateTag = "revisedDate";
        String rewardTag = "reward";
        String title = null;
        String mname = null;
        String img = null;
        String name2 = null;
        String face = null;
        String mdate = null;
        String wear = null;
        String other = null;
        String other2 = null;
        String sn = null;
        String url = null;
        String revisedDate = null;
        String reward = null;

        AppealsEntry appealsEntry = new AppealsEntry();
        // title and mdate may come as attributes of the case tag; a child element of the same
        // name, read later, overrides the attribute value.
        title = parser.getAttributeValue(null, titleTag);
        if (title != null) {
            title = title.trim();
        }
        mdate = parser.getAttributeValue(null, mdateTag);
        if (mdate != null) {
            mdate = mdate.trim();
        }

        // Text and other non-start events between children are passed over, and unknown children
        // are skipped whole.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if (name.equals(ITEM_TAG)) {
                // Items are added in document order, which is the order the adapter uses for its
                // five thumbnail slots.
                appealsEntry.items.add(readAppealsItem(parser));
            } else {
                if (name.equals(titleTag)) {
                    title = readTextField(parser, titleTag);
                } else if (name.equals(mnameTag)) {
                    mname = readTextField(parser, mnameTag);
                } else if (name.equals(imgTag)) {
                    img = readTextField(parser, imgTag);
                } else if (name.equals(name2Tag)) {
                    name2 = readTextField(parser, name2Tag);
                } else if (name.equals(faceTag)) {
                    face = readTextField(parser, faceTag);
                } else if (name.equals(mdateTag)) {
                    mdate = readTextField(parser, mdateTag);
                } else if (name.equals(wearTag)) {
                    wear = readTextField(parser, wearTag);
                } else if (name.equals(otherTag)) {
                    other = readTextField(parser, otherTag);
                } else if (name.equals(other2Tag)) {
                    other2 = readTextField(parser, other2Tag);
                } else if (name.equals(snTag)) {
                    sn = readTextField(parser, snTag);
                } else if (name.equals(urlTag)) {
                    url = readTextField(parser, urlTag);
                } else if (name.equals(revisedDateTag)) {
                    revisedDate = readTextField(parser, revisedDateTag);
                } else if (name.equals(rewardTag)) {
                    reward = readTextField(parser, rewardTag);
                } else {
                    skip(parser);
                }
            }
        }
        // The text fields are set only now, after the case's end tag is reached.
        appealsEntry.setEntryData(title, mname, img, name2, face, mdate,
                wear, other, other2, sn, url, revisedDate, reward);
        return appealsEntry;
    }

    private static AppealsItem readAppealsItem(XmlPullParser parser) throws IOException, XmlPullParserException {
        String nameTag = "name";
        String nameDescTag = "nameDesc";
        String thumbDescTag = "thumbDesc";
        String imgTag = "img";
        String name = null;
        String nameDesc = null;
        String thumbDesc = null;
        String img = null;

        // A missing child tag leaves its field null; text values are trimmed by readText.
        parser.require(XmlPullParser.START_TAG, namespace, ITEM_TAG);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (tagName.equals(nameTag)) {
                name = readTextField(parser, nameTag);
            } else if (tagName.equals(nameDescTag)) {
                nameDesc = readTextField(parser, nameDescTag);
            } else if (tagName.equals(thumbDescTag)) {
                thumbDesc = readTextField(parser, thumbDescTag);
            } else if (tagName.equals(imgTag)) {
                img = readTextField(parser, imgTag);
            } else {
                skip(parser);
            }
        }
        // Confirms the loop stopped on </item> and not on some other end tag.
        parser.require(XmlPullParser.END_TAG, namespace, ITEM_TAG);
        return new AppealsItem(name, nameDesc, thumbDesc, img);
    }

     /**
      * Reads a simple <tag>text</tag> element and checks the name at both ends; an empty element
      * gives an empty string, not null.
      */
     private static String readTextField(XmlPullParser parser, String tag) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, namespace, tag);
        String result = readText(parser);
        parser.require(XmlPullParser.END_TAG, namespace, tag);
        return result;
    }

    private static String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // For an empty element, next() lands straight on its end tag and "" is returned.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText().trim();
            // nextTag moves from the text to the end tag that readTextField then requires.
            parser.nextTag();
        }
        return result;
    }
}
