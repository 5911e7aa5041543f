/*
 * Mutable banner with string id, type, cover URL and ref_id, whose accessor names keep the
 * snake_case of cover_url and ref_id. It has the same fields as BannerModel, which exposes them as
 * public fields instead.
 */
package pk.valrivik.android.rest_api_client.models;

public class Banner {
    private String id;
    private String type;
    private String cover_url;
    private String ref_id;

    public String getCover_url() {
        return this.cover_url;
    }

    public String getId() {
        return this.id;
    }

    public String getRef_id() {
        return ref_id;
    }

    public String getType() {
        return type;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
