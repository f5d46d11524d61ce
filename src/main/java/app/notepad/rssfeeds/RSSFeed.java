/*
 * Holds what RSSHandler parses: the channel's title, description and link, plus the items in
 * document order. It is Serializable, so serializing it also requires RSSItem to be serializable.
 */
package app.notepad.rssfeeds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A feed's channel data and its items. */
public class RSSFeed implements Serializable {

    /**
     * Empty by default, so RSSHandler's isEmpty checks can tell that a field was never set.
     */
    private String title = "";
    private String description = "";
    private String link = "";
    private final List<RSSItem> list = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void addItem(RSSItem item) {
        list.add(item);
    }

    public RSSItem getItem(int location) {
        return list.get(location);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change the feed.
     */
    public List<RSSItem> getList() {
        return list;
    }
}
