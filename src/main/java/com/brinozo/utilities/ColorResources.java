/*
 * Holds Android color resource IDs as static int constants. ImageLoader reads transparent_black
 * and passes it to ContextCompat.getColor to get the tint for its blurred images. Each value has
 * to match the ID that the app's resources give that name, or the lookup returns another color or
 * throws.
 */
package com.brinozo.utilities;

/**
 * Only static fields; nothing here needs an instance.
 */
public final class ColorResources {

    /**
     * This field is declared blank and assigned in the static block, so unlike the other fields it
     * is not a compile-time constant. Other classes read it when this class initializes, rather
     * than having the value copied into their own bytecode, and it cannot be used as a switch case
     * label.
     */
    public static final int transparent_black;

    static {
        // Runs once, when the class is first initialized, which happens on the first read of this
        // field.
        transparent_black = 0x7f0600e5;
    }

    /**
     * The fields from here on are constant expressions, so javac copies their values into any
     * class that uses them. After a value changes, those classes must be recompiled to see it.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060002;
    public static final int abc_btn_colored_text_material = 0x7f060003;
    public static final int abc_color_highlight_material = 0x7f060004;
    public static final int abc_hint_foreground_material_dark = 0x7f060007;
    public static final int abc_hint_foreground_material_light = 0x7f060008;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f060009;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000a;
    public static final int abc_primary_text_material_dark = 0x7f06000b;
    public static final int abc_primary_text_material_light = 0x7f06000c;
    public static final int abc_search_url_text = 0x7f06000d;
    public static final int abc_search_url_text_normal = 0x7f06000e;
    public static final int abc_search_url_text_pressed = 0x7f06000f;
    public static final int abc_search_url_text_selected = 0x7f060010;
    public static final int abc_secondary_text_material_dark = 0x7f060011;
    public static final int abc_secondary_text_material_light = 0x7f060012;
    public static final int abc_tint_btn_checkable = 0x7f060013;
    public static final int abc_tint_default = 0x7f060014;
    public static final int abc_tint_edittext = 0x7f060015;
    public static final int abc_tint_seek_thumb = 0x7f060016;
    public static final int abc_tint_spinner = 0x7f060017;
    public static final int abc_tint_switch_track = 0x7f060018;
    public static final int accent_material_dark = 0x7f06001a;
    public static final int accent_material_light = 0x7f06001b;
    public static final int background_floating_material_dark = 0x7f060023;
    public static final int background_floating_material_light = 0x7f060024;
    public static final int background_material_dark = 0x7f060025;
    public static final int background_material_light = 0x7f060026;
    public static final int bright_foreground_disabled_material_dark = 0x7f060027;
    public static final int bright_foreground_disabled_material_light = 0x7f060028;
    public static final int bright_foreground_inverse_material_dark = 0x7f060029;
    public static final int bright_foreground_inverse_material_light = 0x7f06002a;
    public static final int bright_foreground_material_dark = 0x7f06002b;
    public static final int bright_foreground_material_light = 0x7f06002c;
    public static final int button_material_dark = 0x7f060031;
    public static final int button_material_light = 0x7f060032;
    public static final int dim_foreground_disabled_material_dark = 0x7f060086;
    public static final int dim_foreground_disabled_material_light = 0x7f060087;
    public static final int dim_foreground_material_dark = 0x7f060088;
    public static final int dim_foreground_material_light = 0x7f060089;
    public static final int error_color_material_dark = 0x7f06008b;
    public static final int error_color_material_light = 0x7f06008c;
    public static final int foreground_material_dark = 0x7f06008f;
    public static final int foreground_material_light = 0x7f060090;
    public static final int highlighted_text_material_dark = 0x7f060099;
    public static final int highlighted_text_material_light = 0x7f06009a;
    public static final int material_blue_grey_800 = 0x7f06009e;
    public static final int material_blue_grey_900 = 0x7f06009f;
    public static final int material_blue_grey_950 = 0x7f0600a0;
    public static final int material_deep_teal_200 = 0x7f0600a1;
    public static final int material_deep_teal_500 = 0x7f0600a2;
    public static final int material_grey_100 = 0x7f0600a3;
    public static final int material_grey_300 = 0x7f0600a4;
    public static final int material_grey_50 = 0x7f0600a5;
    public static final int material_grey_600 = 0x7f0600a6;
    public static final int material_grey_800 = 0x7f0600a7;
    public static final int material_grey_850 = 0x7f0600a8;
    public static final int material_grey_900 = 0x7f0600a9;
    public static final int notification_action_color_filter = 0x7f0600c4;
    public static final int notification_icon_bg_color = 0x7f0600c5;
    public static final int primary_dark_material_dark = 0x7f0600ca;
    public static final int primary_dark_material_light = 0x7f0600cb;
    public static final int primary_material_dark = 0x7f0600cc;
    public static final int primary_material_light = 0x7f0600cd;
    public static final int primary_text_default_material_dark = 0x7f0600ce;
    public static final int primary_text_default_material_light = 0x7f0600cf;
    public static final int primary_text_disabled_material_dark = 0x7f0600d0;
    public static final int primary_text_disabled_material_light = 0x7f0600d1;
    public static final int ripple_material_dark = 0x7f0600d2;
    public static final int ripple_material_light = 0x7f0600d3;
    public static final int secondary_text_default_material_dark = 0x7f0600d4;
    public static final int secondary_text_default_material_light = 0x7f0600d5;
    public static final int secondary_text_disabled_material_dark = 0x7f0600d6;
    public static final int secondary_text_disabled_material_light = 0x7f0600d7;
    public static final int switch_thumb_disabled_material_dark = 0x7f0600db;
    public static final int switch_thumb_disabled_material_light = 0x7f0600dc;
    public static final int switch_thumb_material_dark = 0x7f0600dd;
    public static final int switch_thumb_material_light = 0x7f0600de;
    public static final int switch_thumb_normal_material_dark = 0x7f0600df;
    public static final int switch_thumb_normal_material_light = 0x7f0600e0;
    public static final int tooltip_background_dark = 0x7f0600e3;
    public static final int tooltip_background_light = 0x7f0600e4;
}
