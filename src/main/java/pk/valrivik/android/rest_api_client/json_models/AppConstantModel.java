/*
 * Plain public-field holder for app configuration values, with the same field names as the static
 * fields in AppConstants. Every field is a String, including the flag-like ones.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class AppConstantModel {
    public String base_url;
    public String is_jw_player;
    public String is_external_download;
    public String admob_ad_id;
    public String admob_banner_ad_id;
    public String home_video_ad_tag;
    public String download_video_ad_tag;
}
