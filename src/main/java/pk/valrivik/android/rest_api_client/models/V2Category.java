/*
 * Mutable bean for a category shown on screen. id stays 0, showAlphabets false and the strings and
 * contents null until their setters run.
 */
package pk.valrivik.android.rest_api_client.models;

import java.util.List;

/**
 * A category as the screens show it: its albums or videos in contents.
 */
public class V2Category {
    private int id;
    private String title;
    private String subtitle;
    private String type;
    private boolean showAlphabets;
    /**
     * A raw List, so the compiler checks nothing about its elements and every reader must cast
     * them, whether they are albums or videos.
     */
    private List contents;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isShowAlphabets() {
        return showAlphabets;
    }

    public void setShowAlphabets(boolean showAlphabets) {
        this.showAlphabets = showAlphabets;
    }

    public List getContents() {
        return contents;
    }

    public void setContents(List contents) {
        this.contents = contents;
    }
}
