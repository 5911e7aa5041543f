/*
 * Holds int view identifiers as constants, one per view name. Code refers to player, control and
 * notification views by these names. The fields are in no particular order by value, and none
 * relies on another.
 */
package com.longtailvideo.jwplayer.ads;

public final class ViewIds {

    /**
     * Six fields here, ad_message_text_view, control_layout_holder, skip_button, play_image_view,
     * player_holder_layout and fullscreen_image_view, are assigned in the static block and not in
     * their declarations. They are therefore not compile-time constants: they are not inlined into
     * other classes, and they cannot be switch case labels.
     */
    public static final int ad_message_text_view;
    public static final int async = 2131361888;
    public static final int control_layout_holder;
    public static final int forever = 2131362132;
    public static final int skip_button;
    public static final int play_image_view;
    public static final int notification_main_column_container = 2131362328;
    public static final int right_side = 2131362411;
    public static final int right_icon = 2131362410;
    public static final int notification_main_column = 2131362327;
    public static final int chronometer = 2131361979;
    public static final int title = 2131362546;
    public static final int text = 2131362515;
    public static final int player_holder_layout;
    public static final int blocking = 2131361904;
    public static final int normal = 2131362325;
    public static final int time = 2131362543;
    public static final int fullscreen_image_view;
    public static final int text2 = 2131362516;
    public static final int line1 = 2131362213;
    public static final int end_padder = 2131362075;
    public static final int action_container = 2131361839;
    public static final int icon = 2131362175;
    public static final int italic = 2131362192;
    public static final int action_text = 2131361850;
    public static final int icon_group = 2131362177;
    public static final int info = 2131362188;
    public static final int line3 = 2131362215;
    public static final int notification_background = 2131362326;
    public static final int action_divider = 2131361841;
    public static final int action_image = 2131361842;
    public static final int media_actions = 2131362237;
    public static final int action0 = 2131361831;
    public static final int cancel_action = 2131361952;
    public static final int status_bar_latest_event_content = 2131362489;
    public static final int actions = 2131361851;

    static {
        // Every blank final field must be assigned exactly once in this block, or the class fails
        // to compile.
        ad_message_text_view = 2131361864;
        control_layout_holder = 2131362029;
        fullscreen_image_view = 2131362147;
        play_image_view = 2131362353;
        player_holder_layout = 2131362360;
        skip_button = 2131362459;
    }
}
