/*
 * Maps drawable resource names to the integer IDs that Android drawable APIs such as
 * ContextCompat.getDrawable or ImageView.setImageResource accept. The class holds only data:
 * callers read a field and hand its value to the resource system, which loads the image, shape,
 * selector or animation behind it. The values rise in declaration order from 0x7f080007 to
 * 0x7f0803bf, and each one starts with 0x7f08, so an ID from this class never equals one from the
 * color class. The fields are static and not final, so they are shared mutable state and are not
 * compile-time constants.
 */
package com.caldenex.base;

/**
 * The class is final and its only constructor is private, so no instance or subclass can exist,
 * and the static fields are its whole content.
 */
public final class R$drawable {
  /**
   * The lowest value here is 0x7f080007, not 0x7f080000. Code should not assume the first drawable
   * ID ends in zero or compute IDs from a fixed base.
   */
  public static int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static int abc_action_bar_item_background_material = 0x7f080008;

  public static int abc_btn_borderless_material = 0x7f080009;

  public static int abc_btn_check_material = 0x7f08000a;

  public static int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The name suffixes _000 and _015 differ by 15, but the values differ by 1 (0x7f08000c and
   * 0x7f08000d). A suffix is part of the name and says nothing about the numeric distance between
   * IDs.
   */
  public static int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static int abc_btn_colored_material = 0x7f08000e;

  public static int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static int abc_btn_radio_material = 0x7f080010;

  public static int abc_btn_radio_material_anim = 0x7f080011;

  public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The same holds here: _00001 and _00012 map to 0x7f080014 and 0x7f080015, adjacent values
   * despite the suffixes.
   */
  public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static int abc_cab_background_internal_bg = 0x7f080016;

  public static int abc_cab_background_top_material = 0x7f080017;

  public static int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static int abc_control_background_material = 0x7f080019;

  public static int abc_dialog_material_background = 0x7f08001a;

  public static int abc_edit_text_material = 0x7f08001b;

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

  public static int abc_ic_star_black_16dp = 0x7f080028;

  public static int abc_ic_star_black_36dp = 0x7f080029;

  public static int abc_ic_star_black_48dp = 0x7f08002a;

  public static int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static int abc_ic_voice_search_api_material = 0x7f08002e;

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
   * abc_vector_test at 0x7f08005c is followed by avd_hide_password at 0x7f0800a2, a gap of 70. Any
   * loop that walks IDs numerically would hit values with no field in this class.
   */
  public static int abc_vector_test = 0x7f08005c;

  public static int avd_hide_password = 0x7f0800a2;

  public static int avd_show_password = 0x7f0800a3;

  /**
   * These base_ fields, including the odd spellings such as conner, must be referenced by exactly
   * these names. A caller that spells a name differently fails to compile instead of silently
   * loading another drawable.
   */
  public static int base_bg_conner_loading = 0x7f0800a7;

  public static int base_bg_dialog_prompt = 0x7f0800a8;

  public static int base_ic_back = 0x7f0800a9;

  public static int base_ic_net = 0x7f0800aa;

  public static int base_layer_progress_download = 0x7f0800ab;

  public static int base_select_radio_btn = 0x7f0800ac;

  public static int base_sp_bg_radio_btn_checked = 0x7f0800ae;

  public static int base_sp_bg_radio_btn_un_checked = 0x7f0800af;

  public static int btn_checkbox_checked_mtrl = 0x7f0800fc;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800fd;

  public static int btn_checkbox_unchecked_mtrl = 0x7f0800fe;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800ff;

  public static int btn_radio_off_mtrl = 0x7f080100;

  public static int btn_radio_off_to_on_mtrl_animation = 0x7f080101;

  public static int btn_radio_on_mtrl = 0x7f080102;

  public static int btn_radio_on_to_off_mtrl_animation = 0x7f080103;

  public static int design_bottom_navigation_item_background = 0x7f080143;

  public static int design_fab_background = 0x7f080144;

  public static int design_ic_visibility = 0x7f080145;

  public static int design_ic_visibility_off = 0x7f080146;

  public static int design_password_eye = 0x7f080147;

  public static int design_snackbar_background = 0x7f080148;

  /**
   * The jump from design_snackbar_background at 0x7f080148 to ic_loading_rotate at 0x7f080270
   * shows again that neighbouring fields can lie far apart in value.
   */
  public static int ic_loading_rotate = 0x7f080270;

  public static int ic_placeholder = 0x7f080288;

  public static int ic_pulltorefresh_arrow = 0x7f080289;

  public static int ic_tip = 0x7f08028c;

  /**
   * The twelve loading_NN fields run from 0x7f080308 to 0x7f080313 with no gap. Within this run,
   * loading_NN equals 0x7f080308 + NN - 1; for example, loading_12 is 0x7f080308 + 11 =
   * 0x7f080313. That arithmetic holds only for the values as declared here, so naming each field
   * stays the dependable choice.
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

  /**
   * navigation_empty_icon at 0x7f080336 directly follows loading_12 at 0x7f080313, skipping 34
   * values, so the contiguous loading run does not extend past this point.
   */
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
   * progressbar and progressloading are two separate IDs, 0x7f080386 and 0x7f080387, reached after
   * a jump from 0x7f080342. Callers must choose between them by name.
   */
  public static int progressbar = 0x7f080386;

  public static int progressloading = 0x7f080387;

  /**
   * The dark and light tooltip frames are adjacent values, 0x7f0803be and 0x7f0803bf. A caller
   * picking one by theme must still read the matching field rather than add 1 to the dark ID,
   * because the values can be reassigned at runtime.
   */
  public static int tooltip_frame_dark = 0x7f0803be;

  public static int tooltip_frame_light = 0x7f0803bf;

  /**
   * Keeps the class uninstantiable; every member is reached statically through the class name.
   */
  private R$drawable() {}
}
