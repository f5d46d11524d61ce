package app.notepad.rssfeeds;

import java.io.Serializable;

/** One item of a feed. */
public class RSSItem implements Serializable {

    private String title = "";
    private String description = "";
    private String link = "";
    private String pubdate = "";
    private String thumburl = "";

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

    /** The description as plain text, shortened for a list row. */
    public String getRowDescription() {
        String text = android.text.Html.fromHtml(description, android.text.Html.FROM_HTML_MODE_LEGACY)
                .toString().replace('\uFFFC', ' ').trim();
        return text.length() > 120 ? text.substring(0, 120) + "..." : text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
