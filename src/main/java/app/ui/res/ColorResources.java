/*
 * Holds integer constants that TintHelper passes to ContextCompat.getColor as color resource
 * identifiers, so each field names one color lookup rather than holding a color value itself. The
 * actual color comes from the Context at lookup time, and the number only selects which entry to
 * read. Every field is a static final int set from a literal, so the Java compiler copies the
 * number into each class that reads it. Editing a value here therefore has no effect on
 * already-compiled callers until they are rebuilt.
 */
package app.ui.res;

/**
 * Only static constants live here, with no methods or state, so fields are always read by class
 * name, as in ColorResources.color_accent, and nothing needs to be set up before use.
 */
public final class ColorResources {
    /**
     * Values rise as the list goes down but not by one each time, for example 2131099652 is
     * followed by 2131099655. A new entry's number therefore cannot be worked out by counting
     * lines, and it has to match the identifier the lookup expects.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_btn_colored_text_material = 2131099651;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_hint_foreground_material_dark = 2131099655;
    public static final int abc_hint_foreground_material_light = 2131099656;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int background_floating_material_dark = 2131099683;
    public static final int background_floating_material_light = 2131099684;
    public static final int background_material_dark = 2131099685;
    public static final int background_material_light = 2131099686;
    public static final int bright_foreground_disabled_material_dark = 2131099687;
    public static final int bright_foreground_disabled_material_light = 2131099688;
    public static final int bright_foreground_inverse_material_dark = 2131099689;
    public static final int bright_foreground_inverse_material_light = 2131099690;
    public static final int bright_foreground_material_dark = 2131099691;
    public static final int bright_foreground_material_light = 2131099692;
    public static final int button_material_dark = 2131099697;
    public static final int button_material_light = 2131099698;
    /**
     * TintHelper uses this as the tint in tintWithAccent, getLikeAccentIcon and
     * getDislikeAccentIcon, so changing it recolors all three. It is resolved through
     * ContextCompat.getColor, which throws Resources.NotFoundException when the Context has no
     * color for the number, so a wrong value fails at runtime rather than at compile time.
     */
    public static final int color_accent = 2131099736;
    public static final int color_primary = 2131099737;
    public static final int color_primary_2 = 2131099738;
    public static final int color_primary_dark = 2131099739;
    public static final int dim_foreground_disabled_material_dark = 2131099782;
    public static final int dim_foreground_disabled_material_light = 2131099783;
    public static final int dim_foreground_material_dark = 2131099784;
    public static final int dim_foreground_material_light = 2131099785;
    public static final int error_background_color = 2131099786;
    public static final int error_color_material_dark = 2131099787;
    public static final int error_color_material_light = 2131099788;
    public static final int foreground_material_dark = 2131099791;
    public static final int foreground_material_light = 2131099792;
    public static final int highlighted_text_material_dark = 2131099801;
    public static final int highlighted_text_material_light = 2131099802;
    public static final int material_blue_grey_800 = 2131099806;
    public static final int material_blue_grey_900 = 2131099807;
    public static final int material_blue_grey_950 = 2131099808;
    public static final int material_deep_teal_200 = 2131099809;
    public static final int material_deep_teal_500 = 2131099810;
    public static final int material_grey_100 = 2131099811;
    public static final int material_grey_300 = 2131099812;
    public static final int material_grey_50 = 2131099813;
    public static final int material_grey_600 = 2131099814;
    public static final int material_grey_800 = 2131099815;
    public static final int material_grey_850 = 2131099816;
    public static final int material_grey_900 = 2131099817;
    public static final int notification_action_color_filter = 2131099844;
    public static final int notification_icon_bg_color = 2131099845;
    public static final int primary_dark_material_dark = 2131099850;
    public static final int primary_dark_material_light = 2131099851;
    public static final int primary_material_dark = 2131099852;
    public static final int primary_material_light = 2131099853;
    public static final int primary_text_default_material_dark = 2131099854;
    public static final int primary_text_default_material_light = 2131099855;
    public static final int primary_text_disabled_material_dark = 2131099856;
    public static final int primary_text_disabled_material_light = 2131099857;
    public static final int ripple_material_dark = 2131099858;
    public static final int ripple_material_light = 2131099859;
    public static final int secondary_text_default_material_dark = 2131099860;
    public static final int secondary_text_default_material_light = 2131099861;
    public static final int secondary_text_disabled_material_dark = 2131099862;
    public static final int secondary_text_disabled_material_light = 2131099863;
    public static final int switch_thumb_disabled_material_dark = 2131099867;
    public static final int switch_thumb_disabled_material_light = 2131099868;
    public static final int switch_thumb_material_dark = 2131099869;
    public static final int switch_thumb_material_light = 2131099870;
    public static final int switch_thumb_normal_material_dark = 2131099871;
    public static final int switch_thumb_normal_material_light = 2131099872;
    public static final int text_color_primary = 2131099873;
    /**
     * This is the tint for the neutral getLikeIcon, getDislikeIcon and getShareIcon in TintHelper,
     * the counterpart of color_accent for the accent variants. The color it yields comes from the
     * Context passed to each call, not from this number.
     */
    public static final int text_color_secondary = 2131099874;
    public static final int tooltip_background_dark = 2131099875;
    public static final int tooltip_background_light = 2131099876;
    public static final int transparent_black = 2131099877;
    /**
     * Last and highest value in the class. All numbers here are distinct, so code may compare or
     * switch on these constants as unique keys.
     */
    public static final int window_background = 2131099903;
}
