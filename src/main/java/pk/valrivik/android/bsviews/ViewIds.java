/*
 * Maps view names to int identifiers as static final constants in a final class, used as a lookup
 * table. Entries are listed in name order, and their values rise with that order with no value
 * repeated. Because each field is a compile-time constant, code that reads it has the value
 * inlined. A changed value therefore reaches callers only after they are recompiled.
 */
package pk.valrivik.android.bsviews;

public final class ViewIds {
    /**
     * The values from action_bar through action_mode_close_button are consecutive, one apart,
     * running from 2131361832 to 2131361847. The sequence then jumps to 2131361850 at action_text.
     */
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
    public static final int action_mode_bar = 2131361845;
    public static final int action_mode_bar_stub = 2131361846;
    public static final int action_mode_close_button = 2131361847;
    public static final int action_text = 2131361850;
    public static final int actions = 2131361851;
    public static final int activity_chooser_view_content = 2131361852;
    public static final int add = 2131361868;
    public static final int alertTitle = 2131361875;
    public static final int async = 2131361888;
    public static final int blocking = 2131361904;
    public static final int bottom = 2131361908;
    public static final int buttonPanel = 2131361942;
    public static final int checkbox = 2131361977;
    public static final int chronometer = 2131361979;
    public static final int content = 2131362012;
    public static final int contentPanel = 2131362013;
    public static final int custom = 2131362040;
    public static final int customPanel = 2131362041;
    public static final int decor_content_parent = 2131362044;
    public static final int default_activity_button = 2131362045;
    public static final int edit_query = 2131362062;
    public static final int end = 2131362072;
    public static final int expand_activities_button = 2131362106;
    public static final int expanded_menu = 2131362109;
    public static final int forever = 2131362132;
    public static final int group_divider = 2131362154;
    public static final int home = 2131362171;
    public static final int icon = 2131362175;
    public static final int icon_group = 2131362177;
    public static final int image = 2131362181;
    public static final int info = 2131362188;
    public static final int italic = 2131362192;
    public static final int left = 2131362211;
    public static final int line1 = 2131362213;
    public static final int line3 = 2131362215;
    public static final int listMode = 2131362219;
    public static final int list_item = 2131362221;
    public static final int message = 2131362242;
    public static final int multiply = 2131362293;
    /**
     * none, normal and the three notification_* entries are five consecutive values, 2131362324
     * through 2131362328.
     */
    public static final int none = 2131362324;
    public static final int normal = 2131362325;
    public static final int notification_background = 2131362326;
    public static final int notification_main_column = 2131362327;
    public static final int notification_main_column_container = 2131362328;
    public static final int parentPanel = 2131362340;
    /**
     * BSDownloadProgressBar.initView passes this value to findViewById after inflating its layout.
     * If the layout gives its bar a different id, that lookup returns null, and later calls on the
     * bar throw NullPointerException.
     */
    public static final int progressBar = 2131362377;
    public static final int progress_circular = 2131362384;
    public static final int progress_horizontal = 2131362385;
    public static final int radio = 2131362392;
    public static final int right = 2131362409;
    public static final int right_icon = 2131362410;
    public static final int right_side = 2131362411;
    public static final int screen = 2131362423;
    public static final int scrollIndicatorDown = 2131362425;
    public static final int scrollIndicatorUp = 2131362426;
    public static final int scrollView = 2131362427;
    /**
     * The ten search_* entries from search_badge to search_voice_btn take the consecutive values
     * 2131362432 through 2131362441.
     */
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
    public static final int select_dialog_listview = 2131362448;
    public static final int shortcut = 2131362452;
    public static final int spacer = 2131362471;
    public static final int split_action_bar = 2131362478;
    /**
     * The three src_* entries are consecutive, 2131362481 to 2131362483.
     */
    public static final int src_atop = 2131362481;
    public static final int src_in = 2131362482;
    public static final int src_over = 2131362483;
    public static final int start = 2131362485;
    public static final int submenuarrow = 2131362492;
    public static final int submit_area = 2131362493;
    public static final int tabMode = 2131362503;
    /**
     * The three tag_* entries are consecutive, 2131362510 to 2131362512.
     */
    public static final int tag_transition_group = 2131362510;
    public static final int tag_unhandled_key_event_manager = 2131362511;
    public static final int tag_unhandled_key_listeners = 2131362512;
    /**
     * text, text2 and the two textSpacer* entries form one consecutive run, 2131362515 to
     * 2131362518.
     */
    public static final int text = 2131362515;
    public static final int text2 = 2131362516;
    public static final int textSpacerNoButtons = 2131362517;
    public static final int textSpacerNoTitle = 2131362518;
    public static final int time = 2131362543;
    public static final int title = 2131362546;
    public static final int titleDividerNoCustom = 2131362547;
    public static final int title_template = 2131362548;
    public static final int top = 2131362556;
    public static final int topPanel = 2131362558;
    /**
     * The values thin out near the end of the list: uniform, up and wrap_content are 3, then 23,
     * apart.
     */
    public static final int uniform = 2131362618;
    public static final int up = 2131362621;
    public static final int wrap_content = 2131362644;
}
