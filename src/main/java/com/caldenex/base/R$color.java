/*
 * Maps color resource names to the integer IDs that Android color lookups such as
 * Resources.getColor or ContextCompat.getColor take as their argument. Each field holds one ID,
 * and the class does no work of its own: callers read a field and pass its value to the resource
 * system, which resolves it to the color or color state list. The values rise in declaration order
 * from 0x7f060000 to 0x7f0601a7, and each one starts with 0x7f06. The fields are static and not
 * final, so every caller in the process shares them as mutable state, and Java cannot treat them
 * as compile-time constants.
 */
package com.caldenex.base;

/**
 * The class is final and its only constructor is private, so it can be neither instantiated nor
 * subclassed and serves only as a namespace for the static ID fields.
 */
public final class R$color {
  /**
   * A value is an opaque key, not a color itself, so it must go through a resource lookup before
   * it is drawn. Because the field is not a compile-time constant, it cannot be used as a switch
   * case label, and a read always fetches the current field value.
   */
  public static int abc_background_cache_hint_selector_material_dark = 0x7f060000;

  public static int abc_background_cache_hint_selector_material_light = 0x7f060001;

  public static int abc_btn_colored_borderless_text_material = 0x7f060002;

  public static int abc_btn_colored_text_material = 0x7f060003;

  public static int abc_color_highlight_material = 0x7f060004;

  public static int abc_decor_view_status_guard = 0x7f060005;

  public static int abc_decor_view_status_guard_light = 0x7f060006;

  public static int abc_hint_foreground_material_dark = 0x7f060007;

  public static int abc_hint_foreground_material_light = 0x7f060008;

  public static int abc_primary_text_disable_only_material_dark = 0x7f060009;

  public static int abc_primary_text_disable_only_material_light = 0x7f06000a;

  public static int abc_primary_text_material_dark = 0x7f06000b;

  public static int abc_primary_text_material_light = 0x7f06000c;

  public static int abc_search_url_text = 0x7f06000d;

  public static int abc_search_url_text_normal = 0x7f06000e;

  public static int abc_search_url_text_pressed = 0x7f06000f;

  public static int abc_search_url_text_selected = 0x7f060010;

  public static int abc_secondary_text_material_dark = 0x7f060011;

  public static int abc_secondary_text_material_light = 0x7f060012;

  public static int abc_tint_btn_checkable = 0x7f060013;

  public static int abc_tint_default = 0x7f060014;

  public static int abc_tint_edittext = 0x7f060015;

  public static int abc_tint_seek_thumb = 0x7f060016;

  public static int abc_tint_spinner = 0x7f060017;

  public static int abc_tint_switch_track = 0x7f060018;

  public static int accent_material_dark = 0x7f060019;

  public static int accent_material_light = 0x7f06001a;

  public static int androidx_core_ripple_material_light = 0x7f06001b;

  public static int androidx_core_secondary_text_default_material_light = 0x7f06001c;

  /**
   * Values jump here from 0x7f06001c to 0x7f060021, so the IDs are not contiguous. Code must name
   * the field it wants rather than derive an ID by adding an offset to a neighbour, since
   * 0x7f06001c + 1 matches no field in this class.
   */
  public static int background_floating_material_dark = 0x7f060021;

  public static int background_floating_material_light = 0x7f060022;

  public static int background_material_dark = 0x7f060023;

  public static int background_material_light = 0x7f060024;

  /**
   * These ten baseColor fields use camelCase, unlike the snake_case names around them. Callers
   * reach them by these exact names, so renaming one breaks every reader of that field.
   */
  public static int baseColorAppBlack = 0x7f060025;

  public static int baseColorAppGray = 0x7f060026;

  public static int baseColorAppGray2 = 0x7f060027;

  public static int baseColorAppRed = 0x7f060028;

  public static int baseColorAppTextGray = 0x7f060029;

  public static int baseColorAppTextGray2 = 0x7f06002a;

  public static int baseColorAppTextGray3 = 0x7f06002b;

  public static int baseColorBackground = 0x7f06002c;

  public static int baseColorBlack = 0x7f06002d;

  public static int baseColorWhite = 0x7f06002e;

  /**
   * After baseColorWhite at 0x7f06002e the next value is 0x7f06003d, another gap of fifteen.
   * Ordering by value still matches declaration order.
   */
  public static int bright_foreground_disabled_material_dark = 0x7f06003d;

  public static int bright_foreground_disabled_material_light = 0x7f06003e;

  public static int bright_foreground_inverse_material_dark = 0x7f06003f;

  public static int bright_foreground_inverse_material_light = 0x7f060040;

  public static int bright_foreground_material_dark = 0x7f060041;

  public static int bright_foreground_material_light = 0x7f060042;

  public static int button_material_dark = 0x7f06004f;

  public static int button_material_light = 0x7f060050;

  public static int cardview_dark_background = 0x7f060051;

  public static int cardview_light_background = 0x7f060052;

  public static int cardview_shadow_end_color = 0x7f060053;

  public static int cardview_shadow_start_color = 0x7f060054;

  /**
   * color_hint follows cardview_shadow_start_color at 0x7f060054 with 0x7f060084, the widest gap
   * so far. It shows how uneven the spacing between neighbouring IDs is.
   */
  public static int color_hint = 0x7f060084;

  public static int design_bottom_navigation_shadow_color = 0x7f06008a;

  public static int design_error = 0x7f0600a6;

  public static int design_fab_shadow_end_color = 0x7f0600a7;

  public static int design_fab_shadow_mid_color = 0x7f0600a8;

  public static int design_fab_shadow_start_color = 0x7f0600a9;

  public static int design_fab_stroke_end_inner_color = 0x7f0600aa;

  public static int design_fab_stroke_end_outer_color = 0x7f0600ab;

  public static int design_fab_stroke_top_inner_color = 0x7f0600ac;

  public static int design_fab_stroke_top_outer_color = 0x7f0600ad;

  public static int design_snackbar_background_color = 0x7f0600af;

  public static int dim_foreground_disabled_material_dark = 0x7f0600b0;

  public static int dim_foreground_disabled_material_light = 0x7f0600b1;

  public static int dim_foreground_material_dark = 0x7f0600b2;

  public static int dim_foreground_material_light = 0x7f0600b3;

  public static int error_color_material_dark = 0x7f0600ef;

  public static int error_color_material_light = 0x7f0600f0;

  public static int foreground_material_dark = 0x7f0600f2;

  public static int foreground_material_light = 0x7f0600f3;

  public static int highlighted_text_material_dark = 0x7f0600f8;

  public static int highlighted_text_material_light = 0x7f0600f9;

  public static int material_blue_grey_800 = 0x7f06010c;

  public static int material_blue_grey_900 = 0x7f06010d;

  public static int material_blue_grey_950 = 0x7f06010e;

  public static int material_deep_teal_200 = 0x7f060110;

  public static int material_deep_teal_500 = 0x7f060111;

  public static int material_grey_100 = 0x7f060112;

  public static int material_grey_300 = 0x7f060113;

  public static int material_grey_50 = 0x7f060114;

  public static int material_grey_600 = 0x7f060115;

  public static int material_grey_800 = 0x7f060116;

  public static int material_grey_850 = 0x7f060117;

  public static int material_grey_900 = 0x7f060118;

  /**
   * Because these fields are static and not final, an assignment to any of them changes what every
   * later reader in the process gets. Any code that caches an ID captures whatever value was
   * current at that moment.
   */
  public static int notification_action_color_filter = 0x7f060162;

  public static int notification_icon_bg_color = 0x7f060163;

  public static int primary_dark_material_dark = 0x7f06018b;

  public static int primary_dark_material_light = 0x7f06018c;

  public static int primary_material_dark = 0x7f06018d;

  public static int primary_material_light = 0x7f06018e;

  public static int primary_text_default_material_dark = 0x7f06018f;

  public static int primary_text_default_material_light = 0x7f060190;

  public static int primary_text_disabled_material_dark = 0x7f060191;

  public static int primary_text_disabled_material_light = 0x7f060192;

  public static int ripple_material_dark = 0x7f060197;

  public static int ripple_material_light = 0x7f060198;

  public static int secondary_text_default_material_dark = 0x7f060199;

  public static int secondary_text_default_material_light = 0x7f06019a;

  public static int secondary_text_disabled_material_dark = 0x7f06019b;

  public static int secondary_text_disabled_material_light = 0x7f06019c;

  public static int switch_thumb_disabled_material_dark = 0x7f06019d;

  public static int switch_thumb_disabled_material_light = 0x7f06019e;

  public static int switch_thumb_material_dark = 0x7f06019f;

  public static int switch_thumb_material_light = 0x7f0601a0;

  public static int switch_thumb_normal_material_dark = 0x7f0601a1;

  public static int switch_thumb_normal_material_light = 0x7f0601a2;

  public static int tooltip_background_dark = 0x7f0601a6;

  public static int tooltip_background_light = 0x7f0601a7;

  /**
   * Blocks construction, including from other classes in the package; only the static fields are
   * meant to be used.
   */
  private R$color() {}
}
