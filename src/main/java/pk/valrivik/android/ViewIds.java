/*
 * Defines a fixed table of 854 named int identifiers and nothing else: there are no methods, no
 * instance state and no logic, so other code only reads these values by name. The values run from
 * 2131361792 to 2131362645 with no gaps and no repeats, each field exactly one greater than the
 * field declared before it. That makes every identifier unique, and any value can be mapped back
 * to its place in the table by subtracting 2131361792. Every field except list is a compile-time
 * constant. list is set once in the static initializer at the end, so it fills its slot in the
 * same sequence but behaves differently when other classes read it.
 */
package pk.valrivik.android;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one; an instance would still carry no state, because every field is static. Callers read
 * the values as ViewIds.NAME. Each field holds a distinct number, so any two names can be compared
 * with == to tell which identifier a value is. Two names are equal only if they are the same
 * field.
 */
public final class ViewIds {
    /**
     * Base of the whole sequence. Each field below adds one to the value of the field declared
     * before it, so a field's zero-based position equals its value minus 2131361792. For example,
     * CTRL is 2131361793, which is position 1, and zoom is 2131362645, which is position 853.
     * Because the values come from declaration order and not from spelling, inserting or removing
     * a field shifts the slots of all fields after it unless their literals are rewritten too.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    /**
     * The six all-uppercase names fill the first six slots, 2131361792 through 2131361797. In
     * character-code order every uppercase letter sorts before every lowercase letter. That is why
     * these six come before accessibility_action_clickable_span, which takes the next slot,
     * 2131361798.
     */
    public static final int SYM = 2131361797;
    /**
     * This value, 2131361798, is unrelated to tag_accessibility_clickable_spans, which is
     * 2131362506 further down. Similar wording does not make two fields share a value, so each
     * must be referenced by its exact name.
     */
    public static final int accessibility_action_clickable_span = 2131361798;
    /**
     * The 32 accessibility_custom_action fields follow string order, not numeric order. _0 is
     * 2131361799, _1 is 2131361800, and then _10 through _19 take 2131361801 to 2131361810 before
     * _2 appears. Adding an index to _0 therefore does not give the field with that suffix. For
     * example, _0 plus 2 is 2131361801, which is _10, not _2. To pick one by index, go through the
     * names themselves.
     */
    public static final int accessibility_custom_action_0 = 2131361799;
    public static final int accessibility_custom_action_1 = 2131361800;
    public static final int accessibility_custom_action_10 = 2131361801;
    public static final int accessibility_custom_action_11 = 2131361802;
    public static final int accessibility_custom_action_12 = 2131361803;
    public static final int accessibility_custom_action_13 = 2131361804;
    public static final int accessibility_custom_action_14 = 2131361805;
    public static final int accessibility_custom_action_15 = 2131361806;
    public static final int accessibility_custom_action_16 = 2131361807;
    public static final int accessibility_custom_action_17 = 2131361808;
    public static final int accessibility_custom_action_18 = 2131361809;
    public static final int accessibility_custom_action_19 = 2131361810;
    /**
     * _2 is 2131361811, which is _0 plus 12. Between them sit _1 and the ten fields _10 to _19,
     * and that accounts for the offset of 12 once _0 itself is counted as 0.
     */
    public static final int accessibility_custom_action_2 = 2131361811;
    public static final int accessibility_custom_action_20 = 2131361812;
    public static final int accessibility_custom_action_21 = 2131361813;
    public static final int accessibility_custom_action_22 = 2131361814;
    public static final int accessibility_custom_action_23 = 2131361815;
    public static final int accessibility_custom_action_24 = 2131361816;
    public static final int accessibility_custom_action_25 = 2131361817;
    public static final int accessibility_custom_action_26 = 2131361818;
    public static final int accessibility_custom_action_27 = 2131361819;
    public static final int accessibility_custom_action_28 = 2131361820;
    public static final int accessibility_custom_action_29 = 2131361821;
    /**
     * _3 follows _29 for the same string-order reason: _3 is 2131361822, and _30 and _31 come
     * right after it as 2131361823 and 2131361824.
     */
    public static final int accessibility_custom_action_3 = 2131361822;
    public static final int accessibility_custom_action_30 = 2131361823;
    public static final int accessibility_custom_action_31 = 2131361824;
    public static final int accessibility_custom_action_4 = 2131361825;
    public static final int accessibility_custom_action_5 = 2131361826;
    public static final int accessibility_custom_action_6 = 2131361827;
    public static final int accessibility_custom_action_7 = 2131361828;
    public static final int accessibility_custom_action_8 = 2131361829;
    /**
     * _9 is 2131361830 and closes the run. This run holds exactly 32 fields, spanning 2131361799
     * to 2131361830. action0 then continues the sequence at 2131361831.
     */
    public static final int accessibility_custom_action_9 = 2131361830;
    public static final int action0 = 2131361831;
    public static final int action_bar = 2131361832;
    public static final int action_bar_activity_content = 2131361833;
    public static final int action_bar_container = 2131361834;
    public static final int action_bar_root = 2131361835;
    public static final int action_bar_spinner = 2131361836;
    public static final int action_bar_subtitle = 2131361837;
    public static final int action_bar_title = 2131361838;
    public static final int action_container = 2131361839;
    public static final int action_context_bar = 2131361840;
    public static final int action_divider = 2131361841;
    public static final int action_image = 2131361842;
    public static final int action_menu_divider = 2131361843;
    public static final int action_menu_presenter = 2131361844;
    /**
     * action_mode_bar is 2131361845 and action_mode_bar_stub is 2131361846. The two names differ
     * only by a suffix, and they are two separate identifiers, one apart.
     */
    public static final int action_mode_bar = 2131361845;
    public static final int action_mode_bar_stub = 2131361846;
    public static final int action_mode_close_button = 2131361847;
    public static final int action_settings = 2131361848;
    public static final int action_share = 2131361849;
    public static final int action_text = 2131361850;
    public static final int actions = 2131361851;
    public static final int activity_chooser_view_content = 2131361852;
    public static final int activity_main_bottom_navigation2 = 2131361853;
    public static final int activity_main_bottom_navigation_top_divider = 2131361854;
    public static final int activity_main_bottom_tab = 2131361855;
    public static final int activity_preference_btn_logout = 2131361856;
    public static final int activity_preference_toolbar = 2131361857;
    /**
     * adView is 2131361858 and comes before the nine ad_ fields (2131361859 to 2131361867). The
     * uppercase V has a lower character code than the underscore, so "adV" sorts before "ad_". The
     * same rule places camelCase names ahead of their underscore relatives throughout the table.
     */
    public static final int adView = 2131361858;
    public static final int ad_background_image_view = 2131361859;
    public static final int ad_container = 2131361860;
    public static final int ad_image_view = 2131361861;
    public static final int ad_in_progress_label = 2131361862;
    public static final int ad_label = 2131361863;
    public static final int ad_message_text_view = 2131361864;
    public static final int ad_skip_button = 2131361865;
    public static final int ad_skip_text = 2131361866;
    public static final int ad_video_player_container = 2131361867;
    public static final int add = 2131361868;
    public static final int adjust_height = 2131361869;
    public static final int adjust_width = 2131361870;
    public static final int albumDetails = 2131361871;
    public static final int albumName = 2131361872;
    public static final int albumYearText = 2131361873;
    public static final int album_center_art = 2131361874;
    public static final int alertTitle = 2131361875;
    public static final int all = 2131361876;
    public static final int alphabet = 2131361877;
    public static final int alphabetSearchResultItemImage = 2131361878;
    public static final int always = 2131361879;
    public static final int anchored = 2131361880;
    public static final int animation_animator = 2131361881;
    public static final int animation_state = 2131361882;
    public static final int app_bar = 2131361883;
    public static final int artistBackgroundImagOfArtistPageFragment = 2131361884;
    public static final int artistImagOfArtistPageFragment = 2131361885;
    public static final int artistNameText = 2131361886;
    public static final int artistalbumMusicPlayerHeaderText = 2131361887;
    public static final int async = 2131361888;
    public static final int audio_list_view = 2131361889;
    public static final int auth_method_picker_bg = 2131361890;
    public static final int auth_method_picker_skip_btn = 2131361891;
    public static final int auto = 2131361892;
    public static final int automatic = 2131361893;
    /**
     * background_image is 2131361894 and background_image_view is 2131361895. Further on,
     * blurred_background_image is 2131361905 and blurred_background_image_view is 2131361906.
     * These are four distinct values, so code that looks up one name never matches a value stored
     * under another.
     */
    public static final int background_image = 2131361894;
    public static final int background_image_view = 2131361895;
    public static final int background_place_holder_image_view = 2131361896;
    public static final int backward = 2131361897;
    public static final int balochiView = 2131361898;
    public static final int banner_video_ad_placeholder = 2131361899;
    public static final int barrier = 2131361900;
    public static final int beforeProgress = 2131361901;
    public static final int beginning = 2131361902;
    /**
     * The value 2131361903 comes from where this field is declared, between beforeProgress and
     * blocking. It does not come from its spelling. Renaming the field keeps the number, while
     * moving the declaration without changing the literal would leave the values out of step with
     * the declaration order.
     */
    public static final int valrivikLoginButton = 2131361903;
    public static final int blocking = 2131361904;
    public static final int blurred_background_image = 2131361905;
    public static final int blurred_background_image_view = 2131361906;
    public static final int bollyAlbumCardView = 2131361907;
    public static final int bottom = 2131361908;
    /**
     * The twelve bottom_navigation fields hold 2131361909 through 2131361920. The plain item_icon
     * and item_title (2131361913, 2131361914) are distinct from small_item_icon and
     * small_item_title (2131361919, 2131361920), so the full and small variants never collide.
     */
    public static final int bottom_navigation_artists = 2131361909;
    public static final int bottom_navigation_container = 2131361910;
    public static final int bottom_navigation_discover = 2131361911;
    public static final int bottom_navigation_home = 2131361912;
    public static final int bottom_navigation_item_icon = 2131361913;
    public static final int bottom_navigation_item_title = 2131361914;
    public static final int bottom_navigation_my_music = 2131361915;
    public static final int bottom_navigation_notification = 2131361916;
    public static final int bottom_navigation_regional = 2131361917;
    public static final int bottom_navigation_small_container = 2131361918;
    public static final int bottom_navigation_small_item_icon = 2131361919;
    public static final int bottom_navigation_small_item_title = 2131361920;
    public static final int bottom_separator = 2131361921;
    public static final int box_count = 2131361922;
    public static final int browser_actions_header_text = 2131361923;
    public static final int browser_actions_menu_item_icon = 2131361924;
    public static final int browser_actions_menu_item_text = 2131361925;
    public static final int browser_actions_menu_items = 2131361926;
    public static final int browser_actions_menu_view = 2131361927;
    public static final int bs_main_content_fragment = 2131361928;
    /**
     * bs_pause, bs_play and bs_replay are three neighbors at 2131361929, 2131361930 and
     * 2131361931. In string order "pa" comes before "pl", so pause comes first even though the
     * names suggest no such order.
     */
    public static final int bs_pause = 2131361929;
    public static final int bs_play = 2131361930;
    public static final int bs_replay = 2131361931;
    public static final int btnPermissionCancel = 2131361932;
    public static final int btnPermissionGranted = 2131361933;
    /**
     * btn_dislike (2131361934) and btn_like (2131361936) are not adjacent, because btn_holder
     * (2131361935) sorts between them. Code that computes one from the other by adding or
     * subtracting one would land on btn_holder.
     */
    public static final int btn_dislike = 2131361934;
    public static final int btn_holder = 2131361935;
    public static final int btn_like = 2131361936;
    public static final int btn_my_music_downloads = 2131361937;
    public static final int btn_my_music_playlists = 2131361938;
    public static final int btn_share = 2131361939;
    public static final int button = 2131361940;
    public static final int button2 = 2131361941;
    public static final int buttonPanel = 2131361942;
    /**
     * button_0 to button_3 are 2131361943 to 2131361946, so button_0 + n equals button_n for n
     * from 0 through 3 only. button_0 + 4 is 2131361947, which is button_create, so any index
     * arithmetic must stay inside that range.
     */
    public static final int button_0 = 2131361943;
    public static final int button_1 = 2131361944;
    public static final int button_2 = 2131361945;
    public static final int button_3 = 2131361946;
    public static final int button_create = 2131361947;
    public static final int button_done = 2131361948;
    public static final int button_next = 2131361949;
    public static final int button_play_pause_toggle = 2131361950;
    public static final int call_to_action_view = 2131361951;
    public static final int cancel_action = 2131361952;
    public static final int cancel_button = 2131361953;
    public static final int cantconnectimage = 2131361954;
    public static final int carouselHeader = 2131361955;
    public static final int carouselTitle = 2131361956;
    /**
     * The nine cast_button_type fields are consecutive, 2131361957 to 2131361965, ordered by
     * suffix string. closed_caption is first, and skip_previous is last at offset 8.
     */
    public static final int cast_button_type_closed_caption = 2131361957;
    public static final int cast_button_type_custom = 2131361958;
    public static final int cast_button_type_empty = 2131361959;
    public static final int cast_button_type_forward_30_seconds = 2131361960;
    public static final int cast_button_type_mute_toggle = 2131361961;
    public static final int cast_button_type_play_pause_toggle = 2131361962;
    public static final int cast_button_type_rewind_30_seconds = 2131361963;
    public static final int cast_button_type_skip_next = 2131361964;
    public static final int cast_button_type_skip_previous = 2131361965;
    public static final int cast_featurehighlight_help_text_body_view = 2131361966;
    public static final int cast_featurehighlight_help_text_header_view = 2131361967;
    public static final int cast_featurehighlight_view = 2131361968;
    public static final int cast_notification_id = 2131361969;
    public static final int cast_seek_bar = 2131361970;
    public static final int center = 2131361971;
    public static final int centerCrop = 2131361972;
    public static final int centerInside = 2131361973;
    public static final int center_horizontal = 2131361974;
    public static final int center_vertical = 2131361975;
    public static final int chains = 2131361976;
    public static final int checkbox = 2131361977;
    public static final int checked = 2131361978;
    public static final int chronometer = 2131361979;
    public static final int circular = 2131361980;
    public static final int clip_horizontal = 2131361981;
    public static final int clip_vertical = 2131361982;
    public static final int closeButton = 2131361983;
    public static final int collapseActionView = 2131361984;
    public static final int collapsed = 2131361985;
    public static final int com_facebook_body_frame = 2131361986;
    public static final int com_facebook_button_xout = 2131361987;
    public static final int com_facebook_device_auth_instructions = 2131361988;
    public static final int com_facebook_fragment_container = 2131361989;
    public static final int com_facebook_login_fragment_progress_bar = 2131361990;
    public static final int com_facebook_smart_instructions_0 = 2131361991;
    public static final int com_facebook_smart_instructions_or = 2131361992;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361993;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361994;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361995;
    public static final int comingSoonTextView = 2131361996;
    /**
     * The eight config fields run from 2131361997 to 2131362004. config_dialog_subtitle_textview
     * is 2131362000, the first of them to reach that round value. Its digits carry no special
     * meaning here; it is simply the next slot in the sequence.
     */
    public static final int config_dialog_negative_button = 2131361997;
    public static final int config_dialog_positive_button = 2131361998;
    public static final int config_dialog_status_imageview = 2131361999;
    public static final int config_dialog_subtitle_textview = 2131362000;
    public static final int config_dialog_title_textview = 2131362001;
    public static final int config_edittext = 2131362002;
    public static final int config_radiogroup = 2131362003;
    public static final int config_textview = 2131362004;
    public static final int confirmation_code = 2131362005;
    public static final int confirmation_code_layout = 2131362006;
    public static final int constraintLayout = 2131362007;
    public static final int container = 2131362008;
    public static final int container_all = 2131362009;
    public static final int container_current = 2131362010;
    public static final int container_video_content = 2131362011;
    public static final int content = 2131362012;
    public static final int contentPanel = 2131362013;
    public static final int content_viewer_frame = 2131362014;
    /**
     * The context_menu fields come in seven pairs, and each _stub field is exactly one above its
     * base name. addtoplaylist is 2131362015 and its stub 2131362016, then delete
     * 2131362017/2131362018, and so on up to watchvideo 2131362027 with its stub 2131362028. Each
     * base and its stub are separate identifiers, never interchangeable.
     */
    public static final int context_menu_addtoplaylist = 2131362015;
    public static final int context_menu_addtoplaylist_stub = 2131362016;
    public static final int context_menu_delete = 2131362017;
    public static final int context_menu_delete_stub = 2131362018;
    public static final int context_menu_downmp3 = 2131362019;
    public static final int context_menu_downmp3_stub = 2131362020;
    public static final int context_menu_remove = 2131362021;
    public static final int context_menu_remove_stub = 2131362022;
    public static final int context_menu_rename = 2131362023;
    public static final int context_menu_rename_stub = 2131362024;
    public static final int context_menu_share = 2131362025;
    public static final int context_menu_share_stub = 2131362026;
    public static final int context_menu_watchvideo = 2131362027;
    public static final int context_menu_watchvideo_stub = 2131362028;
    public static final int control_layout_holder = 2131362029;
    public static final int controllers = 2131362030;
    public static final int controls_root = 2131362031;
    public static final int contryRestrictLayout = 2131362032;
    public static final int coordinator = 2131362033;
    public static final int country_list = 2131362034;
    public static final int cover = 2131362035;
    public static final int crash_reporting_present = 2131362036;
    public static final int createNewPlaylistBtn = 2131362037;
    public static final int ctx_menu_btn = 2131362038;
    public static final int currentTime = 2131362039;
    public static final int custom = 2131362040;
    public static final int customPanel = 2131362041;
    public static final int dark = 2131362042;
    public static final int debug_text_view = 2131362043;
    public static final int decor_content_parent = 2131362044;
    public static final int default_activity_button = 2131362045;
    /**
     * design_menu_item_action_area (2131362047) and design_menu_item_action_area_stub (2131362048)
     * follow the same base-then-stub pattern as the context_menu pairs, with the stub one higher.
     */
    public static final int design_bottom_sheet = 2131362046;
    public static final int design_menu_item_action_area = 2131362047;
    public static final int design_menu_item_action_area_stub = 2131362048;
    public static final int design_menu_item_text = 2131362049;
    public static final int design_navigation_view = 2131362050;
    public static final int dialog_button = 2131362051;
    public static final int dimensions = 2131362052;
    public static final int direct = 2131362053;
    public static final int disableHome = 2131362054;
    public static final int discoverItemTitle = 2131362055;
    public static final int display_always = 2131362056;
    public static final int download_video_frame = 2131362057;
    public static final int drawer_layout = 2131362058;
    public static final int drawer_nav_view = 2131362059;
    public static final int dynamic = 2131362060;
    public static final int edit_phone_number = 2131362061;
    public static final int edit_query = 2131362062;
    public static final int email = 2131362063;
    public static final int emailLoginViewPager = 2131362064;
    public static final int emailLoginViewPagerTabLayout = 2131362065;
    public static final int email_button = 2131362066;
    public static final int email_footer_tos_and_pp_text = 2131362067;
    public static final int email_layout = 2131362068;
    public static final int email_sign_in_button = 2131362069;
    public static final int email_sign_up_button = 2131362070;
    public static final int email_tos_and_pp_text = 2131362071;
    /**
     * end, endText, endTime, end_padder, end_text and end_text_container hold 2131362072 through
     * 2131362077. endText (2131362073) and end_text (2131362076) read alike but differ by 3, so
     * they must not be swapped.
     */
    public static final int end = 2131362072;
    public static final int endText = 2131362073;
    public static final int endTime = 2131362074;
    public static final int end_padder = 2131362075;
    public static final int end_text = 2131362076;
    public static final int end_text_container = 2131362077;
    public static final int enterAlways = 2131362078;
    public static final int enterAlwaysCollapsed = 2131362079;
    public static final int equalizer = 2131362080;
    public static final int error_message = 2131362081;
    public static final int exitUntilCollapsed = 2131362082;
    /**
     * The 23 exo_ fields are consecutive from 2131362083 (exo_ad_overlay) to 2131362105
     * (exo_track_selection_view). exo_pause (2131362095) sorts just before exo_play (2131362096)
     * because "pa" precedes "pl".
     */
    public static final int exo_ad_overlay = 2131362083;
    public static final int exo_artwork = 2131362084;
    public static final int exo_buffering = 2131362085;
    public static final int exo_content_frame = 2131362086;
    public static final int exo_controller = 2131362087;
    public static final int exo_controller_placeholder = 2131362088;
    public static final int exo_duration = 2131362089;
    public static final int exo_error_message = 2131362090;
    public static final int exo_ffwd = 2131362091;
    public static final int exo_fullscreen_button = 2131362092;
    public static final int exo_next = 2131362093;
    public static final int exo_overlay = 2131362094;
    public static final int exo_pause = 2131362095;
    public static final int exo_play = 2131362096;
    public static final int exo_position = 2131362097;
    public static final int exo_prev = 2131362098;
    public static final int exo_progress = 2131362099;
    public static final int exo_repeat_toggle = 2131362100;
    public static final int exo_rew = 2131362101;
    public static final int exo_shuffle = 2131362102;
    public static final int exo_shutter = 2131362103;
    public static final int exo_subtitles = 2131362104;
    public static final int exo_track_selection_view = 2131362105;
    public static final int expand_activities_button = 2131362106;
    public static final int expanded = 2131362107;
    public static final int expanded_controller_layout = 2131362108;
    public static final int expanded_menu = 2131362109;
    public static final int fab = 2131362110;
    public static final int facebook_button = 2131362111;
    public static final int fast_scroller = 2131362112;
    public static final int fastscroller_bubble = 2131362113;
    public static final int fastscroller_handle = 2131362114;
    public static final int fbLoginBtn = 2131362115;
    public static final int field_email = 2131362116;
    public static final int field_password = 2131362117;
    public static final int fill = 2131362118;
    public static final int fill_horizontal = 2131362119;
    public static final int fill_vertical = 2131362120;
    public static final int filled = 2131362121;
    public static final int fit = 2131362122;
    /**
     * fit is 2131362122, and fitBottomStart, fitCenter, fitEnd, fitStart and fitXY follow at
     * 2131362123 to 2131362127, in the string order of their suffixes.
     */
    public static final int fitBottomStart = 2131362123;
    public static final int fitCenter = 2131362124;
    public static final int fitEnd = 2131362125;
    public static final int fitStart = 2131362126;
    public static final int fitXY = 2131362127;
    public static final int fixed = 2131362128;
    public static final int fixed_height = 2131362129;
    public static final int fixed_width = 2131362130;
    public static final int focusCrop = 2131362131;
    public static final int forever = 2131362132;
    public static final int forward = 2131362133;
    /**
     * The six fragment_playback_controls fields hold 2131362134 to 2131362139. The bare name comes
     * first, then album_art, container, play_pause, subtitle and title, in string order.
     */
    public static final int fragment_playback_controls = 2131362134;
    public static final int fragment_playback_controls_album_art = 2131362135;
    public static final int fragment_playback_controls_container = 2131362136;
    public static final int fragment_playback_controls_play_pause = 2131362137;
    public static final int fragment_playback_controls_subtitle = 2131362138;
    public static final int fragment_playback_controls_title = 2131362139;
    public static final int fragment_register_email = 2131362140;
    public static final int fragment_search_toolbar_nav_btn = 2131362141;
    public static final int fragment_verify_phone = 2131362142;
    public static final int fragmentpager = 2131362143;
    /**
     * frameLayoutForAdContainer is 2131362144 and frameLayoutForAdContainer1 is 2131362145. The
     * trailing digit is part of the name only; it is not an offset applied to the first value.
     */
    public static final int frameLayoutForAdContainer = 2131362144;
    public static final int frameLayoutForAdContainer1 = 2131362145;
    public static final int fullPageProgressDialog = 2131362146;
    public static final int fullscreen_image_view = 2131362147;
    public static final int fullscreen_player_fragment_container = 2131362148;
    public static final int fullscreen_player_root_view = 2131362149;
    public static final int ghost_view = 2131362150;
    public static final int gone = 2131362151;
    public static final int googleLoginBtn = 2131362152;
    public static final int google_button = 2131362153;
    public static final int group_divider = 2131362154;
    /**
     * The seven group_nav_menu_item fields (2131362155 to 2131362161) have the same suffixes, in
     * the same order, as the seven nav_menu_item fields (2131362309 to 2131362315). Each suffix's
     * nav value is its group value plus 154. For example, contactus is 2131362155 in one run and
     * 2131362309 in the other.
     */
    public static final int group_nav_menu_item_contactus = 2131362155;
    public static final int group_nav_menu_item_giftshop = 2131362156;
    public static final int group_nav_menu_item_htep = 2131362157;
    public static final int group_nav_menu_item_my_downloads = 2131362158;
    public static final int group_nav_menu_item_my_playlists = 2131362159;
    public static final int group_nav_menu_item_settings = 2131362160;
    public static final int group_nav_menu_item_share_app = 2131362161;
    public static final int groups = 2131362162;
    public static final int guideline = 2131362163;
    public static final int guideline_below_background_image = 2131362164;
    public static final int header = 2131362165;
    public static final int heading = 2131362166;
    /**
     * heart_off is 2131362167 and heart_on is 2131362168. Off precedes on because "of" sorts
     * before "on" as strings. The same order puts off at 2131362329 just before on at 2131362330,
     * further down.
     */
    public static final int heart_off = 2131362167;
    public static final int heart_on = 2131362168;
    public static final int height = 2131362169;
    public static final int hidden = 2131362170;
    public static final int home = 2131362171;
    public static final int homeAsUp = 2131362172;
    public static final int horizontal = 2131362173;
    public static final int horizontalLine = 2131362174;
    public static final int icon = 2131362175;
    public static final int icon_frame = 2131362176;
    public static final int icon_group = 2131362177;
    public static final int icon_only = 2131362178;
    public static final int icon_view = 2131362179;
    public static final int ifRoom = 2131362180;
    public static final int image = 2131362181;
    /**
     * imageButton4 to imageButton7 are 2131362182 to 2131362185, so imageButton4 + k gives
     * imageButton(4 + k) for k from 0 to 3. imageButton4 + 4 is 2131362186, which is imageView.
     */
    public static final int imageButton4 = 2131362182;
    public static final int imageButton5 = 2131362183;
    public static final int imageButton6 = 2131362184;
    public static final int imageButton7 = 2131362185;
    public static final int imageView = 2131362186;
    public static final int imageViewDiscoverItemFragmentItem = 2131362187;
    public static final int info = 2131362188;
    public static final int inline = 2131362189;
    public static final int invisible = 2131362190;
    public static final int invisible_frame = 2131362191;
    public static final int italic = 2131362192;
    public static final int itemEqualizer = 2131362193;
    public static final int itemImageView = 2131362194;
    /**
     * The seven item_fullscreen_player_pager fields are consecutive, 2131362195 to 2131362201,
     * sorted by suffix. action_btns_container comes first and play_playing_button last.
     */
    public static final int item_fullscreen_player_pager_action_btns_container = 2131362195;
    public static final int item_fullscreen_player_pager_cover = 2131362196;
    public static final int item_fullscreen_player_pager_cover_container = 2131362197;
    public static final int item_fullscreen_player_pager_dislikeBtn = 2131362198;
    public static final int item_fullscreen_player_pager_downloadBtn = 2131362199;
    public static final int item_fullscreen_player_pager_likeBtn = 2131362200;
    public static final int item_fullscreen_player_pager_play_playing_button = 2131362201;
    public static final int item_id = 2131362202;
    public static final int item_media_horizontal_image_list_subtitle = 2131362203;
    public static final int item_media_horizontal_image_list_title = 2131362204;
    public static final int item_touch_helper_previous_elevation = 2131362205;
    public static final int jwplayer = 2131362206;
    public static final int jwplayer_ad = 2131362207;
    public static final int labeled = 2131362208;
    public static final int large = 2131362209;
    public static final int largeLabel = 2131362210;
    public static final int left = 2131362211;
    public static final int light = 2131362212;
    /**
     * line1, line2 and line3 hold 2131362213, 2131362214 and 2131362215, so line1 + (n − 1) equals
     * linen for n from 1 to 3.
     */
    public static final int line1 = 2131362213;
    public static final int line2 = 2131362214;
    public static final int line3 = 2131362215;
    public static final int linearLayout = 2131362216;
    /**
     * Blank final with no initializer here. Java requires it to be assigned exactly once in a
     * static initializer, or the class does not compile. Its slot in the sequence is 2131362217,
     * between linearLayout (2131362216) and listIndexNumber (2131362218), so the run has no gap.
     * Because it is not a constant variable, it cannot be a switch case label. Classes that use it
     * read it at run time instead of copying the number, and reading it triggers initialization of
     * ViewIds.
     */
    public static final int list;
    public static final int listIndexNumber = 2131362218;
    public static final int listMode = 2131362219;
    public static final int list_download_btn = 2131362220;
    public static final int list_item = 2131362221;
    public static final int list_right_options = 2131362222;
    public static final int list_video_btn = 2131362223;
    public static final int live_indicator_dot = 2131362224;
    public static final int live_indicator_text = 2131362225;
    public static final int live_indicators = 2131362226;
    public static final int loadMoreProgress = 2131362227;
    public static final int loading_indicator = 2131362228;
    public static final int loginFragmentSkipBtn = 2131362229;
    public static final int logo = 2131362230;
    public static final int mainMusicPlayerMuteBtn = 2131362231;
    public static final int mainMusicPlayerProgressBarThin = 2131362232;
    public static final int mainToolbar = 2131362233;
    public static final int main_media_frame = 2131362234;
    public static final int main_tos_and_pp = 2131362235;
    public static final int masked = 2131362236;
    public static final int media_actions = 2131362237;
    public static final int media_route_menu_item = 2131362238;
    public static final int mediacontroller_progress = 2131362239;
    public static final int menu_ctxmenu = 2131362240;
    public static final int menu_search = 2131362241;
    public static final int message = 2131362242;
    public static final int middle = 2131362243;
    public static final int mini = 2131362244;
    /**
     * The 46 mr_ fields are consecutive, 2131362245 (mr_art) through 2131362290
     * (mr_volume_slider). This is the largest block sharing one prefix, and its members sort among
     * themselves by the text after the prefix.
     */
    public static final int mr_art = 2131362245;
    public static final int mr_cast_checkbox = 2131362246;
    public static final int mr_cast_close_button = 2131362247;
    public static final int mr_cast_group_icon = 2131362248;
    public static final int mr_cast_group_name = 2131362249;
    public static final int mr_cast_list = 2131362250;
    public static final int mr_cast_meta = 2131362251;
    public static final int mr_cast_meta_art = 2131362252;
    public static final int mr_cast_meta_subtitle = 2131362253;
    public static final int mr_cast_meta_title = 2131362254;
    public static final int mr_cast_route_icon = 2131362255;
    public static final int mr_cast_route_name = 2131362256;
    public static final int mr_cast_stop_button = 2131362257;
    public static final int mr_cast_volume_layout = 2131362258;
    public static final int mr_cast_volume_slider = 2131362259;
    public static final int mr_chooser_list = 2131362260;
    public static final int mr_chooser_route_desc = 2131362261;
    public static final int mr_chooser_route_icon = 2131362262;
    public static final int mr_chooser_route_name = 2131362263;
    public static final int mr_chooser_title = 2131362264;
    public static final int mr_close = 2131362265;
    public static final int mr_control_divider = 2131362266;
    public static final int mr_control_playback_ctrl = 2131362267;
    public static final int mr_control_subtitle = 2131362268;
    public static final int mr_control_title = 2131362269;
    public static final int mr_control_title_container = 2131362270;
    public static final int mr_custom_control = 2131362271;
    public static final int mr_default_control = 2131362272;
    public static final int mr_dialog_area = 2131362273;
    public static final int mr_dialog_header_name = 2131362274;
    public static final int mr_expandable_area = 2131362275;
    public static final int mr_group_expand_collapse = 2131362276;
    public static final int mr_group_volume_route_name = 2131362277;
    public static final int mr_group_volume_slider = 2131362278;
    public static final int mr_media_main_control = 2131362279;
    public static final int mr_name = 2131362280;
    public static final int mr_picker_close_button = 2131362281;
    public static final int mr_picker_list = 2131362282;
    public static final int mr_picker_route_icon = 2131362283;
    public static final int mr_picker_route_name = 2131362284;
    public static final int mr_playback_control = 2131362285;
    public static final int mr_title_bar = 2131362286;
    public static final int mr_volume_control = 2131362287;
    public static final int mr_volume_group_list = 2131362288;
    public static final int mr_volume_item_icon = 2131362289;
    public static final int mr_volume_slider = 2131362290;
    public static final int mtrl_child_content_container = 2131362291;
    public static final int mtrl_internal_children_alpha_tag = 2131362292;
    public static final int multiply = 2131362293;
    /**
     * The musicPlayer names show the ordering rule in action. musicPlayerHeaderLeftContainerInner
     * through musicPlayerSmallCircularImage take 2131362294 to 2131362298.
     * musicPlayer_header_small_image is 2131362299, because the underscore sorts after uppercase
     * letters. music_player_repeat_btn is 2131362300, because "musicP" precedes "music_".
     */
    public static final int musicPlayerHeaderLeftContainerInner = 2131362294;
    public static final int musicPlayerHeaderLeftContainerOuter = 2131362295;
    public static final int musicPlayerHeaderRightContainer = 2131362296;
    public static final int musicPlayerLayoutHeader = 2131362297;
    public static final int musicPlayerSmallCircularImage = 2131362298;
    public static final int musicPlayer_header_small_image = 2131362299;
    public static final int music_player_repeat_btn = 2131362300;
    public static final int my = 2131362301;
    public static final int my_content_frame = 2131362302;
    public static final int my_music_downloads_box_image_view = 2131362303;
    public static final int my_music_playlists_box_image_view = 2131362304;
    public static final int name = 2131362305;
    public static final int name_layout = 2131362306;
    public static final int navDrawerUserName = 2131362307;
    public static final int navDrawerUserProfileImage = 2131362308;
    public static final int nav_menu_item_contactus = 2131362309;
    public static final int nav_menu_item_giftshop = 2131362310;
    public static final int nav_menu_item_htep = 2131362311;
    public static final int nav_menu_item_my_downloads = 2131362312;
    public static final int nav_menu_item_my_playlists = 2131362313;
    public static final int nav_menu_item_settings = 2131362314;
    public static final int nav_menu_item_share_app = 2131362315;
    public static final int navigation_header_container = 2131362316;
    public static final int navigation_header_textView_login_or_register = 2131362317;
    public static final int navigation_header_textView_msg = 2131362318;
    public static final int networkErrorLayout = 2131362319;
    public static final int never = 2131362320;
    public static final int never_display = 2131362321;
    public static final int next = 2131362322;
    public static final int nextButton = 2131362323;
    public static final int none = 2131362324;
    public static final int normal = 2131362325;
    public static final int notification_background = 2131362326;
    public static final int notification_main_column = 2131362327;
    public static final int notification_main_column_container = 2131362328;
    /**
     * off (2131362329), on (2131362330) and one (2131362331) are adjacent only because of string
     * order. checked (2131361978) and unchecked (2131362617), by contrast, sit far apart.
     */
    public static final int off = 2131362329;
    public static final int on = 2131362330;
    public static final int one = 2131362331;
    public static final int open_graph = 2131362332;
    public static final int outline = 2131362333;
    public static final int packed = 2131362334;
    public static final int page = 2131362335;
    public static final int pageView = 2131362336;
    public static final int pakistaniFragmentList = 2131362337;
    public static final int parallax = 2131362338;
    public static final int parent = 2131362339;
    public static final int parentPanel = 2131362340;
    public static final int parent_matrix = 2131362341;
    public static final int pashtoView = 2131362342;
    public static final int password = 2131362343;
    public static final int password_layout = 2131362344;
    public static final int percent = 2131362345;
    public static final int permissionLayout = 2131362346;
    public static final int phone_button = 2131362347;
    public static final int phone_layout = 2131362348;
    public static final int phone_number = 2131362349;
    public static final int pin = 2131362350;
    public static final int playButtonTop = 2131362351;
    public static final int playIcon = 2131362352;
    public static final int play_image_view = 2131362353;
    public static final int play_pause = 2131362354;
    public static final int playback_error = 2131362355;
    public static final int playback_fragment_media_horizontal_image_list = 2131362356;
    public static final int playback_frame = 2131362357;
    public static final int playback_toolbar = 2131362358;
    public static final int playerAspectRatioLayout = 2131362359;
    public static final int player_holder_layout = 2131362360;
    public static final int player_view = 2131362361;
    public static final int player_view_constraint_layout = 2131362362;
    public static final int playercontrolsfl = 2131362363;
    public static final int playlistEntriesFragmentAlbumImage = 2131362364;
    public static final int playlistPlayAllBtn = 2131362365;
    public static final int playlist_song_more_album_name = 2131362366;
    public static final int playlist_song_more_header_bg_image = 2131362367;
    public static final int playlist_song_more_image = 2131362368;
    public static final int playlist_song_more_song_name = 2131362369;
    public static final int playlist_track_like_btn = 2131362370;
    public static final int playlist_track_like_container = 2131362371;
    public static final int playlist_track_liked_btn = 2131362372;
    public static final int playpausebutton = 2131362373;
    public static final int prev = 2131362374;
    public static final int previousButton = 2131362375;
    public static final int privacyPolicyBtn = 2131362376;
    /**
     * progressBar is 2131362377 and progressBar1 is 2131362378. The camelCase progressBar names
     * end at 2131362382, and progress_bar follows at 2131362383. The digit 1 sorts before any
     * uppercase letter, which puts progressBar1 ahead of progressBarContainer.
     */
    public static final int progressBar = 2131362377;
    public static final int progressBar1 = 2131362378;
    public static final int progressBarContainer = 2131362379;
    public static final int progressBarDiscoverItemFragment = 2131362380;
    public static final int progressBarDownloadVideo = 2131362381;
    public static final int progressBarSearchResult = 2131362382;
    public static final int progress_bar = 2131362383;
    public static final int progress_circular = 2131362384;
    public static final int progress_horizontal = 2131362385;
    public static final int progress_msg = 2131362386;
    public static final int progress_success_imaage = 2131362387;
    public static final int progressbar_container_video_content = 2131362388;
    public static final int progressbar_pager = 2131362389;
    public static final int punjabiView = 2131362390;
    public static final int quote_tweet_holder = 2131362391;
    public static final int radio = 2131362392;
    /**
     * recyclerView (2131362393), recycler_view (2131362400) and recyclerview (2131362401) spell
     * the same word three ways and carry three distinct values. The uppercase V sorts before the
     * underscore, and the underscore sorts before the lowercase v, which gives exactly that order.
     * recyclerview_stub ends the run at 2131362404.
     */
    public static final int recyclerView = 2131362393;
    public static final int recyclerViewAlphabets = 2131362394;
    public static final int recyclerViewBollywood = 2131362395;
    public static final int recyclerViewDiscoverItemFragment = 2131362396;
    public static final int recyclerViewFragmentBollywoodAlphabets = 2131362397;
    public static final int recyclerViewFragmentPakistaniAlphabets = 2131362398;
    public static final int recyclerViewSearchResult = 2131362399;
    public static final int recycler_view = 2131362400;
    public static final int recyclerview = 2131362401;
    public static final int recyclerviewCarousel = 2131362402;
    public static final int recyclerviewMainCarousels = 2131362403;
    public static final int recyclerview_stub = 2131362404;
    public static final int representation_list = 2131362405;
    public static final int resend_barrier = 2131362406;
    public static final int resend_code = 2131362407;
    public static final int retry_button = 2131362408;
    public static final int right = 2131362409;
    public static final int right_icon = 2131362410;
    public static final int right_side = 2131362411;
    /**
     * root (2131362412), rootView (2131362413) and root_view (2131362415) are distinct values.
     * root_content_viewer_frame (2131362414) sorts between the last two. It is also distinct from
     * content_viewer_frame (2131362014) and top_content_viewer_frame (2131362559).
     */
    public static final int root = 2131362412;
    public static final int rootView = 2131362413;
    public static final int root_content_viewer_frame = 2131362414;
    public static final int root_view = 2131362415;
    public static final int rppAboutCompBtn = 2131362416;
    public static final int rppAboutCompBtnImageView = 2131362417;
    public static final int rppTermsConditionBtn = 2131362418;
    public static final int rppTermsConditionBtnImageView = 2131362419;
    public static final int save_image_matrix = 2131362420;
    public static final int save_non_transition_alpha = 2131362421;
    public static final int save_scale_type = 2131362422;
    public static final int screen = 2131362423;
    /**
     * scroll is 2131362424, and scrollIndicatorDown and scrollIndicatorUp follow. Then come
     * scrollView 2131362427, scroll_view 2131362428 and scrollable 2131362429, so the camelCase,
     * underscore and lowercase spellings appear in that order.
     */
    public static final int scroll = 2131362424;
    public static final int scrollIndicatorDown = 2131362425;
    public static final int scrollIndicatorUp = 2131362426;
    public static final int scrollView = 2131362427;
    public static final int scroll_view = 2131362428;
    public static final int scrollable = 2131362429;
    public static final int scrolling_config_dialog_frame = 2131362430;
    /**
     * searchView (2131362431) sorts before all ten search_ fields, which run from 2131362432
     * (search_badge) to 2131362441 (search_voice_btn).
     */
    public static final int searchView = 2131362431;
    public static final int search_badge = 2131362432;
    public static final int search_bar = 2131362433;
    public static final int search_button = 2131362434;
    public static final int search_close_btn = 2131362435;
    public static final int search_edit_frame = 2131362436;
    public static final int search_go_btn = 2131362437;
    public static final int search_mag_icon = 2131362438;
    public static final int search_plate = 2131362439;
    public static final int search_src_text = 2131362440;
    public static final int search_voice_btn = 2131362441;
    /**
     * seekBar, seekBar1, seek_bar, seek_bar_indicators, seekbar and seekbar_value are 2131362442
     * through 2131362447. These are six different identifiers, so matching on one of these names
     * never matches a value stored under another.
     */
    public static final int seekBar = 2131362442;
    public static final int seekBar1 = 2131362443;
    public static final int seek_bar = 2131362444;
    public static final int seek_bar_indicators = 2131362445;
    public static final int seekbar = 2131362446;
    public static final int seekbar_value = 2131362447;
    public static final int select_dialog_listview = 2131362448;
    public static final int selected = 2131362449;
    public static final int send_code = 2131362450;
    public static final int send_sms_tos = 2131362451;
    public static final int shortcut = 2131362452;
    public static final int showCustom = 2131362453;
    public static final int showHome = 2131362454;
    public static final int showTitle = 2131362455;
    public static final int simplecustom_media_placeholder = 2131362456;
    public static final int sindhiView = 2131362457;
    public static final int siraiki = 2131362458;
    public static final int skip_button = 2131362459;
    public static final int sliderContainer = 2131362460;
    public static final int slider_imageview = 2131362461;
    public static final int sliding_layout = 2131362462;
    public static final int small = 2131362463;
    public static final int smallLabel = 2131362464;
    public static final int smoothprogressbar = 2131362465;
    public static final int snackbar_action = 2131362466;
    public static final int snackbar_text = 2131362467;
    public static final int snap = 2131362468;
    public static final int snapMargins = 2131362469;
    public static final int songTitle = 2131362470;
    public static final int spacer = 2131362471;
    /**
     * The four spb_interpolator fields are 2131362472 to 2131362475: accelerate,
     * acceleratedecelerate, decelerate, linear. accelerate precedes acceleratedecelerate because a
     * string sorts before any longer string that begins with it.
     */
    public static final int spb_interpolator_accelerate = 2131362472;
    public static final int spb_interpolator_acceleratedecelerate = 2131362473;
    public static final int spb_interpolator_decelerate = 2131362474;
    public static final int spb_interpolator_linear = 2131362475;
    public static final int spherical_view = 2131362476;
    public static final int spinner = 2131362477;
    public static final int split_action_bar = 2131362478;
    public static final int spread = 2131362479;
    public static final int spread_inside = 2131362480;
    public static final int src_atop = 2131362481;
    public static final int src_in = 2131362482;
    public static final int src_over = 2131362483;
    public static final int standard = 2131362484;
    public static final int start = 2131362485;
    /**
     * startText (2131362486) and start_text (2131362487) are adjacent but distinct.
     * start_text_container follows at 2131362488, mirroring the endText/end_text group earlier.
     */
    public static final int startText = 2131362486;
    public static final int start_text = 2131362487;
    public static final int start_text_container = 2131362488;
    public static final int status_bar_latest_event_content = 2131362489;
    public static final int status_text = 2131362490;
    public static final int stretch = 2131362491;
    public static final int submenuarrow = 2131362492;
    public static final int submit_area = 2131362493;
    public static final int submit_confirmation_code = 2131362494;
    public static final int subtitle = 2131362495;
    public static final int subtitle_view = 2131362496;
    public static final int surface_view = 2131362497;
    /**
     * swipeRefreshLayout is 2131362498, swipeRefreshLayoutPakistaniFragment is 2131362499 and
     * swipe_refresh_layout is 2131362500. These are three values for three names.
     */
    public static final int swipeRefreshLayout = 2131362498;
    public static final int swipeRefreshLayoutPakistaniFragment = 2131362499;
    public static final int swipe_refresh_layout = 2131362500;
    public static final int switchWidget = 2131362501;
    public static final int tabLayout = 2131362502;
    public static final int tabMode = 2131362503;
    public static final int tab_host = 2131362504;
    /**
     * The eight tag_ fields are consecutive, 2131362505 to 2131362512, from
     * tag_accessibility_actions to tag_unhandled_key_listeners.
     */
    public static final int tag_accessibility_actions = 2131362505;
    public static final int tag_accessibility_clickable_spans = 2131362506;
    public static final int tag_accessibility_heading = 2131362507;
    public static final int tag_accessibility_pane_title = 2131362508;
    public static final int tag_screen_reader_focusable = 2131362509;
    public static final int tag_transition_group = 2131362510;
    public static final int tag_unhandled_key_event_manager = 2131362511;
    public static final int tag_unhandled_key_listeners = 2131362512;
    public static final int termsConditionBtn = 2131362513;
    public static final int testsize = 2131362514;
    public static final int text = 2131362515;
    public static final int text2 = 2131362516;
    public static final int textSpacerNoButtons = 2131362517;
    public static final int textSpacerNoTitle = 2131362518;
    public static final int textStart = 2131362519;
    public static final int textTitle = 2131362520;
    /**
     * textView (2131362521) starts a run of camelCase textView names that ends with textViewViews
     * at 2131362534. textview1, spelled in lowercase, is a separate value at 2131362541.
     */
    public static final int textView = 2131362521;
    public static final int textView1_connectionlost = 2131362522;
    public static final int textViewCantConnect = 2131362523;
    public static final int textViewDiscoverItemFragmentItem = 2131362524;
    public static final int textViewDownloadAdvertisement = 2131362525;
    public static final int textViewDownloadAdvertisementUrdu = 2131362526;
    public static final int textViewItemRecyclerViewHomeRegional = 2131362527;
    public static final int textViewOr = 2131362528;
    public static final int textViewRecyclerViewBollywoodSearchAlphabet = 2131362529;
    public static final int textViewSearchResultItemAlbumTitle = 2131362530;
    public static final int textViewSearchResultItemSongAlbumTitle = 2131362531;
    public static final int textViewShowDownloads = 2131362532;
    public static final int textViewTapToRetry = 2131362533;
    public static final int textViewViews = 2131362534;
    public static final int text_input_password_toggle = 2131362535;
    public static final int text_list_view = 2131362536;
    public static final int textinput_counter = 2131362537;
    public static final int textinput_error = 2131362538;
    public static final int textinput_helper_text = 2131362539;
    public static final int texture_view = 2131362540;
    public static final int textview1 = 2131362541;
    public static final int ticker = 2131362542;
    public static final int time = 2131362543;
    public static final int time_current = 2131362544;
    public static final int timerControl = 2131362545;
    /**
     * title (2131362546), title_view (2131362549), toolbar_title (2131362553) and textTitle
     * (2131362520) are unrelated values despite their shared word.
     */
    public static final int title = 2131362546;
    public static final int titleDividerNoCustom = 2131362547;
    public static final int title_template = 2131362548;
    public static final int title_view = 2131362549;
    public static final int toolbar = 2131362550;
    public static final int toolbar_layout = 2131362551;
    public static final int toolbar_subtitle = 2131362552;
    public static final int toolbar_title = 2131362553;
    public static final int tooltip = 2131362554;
    public static final int tooltip_container = 2131362555;
    public static final int top = 2131362556;
    public static final int topHorizontalIndeterminateProgressBar = 2131362557;
    public static final int topPanel = 2131362558;
    public static final int top_content_viewer_frame = 2131362559;
    public static final int top_progress_bar = 2131362560;
    public static final int touch_outside = 2131362561;
    public static final int track_total_likes = 2131362562;
    public static final int transition_current_scene = 2131362563;
    public static final int transition_layout_save = 2131362564;
    public static final int transition_position = 2131362565;
    public static final int transition_scene_layoutid_cache = 2131362566;
    public static final int transition_transform = 2131362567;
    public static final int trouble_signing_in = 2131362568;
    public static final int tv_word = 2131362569;
    /**
     * The 43 tw__ fields, with a double underscore, are consecutive from 2131362570
     * (tw__allow_btn) to 2131362612 (tw__web_view). tweet_media_view (2131362613) and
     * twitter_button (2131362614) come right after them.
     */
    public static final int tw__allow_btn = 2131362570;
    public static final int tw__app_image = 2131362571;
    public static final int tw__app_info_layout = 2131362572;
    public static final int tw__app_install_button = 2131362573;
    public static final int tw__app_name = 2131362574;
    public static final int tw__app_store_name = 2131362575;
    public static final int tw__aspect_ratio_media_container = 2131362576;
    public static final int tw__author_attribution = 2131362577;
    public static final int tw__author_avatar = 2131362578;
    public static final int tw__card_view = 2131362579;
    public static final int tw__char_count = 2131362580;
    public static final int tw__composer_close = 2131362581;
    public static final int tw__composer_header = 2131362582;
    public static final int tw__composer_profile_divider = 2131362583;
    public static final int tw__composer_scroll_view = 2131362584;
    public static final int tw__composer_toolbar = 2131362585;
    public static final int tw__composer_toolbar_divider = 2131362586;
    public static final int tw__composer_view = 2131362587;
    public static final int tw__current_time = 2131362588;
    public static final int tw__duration = 2131362589;
    public static final int tw__edit_tweet = 2131362590;
    public static final int tw__entity_index = 2131362591;
    public static final int tw__gif_badge = 2131362592;
    public static final int tw__not_now_btn = 2131362593;
    public static final int tw__post_tweet = 2131362594;
    public static final int tw__progress = 2131362595;
    public static final int tw__share_email_desc = 2131362596;
    public static final int tw__spinner = 2131362597;
    public static final int tw__state_control = 2131362598;
    public static final int tw__tweet_action_bar = 2131362599;
    public static final int tw__tweet_author_avatar = 2131362600;
    public static final int tw__tweet_author_full_name = 2131362601;
    public static final int tw__tweet_author_screen_name = 2131362602;
    public static final int tw__tweet_like_button = 2131362603;
    public static final int tw__tweet_media_badge = 2131362604;
    public static final int tw__tweet_retweeted_by = 2131362605;
    public static final int tw__tweet_share_button = 2131362606;
    public static final int tw__tweet_text = 2131362607;
    public static final int tw__tweet_timestamp = 2131362608;
    public static final int tw__twitter_logo = 2131362609;
    public static final int tw__video_duration = 2131362610;
    public static final int tw__view_pager = 2131362611;
    public static final int tw__web_view = 2131362612;
    public static final int tweet_media_view = 2131362613;
    public static final int twitter_button = 2131362614;
    public static final int ultra_viewpager = 2131362615;
    public static final int ultraviewpager_page_container = 2131362616;
    public static final int unchecked = 2131362617;
    public static final int uniform = 2131362618;
    public static final int unknown = 2131362619;
    public static final int unlabeled = 2131362620;
    public static final int up = 2131362621;
    public static final int useLogo = 2131362622;
    public static final int vertical = 2131362623;
    public static final int videoActionBar = 2131362624;
    public static final int videoPlayIcon = 2131362625;
    public static final int video_control_view = 2131362626;
    public static final int video_player_toolbar = 2131362627;
    public static final int video_progress_view = 2131362628;
    public static final int video_view = 2131362629;
    public static final int videoplayerConnectionLostLayout = 2131362630;
    /**
     * viewPager is 2131362631. It shares no value with tw__view_pager (2131362611) or
     * emailLoginViewPager (2131362064).
     */
    public static final int viewPager = 2131362631;
    public static final int view_offset_helper = 2131362632;
    public static final int visible = 2131362633;
    public static final int volume_item_container = 2131362634;
    public static final int webView = 2131362635;
    public static final int welcome_back_idp_button = 2131362636;
    public static final int welcome_back_idp_prompt = 2131362637;
    public static final int welcome_back_password_body = 2131362638;
    public static final int when_playing = 2131362639;
    public static final int wide = 2131362640;
    public static final int width = 2131362641;
    public static final int withText = 2131362642;
    public static final int wrap = 2131362643;
    public static final int wrap_content = 2131362644;
    /**
     * Last constant, 2131362645, at position 853. That makes 854 slots from 0 to 853, list
     * included. The top value is still 16121002 below Integer.MAX_VALUE, so continuing the
     * sequence by one per field stays well inside the int range.
     */
    public static final int zoom = 2131362645;

    // Assigned at class initialization, so list is not a compile-time constant
    static {
        // Runs once, when ViewIds is initialized, and gives list its only value, 2131362217. That
        // is one more than linearLayout, so the table keeps its unbroken one-step sequence. Only
        // reads of list trigger this initialization; reads of the other fields in other classes
        // use copied constants and do not.
        list = 2131362217;
    }
}
