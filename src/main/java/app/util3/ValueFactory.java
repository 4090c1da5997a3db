/*
 * Parses an HTML source string into a jsoup Document through one static method.
 */
package app.util3;

import org.jsoup.nodes.Document;

import org.jsoup.parser.Parser;

public abstract class ValueFactory {
    public static Document create(String source) {
        return Parser.parse(source, "");
    }
}
