/*
 * Maps drawable resource names to the integer ids that Android uses to load images, shapes,
 * selectors and animation frames at runtime. Every field holds a public static int of the form
 * 0x7f08XXXX: 0x7f is the package byte, 0x08 is the type byte shared by this whole table, and the
 * low 16 bits are the entry index. Other code reads a field and passes its value to a resource
 * lookup such as ContextCompat.getDrawable or ImageView.setImageResource. The values climb by one
 * down the file, from entry 0x0007 to 0x03fc. The class keeps no other state and needs no
 * particular call order.
 */
package com.caldenex.medical;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated; callers reach every id through the class name. The fields are static but not
 * final, so none of them is a compile-time constant. A field therefore cannot be a case label in a
 * switch, and javac does not inline the number: each use reads the current field value, so an
 * assignment anywhere would change what later readers see.
 */
public final class R$drawable {
  /**
   * Worked decode of the first id: 0x7f080007 splits into package byte 0x7f, type byte 0x08 and
   * entry 0x0007, so this is entry 7 of the drawable type. In decimal it is 2131230727, since
   * 0x7f080000 is 2131230720 and 7 is added. That decimal form is what a plain integer print
   * shows. The top byte 0x7f is below 0x80, so the value stays positive as a signed int.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static int abc_action_bar_item_background_material = 0x7f080008;

  public static int abc_btn_borderless_material = 0x7f080009;

  /**
   * The plain and _anim variants sit at adjacent entries 0x0a and 0x0b because the base name sorts
   * directly before the suffixed one; the radio button repeats this at 0x10 and 0x11. Ids are
   * assigned at build time and can shift when drawables are added, so code that chooses between
   * the static and animated form must name the field rather than add one.
   */
  public static int abc_btn_check_material = 0x7f08000a;

  public static int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The _000 and _015 suffixes are compared as text, which places this pair at 0x0c and 0x0d. The
   * radio pair at 0x12 and 0x13 and the switch pair _00001 and _00012 at 0x14 and 0x15 have the
   * same two-entry shape. No field carries an intermediate suffix, so a suffix number cannot be
   * turned into an id by arithmetic.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static int abc_btn_colored_material = 0x7f08000e;

  public static int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static int abc_btn_radio_material = 0x7f080010;

  public static int abc_btn_radio_material_anim = 0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static int abc_cab_background_internal_bg = 0x7f080016;

  public static int abc_cab_background_top_material = 0x7f080017;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static int abc_control_background_material = 0x7f080019;

  public static int abc_dialog_material_background = 0x7f08001a;

  public static int abc_edit_text_material = 0x7f08001b;

  /**
   * Entries 0x1c through 0x27 are separate icon ids for the names that follow. Replacing the image
   * behind one of these names leaves the field in place, so callers that use the field need no
   * edit. Callers that copied the hex number would break if a rebuild moves the entry.
   */
  public static int abc_ic_ab_back_material = 0x7f08001c;

  public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static int abc_ic_clear_material = 0x7f08001e;

  public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static int abc_ic_go_search_api_material = 0x7f080020;

  public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static int abc_ic_menu_overflow_material = 0x7f080023;

  public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static int abc_ic_search_api_material = 0x7f080027;

  /**
   * The three full-star sizes take 0x28 to 0x2a and the three half-star sizes take 0x2b to 0x2d,
   * because names are compared character by character and "star_b" sorts before "star_h". Choosing
   * a size therefore means picking one of six separate fields, not adding a size offset to a base
   * id.
   */
  public static int abc_ic_star_black_16dp = 0x7f080028;

  public static int abc_ic_star_black_36dp = 0x7f080029;

  public static int abc_ic_star_black_48dp = 0x7f08002a;

  public static int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static int abc_ic_voice_search_api_material = 0x7f08002e;

  /**
   * Dark and light forms of one name sit next to each other with dark first: 0x2f/0x30 here, then
   * 0x35/0x36, 0x37/0x38, 0x39/0x3a and 0x3b/0x3c below. Code that switches theme should pick the
   * other field by name rather than add or subtract one.
   */
  public static int abc_item_background_holo_dark = 0x7f08002f;

  public static int abc_item_background_holo_light = 0x7f080030;

  public static int abc_list_divider_material = 0x7f080031;

  public static int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static int abc_list_focused_holo = 0x7f080033;

  public static int abc_list_longpressed_holo = 0x7f080034;

  public static int abc_list_pressed_holo_dark = 0x7f080035;

  public static int abc_list_pressed_holo_light = 0x7f080036;

  public static int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static int abc_list_selector_holo_dark = 0x7f08003b;

  public static int abc_list_selector_holo_light = 0x7f08003c;

  public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static int abc_popup_background_mtrl_mult = 0x7f08003e;

  /**
   * The three rating bar entries take 0x3f to 0x41 in the order indicator, plain, small. That is
   * string order and says nothing about size, so the field name is the only dependable way to
   * select one.
   */
  public static int abc_ratingbar_indicator_material = 0x7f08003f;

  public static int abc_ratingbar_material = 0x7f080040;

  public static int abc_ratingbar_small_material = 0x7f080041;

  public static int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static int abc_seekbar_thumb_material = 0x7f080047;

  public static int abc_seekbar_tick_mark_material = 0x7f080048;

  public static int abc_seekbar_track_material = 0x7f080049;

  public static int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static int abc_spinner_textfield_background_material = 0x7f08004b;

  public static int abc_switch_thumb_material = 0x7f08004c;

  public static int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static int abc_tab_indicator_material = 0x7f08004e;

  public static int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static int abc_text_cursor_material = 0x7f080050;

  /**
   * Six handle ids from 0x51 to 0x56 cover left, middle and right, each in a dark and a light
   * form. They are ordered by position first and then dark before light. For example, the middle
   * light handle is 0x7f080054, the fourth of the six.
   */
  public static int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static int abc_textfield_search_material = 0x7f08005b;

  /**
   * Entry 0x5c closes the run of abc_ names that began at entry 7, so that run spans 0x5c − 0x07 +
   * 1 = 86 entries. The next field, add_o, takes 0x5d.
   */
  public static int abc_vector_test = 0x7f08005c;

  public static int add_o = 0x7f08005d;

  /**
   * Frames 00025 through 00088 form one unbroken run of 64 ids from 0x5e to 0x9d. Because the
   * zero-padded suffixes sort in numeric order, the id of frame n is 0x7f08005e + (n − 25). For
   * example, frame 40 gives 0x5e + 15 = 0x6d, which matches animate_00040 below. An array built
   * from these should still list the fields by name, because the formula holds only for this
   * build's numbering.
   */
  public static int animate_00025 = 0x7f08005e;

  public static int animate_00026 = 0x7f08005f;

  public static int animate_00027 = 0x7f080060;

  public static int animate_00028 = 0x7f080061;

  public static int animate_00029 = 0x7f080062;

  public static int animate_00030 = 0x7f080063;

  public static int animate_00031 = 0x7f080064;

  public static int animate_00032 = 0x7f080065;

  public static int animate_00033 = 0x7f080066;

  public static int animate_00034 = 0x7f080067;

  public static int animate_00035 = 0x7f080068;

  public static int animate_00036 = 0x7f080069;

  public static int animate_00037 = 0x7f08006a;

  public static int animate_00038 = 0x7f08006b;

  public static int animate_00039 = 0x7f08006c;

  public static int animate_00040 = 0x7f08006d;

  public static int animate_00041 = 0x7f08006e;

  public static int animate_00042 = 0x7f08006f;

  public static int animate_00043 = 0x7f080070;

  public static int animate_00044 = 0x7f080071;

  public static int animate_00045 = 0x7f080072;

  public static int animate_00046 = 0x7f080073;

  public static int animate_00047 = 0x7f080074;

  public static int animate_00048 = 0x7f080075;

  public static int animate_00049 = 0x7f080076;

  public static int animate_00050 = 0x7f080077;

  public static int animate_00051 = 0x7f080078;

  public static int animate_00052 = 0x7f080079;

  public static int animate_00053 = 0x7f08007a;

  public static int animate_00054 = 0x7f08007b;

  public static int animate_00055 = 0x7f08007c;

  public static int animate_00056 = 0x7f08007d;

  /**
   * Midpoint check of the frame formula: n = 57 gives 0x5e + 32 = 0x7e, the value here. In decimal
   * that is 2131230720 + 126 = 2131230846.
   */
  public static int animate_00057 = 0x7f08007e;

  public static int animate_00058 = 0x7f08007f;

  public static int animate_00059 = 0x7f080080;

  public static int animate_00060 = 0x7f080081;

  public static int animate_00061 = 0x7f080082;

  public static int animate_00062 = 0x7f080083;

  public static int animate_00063 = 0x7f080084;

  public static int animate_00064 = 0x7f080085;

  public static int animate_00065 = 0x7f080086;

  public static int animate_00066 = 0x7f080087;

  public static int animate_00067 = 0x7f080088;

  public static int animate_00068 = 0x7f080089;

  public static int animate_00069 = 0x7f08008a;

  public static int animate_00070 = 0x7f08008b;

  public static int animate_00071 = 0x7f08008c;

  public static int animate_00072 = 0x7f08008d;

  public static int animate_00073 = 0x7f08008e;

  public static int animate_00074 = 0x7f08008f;

  public static int animate_00075 = 0x7f080090;

  public static int animate_00076 = 0x7f080091;

  public static int animate_00077 = 0x7f080092;

  public static int animate_00078 = 0x7f080093;

  public static int animate_00079 = 0x7f080094;

  public static int animate_00080 = 0x7f080095;

  public static int animate_00081 = 0x7f080096;

  public static int animate_00082 = 0x7f080097;

  public static int animate_00083 = 0x7f080098;

  public static int animate_00084 = 0x7f080099;

  public static int animate_00085 = 0x7f08009a;

  public static int animate_00086 = 0x7f08009b;

  public static int animate_00087 = 0x7f08009c;

  /**
   * Last frame of the run: 0x5e + (88 − 25) = 0x5e + 63 = 0x9d. The run starts at 00025, so a loop
   * that derives ids must start its counter at 25. Counting from 1 gives 0x5e − 24 = 0x46, which
   * is abc_scrubber_track_mtrl_alpha, and the lookup would silently load that image instead of a
   * frame.
   */
  public static int animate_00088 = 0x7f08009d;

  /**
   * Entry 0x9e directly follows the last animation frame. An off-by-one past frame 88 therefore
   * yields this id, which a drawable lookup accepts and loads as a different image rather than
   * failing.
   */
  public static int app_sp_splash_bg = 0x7f08009e;

  public static int audio_call_end = 0x7f08009f;

  /**
   * The mute and unmute states are separate ids, 0xa0 and 0xa1. A toggle should hold both fields
   * and swap which one it passes; the difference of one comes only from name order.
   */
  public static int audio_mute = 0x7f0800a0;

  public static int audio_unmute = 0x7f0800a1;

  public static int avd_hide_password = 0x7f0800a2;

  public static int avd_show_password = 0x7f0800a3;

  public static int back_chevron = 0x7f0800a4;

  public static int back_chevron_right = 0x7f0800a5;

  public static int back_chevron_white = 0x7f0800a6;

  public static int base_bg_conner_loading = 0x7f0800a7;

  public static int base_bg_dialog_prompt = 0x7f0800a8;

  public static int base_ic_back = 0x7f0800a9;

  public static int base_ic_net = 0x7f0800aa;

  public static int base_layer_progress_download = 0x7f0800ab;

  public static int base_select_radio_btn = 0x7f0800ac;

  public static int base_selector_time = 0x7f0800ad;

  public static int base_sp_bg_radio_btn_checked = 0x7f0800ae;

  public static int base_sp_bg_radio_btn_un_checked = 0x7f0800af;

  public static int bb_bottom_bar_top_shadow = 0x7f0800b0;

  public static int bg_operation_child = 0x7f0800b1;

  public static int bg_rectangl = 0x7f0800b2;

  public static int bg_rounded_rectangle = 0x7f0800b3;

  public static int bg_shader = 0x7f0800b4;

  public static int bg_take_photo = 0x7f0800b5;

  public static int bg_user_info_operation_child = 0x7f0800b6;

  /**
   * The high and low icons are adjacent at 0xb7 and 0xb8, with high first because "high" sorts
   * before "low". Code that maps a reading category to an icon should branch to one field or the
   * other, not compute the id.
   */
  public static int blood_pressure_high = 0x7f0800b7;

  public static int blood_pressure_low = 0x7f0800b8;

  public static int blood_sugar_table_back_left = 0x7f0800b9;

  public static int blood_sugar_table_back_right = 0x7f0800ba;

  public static int blood_sugar_table_btn_hint = 0x7f0800bb;

  public static int blood_sugar_table_calendar = 0x7f0800bc;

  public static int blood_sugar_table_high_numbers = 0x7f0800bd;

  public static int blood_sugar_table_low_numbers = 0x7f0800be;

  public static int blood_sugar_table_normal_numbers = 0x7f0800bf;

  public static int blood_sugar_table_total_numbers = 0x7f0800c0;

  public static int blood_suger_listitem_bg = 0x7f0800c1;

  public static int bp_details_item_header_bg = 0x7f0800c2;

  public static int bp_details_item_line_bg1 = 0x7f0800c3;

  public static int bp_details_item_line_bg2 = 0x7f0800c4;

  public static int bp_details_item_time_bg = 0x7f0800c5;

  public static int bp_details_item_time_bg1 = 0x7f0800c6;

  public static int bp_details_item_time_bg2 = 0x7f0800c7;

  public static int bp_split_line_heart = 0x7f0800c8;

  public static int bp_split_line_high = 0x7f0800c9;

  public static int bp_split_line_low = 0x7f0800ca;

  /**
   * Seven block ids from 0xcb to 0xd1 appear in string order: level_one, level_three, level_two,
   * low, no_measure, normal, normal_high. That order matches no ranking implied by the names, so a
   * category index from 0 to 6 cannot be added to 0xcb to find a block. Because the fields are not
   * final, a switch must branch on the category and return the field, not branch on these ids.
   */
  public static int bp_table_block_level_one = 0x7f0800cb;

  public static int bp_table_block_level_three = 0x7f0800cc;

  public static int bp_table_block_level_two = 0x7f0800cd;

  public static int bp_table_block_low = 0x7f0800ce;

  public static int bp_table_block_no_measure = 0x7f0800cf;

  public static int bp_table_block_normal = 0x7f0800d0;

  public static int bp_table_block_normal_high = 0x7f0800d1;

  public static int bp_table_text_size = 0x7f0800d2;

  public static int bp_take_photo = 0x7f0800d3;

  /**
   * The base, checked and unchecked backgrounds take 0xd4, 0xd5 and 0xd6. A change of selection
   * swaps between the last two fields by name.
   */
  public static int bp_time_bottom_bg = 0x7f0800d4;

  public static int bp_time_bottom_checked_bg = 0x7f0800d5;

  public static int bp_time_bottom_unchecked_bg = 0x7f0800d6;

  public static int bp_trend_analys_bg = 0x7f0800d7;

  public static int bp_trend_analys_item_bg1 = 0x7f0800d8;

  public static int bp_trend_analys_item_bg2 = 0x7f0800d9;

  public static int bp_trend_analys_item_bg3 = 0x7f0800da;

  public static int bp_trend_label_select = 0x7f0800db;

  public static int bp_trend_label_unchecked = 0x7f0800dc;

  /**
   * The bs_ names run from 0xdd to 0xfb, which is 31 ids. The contrast backgrounds are not
   * adjacent: bs_high_color_contrast is 0xe1, while bs_low_color_contrast is 0xe7 and
   * bs_normal_color_contrast is 0xe8, because other bs_ names sort between them.
   */
  public static int bs_char_line_popup_bg = 0x7f0800dd;

  public static int bs_check_btuuon_text_color = 0x7f0800de;

  public static int bs_check_button_bg = 0x7f0800df;

  public static int bs_color_contrast_dialog_bg = 0x7f0800e0;

  public static int bs_high_color_contrast = 0x7f0800e1;

  public static int bs_list_date_bg = 0x7f0800e2;

  public static int bs_list_time_icon = 0x7f0800e3;

  public static int bs_list_view_bg_color = 0x7f0800e4;

  public static int bs_list_view_select_bg = 0x7f0800e5;

  public static int bs_list_view_unselect_bg = 0x7f0800e6;

  public static int bs_low_color_contrast = 0x7f0800e7;

  public static int bs_normal_color_contrast = 0x7f0800e8;

  public static int bs_table_view_bg_color = 0x7f0800e9;

  /**
   * The suffixless name comes first, then 1, 2 and 3, so bs_table_view_item_bgN is 0xea + N for N
   * from 1 to 3; for example, bg2 is 0xec. The line_bg set has the same shape, from 0xf0 for the
   * bare name to 0xf3 for line_bg3.
   */
  public static int bs_table_view_item_bg = 0x7f0800ea;

  public static int bs_table_view_item_bg1 = 0x7f0800eb;

  public static int bs_table_view_item_bg2 = 0x7f0800ec;

  public static int bs_table_view_item_bg3 = 0x7f0800ed;

  public static int bs_table_view_item_blue = 0x7f0800ee;

  public static int bs_table_view_item_orange = 0x7f0800ef;

  public static int bs_table_view_line_bg = 0x7f0800f0;

  public static int bs_table_view_line_bg1 = 0x7f0800f1;

  public static int bs_table_view_line_bg2 = 0x7f0800f2;

  public static int bs_table_view_line_bg3 = 0x7f0800f3;

  public static int bs_table_view_select_bg = 0x7f0800f4;

  public static int bs_table_view_text_color = 0x7f0800f5;

  public static int bs_table_view_unselect_bg = 0x7f0800f6;

  public static int bs_title_bar_question_mark = 0x7f0800f7;

  public static int bs_trend_line_pieview_detailed = 0x7f0800f8;

  public static int bs_trend_view_bg_color = 0x7f0800f9;

  public static int bs_trend_view_select_bg = 0x7f0800fa;

  public static int bs_trend_view_unselect_bg = 0x7f0800fb;

  /**
   * Checkbox and radio drawables from 0xfc to 0x103 alternate a static state with a transition:
   * checked, checked_to_unchecked, unchecked, unchecked_to_checked, then radio off, off_to_on, on,
   * on_to_off. Each static state is followed by the transition whose name starts with it. That is
   * a result of string order, not a pairing enforced anywhere.
   */
  public static int btn_checkbox_checked_mtrl = 0x7f0800fc;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800fd;

  public static int btn_checkbox_unchecked_mtrl = 0x7f0800fe;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ff;

  public static int btn_radio_off_mtrl = 0x7f080100;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080101;

  public static int btn_radio_on_mtrl = 0x7f080102;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080103;

  /**
   * The call_ ids run from 0x104 to 0x11a, which is 23 entries. The two mute states,
   * call_mute_normal and call_mute_on, are adjacent at 0x113 and 0x114, so a toggle reads one
   * field or the other.
   */
  public static int call_answer = 0x7f080104;

  public static int call_bg_ring = 0x7f080105;

  public static int call_bg_voice = 0x7f080106;

  public static int call_btn_bg = 0x7f080107;

  public static int call_debug_item_selector = 0x7f080108;

  public static int call_desk_share = 0x7f080109;

  public static int call_end = 0x7f08010a;

  public static int call_float_small = 0x7f08010b;

  public static int call_indicator_selector = 0x7f08010c;

  public static int call_indicator_shape_normal = 0x7f08010d;

  public static int call_invite = 0x7f08010e;

  public static int call_load_progress = 0x7f08010f;

  public static int call_member_cover = 0x7f080110;

  public static int call_memberview_background = 0x7f080111;

  public static int call_mini = 0x7f080112;

  public static int call_mute_normal = 0x7f080113;

  public static int call_mute_on = 0x7f080114;

  public static int call_ndicator_shape_select = 0x7f080115;

  public static int call_ring_anim = 0x7f080116;

  public static int call_speaker = 0x7f080117;

  public static int call_switch = 0x7f080118;

  public static int call_video = 0x7f080119;

  public static int call_voice_transe = 0x7f08011a;

  public static int chat_group_info = 0x7f08011b;

  public static int chat_user_info = 0x7f08011c;

  public static int common_bg_btn_know = 0x7f08011d;

  public static int common_progress_style_web = 0x7f08011e;

  public static int common_sp_bg_btn_sure = 0x7f08011f;

  public static int common_sp_bg_conner_gray = 0x7f080120;

  public static int common_sp_bg_conner_red = 0x7f080121;

  public static int common_sp_ed_cursor = 0x7f080122;

  /**
   * d_pwd_hide and d_pwd_show are at 0x12b and 0x12c, with hide sorting before show. Code that
   * flips between them should keep the mapping explicit rather than rely on the spacing.
   */
  public static int d_about_hx = 0x7f080123;

  public static int d_cb_agreement_select = 0x7f080124;

  public static int d_chat_video_call_receive = 0x7f080125;

  public static int d_chat_video_call_self = 0x7f080126;

  public static int d_chat_voice_call = 0x7f080127;

  public static int d_clear = 0x7f080128;

  public static int d_developer_set = 0x7f080129;

  public static int d_feedback = 0x7f08012a;

  public static int d_pwd_hide = 0x7f08012b;

  public static int d_pwd_show = 0x7f08012c;

  public static int d_set = 0x7f08012d;

  /**
   * An id here is turned into a drawable only when it is handed to a lookup such as
   * ContextCompat.getDrawable or ImageView.setImageResource. Holding the int loads nothing. An int
   * that names no resource makes Resources.getDrawable throw Resources.NotFoundException at that
   * moment, not earlier.
   */
  public static int default_head = 0x7f08012e;

  public static int default_placeholder = 0x7f08012f;

  public static int demo_bg_take_video = 0x7f080130;

  public static int demo_chat_delivery_ack = 0x7f080131;

  /**
   * demo_check_checked, _selected, _uncheck and _unselect take 0x132 to 0x135. The partner names
   * are two apart: checked 0x132 with uncheck 0x134, and selected 0x133 with unselect 0x135.
   */
  public static int demo_check_checked = 0x7f080132;

  public static int demo_check_selected = 0x7f080133;

  public static int demo_check_uncheck = 0x7f080134;

  public static int demo_check_unselect = 0x7f080135;

  public static int demo_clear = 0x7f080136;

  /**
   * The five device icons take 0x137 to 0x13b in the order android, imac, ios, web, win. A
   * platform value must be mapped to one of these fields explicitly. An unmatched value needs its
   * own fallback field, because no id exists for other names.
   */
  public static int demo_device_android = 0x7f080137;

  public static int demo_device_imac = 0x7f080138;

  public static int demo_device_ios = 0x7f080139;

  public static int demo_device_web = 0x7f08013a;

  public static int demo_device_win = 0x7f08013b;

  public static int demo_dialog_btn_left_selector = 0x7f08013c;

  public static int demo_dialog_btn_selector = 0x7f08013d;

  public static int demo_divider_video_list = 0x7f08013e;

  public static int demo_float_icon = 0x7f08013f;

  public static int demo_radio_selected = 0x7f080140;

  public static int demo_radio_unselect = 0x7f080141;

  public static int demo_unread_count_bg = 0x7f080142;

  public static int design_bottom_navigation_item_background = 0x7f080143;

  public static int design_fab_background = 0x7f080144;

  public static int design_ic_visibility = 0x7f080145;

  public static int design_ic_visibility_off = 0x7f080146;

  public static int design_password_eye = 0x7f080147;

  public static int design_snackbar_background = 0x7f080148;

  public static int dialog_system_question_bg_radius = 0x7f080149;

  public static int ease_alert_click_bg = 0x7f08014a;

  public static int ease_bg_menu_popupwindow = 0x7f08014b;

  public static int ease_btn_blue_normal_shape = 0x7f08014c;

  public static int ease_btn_blue_pressed_shape = 0x7f08014d;

  public static int ease_btn_blue_selector = 0x7f08014e;

  public static int ease_btn_cancel_bj = 0x7f08014f;

  public static int ease_btn_cancel_normal_shape = 0x7f080150;

  public static int ease_btn_cancel_pressed_shape = 0x7f080151;

  public static int ease_chat_bubble_receive_bg = 0x7f080152;

  public static int ease_chat_bubble_send_bg = 0x7f080153;

  public static int ease_chat_extend_menu_indicator_divider = 0x7f080154;

  public static int ease_chat_file_bubble_send_bg = 0x7f080155;

  public static int ease_chat_image_normal = 0x7f080156;

  public static int ease_chat_image_pressed = 0x7f080157;

  public static int ease_chat_image_selector = 0x7f080158;

  public static int ease_chat_item_file = 0x7f080159;

  public static int ease_chat_item_menu_copy = 0x7f08015a;

  public static int ease_chat_item_menu_delete = 0x7f08015b;

  public static int ease_chat_item_menu_forward = 0x7f08015c;

  public static int ease_chat_item_menu_recall = 0x7f08015d;

  public static int ease_chat_loading_progress_bar = 0x7f08015e;

  public static int ease_chat_location = 0x7f08015f;

  public static int ease_chat_location_normal = 0x7f080160;

  public static int ease_chat_location_pressed = 0x7f080161;

  public static int ease_chat_press_speak_btn = 0x7f080162;

  public static int ease_chat_room_icon = 0x7f080163;

  public static int ease_chat_send_btn_selector = 0x7f080164;

  public static int ease_chat_takepic_normal = 0x7f080165;

  public static int ease_chat_takepic_pressed = 0x7f080166;

  public static int ease_chat_takepic_selector = 0x7f080167;

  public static int ease_chat_video_mask_to = 0x7f080168;

  public static int ease_chat_voice_unread_icon = 0x7f080169;

  /**
   * ease_chatfrom_voice_playing at 0x16d is followed by its frames f1 to f3 at 0x16e to 0x170, so
   * frame k is 0x16d + k. The ease_chatto_voice_playing set repeats this shape from 0x17c to
   * 0x17f. An animation built from either set should list the three frame fields in the order f1,
   * f2, f3.
   */
  public static int ease_chatfrom_bg = 0x7f08016a;

  public static int ease_chatfrom_bg_focused = 0x7f08016b;

  public static int ease_chatfrom_bg_normal = 0x7f08016c;

  public static int ease_chatfrom_voice_playing = 0x7f08016d;

  public static int ease_chatfrom_voice_playing_f1 = 0x7f08016e;

  public static int ease_chatfrom_voice_playing_f2 = 0x7f08016f;

  public static int ease_chatfrom_voice_playing_f3 = 0x7f080170;

  public static int ease_chatting_biaoqing_btn_enable = 0x7f080171;

  public static int ease_chatting_biaoqing_btn_normal = 0x7f080172;

  public static int ease_chatting_setmode_keyboard_btn = 0x7f080173;

  public static int ease_chatting_setmode_keyboard_btn_normal = 0x7f080174;

  public static int ease_chatting_setmode_keyboard_btn_pressed = 0x7f080175;

  public static int ease_chatting_setmode_voice_btn = 0x7f080176;

  public static int ease_chatting_setmode_voice_btn_normal = 0x7f080177;

  public static int ease_chatting_setmode_voice_btn_pressed = 0x7f080178;

  public static int ease_chatto_bg = 0x7f080179;

  public static int ease_chatto_bg_focused = 0x7f08017a;

  public static int ease_chatto_bg_normal = 0x7f08017b;

  public static int ease_chatto_voice_playing = 0x7f08017c;

  public static int ease_chatto_voice_playing_f1 = 0x7f08017d;

  public static int ease_chatto_voice_playing_f2 = 0x7f08017e;

  public static int ease_chatto_voice_playing_f3 = 0x7f08017f;

  public static int ease_common_tab_bg = 0x7f080180;

  public static int ease_conversation_divider_list = 0x7f080181;

  public static int ease_conversation_item_selected = 0x7f080182;

  public static int ease_conversation_top_bg = 0x7f080183;

  public static int ease_default_avatar = 0x7f080184;

  public static int ease_default_expression = 0x7f080185;

  public static int ease_default_image = 0x7f080186;

  public static int ease_delete_expression = 0x7f080187;

  public static int ease_dot_emojicon_selected = 0x7f080188;

  public static int ease_dot_emojicon_unselected = 0x7f080189;

  public static int ease_group_icon = 0x7f08018a;

  public static int ease_groups_icon = 0x7f08018b;

  public static int ease_icon_marka = 0x7f08018c;

  public static int ease_icon_no_conversation = 0x7f08018d;

  public static int ease_loading_progress = 0x7f08018e;

  public static int ease_location_msg = 0x7f08018f;

  /**
   * The fourteen level ids, 01 to 14, run from 0x190 to 0x19d, so level n is 0x7f08018f + n. Level
   * 1 gives 0x190 and level 14 gives 0x19d. An index derived from amplitude must be clamped to
   * 1–14 first: n = 0 yields 0x18f, which is ease_location_msg, and n = 15 yields 0x19e, which is
   * ease_mic_level_off.
   */
  public static int ease_mic_level_01 = 0x7f080190;

  public static int ease_mic_level_02 = 0x7f080191;

  public static int ease_mic_level_03 = 0x7f080192;

  public static int ease_mic_level_04 = 0x7f080193;

  public static int ease_mic_level_05 = 0x7f080194;

  public static int ease_mic_level_06 = 0x7f080195;

  public static int ease_mic_level_07 = 0x7f080196;

  public static int ease_mic_level_08 = 0x7f080197;

  public static int ease_mic_level_09 = 0x7f080198;

  public static int ease_mic_level_10 = 0x7f080199;

  public static int ease_mic_level_11 = 0x7f08019a;

  public static int ease_mic_level_12 = 0x7f08019b;

  public static int ease_mic_level_13 = 0x7f08019c;

  public static int ease_mic_level_14 = 0x7f08019d;

  /**
   * The off and on forms come after level 14 because letters sort after digits, so they take 0x19e
   * and 0x19f outside the numbered run.
   */
  public static int ease_mic_level_off = 0x7f08019e;

  public static int ease_mic_level_on = 0x7f08019f;

  public static int ease_mm_listitem_disable = 0x7f0801a0;

  public static int ease_mm_listitem_pressed = 0x7f0801a1;

  public static int ease_mm_listitem_simple = 0x7f0801a2;

  public static int ease_mm_title_back = 0x7f0801a3;

  public static int ease_mm_title_remove = 0x7f0801a4;

  public static int ease_msg_state_fail_resend = 0x7f0801a5;

  public static int ease_msg_state_fail_resend_pressed = 0x7f0801a6;

  public static int ease_msg_state_failed_resend = 0x7f0801a7;

  /**
   * The four record frames, 01 to 04, take 0x1a8 to 0x1ab, so frame n is 0x1a7 + n. 0x1a7 itself
   * is ease_msg_state_failed_resend, so an index of 0 selects that icon.
   */
  public static int ease_record_animate_01 = 0x7f0801a8;

  public static int ease_record_animate_02 = 0x7f0801a9;

  public static int ease_record_animate_03 = 0x7f0801aa;

  public static int ease_record_animate_04 = 0x7f0801ab;

  public static int ease_record_cancel = 0x7f0801ac;

  public static int ease_record_icon = 0x7f0801ad;

  public static int ease_recording_hint_bg = 0x7f0801ae;

  public static int ease_recording_text_hint_bg = 0x7f0801af;

  public static int ease_ripple_click_gray = 0x7f0801b0;

  public static int ease_search_bar_icon_normal = 0x7f0801b1;

  public static int ease_search_bg_shape = 0x7f0801b2;

  public static int ease_search_clear_normal = 0x7f0801b3;

  public static int ease_search_clear_pressed = 0x7f0801b4;

  public static int ease_search_icon = 0x7f0801b5;

  public static int ease_selector_chat_menu_extend_indicator = 0x7f0801b6;

  public static int ease_send_message_et_bg = 0x7f0801b7;

  public static int ease_show_head_toast_bg = 0x7f0801b8;

  public static int ease_sidebar_background_pressed = 0x7f0801b9;

  public static int ease_slidetab_bg_press = 0x7f0801ba;

  public static int ease_timestampe_bg = 0x7f0801bb;

  public static int ease_to_group_details_normal = 0x7f0801bc;

  public static int ease_type_select_btn = 0x7f0801bd;

  public static int ease_type_select_btn_nor = 0x7f0801be;

  public static int ease_type_select_btn_pressed = 0x7f0801bf;

  public static int ease_unread_count_bg = 0x7f0801c0;

  public static int ease_unread_dot = 0x7f0801c1;

  public static int ease_video_download_btn_nor = 0x7f0801c2;

  public static int ease_video_play_btn_small_nor = 0x7f0801c3;

  public static int ease_voice_unread = 0x7f0801c4;

  public static int easy_action_pause = 0x7f0801c5;

  public static int easy_action_play = 0x7f0801c6;

  /**
   * The ee_ ids are ordered by the name as text, not by the number in it. ee_1 is 0x1c7, ee_10
   * through ee_19 take 0x1c8 to 0x1d1, and only then does ee_2 appear at 0x1d2. Adding n − 1 to
   * ee_1 is therefore right only for n = 1; computing ee_2 that way gives 0x1c8, which is ee_10.
   * Code that picks one of these 35 ids by number should use an array or map keyed by the number.
   */
  public static int ee_1 = 0x7f0801c7;

  public static int ee_10 = 0x7f0801c8;

  public static int ee_11 = 0x7f0801c9;

  public static int ee_12 = 0x7f0801ca;

  public static int ee_13 = 0x7f0801cb;

  public static int ee_14 = 0x7f0801cc;

  public static int ee_15 = 0x7f0801cd;

  public static int ee_16 = 0x7f0801ce;

  public static int ee_17 = 0x7f0801cf;

  public static int ee_18 = 0x7f0801d0;

  public static int ee_19 = 0x7f0801d1;

  /**
   * ee_2 is the first field after the ee_1x block, at 0x1d2. The twenties follow at 0x1d3 to 0x1dc
   * before ee_3 appears at 0x1dd.
   */
  public static int ee_2 = 0x7f0801d2;

  public static int ee_20 = 0x7f0801d3;

  public static int ee_21 = 0x7f0801d4;

  public static int ee_22 = 0x7f0801d5;

  public static int ee_23 = 0x7f0801d6;

  public static int ee_24 = 0x7f0801d7;

  public static int ee_25 = 0x7f0801d8;

  public static int ee_26 = 0x7f0801d9;

  public static int ee_27 = 0x7f0801da;

  public static int ee_28 = 0x7f0801db;

  public static int ee_29 = 0x7f0801dc;

  public static int ee_3 = 0x7f0801dd;

  public static int ee_30 = 0x7f0801de;

  public static int ee_31 = 0x7f0801df;

  public static int ee_32 = 0x7f0801e0;

  public static int ee_33 = 0x7f0801e1;

  public static int ee_34 = 0x7f0801e2;

  public static int ee_35 = 0x7f0801e3;

  public static int ee_4 = 0x7f0801e4;

  public static int ee_5 = 0x7f0801e5;

  public static int ee_6 = 0x7f0801e6;

  public static int ee_7 = 0x7f0801e7;

  public static int ee_8 = 0x7f0801e8;

  /**
   * ee_9 at 0x1e9 is the last of the group, even though 9 is not the largest number, because "9"
   * sorts after "35" as text. em_actionbar_camera_icon follows at 0x1ea.
   */
  public static int ee_9 = 0x7f0801e9;

  public static int em_actionbar_camera_icon = 0x7f0801ea;

  public static int em_arrow_right = 0x7f0801eb;

  public static int em_back = 0x7f0801ec;

  public static int em_call_answer_bg = 0x7f0801ed;

  public static int em_call_btn_bg = 0x7f0801ee;

  public static int em_call_camera_toggle = 0x7f0801ef;

  public static int em_call_close = 0x7f0801f0;

  public static int em_call_debug = 0x7f0801f1;

  public static int em_call_desk_share = 0x7f0801f2;

  public static int em_call_desk_share_off = 0x7f0801f3;

  public static int em_call_desk_share_on = 0x7f0801f4;

  public static int em_call_hangup = 0x7f0801f5;

  public static int em_call_hangup_bg = 0x7f0801f6;

  public static int em_call_invite = 0x7f0801f7;

  /**
   * The bare name comes before its _off and _on forms, giving 0x1f8, 0x1f9 and 0x1fa. Desk share,
   * recording and speaker repeat this triplet. Video does not: em_call_video_default sits between
   * the bare name and _off, so video off is 0x20c, not bare + 1.
   */
  public static int em_call_mic = 0x7f0801f8;

  public static int em_call_mic_off = 0x7f0801f9;

  public static int em_call_mic_on = 0x7f0801fa;

  public static int em_call_mute = 0x7f0801fb;

  public static int em_call_pickup = 0x7f0801fc;

  public static int em_call_recording = 0x7f0801fd;

  public static int em_call_recording_off = 0x7f0801fe;

  public static int em_call_recording_on = 0x7f0801ff;

  public static int em_call_request_connect = 0x7f080200;

  public static int em_call_request_disconnect = 0x7f080201;

  public static int em_call_scale_fill = 0x7f080202;

  public static int em_call_scale_fit = 0x7f080203;

  public static int em_call_screenshare = 0x7f080204;

  public static int em_call_screenshare_cancel = 0x7f080205;

  public static int em_call_sound_on = 0x7f080206;

  public static int em_call_speaker = 0x7f080207;

  public static int em_call_speaker_off = 0x7f080208;

  public static int em_call_speaker_on = 0x7f080209;

  public static int em_call_video = 0x7f08020a;

  public static int em_call_video_default = 0x7f08020b;

  public static int em_call_video_off = 0x7f08020c;

  public static int em_call_video_on = 0x7f08020d;

  public static int em_call_zoomin = 0x7f08020e;

  /**
   * Normal, pressed and selector forms appear in that order, here 0x20f, 0x210 and 0x211. The chat
   * file, video call, video and voice call sets below repeat this three-step shape. A view that
   * wants the state-dependent image should name the selector field.
   */
  public static int em_camera_switch_normal = 0x7f08020f;

  public static int em_camera_switch_pressed = 0x7f080210;

  public static int em_camera_switch_selector = 0x7f080211;

  public static int em_chat_file_normal = 0x7f080212;

  public static int em_chat_file_pressed = 0x7f080213;

  public static int em_chat_file_selector = 0x7f080214;

  public static int em_chat_video_call_normal = 0x7f080215;

  public static int em_chat_video_call_pressed = 0x7f080216;

  public static int em_chat_video_call_selector = 0x7f080217;

  public static int em_chat_video_normal = 0x7f080218;

  public static int em_chat_video_pressed = 0x7f080219;

  public static int em_chat_video_selector = 0x7f08021a;

  public static int em_chat_voice_call_normal = 0x7f08021b;

  public static int em_chat_voice_call_pressed = 0x7f08021c;

  public static int em_chat_voice_call_selector = 0x7f08021d;

  public static int em_close = 0x7f08021e;

  public static int em_contact_menu_add = 0x7f08021f;

  public static int em_conversation_friend = 0x7f080220;

  public static int em_conversation_menu_group = 0x7f080221;

  public static int em_conversation_menu_scan = 0x7f080222;

  public static int em_conversation_menu_video = 0x7f080223;

  public static int em_create_group = 0x7f080224;

  public static int em_desktop_share = 0x7f080225;

  public static int em_dx_checkbox_gray_on = 0x7f080226;

  public static int em_dx_checkbox_off = 0x7f080227;

  public static int em_dx_checkbox_on = 0x7f080228;

  public static int em_empty_logo = 0x7f080229;

  public static int em_empty_photo = 0x7f08022a;

  public static int em_friends_chat_room = 0x7f08022b;

  public static int em_friends_group_chat = 0x7f08022c;

  public static int em_friends_group_manage = 0x7f08022d;

  public static int em_friends_label = 0x7f08022e;

  public static int em_friends_new_chat = 0x7f08022f;

  public static int em_friends_official_account = 0x7f080230;

  public static int em_friends_set = 0x7f080231;

  public static int em_home_menu_add = 0x7f080232;

  public static int em_ic_right_arrow = 0x7f080233;

  public static int em_icon_account = 0x7f080234;

  public static int em_icon_mute_normal = 0x7f080235;

  public static int em_icon_mute_on = 0x7f080236;

  public static int em_icon_pwd = 0x7f080237;

  public static int em_icon_speaker_normal = 0x7f080238;

  public static int em_icon_speaker_on = 0x7f080239;

  public static int em_login_logo = 0x7f08023a;

  /**
   * Each main tab has a plain id and a _selected id side by side: conversation 0x23b/0x23c,
   * discover 0x23d/0x23e, friends 0x23f/0x240 and me 0x241/0x242. A tab bar that changes state
   * passes the other field of the pair; the plus-one spacing belongs to this build only.
   */
  public static int em_main_tab_conversation = 0x7f08023b;

  public static int em_main_tab_conversation_selected = 0x7f08023c;

  public static int em_main_tab_discover = 0x7f08023d;

  public static int em_main_tab_discover_selected = 0x7f08023e;

  public static int em_main_tab_friends = 0x7f08023f;

  public static int em_main_tab_friends_selected = 0x7f080240;

  public static int em_main_tab_me = 0x7f080241;

  public static int em_main_tab_me_selected = 0x7f080242;

  public static int em_mm_title_back = 0x7f080243;

  public static int em_photogrid_list_selector = 0x7f080244;

  public static int em_search_close = 0x7f080245;

  public static int em_show_head_toast_bg = 0x7f080246;

  public static int em_speak_off = 0x7f080247;

  public static int em_speak_on = 0x7f080248;

  public static int em_splash_bg = 0x7f080249;

  public static int em_system_nofinication = 0x7f08024a;

  public static int em_toast_fail = 0x7f08024b;

  public static int em_toast_success = 0x7f08024c;

  public static int em_video_recorder_start_btn = 0x7f08024d;

  public static int em_video_recorder_stop_btn = 0x7f08024e;

  public static int empty_view = 0x7f08024f;

  public static int flaticon_pdf_dummy = 0x7f080250;

  public static int grey_circle = 0x7f080251;

  public static int health_char_line_popup_bg = 0x7f080252;

  public static int history_add_icon = 0x7f080253;

  public static int history_add_img = 0x7f080254;

  public static int history_delet_img = 0x7f080255;

  public static int home_freeze = 0x7f080256;

  public static int ic_account = 0x7f080257;

  public static int ic_arrow_right = 0x7f080258;

  public static int ic_avatar_client = 0x7f080259;

  public static int ic_avatar_default = 0x7f08025a;

  public static int ic_back_left = 0x7f08025b;

  public static int ic_book_white_24dp = 0x7f08025c;

  public static int ic_check_icon_normal = 0x7f08025d;

  public static int ic_check_icon_normal_big = 0x7f08025e;

  public static int ic_check_icon_select = 0x7f08025f;

  public static int ic_check_icon_select_big = 0x7f080260;

  public static int ic_check_indicator_icon_normal = 0x7f080261;

  public static int ic_check_indicatot_icon_select = 0x7f080262;

  public static int ic_clock_black_24dp = 0x7f080263;

  public static int ic_close_gray = 0x7f080264;

  public static int ic_export_biochemical_indicators = 0x7f080265;

  public static int ic_home_add = 0x7f080266;

  public static int ic_home_add_client = 0x7f080267;

  public static int ic_home_search = 0x7f080268;

  public static int ic_home_white_24dp = 0x7f080269;

  public static int ic_im_default = 0x7f08026a;

  public static int ic_im_selected = 0x7f08026b;

  public static int ic_keyboard_black_24dp = 0x7f08026c;

  public static int ic_launcher_background = 0x7f08026d;

  public static int ic_launcher_foreground = 0x7f08026e;

  public static int ic_loading_bg = 0x7f08026f;

  public static int ic_loading_rotate = 0x7f080270;

  /**
   * The twelve frames, 01 to 12, take 0x271 to 0x27c, so frame n is 0x7f080270 + n. 0x270 is
   * ic_loading_rotate, so an index of 0 lands on that id instead of a frame. The loading_ run
   * further down has the same length but a different base.
   */
  public static int ic_loading_white_01 = 0x7f080271;

  public static int ic_loading_white_02 = 0x7f080272;

  public static int ic_loading_white_03 = 0x7f080273;

  public static int ic_loading_white_04 = 0x7f080274;

  public static int ic_loading_white_05 = 0x7f080275;

  public static int ic_loading_white_06 = 0x7f080276;

  public static int ic_loading_white_07 = 0x7f080277;

  public static int ic_loading_white_08 = 0x7f080278;

  public static int ic_loading_white_09 = 0x7f080279;

  public static int ic_loading_white_10 = 0x7f08027a;

  public static int ic_loading_white_11 = 0x7f08027b;

  public static int ic_loading_white_12 = 0x7f08027c;

  public static int ic_log_off = 0x7f08027d;

  public static int ic_mine_change_pwd = 0x7f08027e;

  public static int ic_mine_top_bg = 0x7f08027f;

  public static int ic_mine_version_info = 0x7f080280;

  public static int ic_mtrl_checked_circle = 0x7f080281;

  public static int ic_mtrl_chip_checked_black = 0x7f080282;

  public static int ic_mtrl_chip_checked_circle = 0x7f080283;

  public static int ic_mtrl_chip_close_circle = 0x7f080284;

  public static int ic_music_note_white_24dp = 0x7f080285;

  public static int ic_pdfviewpager = 0x7f080286;

  public static int ic_phone = 0x7f080287;

  public static int ic_placeholder = 0x7f080288;

  public static int ic_pulltorefresh_arrow = 0x7f080289;

  public static int ic_search = 0x7f08028a;

  public static int ic_setting = 0x7f08028b;

  public static int ic_tip = 0x7f08028c;

  public static int ic_version_logo = 0x7f08028d;

  public static int ic_video = 0x7f08028e;

  /**
   * Numbered icons come in pairs, the plain name and then its _cover: icon_002 is 0x28f and
   * icon_002_cover is 0x290. The numbers skip (002, 007, 010, 012 and so on), so the k-th pair in
   * file order starts at 0x28f + 2(k − 1) whatever its number. For example, icon_010 is the third
   * pair, at 0x28f + 4 = 0x293. Selecting by the number in the name needs an explicit table.
   */
  public static int icon_002 = 0x7f08028f;

  public static int icon_002_cover = 0x7f080290;

  public static int icon_007 = 0x7f080291;

  public static int icon_007_cover = 0x7f080292;

  public static int icon_010 = 0x7f080293;

  public static int icon_010_cover = 0x7f080294;

  public static int icon_012 = 0x7f080295;

  public static int icon_012_cover = 0x7f080296;

  public static int icon_013 = 0x7f080297;

  public static int icon_013_cover = 0x7f080298;

  public static int icon_018 = 0x7f080299;

  public static int icon_018_cover = 0x7f08029a;

  public static int icon_019 = 0x7f08029b;

  public static int icon_019_cover = 0x7f08029c;

  public static int icon_020 = 0x7f08029d;

  public static int icon_020_cover = 0x7f08029e;

  public static int icon_021 = 0x7f08029f;

  public static int icon_021_cover = 0x7f0802a0;

  public static int icon_022 = 0x7f0802a1;

  public static int icon_022_cover = 0x7f0802a2;

  public static int icon_024 = 0x7f0802a3;

  public static int icon_024_cover = 0x7f0802a4;

  public static int icon_027 = 0x7f0802a5;

  public static int icon_027_cover = 0x7f0802a6;

  public static int icon_029 = 0x7f0802a7;

  public static int icon_029_cover = 0x7f0802a8;

  public static int icon_030 = 0x7f0802a9;

  public static int icon_030_cover = 0x7f0802aa;

  public static int icon_035 = 0x7f0802ab;

  public static int icon_035_cover = 0x7f0802ac;

  public static int icon_040 = 0x7f0802ad;

  /**
   * Sixteen pairs from 0x28f to 0x2ae make 32 ids. The next field, icon_arrow_down at 0x2af,
   * begins the named icon_ entries.
   */
  public static int icon_040_cover = 0x7f0802ae;

  public static int icon_arrow_down = 0x7f0802af;

  public static int icon_arrow_has_data = 0x7f0802b0;

  public static int icon_arrow_no_data = 0x7f0802b1;

  public static int icon_arrow_up = 0x7f0802b2;

  /**
   * The three number icons are ordered high, low, normal (0x2b3, 0x2b4, 0x2b5), which is string
   * order. A category must be mapped to a field explicitly.
   */
  public static int icon_blood_sugar_number_high = 0x7f0802b3;

  public static int icon_blood_sugar_number_low = 0x7f0802b4;

  public static int icon_blood_sugar_number_normal = 0x7f0802b5;

  public static int icon_bmi = 0x7f0802b6;

  public static int icon_bp_data_analysis = 0x7f0802b7;

  public static int icon_bp_error = 0x7f0802b8;

  public static int icon_bp_list_bottom_bg = 0x7f0802b9;

  public static int icon_bp_list_comm_bg = 0x7f0802ba;

  public static int icon_bp_list_middle_bg = 0x7f0802bb;

  public static int icon_bp_list_top_bg = 0x7f0802bc;

  /**
   * The five coloured number icons take 0x2bd to 0x2c1, ordered by colour name: blue, green,
   * orange, red, yellow.
   */
  public static int icon_bp_numbers_blue = 0x7f0802bd;

  public static int icon_bp_numbers_green = 0x7f0802be;

  public static int icon_bp_numbers_orange = 0x7f0802bf;

  public static int icon_bp_numbers_red = 0x7f0802c0;

  public static int icon_bp_numbers_yellow = 0x7f0802c1;

  public static int icon_bp_table_line = 0x7f0802c2;

  /**
   * The six tip ids use the same name order as the bp_table_block set but have no no_measure
   * entry, so the two sets cannot be indexed in parallel. Up to low, the tip id is the block id
   * plus 0x1f8; for example, level_one is 0xcb + 0x1f8 = 0x2c3. From normal on, it is the block id
   * plus 0x1f7, because the block set has no_measure in between.
   */
  public static int icon_bp_tip_leval_one = 0x7f0802c3;

  public static int icon_bp_tip_leval_three = 0x7f0802c4;

  public static int icon_bp_tip_leval_two = 0x7f0802c5;

  public static int icon_bp_tip_low = 0x7f0802c6;

  public static int icon_bp_tip_normal = 0x7f0802c7;

  public static int icon_bp_tip_normal_high = 0x7f0802c8;

  public static int icon_clock = 0x7f0802c9;

  public static int icon_clock2 = 0x7f0802ca;

  public static int icon_conversion_emoty = 0x7f0802cb;

  public static int icon_edit_index = 0x7f0802cc;

  public static int icon_health_records = 0x7f0802cd;

  public static int icon_heart = 0x7f0802ce;

  public static int icon_heart_rate = 0x7f0802cf;

  public static int icon_history_info = 0x7f0802d0;

  public static int icon_life_photos = 0x7f0802d1;

  public static int icon_new_home_arrow_right = 0x7f0802d2;

  public static int icon_pdf = 0x7f0802d3;

  /**
   * Twenty-seven icon_physical_ ids run from 0x2d4 to 0x2ee in name order; for example, height at
   * 0x2e3 sits between heart_rate and high_pressure. A list of measurements shown in another order
   * needs its own mapping to these fields.
   */
  public static int icon_physical_basal_metabolism = 0x7f0802d4;

  public static int icon_physical_blood = 0x7f0802d5;

  public static int icon_physical_blood_oxygen_saturatio = 0x7f0802d6;

  public static int icon_physical_blood_sugar = 0x7f0802d7;

  public static int icon_physical_bmi = 0x7f0802d8;

  public static int icon_physical_body = 0x7f0802d9;

  public static int icon_physical_body_bone_mass = 0x7f0802da;

  public static int icon_physical_body_fat = 0x7f0802db;

  public static int icon_physical_body_fat_rate = 0x7f0802dc;

  public static int icon_physical_body_muscle_mass = 0x7f0802dd;

  public static int icon_physical_body_water_component = 0x7f0802de;

  public static int icon_physical_bulk_moisture_content = 0x7f0802df;

  public static int icon_physical_extracellular_fluids = 0x7f0802e0;

  public static int icon_physical_fat_removal = 0x7f0802e1;

  public static int icon_physical_heart_rate = 0x7f0802e2;

  public static int icon_physical_height = 0x7f0802e3;

  public static int icon_physical_high_pressure = 0x7f0802e4;

  public static int icon_physical_intracellular_fluid = 0x7f0802e5;

  public static int icon_physical_low_pressure = 0x7f0802e6;

  public static int icon_physical_mineral_quality = 0x7f0802e7;

  public static int icon_physical_other_ingredients = 0x7f0802e8;

  public static int icon_physical_person = 0x7f0802e9;

  public static int icon_physical_proposal = 0x7f0802ea;

  public static int icon_physical_protein_quality = 0x7f0802eb;

  public static int icon_physical_temperature = 0x7f0802ec;

  public static int icon_physical_visceral_fat_grade = 0x7f0802ed;

  public static int icon_physical_weight = 0x7f0802ee;

  /**
   * The four body-type icons each come with a _selected form: lean 0x2ef/0x2f0, normal
   * 0x2f1/0x2f2, obesity 0x2f3/0x2f4 and overweight 0x2f5/0x2f6. The order is alphabetical, so
   * obesity comes before overweight. An index ordered by any other scale must be translated before
   * a field is chosen.
   */
  public static int icon_physique_lean = 0x7f0802ef;

  public static int icon_physique_lean_selected = 0x7f0802f0;

  public static int icon_physique_normal = 0x7f0802f1;

  public static int icon_physique_normal_selected = 0x7f0802f2;

  public static int icon_physique_obesity = 0x7f0802f3;

  public static int icon_physique_obesity_selected = 0x7f0802f4;

  public static int icon_physique_overweight = 0x7f0802f5;

  public static int icon_physique_overweight_selected = 0x7f0802f6;

  public static int icon_red_question_mark = 0x7f0802f7;

  public static int icon_shadow_colun = 0x7f0802f8;

  public static int icon_shadow_row = 0x7f0802f9;

  public static int icon_shadow_row_bottom = 0x7f0802fa;

  public static int icon_shadow_row_top = 0x7f0802fb;

  public static int icon_tack_photo = 0x7f0802fc;

  public static int icon_ur_type_by_device = 0x7f0802fd;

  public static int icon_ur_type_by_hand = 0x7f0802fe;

  public static int layer_progress = 0x7f0802ff;

  public static int layer_tab_indicator = 0x7f080300;

  public static int life_phote_upload = 0x7f080301;

  /**
   * The four photo ids take 0x302 to 0x305 in the order man positive, man side, woman positive,
   * woman side. Choosing one by two flags means naming each of the four fields.
   */
  public static int life_photos_man_positive = 0x7f080302;

  public static int life_photos_man_side = 0x7f080303;

  public static int life_photos_woman_positive = 0x7f080304;

  public static int life_photos_woman_side = 0x7f080305;

  public static int load_fail = 0x7f080306;

  public static int load_img = 0x7f080307;

  /**
   * loading_n is 0x7f080307 + n for n from 1 to 12. The base 0x307 is load_img, so n = 0 returns
   * that id instead of a frame, and n = 13 returns main_bottom_bar_home_icon at 0x314.
   */
  public static int loading_01 = 0x7f080308;

  public static int loading_02 = 0x7f080309;

  public static int loading_03 = 0x7f08030a;

  public static int loading_04 = 0x7f08030b;

  public static int loading_05 = 0x7f08030c;

  public static int loading_06 = 0x7f08030d;

  public static int loading_07 = 0x7f08030e;

  public static int loading_08 = 0x7f08030f;

  public static int loading_09 = 0x7f080310;

  public static int loading_10 = 0x7f080311;

  public static int loading_11 = 0x7f080312;

  public static int loading_12 = 0x7f080313;

  public static int main_bottom_bar_home_icon = 0x7f080314;

  public static int main_bottom_bar_im_icon = 0x7f080315;

  public static int main_bottom_bar_mine_icon = 0x7f080316;

  /**
   * In each pair, select comes before unselect: home takes 0x317/0x318 and mine takes 0x319/0x31a.
   */
  public static int main_home_select = 0x7f080317;

  public static int main_home_unselect = 0x7f080318;

  public static int main_mine_select = 0x7f080319;

  public static int main_mine_unselect = 0x7f08031a;

  public static int material_cursor_drawable = 0x7f08031b;

  public static int material_ic_calendar_black_24dp = 0x7f08031c;

  public static int material_ic_clear_black_24dp = 0x7f08031d;

  public static int material_ic_edit_black_24dp = 0x7f08031e;

  public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08031f;

  public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080320;

  public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080321;

  public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080322;

  public static int material_ic_menu_arrow_down_black_24dp = 0x7f080323;

  public static int material_ic_menu_arrow_up_black_24dp = 0x7f080324;

  public static int medication_table_bg = 0x7f080325;

  public static int medication_table_head_bg = 0x7f080326;

  public static int mine_ic_login_code = 0x7f080327;

  public static int mine_ic_login_customer_service = 0x7f080328;

  public static int mine_ic_login_logo = 0x7f080329;

  public static int mine_ic_login_phone = 0x7f08032a;

  public static int mine_ic_login_pwd = 0x7f08032b;

  public static int mine_ic_login_top = 0x7f08032c;

  public static int mtrl_dialog_background = 0x7f08032d;

  public static int mtrl_dropdown_arrow = 0x7f08032e;

  public static int mtrl_ic_arrow_drop_down = 0x7f08032f;

  public static int mtrl_ic_arrow_drop_up = 0x7f080330;

  public static int mtrl_ic_cancel = 0x7f080331;

  public static int mtrl_ic_error = 0x7f080332;

  public static int mtrl_popupmenu_background = 0x7f080333;

  public static int mtrl_popupmenu_background_dark = 0x7f080334;

  public static int mtrl_tabs_default_indicator = 0x7f080335;

  public static int navigation_empty_icon = 0x7f080336;

  public static int notification_action_background = 0x7f080337;

  public static int notification_bg = 0x7f080338;

  public static int notification_bg_low = 0x7f080339;

  public static int notification_bg_low_normal = 0x7f08033a;

  public static int notification_bg_low_pressed = 0x7f08033b;

  public static int notification_bg_normal = 0x7f08033c;

  public static int notification_bg_normal_pressed = 0x7f08033d;

  public static int notification_icon_background = 0x7f08033e;

  public static int notification_template_icon_bg = 0x7f08033f;

  public static int notification_template_icon_low_bg = 0x7f080340;

  public static int notification_tile_bg = 0x7f080341;

  public static int notify_panel_notification_icon_bg = 0x7f080342;

  /**
   * The picture_ ids run from 0x343 to 0x385, which is 67 entries. The left bottom button has a
   * selector, a _false and a _true form at 0x346, 0x347 and 0x348. The right one has the same set
   * at 0x34a, 0x34b and 0x34c, with picture_btn_music_shape at 0x349 between them by name.
   */
  public static int picture_album_bg = 0x7f080343;

  public static int picture_anim_progress = 0x7f080344;

  public static int picture_audio_placeholder = 0x7f080345;

  public static int picture_btn_left_bottom_selector = 0x7f080346;

  public static int picture_btn_left_false = 0x7f080347;

  public static int picture_btn_left_true = 0x7f080348;

  public static int picture_btn_music_shape = 0x7f080349;

  public static int picture_btn_right_bottom_selector = 0x7f08034a;

  public static int picture_btn_right_false = 0x7f08034b;

  public static int picture_btn_right_true = 0x7f08034c;

  public static int picture_check_green = 0x7f08034d;

  public static int picture_checkbox_selector = 0x7f08034e;

  public static int picture_dialog_custom_bg = 0x7f08034f;

  public static int picture_dialog_shadow = 0x7f080350;

  public static int picture_gif_tag = 0x7f080351;

  public static int picture_icon_arrow_down = 0x7f080352;

  public static int picture_icon_arrow_up = 0x7f080353;

  public static int picture_icon_audio = 0x7f080354;

  public static int picture_icon_audio_bg = 0x7f080355;

  public static int picture_icon_back = 0x7f080356;

  public static int picture_icon_black_delete = 0x7f080357;

  public static int picture_icon_blue_org_normal = 0x7f080358;

  public static int picture_icon_camera = 0x7f080359;

  public static int picture_icon_check = 0x7f08035a;

  public static int picture_icon_checked = 0x7f08035b;

  public static int picture_icon_close = 0x7f08035c;

  public static int picture_icon_data_error = 0x7f08035d;

  public static int picture_icon_def = 0x7f08035e;

  public static int picture_icon_def_qq = 0x7f08035f;

  public static int picture_icon_delete = 0x7f080360;

  public static int picture_icon_delete_photo = 0x7f080361;

  public static int picture_icon_grey_org_normal = 0x7f080362;

  public static int picture_icon_more = 0x7f080363;

  public static int picture_icon_no_data = 0x7f080364;

  public static int picture_icon_org_normal = 0x7f080365;

  public static int picture_icon_org_selected = 0x7f080366;

  public static int picture_icon_placeholder = 0x7f080367;

  public static int picture_icon_progress = 0x7f080368;

  public static int picture_icon_sel = 0x7f080369;

  public static int picture_icon_sel_qq = 0x7f08036a;

  public static int picture_icon_shadow_bg = 0x7f08036b;

  public static int picture_icon_video = 0x7f08036c;

  public static int picture_icon_video_play = 0x7f08036d;

  public static int picture_icon_warning = 0x7f08036e;

  public static int picture_icon_wechat_check = 0x7f08036f;

  public static int picture_icon_wechat_down = 0x7f080370;

  public static int picture_icon_wechat_up = 0x7f080371;

  public static int picture_image_placeholder = 0x7f080372;

  public static int picture_item_select_bg = 0x7f080373;

  public static int picture_layer_progress = 0x7f080374;

  public static int picture_num_oval = 0x7f080375;

  public static int picture_orange_oval = 0x7f080376;

  public static int picture_original_blue_checkbox = 0x7f080377;

  public static int picture_original_checkbox = 0x7f080378;

  public static int picture_original_wechat_checkbox = 0x7f080379;

  public static int picture_original_wechat_normal = 0x7f08037a;

  public static int picture_original_wechat_selected = 0x7f08037b;

  public static int picture_preview_gallery_border_bg = 0x7f08037c;

  public static int picture_sb_thumb = 0x7f08037d;

  public static int picture_seek_bar_thumb_normal = 0x7f08037e;

  public static int picture_seek_bar_thumb_pressed = 0x7f08037f;

  public static int picture_send_button_bg = 0x7f080380;

  public static int picture_send_button_default_bg = 0x7f080381;

  /**
   * The normal and selected ovals take 0x382 and 0x383, and picture_wechat_num_selector follows at
   * 0x384. The selector field is the one to pass when the image should follow view state.
   */
  public static int picture_wechat_num_oval_normal = 0x7f080382;

  public static int picture_wechat_num_oval_selected = 0x7f080383;

  public static int picture_wechat_num_selector = 0x7f080384;

  public static int picture_wechat_select_cb = 0x7f080385;

  public static int progressbar = 0x7f080386;

  public static int progressloading = 0x7f080387;

  public static int pulse_reference_range = 0x7f080388;

  public static int red_circle = 0x7f080389;

  public static int rounded_grag_bg = 0x7f08038a;

  public static int rounded_red_bg = 0x7f08038b;

  public static int rounded_white_bg = 0x7f08038c;

  public static int seek_thumb = 0x7f08038d;

  public static int select_item_view_bg_color = 0x7f08038e;

  public static int select_item_view_text_color = 0x7f08038f;

  public static int selector_check_circle_red = 0x7f080390;

  public static int selector_indicator_check_circle_red = 0x7f080391;

  public static int selector_login_check_circle_red = 0x7f080392;

  public static int selector_login_check_circle_red_big = 0x7f080393;

  public static int selector_text_report = 0x7f080394;

  public static int shape_bottom_corner = 0x7f080395;

  public static int shape_bottom_shadow = 0x7f080396;

  public static int shape_bp_list_bg = 0x7f080397;

  /**
   * These seven ids mirror the bp_table_block set name for name, and in this table each is exactly
   * 0x2cd above its counterpart; for example, level_one 0xcb + 0x2cd = 0x398 and normal_high 0xd1
   * + 0x2cd = 0x39e. Code should still refer to the fields, because the offset holds only for this
   * build's numbering.
   */
  public static int shape_bp_trend_block_level_one = 0x7f080398;

  public static int shape_bp_trend_block_level_three = 0x7f080399;

  public static int shape_bp_trend_block_level_two = 0x7f08039a;

  public static int shape_bp_trend_block_low = 0x7f08039b;

  public static int shape_bp_trend_block_no_measure = 0x7f08039c;

  public static int shape_bp_trend_block_normal = 0x7f08039d;

  public static int shape_bp_trend_block_normal_high = 0x7f08039e;

  public static int shape_bs_table_line_bg = 0x7f08039f;

  public static int shape_middle_shadow = 0x7f0803a0;

  public static int shape_physical_range__normal_bg = 0x7f0803a1;

  public static int shape_physical_range_hign_bg = 0x7f0803a2;

  public static int shape_physical_range_low_bg = 0x7f0803a3;

  public static int shape_rectangle_grey_radius2 = 0x7f0803a4;

  public static int shape_shadow_item = 0x7f0803a5;

  public static int shape_top_corner = 0x7f0803a6;

  public static int shape_top_shadow = 0x7f0803a7;

  public static int sp_add_client_ed = 0x7f0803a8;

  public static int sp_bg_version_text = 0x7f0803a9;

  public static int sp_conner_gray_4 = 0x7f0803aa;

  public static int sp_ed_cursor = 0x7f0803ab;

  public static int sp_mine_btn_copy = 0x7f0803ac;

  public static int sp_mine_user_icon = 0x7f0803ad;

  public static int sp_report_bg_edit = 0x7f0803ae;

  public static int sp_selector_time_bg = 0x7f0803af;

  public static int stat_sys_third_app_notify = 0x7f0803b0;

  /**
   * The stop medication entries take 0x3b1 to 0x3b4. The base stop_medication at 0x3b2 sits
   * between the type-select and check-button names only because of how the names sort.
   */
  public static int stop_medicatin_type_select = 0x7f0803b1;

  public static int stop_medication = 0x7f0803b2;

  public static int stop_medication_check_button_bg = 0x7f0803b3;

  public static int stop_medication_unchecked = 0x7f0803b4;

  public static int system_backnew = 0x7f0803b5;

  public static int system_cancel_bold = 0x7f0803b6;

  public static int system_question = 0x7f0803b7;

  public static int tab_bg_color = 0x7f0803b8;

  public static int tab_select_bg = 0x7f0803b9;

  public static int tab_unselect_bg = 0x7f0803ba;

  public static int test_custom_background = 0x7f0803bb;

  public static int time_selection_btn_bg = 0x7f0803bc;

  public static int time_selection_drop_down = 0x7f0803bd;

  public static int tooltip_frame_dark = 0x7f0803be;

  public static int tooltip_frame_light = 0x7f0803bf;

  public static int top_title_bar_right_text_bg = 0x7f0803c0;

  /**
   * The ucrop_ ids run from 0x3c1 to 0x3cf, which is 15 entries. The loader and its _animated form
   * are adjacent at 0x3ce and 0x3cf, so they are picked by name, not by offset.
   */
  public static int ucrop_gif_bg = 0x7f0803c1;

  public static int ucrop_ic_angle = 0x7f0803c2;

  public static int ucrop_ic_crop = 0x7f0803c3;

  public static int ucrop_ic_cross = 0x7f0803c4;

  public static int ucrop_ic_delete_photo = 0x7f0803c5;

  public static int ucrop_ic_done = 0x7f0803c6;

  public static int ucrop_ic_next = 0x7f0803c7;

  public static int ucrop_ic_reset = 0x7f0803c8;

  public static int ucrop_ic_rotate = 0x7f0803c9;

  public static int ucrop_ic_scale = 0x7f0803ca;

  public static int ucrop_oval_true = 0x7f0803cb;

  public static int ucrop_shadow_upside = 0x7f0803cc;

  public static int ucrop_vector_ic_crop = 0x7f0803cd;

  public static int ucrop_vector_loader = 0x7f0803ce;

  public static int ucrop_vector_loader_animated = 0x7f0803cf;

  public static int updata_version_bg = 0x7f0803d0;

  public static int upsdk_btn_emphasis_normal_layer = 0x7f0803d1;

  public static int upsdk_cancel_bg = 0x7f0803d2;

  public static int upsdk_cancel_normal = 0x7f0803d3;

  public static int upsdk_cancel_pressed_bg = 0x7f0803d4;

  public static int upsdk_third_download_bg = 0x7f0803d5;

  public static int upsdk_update_all_button = 0x7f0803d6;

  public static int user_back_chevron = 0x7f0803d7;

  /**
   * The user_ profile and record icons run from 0x3d8 onward in name order. A menu that lists them
   * in another order needs its own list of fields.
   */
  public static int user_blood_coagulation_profile = 0x7f0803d8;

  public static int user_blood_pressure_data = 0x7f0803d9;

  public static int user_blood_pressure_file = 0x7f0803da;

  public static int user_eating_habits = 0x7f0803db;

  public static int user_end_event = 0x7f0803dc;

  public static int user_exercise_habits = 0x7f0803dd;

  public static int user_follow_up_records = 0x7f0803de;

  public static int user_health_icon = 0x7f0803df;

  public static int user_health_report = 0x7f0803e0;

  public static int user_history = 0x7f0803e1;

  public static int user_icon = 0x7f0803e2;

  public static int user_icon_def = 0x7f0803e3;

  public static int user_info = 0x7f0803e4;

  public static int user_info_icon = 0x7f0803e5;

  public static int user_life_habit = 0x7f0803e6;

  public static int user_medical_information = 0x7f0803e7;

  public static int user_medication = 0x7f0803e8;

  public static int user_medication_record = 0x7f0803e9;

  public static int user_myocardial_enzyme_profile = 0x7f0803ea;

  public static int user_nt_pro_bnp_profile = 0x7f0803eb;

  public static int user_physical_data = 0x7f0803ec;

  public static int user_physical_index = 0x7f0803ed;

  public static int user_report = 0x7f0803ee;

  public static int user_thyroid_function_profile = 0x7f0803ef;

  public static int userinfo_basic_expand_icon = 0x7f0803f0;

  public static int userinfo_basic_required_icon = 0x7f0803f1;

  public static int userinfo_basic_select = 0x7f0803f2;

  public static int userinfo_basic_unselect = 0x7f0803f3;

  public static int version_updata_bg = 0x7f0803f4;

  /**
   * video_0ff and video_on are two apart because video_loading at 0x3f6 sorts between them.
   * voice_off and voice_on below are adjacent. A toggle should therefore hold both fields rather
   * than add one.
   */
  public static int video_0ff = 0x7f0803f5;

  public static int video_loading = 0x7f0803f6;

  public static int video_on = 0x7f0803f7;

  public static int voice_off = 0x7f0803f8;

  public static int voice_on = 0x7f0803f9;

  /**
   * The last three ids, 0x3fa to 0x3fc, follow voice_on in the file and are looked up by name like
   * the rest. The highest id, 0x7f0803fc, is 2131231740 in decimal and still fits in a signed int.
   */
  public static int pellatro_error = 0x7f0803fa;

  public static int pellatro_progressbar_circle_bg = 0x7f0803fb;

  public static int pellatro_progressbar_horizontal = 0x7f0803fc;

  /**
   * No code outside the class can create an instance, and being final it has no subclass to do so,
   * so all use goes through the static fields.
   */
  private R$drawable() {}
}
