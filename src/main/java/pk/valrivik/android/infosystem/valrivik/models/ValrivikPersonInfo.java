package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;

/**
 * Person record; unlike the artist record, images here are full ValrivikImage objects.
 */
public class ValrivikPersonInfo extends Mappable {

    public String name;

    public List<String> names;

    public List<ValrivikImage> images;

    public String url;
    public String disambiguation;

    public List<ValrivikMemberInfo> memberships;

    public ValrivikTimeSpanInfo lifespan;
}
