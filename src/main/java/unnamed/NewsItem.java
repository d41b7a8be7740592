/*
 * Holds one row of the news list, filled through setters and read through getters or the public
 * fields.
 */
package unnamed;

/**
 * Row model for the news list. rowType is an int and defaults to 0 when unset.
 */
public class NewsItem {
    public String headline;
    public String summary;
    /**
     * Kept as the string it was given; nothing here parses it as a time.
     */
    public String timestamp;
    public String storyType;
    public String image;
    /**
     * source has only a setter; it is read through the public field.
     */
    public String source;
    public String id;
    public int rowType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStoryType() {
        return storyType;
    }

    public void setStoryType(String storyType) {
        this.storyType = storyType;
    }

    public String getImage() {
        return image;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getRowType() {
        return rowType;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
