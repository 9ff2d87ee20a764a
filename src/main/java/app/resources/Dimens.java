/*
 * Holds integer handles for dimension entries, one public static final int per name, with no
 * methods and no state beyond these fields. Most fields get their value in the declaration, which
 * makes them compile-time constants that javac copies into any class that reads them. Twelve are
 * blank finals filled in by the static block at the end, so readers load those from this class at
 * run time, after it has initialized. Across both kinds, values rise in declaration order and no
 * two fields share a value.
 */
package app.resources;

/**
 * Final with no declared constructor, so it can't be subclassed, but Java still supplies a public
 * no-argument constructor; an instance adds nothing, since every member is static.
 */
public final class Dimens {
  /**
   * Each field with an initializer is a constant variable, so a reader's compiled code holds the
   * literal itself (0x7f060294 for this one); after a value changes, every class that reads it
   * must be recompiled or it keeps the old number.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f060294;
  public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;
  public static final int abc_action_bar_default_height_material = 0x7f060296;
  public static final int abc_action_bar_default_padding_end_material = 0x7f060297;
  public static final int abc_action_bar_default_padding_start_material = 0x7f060298;
  public static final int abc_action_bar_elevation_material = 0x7f060299;
  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;
  public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;
  public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;
  /**
   * Declared without a value and set to 0x7f06029d in the static block, which fills the slot
   * between 0x7f06029c above and 0x7f06029f below and keeps the ascending order. Because it isn't
   * a constant expression, it can't be a switch case label or an annotation value, unlike its
   * initialized neighbours.
   */
  public static final int abc_action_bar_stacked_max_height;
  public static final int abc_action_bar_stacked_tab_max_width;
  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;
  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;
  public static final int abc_action_button_min_height_material = 0x7f0602a1;
  public static final int abc_action_button_min_width_material = 0x7f0602a2;
  public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;
  public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;
  public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;
  public static final int abc_button_inset_horizontal_material = 0x7f0602a6;

  public static final int abc_button_inset_vertical_material = 0x7f0602a7;
  public static final int abc_button_padding_horizontal_material = 0x7f0602a8;
  public static final int abc_button_padding_vertical_material = 0x7f0602a9;
  /**
   * Blank finals like this one and the next must be assigned exactly once in the static block;
   * dropping or repeating that assignment is a compile error. Their values, 0x7f0602aa and
   * 0x7f0602ab, continue the run from 0x7f0602a9.
   */
  public static final int abc_cascading_menus_min_smallest_width;
  public static final int abc_config_prefDialogWidth;
  public static final int abc_control_corner_material = 0x7f0602ac;
  public static final int abc_control_inset_material = 0x7f0602ad;
  public static final int abc_control_padding_material = 0x7f0602ae;
  public static final int abc_dialog_corner_radius_material = 0x7f0602af;

  public static final int abc_dialog_fixed_height_major = 0x7f0602b0;
  public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;
  public static final int abc_dialog_fixed_width_major = 0x7f0602b2;
  public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;
  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;
  public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;
  public static final int abc_dialog_min_width_major = 0x7f0602b6;
  public static final int abc_dialog_min_width_minor = 0x7f0602b7;
  public static final int abc_dialog_padding_material = 0x7f0602b8;
  public static final int abc_dialog_padding_top_material = 0x7f0602b9;
  public static final int abc_dialog_title_divider_material = 0x7f0602ba;
  public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;
  public static final int abc_disabled_alpha_material_light = 0x7f0602bc;

  /**
   * Set in the static block to 0x7f0602bd and 0x7f0602be, between 0x7f0602bc above and 0x7f0602bf
   * below.
   */
  public static final int abc_dropdownitem_icon_width;
  public static final int abc_dropdownitem_text_padding_left;

  public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;
  public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;
  public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;
  public static final int abc_edit_text_inset_top_material = 0x7f0602c2;

  public static final int abc_floating_window_z = 0x7f0602c3;
  public static final int abc_list_item_height_large_material = 0x7f0602c4;
  public static final int abc_list_item_height_material = 0x7f0602c5;
  public static final int abc_list_item_height_small_material = 0x7f0602c6;
  public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;
  public static final int abc_panel_menu_list_width = 0x7f0602c8;
  public static final int abc_progress_bar_height_material = 0x7f0602c9;

  /**
   * Static-block values 0x7f0602ca and 0x7f0602cb sit between 0x7f0602c9 and 0x7f0602cc; any new
   * entry needs a number no other field here uses, since every value in the class is distinct.
   */
  public static final int abc_search_view_preferred_height;
  public static final int abc_search_view_preferred_width;
  public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;
  public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;
  public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;
  public static final int abc_switch_padding = 0x7f0602cf;
  public static final int abc_text_size_body_1_material = 0x7f0602d0;
  public static final int abc_text_size_body_2_material = 0x7f0602d1;
  public static final int abc_text_size_button_material = 0x7f0602d2;
  public static final int abc_text_size_caption_material = 0x7f0602d3;
  public static final int abc_text_size_display_1_material = 0x7f0602d4;
  public static final int abc_text_size_display_2_material = 0x7f0602d5;
  public static final int abc_text_size_display_3_material = 0x7f0602d6;
  public static final int abc_text_size_display_4_material = 0x7f0602d7;
  public static final int abc_text_size_headline_material = 0x7f0602d8;
  public static final int abc_text_size_large_material = 0x7f0602d9;
  public static final int abc_text_size_medium_material = 0x7f0602da;
  public static final int abc_text_size_menu_header_material = 0x7f0602db;
  public static final int abc_text_size_menu_material = 0x7f0602dc;
  public static final int abc_text_size_small_material = 0x7f0602dd;
  public static final int abc_text_size_subhead_material = 0x7f0602de;
  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;

  public static final int abc_text_size_title_material = 0x7f0602e0;
  public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;
  /**
   * The sequence jumps here from 0x7f0602e1 to 0x7f0602ed, so values increase but are not
   * contiguous; code must not treat every number between the first and last field as belonging to
   * one of them.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0602ed;
  public static final int compat_button_inset_vertical_material = 0x7f0602ee;
  public static final int compat_button_padding_horizontal_material = 0x7f0602ef;
  public static final int compat_button_padding_vertical_material = 0x7f0602f0;
  public static final int compat_control_corner_material = 0x7f0602f1;
  public static final int compat_notification_large_icon_max_height = 0x7f0602f2;
  public static final int compat_notification_large_icon_max_width = 0x7f0602f3;

  /**
   * Another jump, from 0x7f0602f3 to 0x7f060320, opens this group; these alpha-named entries are
   * plain int handles like every other field.
   */
  public static final int disabled_alpha_material_dark = 0x7f060320;
  public static final int disabled_alpha_material_light = 0x7f060321;
  public static final int highlight_alpha_material_colored = 0x7f060326;
  public static final int highlight_alpha_material_dark = 0x7f060327;
  public static final int highlight_alpha_material_light = 0x7f060328;
  public static final int hint_alpha_material_dark = 0x7f060329;
  public static final int hint_alpha_material_light = 0x7f06032a;
  public static final int hint_pressed_alpha_material_dark = 0x7f06032b;
  public static final int hint_pressed_alpha_material_light = 0x7f06032c;
  /**
   * Numbering resumes after a gap at 0x7f060360 and then runs without a break through the
   * notification and tooltip entries to 0x7f060376.
   */
  public static final int notification_action_icon_size = 0x7f060360;
  public static final int notification_action_text_size = 0x7f060361;
  public static final int notification_big_circle_margin = 0x7f060362;
  public static final int notification_content_margin_start = 0x7f060363;
  public static final int notification_large_icon_height = 0x7f060364;
  public static final int notification_large_icon_width = 0x7f060365;
  public static final int notification_main_column_padding_top = 0x7f060366;
  public static final int notification_media_narrow_margin = 0x7f060367;
  public static final int notification_right_icon_size = 0x7f060368;
  public static final int notification_right_side_padding_top = 0x7f060369;
  public static final int notification_small_icon_background_padding = 0x7f06036a;
  public static final int notification_small_icon_size_as_large = 0x7f06036b;
  public static final int notification_subtext_size = 0x7f06036c;
  public static final int notification_top_pad = 0x7f06036d;
  public static final int notification_top_pad_large_text = 0x7f06036e;
  public static final int tooltip_corner_radius = 0x7f06036f;
  public static final int tooltip_horizontal_padding = 0x7f060370;
  public static final int tooltip_margin = 0x7f060371;

  /**
   * Both are assigned in the static block, 0x7f060372 and 0x7f060373, between tooltip_margin at
   * 0x7f060371 and tooltip_vertical_padding at 0x7f060374.
   */
  public static final int tooltip_precise_anchor_extra_offset;
  public static final int tooltip_precise_anchor_threshold;

  public static final int tooltip_vertical_padding = 0x7f060374;

  /**
   * Set in the static block to 0x7f060375; together with the next field, 0x7f060376, it holds the
   * highest values in the class.
   */
  public static final int tooltip_y_offset_non_touch;

  public static final int tooltip_y_offset_touch;

  static {
    // Runs once during class initialization and fills the twelve blank finals in declaration
    // order. A read of one of them from another class first triggers that initialization, so an
    // ordinary read sees the assigned value rather than the default zero. Reads of the initialized
    // fields don't trigger initialization at all, because their values are already inlined into
    // the reader.
    abc_action_bar_stacked_max_height = 0x7f06029d;
    abc_action_bar_stacked_tab_max_width = 0x7f06029e;
    abc_cascading_menus_min_smallest_width = 0x7f0602aa;
    abc_config_prefDialogWidth = 0x7f0602ab;
    abc_dropdownitem_icon_width = 0x7f0602bd;
    abc_dropdownitem_text_padding_left = 0x7f0602be;
    abc_search_view_preferred_height = 0x7f0602ca;
    abc_search_view_preferred_width = 0x7f0602cb;
    tooltip_precise_anchor_extra_offset = 0x7f060372;
    tooltip_precise_anchor_threshold = 0x7f060373;
    tooltip_y_offset_non_touch = 0x7f060375;
    tooltip_y_offset_touch = 0x7f060376;
  }
}
