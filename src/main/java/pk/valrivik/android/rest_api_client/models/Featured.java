/*
 * Mutable container that pairs slider albums with a list of FeaturedItem sections. Both lists
 * start null, and the getters return the stored lists as they are.
 */
package pk.valrivik.android.rest_api_client.models;

import java.util.List;

public class Featured {
    private List<Album> sliders;
    private List<FeaturedItem> featuredList;

    public List<FeaturedItem> getFeaturedList() {
        return featuredList;
    }

    public List<Album> getSliders() {
        return sliders;
    }

    public void setFeaturedList(List<FeaturedItem> featuredList) {
        this.featuredList = featuredList;
    }

    public void setSliders(List<Album> sliders) {
        this.sliders = sliders;
    }
}
