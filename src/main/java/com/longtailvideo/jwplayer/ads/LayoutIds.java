/*
 * Holds int layout resource identifiers as constants, one per layout name. Code refers to layouts
 * by these names instead of literal values.
 */
package com.longtailvideo.jwplayer.ads;

public final class LayoutIds {

    /**
     * Because this field is assigned in the static block rather than in its declaration, it is not
     * a compile-time constant: callers read it at run time, and it cannot be a switch case label.
     */
    public static final int compound_playback_view;
    public static final int notification_action = 2131558583;
    public static final int notification_action_tombstone = 2131558584;
    public static final int notification_media_action = 2131558585;
    public static final int notification_media_cancel_action = 2131558586;
    public static final int notification_template_big_media = 2131558587;
    public static final int notification_template_big_media_custom = 2131558588;
    public static final int notification_template_big_media_narrow = 2131558589;
    public static final int notification_template_big_media_narrow_custom = 2131558590;
    public static final int notification_template_custom_big = 2131558591;
    public static final int notification_template_icon_group = 2131558592;
    public static final int notification_template_lines_media = 2131558593;
    public static final int notification_template_media = 2131558594;
    public static final int notification_template_media_custom = 2131558595;
    public static final int notification_template_part_chronometer = 2131558596;
    public static final int notification_template_part_time = 2131558597;

    static {
        compound_playback_view = 2131558460;
    }
}
