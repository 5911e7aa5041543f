/*
 * Holds a single public url string.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class UrlModel {
    public String url;
}
