package ir.teldelin.dailysport.model;

/**
 * One item of a content list, as the web service sends it. selected marks the playing sound.
 */
public class Content {

    /**
     * Gson fills these from the JSON fields of the same names, so no setters are needed.
     */
    private String title;
    private String description;
    private String url;
    private String previewUrl;
    /**
     * The service never sends this. It starts false, and only the app sets it.
     */
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
