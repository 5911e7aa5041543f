/*
 * Same fields as Banner, but public and without accessors; id and ref_id are strings.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class BannerModel {
	public String id;
	public String type;
	public String cover_url;
	public String ref_id;
}
