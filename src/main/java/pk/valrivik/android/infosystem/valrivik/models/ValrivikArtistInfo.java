/*
 * Artist record holding a primary name and alternate names, listener, love and play counts, image
 * URLs, descriptive text, members and resource links. Its id is inherited from Mappable.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;
import java.util.Map;

public class ValrivikArtistInfo extends Mappable{

    public boolean isFull;
    public Map<String, String> links;

    public String name;
    public List<String> names;

    public int listeners;
    public int loveCount;
    public int totalPlays;

    public List<String> images;


    public String url;
    public String wikiabstract;
    public String disambiguation;

    public List<ValrivikMemberInfo> members;

    public List<ValrivikResourceInfo> resources;
}
