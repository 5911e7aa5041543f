/*
 * Holds named int values as public static final fields of one final class with no methods, so
 * other code can refer to each entry by field name rather than by a raw number. Every value shares
 * the high bits 0x7f08. The values rise strictly in declaration order, and that order follows the
 * field names sorted as text. All fields except two are compile-time constants, which javac copies
 * into each class that reads them. The other two are blank finals, set by the static initializer
 * at the end when the class is initialized and read from this class at run time; no field changes
 * after that.
 */
package app.res;

/**
 * Final and made only of static fields: entries are reached through the class itself, no instance
 * carries state, and no subclass can add to or hide the set declared here.
 */
public final class DrawableIds {
	
	/**
	 * Because it is set from a constant expression, this value is copied into every compiled class
	 * that reads it. If you change the number here, recompile each reader, or it keeps the old
	 * value. The same applies to every field below that is assigned at its declaration.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;
	
	public static final int abc_action_bar_item_background_material = 0x7f080007;
	
	public static final int abc_btn_borderless_material = 0x7f080008;
	
	public static final int abc_btn_check_material = 0x7f080009;
	
	/**
	 * Values are not contiguous: 0x7f08000a is skipped between abc_btn_check_material (0x7f080009)
	 * and this field. Adding 1 to one id does not reliably give the next declared entry.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000b;
	
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000c;
	
	public static final int abc_btn_colored_material = 0x7f08000d;
	
	public static final int abc_btn_default_mtrl_shape = 0x7f08000e;
	
	public static final int abc_btn_radio_material = 0x7f08000f;
	
	/**
	 * Another skip: 0x7f080010 lies between abc_btn_radio_material (0x7f08000f) and this field,
	 * and no field here holds it.
	 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080011;
	
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080012;
	
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080013;
	
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080014;
	
	public static final int abc_cab_background_internal_bg = 0x7f080015;
	
	public static final int abc_cab_background_top_material = 0x7f080016;
	
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080017;
	
	public static final int abc_control_background_material = 0x7f080018;
	
	public static final int abc_dialog_material_background = 0x7f080019;
	
	public static final int abc_edit_text_material = 0x7f08001a;
	
	public static final int abc_ic_ab_back_material = 0x7f08001b;
	
	/**
	 * 0x7f08001c is unused in this listing, so abc_ic_ab_back_material (0x7f08001b) and this field
	 * differ by 2, not 1.
	 */
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
	
	public static final int abc_ic_clear_material = 0x7f08001e;
	
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
	
	public static final int abc_ic_go_search_api_material = 0x7f080020;
	
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
	
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
	
	public static final int abc_ic_menu_overflow_material = 0x7f080023;
	
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
	
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
	
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
	
	public static final int abc_ic_search_api_material = 0x7f080027;
	
	public static final int abc_ic_star_black_16dp = 0x7f080028;
	
	public static final int abc_ic_star_black_36dp = 0x7f080029;
	
	public static final int abc_ic_star_black_48dp = 0x7f08002a;
	
	public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
	
	public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
	
	public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
	
	public static final int abc_ic_voice_search_api_material = 0x7f08002e;
	
	public static final int abc_item_background_holo_dark = 0x7f08002f;
	
	public static final int abc_item_background_holo_light = 0x7f080030;
	
	public static final int abc_list_divider_material = 0x7f080031;
	
	public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
	
	public static final int abc_list_focused_holo = 0x7f080033;
	
	public static final int abc_list_longpressed_holo = 0x7f080034;
	
	public static final int abc_list_pressed_holo_dark = 0x7f080035;
	
	public static final int abc_list_pressed_holo_light = 0x7f080036;
	
	/**
	 * Entries ending _dark and _light sit on adjacent values, dark first, because _dark sorts
	 * before _light. That adjacency comes only from name order, as the speaker entries further
	 * down show.
	 */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
	
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
	
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
	
	public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
	
	public static final int abc_list_selector_holo_dark = 0x7f08003b;
	
	public static final int abc_list_selector_holo_light = 0x7f08003c;
	
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
	
	public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
	
	public static final int abc_ratingbar_indicator_material = 0x7f08003f;
	
	public static final int abc_ratingbar_material = 0x7f080040;
	
	public static final int abc_ratingbar_small_material = 0x7f080041;
	
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
	
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
	
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
	
	public static final int abc_seekbar_thumb_material = 0x7f080047;
	
	public static final int abc_seekbar_tick_mark_material = 0x7f080048;
	
	public static final int abc_seekbar_track_material = 0x7f080049;
	
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
	
	public static final int abc_spinner_textfield_background_material = 0x7f08004b;
	
	public static final int abc_switch_thumb_material = 0x7f08004c;
	
	public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
	
	public static final int abc_tab_indicator_material = 0x7f08004e;
	
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
	
	public static final int abc_text_cursor_material = 0x7f080050;
	
	/**
	 * The left, middle and right handle entries pair up the same way: each _dark value is one
	 * below its _light partner, for example 0x7f080051 and 0x7f080052.
	 */
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
	
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
	
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
	
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
	
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
	
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
	
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
	
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
	
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
	
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
	
	public static final int abc_textfield_search_material = 0x7f08005b;
	
	/**
	 * Last entry of the abc_ run, at 0x7f08005c; the next declared value is far higher.
	 */
	public static final int abc_vector_test = 0x7f08005c;
	
	/**
	 * Numbering jumps from 0x7f08005c to 0x7f08019c here, a gap of 0x140 (320) values that no
	 * field in this class uses.
	 */
	public static final int ic_audiotrack_dark = 0x7f08019c;
	
	public static final int ic_audiotrack_light = 0x7f08019d;
	
	public static final int ic_dialog_close_dark = 0x7f0801aa;
	
	public static final int ic_dialog_close_light = 0x7f0801ab;
	
	/**
	 * ic_group_collapse_00 through _15 take 16 consecutive values, 0x7f0801b6 to 0x7f0801c5.
	 * Within this listing, entry n equals ic_group_collapse_00 plus n; for n = 15, 0x7f0801b6 +
	 * 0xf = 0x7f0801c5.
	 */
	public static final int ic_group_collapse_00 = 0x7f0801b6;
	
	public static final int ic_group_collapse_01 = 0x7f0801b7;
	
	public static final int ic_group_collapse_02 = 0x7f0801b8;
	
	public static final int ic_group_collapse_03 = 0x7f0801b9;
	
	public static final int ic_group_collapse_04 = 0x7f0801ba;
	
	public static final int ic_group_collapse_05 = 0x7f0801bb;
	
	public static final int ic_group_collapse_06 = 0x7f0801bc;
	
	public static final int ic_group_collapse_07 = 0x7f0801bd;
	
	public static final int ic_group_collapse_08 = 0x7f0801be;
	
	public static final int ic_group_collapse_09 = 0x7f0801bf;
	
	public static final int ic_group_collapse_10 = 0x7f0801c0;
	
	public static final int ic_group_collapse_11 = 0x7f0801c1;
	
	public static final int ic_group_collapse_12 = 0x7f0801c2;
	
	public static final int ic_group_collapse_13 = 0x7f0801c3;
	
	public static final int ic_group_collapse_14 = 0x7f0801c4;
	
	public static final int ic_group_collapse_15 = 0x7f0801c5;
	
	/**
	 * The expand series starts right after collapse_15 and also runs 16 consecutive values,
	 * 0x7f0801c6 to 0x7f0801d5. So entry n here equals 0x7f0801c6 + n.
	 */
	public static final int ic_group_expand_00 = 0x7f0801c6;
	
	public static final int ic_group_expand_01 = 0x7f0801c7;
	
	public static final int ic_group_expand_02 = 0x7f0801c8;
	
	public static final int ic_group_expand_03 = 0x7f0801c9;
	
	public static final int ic_group_expand_04 = 0x7f0801ca;
	
	public static final int ic_group_expand_05 = 0x7f0801cb;
	
	public static final int ic_group_expand_06 = 0x7f0801cc;
	
	public static final int ic_group_expand_07 = 0x7f0801cd;
	
	public static final int ic_group_expand_08 = 0x7f0801ce;
	
	public static final int ic_group_expand_09 = 0x7f0801cf;
	
	public static final int ic_group_expand_10 = 0x7f0801d0;
	
	public static final int ic_group_expand_11 = 0x7f0801d1;
	
	public static final int ic_group_expand_12 = 0x7f0801d2;
	
	public static final int ic_group_expand_13 = 0x7f0801d3;
	
	public static final int ic_group_expand_14 = 0x7f0801d4;
	
	public static final int ic_group_expand_15 = 0x7f0801d5;
	
	/**
	 * Six values, 0x7f0801d6 to 0x7f0801db, are skipped between ic_group_expand_15 and this field.
	 */
	public static final int ic_media_pause_dark = 0x7f0801dc;
	
	public static final int ic_media_pause_light = 0x7f0801dd;
	
	public static final int ic_media_play_dark = 0x7f0801de;
	
	public static final int ic_media_play_light = 0x7f0801df;
	
	public static final int ic_media_stop_dark = 0x7f0801e0;
	
	public static final int ic_media_stop_light = 0x7f0801e1;
	
	/**
	 * The connected series interleaves dark and light. Entry n dark is 0x7f0801e8 + 2n and light
	 * is one above; for n = 30, that gives 0x7f080224 and 0x7f080225, 62 values in all.
	 */
	public static final int ic_mr_button_connected_00_dark = 0x7f0801e8;
	
	public static final int ic_mr_button_connected_00_light = 0x7f0801e9;
	
	public static final int ic_mr_button_connected_01_dark = 0x7f0801ea;
	
	public static final int ic_mr_button_connected_01_light = 0x7f0801eb;
	
	public static final int ic_mr_button_connected_02_dark = 0x7f0801ec;
	
	public static final int ic_mr_button_connected_02_light = 0x7f0801ed;
	
	public static final int ic_mr_button_connected_03_dark = 0x7f0801ee;
	
	public static final int ic_mr_button_connected_03_light = 0x7f0801ef;
	
	public static final int ic_mr_button_connected_04_dark = 0x7f0801f0;
	
	public static final int ic_mr_button_connected_04_light = 0x7f0801f1;
	
	public static final int ic_mr_button_connected_05_dark = 0x7f0801f2;
	
	public static final int ic_mr_button_connected_05_light = 0x7f0801f3;
	
	public static final int ic_mr_button_connected_06_dark = 0x7f0801f4;
	
	public static final int ic_mr_button_connected_06_light = 0x7f0801f5;
	
	public static final int ic_mr_button_connected_07_dark = 0x7f0801f6;
	
	public static final int ic_mr_button_connected_07_light = 0x7f0801f7;
	
	public static final int ic_mr_button_connected_08_dark = 0x7f0801f8;
	
	public static final int ic_mr_button_connected_08_light = 0x7f0801f9;
	
	public static final int ic_mr_button_connected_09_dark = 0x7f0801fa;
	
	public static final int ic_mr_button_connected_09_light = 0x7f0801fb;
	
	public static final int ic_mr_button_connected_10_dark = 0x7f0801fc;
	
	public static final int ic_mr_button_connected_10_light = 0x7f0801fd;
	
	public static final int ic_mr_button_connected_11_dark = 0x7f0801fe;
	
	public static final int ic_mr_button_connected_11_light = 0x7f0801ff;
	
	public static final int ic_mr_button_connected_12_dark = 0x7f080200;
	
	public static final int ic_mr_button_connected_12_light = 0x7f080201;
	
	public static final int ic_mr_button_connected_13_dark = 0x7f080202;
	
	public static final int ic_mr_button_connected_13_light = 0x7f080203;
	
	public static final int ic_mr_button_connected_14_dark = 0x7f080204;
	
	public static final int ic_mr_button_connected_14_light = 0x7f080205;
	
	public static final int ic_mr_button_connected_15_dark = 0x7f080206;
	
	public static final int ic_mr_button_connected_15_light = 0x7f080207;
	
	public static final int ic_mr_button_connected_16_dark = 0x7f080208;
	
	public static final int ic_mr_button_connected_16_light = 0x7f080209;
	
	public static final int ic_mr_button_connected_17_dark = 0x7f08020a;
	
	public static final int ic_mr_button_connected_17_light = 0x7f08020b;
	
	public static final int ic_mr_button_connected_18_dark = 0x7f08020c;
	
	public static final int ic_mr_button_connected_18_light = 0x7f08020d;
	
	public static final int ic_mr_button_connected_19_dark = 0x7f08020e;
	
	public static final int ic_mr_button_connected_19_light = 0x7f08020f;
	
	public static final int ic_mr_button_connected_20_dark = 0x7f080210;
	
	public static final int ic_mr_button_connected_20_light = 0x7f080211;
	
	public static final int ic_mr_button_connected_21_dark = 0x7f080212;
	
	public static final int ic_mr_button_connected_21_light = 0x7f080213;
	
	public static final int ic_mr_button_connected_22_dark = 0x7f080214;
	
	public static final int ic_mr_button_connected_22_light = 0x7f080215;
	
	public static final int ic_mr_button_connected_23_dark = 0x7f080216;
	
	public static final int ic_mr_button_connected_23_light = 0x7f080217;
	
	public static final int ic_mr_button_connected_24_dark = 0x7f080218;
	
	public static final int ic_mr_button_connected_24_light = 0x7f080219;
	
	public static final int ic_mr_button_connected_25_dark = 0x7f08021a;
	
	public static final int ic_mr_button_connected_25_light = 0x7f08021b;
	
	public static final int ic_mr_button_connected_26_dark = 0x7f08021c;
	
	public static final int ic_mr_button_connected_26_light = 0x7f08021d;
	
	public static final int ic_mr_button_connected_27_dark = 0x7f08021e;
	
	public static final int ic_mr_button_connected_27_light = 0x7f08021f;
	
	public static final int ic_mr_button_connected_28_dark = 0x7f080220;
	
	public static final int ic_mr_button_connected_28_light = 0x7f080221;
	
	public static final int ic_mr_button_connected_29_dark = 0x7f080222;
	
	public static final int ic_mr_button_connected_29_light = 0x7f080223;
	
	public static final int ic_mr_button_connected_30_dark = 0x7f080224;
	
	public static final int ic_mr_button_connected_30_light = 0x7f080225;
	
	/**
	 * Connecting follows connected because "connected" sorts before "connecting" ('e' before 'i').
	 * The same interleave applies from 0x7f080226: for n = 12, dark is 0x7f080226 + 24 =
	 * 0x7f08023e.
	 */
	public static final int ic_mr_button_connecting_00_dark = 0x7f080226;
	
	public static final int ic_mr_button_connecting_00_light = 0x7f080227;
	
	public static final int ic_mr_button_connecting_01_dark = 0x7f080228;
	
	public static final int ic_mr_button_connecting_01_light = 0x7f080229;
	
	public static final int ic_mr_button_connecting_02_dark = 0x7f08022a;
	
	public static final int ic_mr_button_connecting_02_light = 0x7f08022b;
	
	public static final int ic_mr_button_connecting_03_dark = 0x7f08022c;
	
	public static final int ic_mr_button_connecting_03_light = 0x7f08022d;
	
	public static final int ic_mr_button_connecting_04_dark = 0x7f08022e;
	
	public static final int ic_mr_button_connecting_04_light = 0x7f08022f;
	
	public static final int ic_mr_button_connecting_05_dark = 0x7f080230;
	
	public static final int ic_mr_button_connecting_05_light = 0x7f080231;
	
	public static final int ic_mr_button_connecting_06_dark = 0x7f080232;
	
	public static final int ic_mr_button_connecting_06_light = 0x7f080233;
	
	public static final int ic_mr_button_connecting_07_dark = 0x7f080234;
	
	public static final int ic_mr_button_connecting_07_light = 0x7f080235;
	
	public static final int ic_mr_button_connecting_08_dark = 0x7f080236;
	
	public static final int ic_mr_button_connecting_08_light = 0x7f080237;
	
	public static final int ic_mr_button_connecting_09_dark = 0x7f080238;
	
	public static final int ic_mr_button_connecting_09_light = 0x7f080239;
	
	public static final int ic_mr_button_connecting_10_dark = 0x7f08023a;
	
	public static final int ic_mr_button_connecting_10_light = 0x7f08023b;
	
	public static final int ic_mr_button_connecting_11_dark = 0x7f08023c;
	
	public static final int ic_mr_button_connecting_11_light = 0x7f08023d;
	
	public static final int ic_mr_button_connecting_12_dark = 0x7f08023e;
	
	public static final int ic_mr_button_connecting_12_light = 0x7f08023f;
	
	public static final int ic_mr_button_connecting_13_dark = 0x7f080240;
	
	public static final int ic_mr_button_connecting_13_light = 0x7f080241;
	
	public static final int ic_mr_button_connecting_14_dark = 0x7f080242;
	
	public static final int ic_mr_button_connecting_14_light = 0x7f080243;
	
	public static final int ic_mr_button_connecting_15_dark = 0x7f080244;
	
	public static final int ic_mr_button_connecting_15_light = 0x7f080245;
	
	public static final int ic_mr_button_connecting_16_dark = 0x7f080246;
	
	public static final int ic_mr_button_connecting_16_light = 0x7f080247;
	
	public static final int ic_mr_button_connecting_17_dark = 0x7f080248;
	
	public static final int ic_mr_button_connecting_17_light = 0x7f080249;
	
	public static final int ic_mr_button_connecting_18_dark = 0x7f08024a;
	
	public static final int ic_mr_button_connecting_18_light = 0x7f08024b;
	
	public static final int ic_mr_button_connecting_19_dark = 0x7f08024c;
	
	public static final int ic_mr_button_connecting_19_light = 0x7f08024d;
	
	public static final int ic_mr_button_connecting_20_dark = 0x7f08024e;
	
	public static final int ic_mr_button_connecting_20_light = 0x7f08024f;
	
	public static final int ic_mr_button_connecting_21_dark = 0x7f080250;
	
	public static final int ic_mr_button_connecting_21_light = 0x7f080251;
	
	public static final int ic_mr_button_connecting_22_dark = 0x7f080252;
	
	public static final int ic_mr_button_connecting_22_light = 0x7f080253;
	
	public static final int ic_mr_button_connecting_23_dark = 0x7f080254;
	
	public static final int ic_mr_button_connecting_23_light = 0x7f080255;
	
	public static final int ic_mr_button_connecting_24_dark = 0x7f080256;
	
	public static final int ic_mr_button_connecting_24_light = 0x7f080257;
	
	public static final int ic_mr_button_connecting_25_dark = 0x7f080258;
	
	public static final int ic_mr_button_connecting_25_light = 0x7f080259;
	
	public static final int ic_mr_button_connecting_26_dark = 0x7f08025a;
	
	public static final int ic_mr_button_connecting_26_light = 0x7f08025b;
	
	public static final int ic_mr_button_connecting_27_dark = 0x7f08025c;
	
	public static final int ic_mr_button_connecting_27_light = 0x7f08025d;
	
	public static final int ic_mr_button_connecting_28_dark = 0x7f08025e;
	
	public static final int ic_mr_button_connecting_28_light = 0x7f08025f;
	
	public static final int ic_mr_button_connecting_29_dark = 0x7f080260;
	
	public static final int ic_mr_button_connecting_29_light = 0x7f080261;
	
	public static final int ic_mr_button_connecting_30_dark = 0x7f080262;
	
	public static final int ic_mr_button_connecting_30_light = 0x7f080263;
	
	/**
	 * disabled is placed before disconnected because "disa" sorts before "disc"; the values
	 * continue without a gap from the connecting series.
	 */
	public static final int ic_mr_button_disabled_dark = 0x7f080264;
	
	public static final int ic_mr_button_disabled_light = 0x7f080265;
	
	public static final int ic_mr_button_disconnected_dark = 0x7f080266;
	
	public static final int ic_mr_button_disconnected_light = 0x7f080267;
	
	/**
	 * ic_mr_button_grey has no _dark or _light partner and ends this run at 0x7f080268.
	 */
	public static final int ic_mr_button_grey = 0x7f080268;
	
	/**
	 * Here the dark/light pairing breaks. Name order puts speaker_dark (0x7f080289), then
	 * speaker_group_dark, then speaker_group_light, then speaker_light (0x7f08028c), so
	 * speaker_dark and speaker_light differ by 3.
	 */
	public static final int ic_vol_type_speaker_dark = 0x7f080289;
	
	public static final int ic_vol_type_speaker_group_dark = 0x7f08028a;
	
	public static final int ic_vol_type_speaker_group_light = 0x7f08028b;
	
	public static final int ic_vol_type_speaker_light = 0x7f08028c;
	
	public static final int ic_vol_type_tv_dark = 0x7f08028d;
	
	public static final int ic_vol_type_tv_light = 0x7f08028e;
	
	/**
	 * Values resume at 0x7f080297 after the tv entries end at 0x7f08028e; the mr_ entries keep the
	 * same sorted, ascending layout.
	 */
	public static final int mr_button_connected_dark = 0x7f080297;
	
	public static final int mr_button_connected_light = 0x7f080298;
	
	public static final int mr_button_connecting_dark = 0x7f080299;
	
	public static final int mr_button_connecting_light = 0x7f08029a;
	
	public static final int mr_button_dark = 0x7f08029b;
	
	public static final int mr_button_light = 0x7f08029c;
	
	public static final int mr_dialog_close_dark = 0x7f08029d;
	
	public static final int mr_dialog_close_light = 0x7f08029e;
	
	public static final int mr_dialog_material_background_dark = 0x7f08029f;
	
	public static final int mr_dialog_material_background_light = 0x7f0802a0;
	
	/**
	 * Blank final with no initializer, so Java requires exactly one assignment, which the static
	 * block makes with 0x7f0802a1. Because the value is not a constant expression, it cannot be a
	 * switch case label, and readers load it from this class at run time instead of inlining it.
	 */
	public static final int mr_group_collapse;
	
	/**
	 * Like mr_group_collapse, this is assigned in the static block, with 0x7f0802a2. The two
	 * values fill the slot between mr_dialog_material_background_light (0x7f0802a0) and
	 * mr_media_pause_dark (0x7f0802a3), so the ascending sequence stays unbroken.
	 */
	public static final int mr_group_expand;
	
	public static final int mr_media_pause_dark = 0x7f0802a3;
	
	public static final int mr_media_pause_light = 0x7f0802a4;
	
	public static final int mr_media_play_dark = 0x7f0802a5;
	
	public static final int mr_media_play_light = 0x7f0802a6;
	
	public static final int mr_media_stop_dark = 0x7f0802a7;
	
	public static final int mr_media_stop_light = 0x7f0802a8;
	
	public static final int mr_vol_type_audiotrack_dark = 0x7f0802a9;
	
	public static final int mr_vol_type_audiotrack_light = 0x7f0802aa;
	
	/**
	 * 0x7f0802b3 is skipped between this field and notification_bg (0x7f0802b4).
	 */
	public static final int notification_action_background = 0x7f0802b2;
	
	public static final int notification_bg = 0x7f0802b4;
	
	public static final int notification_bg_low = 0x7f0802b5;
	
	public static final int notification_bg_low_normal = 0x7f0802b6;
	
	public static final int notification_bg_low_pressed = 0x7f0802b7;
	
	public static final int notification_bg_normal = 0x7f0802b8;
	
	public static final int notification_bg_normal_pressed = 0x7f0802b9;
	
	public static final int notification_icon_background = 0x7f0802ba;
	
	public static final int notification_template_icon_bg = 0x7f0802bb;
	
	public static final int notification_template_icon_low_bg = 0x7f0802bc;
	
	public static final int notification_tile_bg = 0x7f0802bd;
	
	/**
	 * This entry comes after every notification_ entry because "notify" sorts after "notification"
	 * ('y' after 'i' at the sixth letter).
	 */
	public static final int notify_panel_notification_icon_bg = 0x7f0802be;
	
	/**
	 * Another jump, from 0x7f0802be to 0x7f08030f; the two tooltip entries are the highest values
	 * in the class.
	 */
	public static final int tooltip_frame_dark = 0x7f08030f;
	
	public static final int tooltip_frame_light = 0x7f080310;

	static {
		// The JVM runs this once during class initialization, before any other class can observe
		// the two fields. Each blank static final must be assigned here exactly once; leaving one
		// unassigned, or assigning it twice, fails to compile.
		mr_group_collapse = 0x7f0802a1;
		// Order relative to the previous assignment does not matter, since neither field reads the
		// other.
		mr_group_expand = 0x7f0802a2;
	}
}
