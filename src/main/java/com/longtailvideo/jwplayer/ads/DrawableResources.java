/*
 * Groups fixed int constants under drawable names; every value except ic_next is a plain literal
 * in its declaration.
 */
package com.longtailvideo.jwplayer.ads;

public final class DrawableResources {
    /**
     * ic_next gets its value in the static block, so unlike the others it is not a compile-time
     * constant. Classes using it read the field at run time instead of having the number inlined
     * when they are compiled.
     */
    public static final int ic_next;
    public static final int ic_fullscreen = 2131231154;
    public static final int ic_fullscreen_not = 2131231156;
    public static final int ic_play = 2131231347;
    public static final int ic_pause = 2131231345;
    public static final int selector_skip_button = 2131231495;
    public static final int selector_play_button = 2131231494;
    public static final int selector_fullscreen = 2131231493;

    public static final int notification_bg = 2131231412;
    public static final int notification_bg_low = 2131231413;
    public static final int notification_bg_low_normal = 2131231414;
    public static final int notification_bg_low_pressed = 2131231415;
    public static final int notification_bg_normal = 2131231416;
    public static final int notification_bg_normal_pressed = 2131231417;
    public static final int notification_action_background = 2131231410;
    public static final int notification_template_icon_bg = 2131231419;
    public static final int notification_template_icon_low_bg = 2131231420;
    public static final int notification_tile_bg = 2131231421;
    public static final int notify_panel_notification_icon_bg = 2131231422;
    public static final int notification_icon_background = 2131231418;

    static {
        ic_next = 2131231342;
    }
}
