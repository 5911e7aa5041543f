/*
 * Holds int string resource identifiers as constants, one per string name. Messages, error texts
 * and license texts are looked up by these names.
 */
package com.longtailvideo.jwplayer.ads;

public final class StringIds {

    /**
     * Fields without an initializer get their value in the static block below. This makes them
     * run-time constants rather than compile-time ones, so callers read them through the field.
     */
    public static final int advertising_message;
    public static final int common_google_play_services_unknown_issue = 2131886221;
    public static final int counter_message;
    public static final int invalid_key_edition = 2131886386;
    public static final int jw_error_bad_connection = 2131886390;
    public static final int jw_error_cant_load_player = 2131886391;
    public static final int jw_error_cant_play_video = 2131886392;
    public static final int jw_error_live_stream_down = 2131886393;
    public static final int jw_error_protected_content = 2131886394;
    public static final int jw_error_technical_error = 2131886395;
    public static final int license_contains_expiration = 2131886421;
    public static final int license_edition_not_valid_for_player = 2131886422;
    public static final int license_error = 2131886423;
    public static final int license_has_expired = 2131886424;
    public static final int loading_text;
    public static final int skip_message;
    public static final int skip_text;
    public static final int status_bar_notification_info_overflow = 2131886495;

    static {
        // Each final field with no initializer must be assigned exactly once here, or the class
        // will not compile.
        advertising_message = 2131886112;
        counter_message = 2131886233;
        loading_text = 2131886425;
        skip_message = 2131886492;
        skip_text = 2131886493;
    }
}
