/*
 * A mutable channel record. The parse fields are filled in after construction, parent and index
 * place it in its source, and getName and getUrl shield callers from null.
 */
package model;

/**
 * One live channel: its name and source URL (text after a '$' is a label), the play URL that the
 * extractor step resolved, an error message from that step, and its programme guide.
 */
public class Episode {
    public String name;
    public String url;
    public CollectItem parent;
    /**
     * Set through setIndex; nothing here keeps it in step with the episode's actual place in a
     * list.
     */
    public int index;
    public int parseType;
    public String playUrl;
    public String message;
    public DirListing listing;

    public Episode() {
    }

    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setParent(CollectItem parent) {
        this.parent = parent;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setParseType(int parseType) {
        this.parseType = parseType;
    }
}
