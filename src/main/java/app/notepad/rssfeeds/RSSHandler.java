/*
 * Builds one RSSFeed while a SAX parser walks the document. characters collects text into a
 * buffer, and startElement opens items and picks thumbnails. endElement stores the buffered text
 * in the channel or in the current item. Which one it uses depends on item, which is set when an
 * item starts and cleared once that item is added.
 */
package app.notepad.rssfeeds;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/** SAX handler that fills an RSSFeed from an RSS 2.0 document. */
public class RSSHandler extends DefaultHandler {

    private final RSSFeed feed = new RSSFeed();
    private RSSItem item;
    private final StringBuilder text = new StringBuilder();

    public RSSFeed getFeed() {
        return feed;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // The buffer is reset at every start and end tag, so endElement sees only the text since
        // the last tag.
        text.setLength(0);
        // qName can be empty when the parser reports namespaces, and then localName is used.
        String name = qName.isEmpty() ? localName : qName;
        if (name.equals("item")) {
            item = new RSSItem();
        } else if (item != null && (name.equals("media:thumbnail") || name.equals("media:content")
                || name.equals("enclosure")) && attributes.getValue("url") != null && item.getThumburl().isEmpty()) {
            item.setThumburl(attributes.getValue("url"));
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String name = qName.isEmpty() ? localName : qName;
        String value = text.toString().trim();
        if (item == null) {
            switch (name) {
                // Outside items the first title, description and link win, so later channel-level
                // tags do not replace them.
                case "title": if (feed.getTitle().isEmpty()) feed.setTitle(value); break;
                case "description": if (feed.getDescription().isEmpty()) feed.setDescription(value); break;
                case "link": if (feed.getLink().isEmpty()) feed.setLink(value); break;
            }
        } else {
            switch (name) {
                case "item": feed.addItem(item); item = null; break;
                // Inside an item, the last occurrence of a tag wins.
                case "title": item.setTitle(value); break;
                case "description": item.setDescription(value); break;
                case "link": item.setLink(value); break;
                case "pubDate": item.setPubdate(value); break;
            }
        }
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text can arrive in several chunks, so it is appended rather than set.
        text.append(ch, start, length);
    }
}
