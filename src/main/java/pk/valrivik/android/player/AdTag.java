/*
 * A serializable ad entry; PlayerHelper uses its name as the ad offset and its url as the tag.
 */
package pk.valrivik.android.player;

import java.io.Serializable;

public class AdTag implements Serializable {
    public String name;
    public String url;

    public AdTag() {

    }

    public AdTag(String name, String url)
    {
        this.name = name;
        this.url = url;
    }
}
