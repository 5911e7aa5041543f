/*
 * Global static holders with the same names as AppConstantModel's fields, shared by all code that
 * reads them. Each field is null until something assigns it.
 */
package pk.valrivik.android.rest_api_client.models;

public class AppConstants {
    public static String base_url;
    public static String is_jw_player;
    public static String is_external_download;
    public static String admob_ad_id;
    public static String admob_banner_ad_id;
    public static String home_video_ad_tag;
    public static String download_video_ad_tag;
}
