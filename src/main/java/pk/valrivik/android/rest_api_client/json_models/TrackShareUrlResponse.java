/*
 * Holds one share link in a snake_case field, which callers read through getShareUrl.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class TrackShareUrlResponse {
    public String share_url;

    public String getShareUrl() {
        return share_url;
    }
}
