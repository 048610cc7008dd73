/*
 * Declares named int ids as compile-time constants, grouped by name prefix, for other code to
 * reference by field name; nothing is computed at run time and the class holds no mutable state.
 * Every value shares the high prefix 0x7f07, and the values rise in the same order the fields are
 * declared, with runs of skipped numbers between prefix groups. Each field is static final with a
 * constant initializer, so javac copies the literal into every class that reads it. A changed
 * value here reaches callers only after they are recompiled, and any field can serve as a switch
 * case label.
 */
package app.resources;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so the compiler supplies a public
 * no-argument one, and an instance would carry no state because all fields are static.
 */
public final class DimenResources {

	/**
	 * Lowest value in the class. The abc_ run is gap-free from here on: 0x7f0702f8 plus 77 gives
	 * 0x7f070345, which matches the 78 abc_ fields declared from this line through
	 * abc_text_size_title_material_toolbar.
	 */
	public static final int abc_action_bar_content_inset_material=0x7f0702f8;

	public static final int abc_action_bar_content_inset_with_nav=0x7f0702f9;

	public static final int abc_action_bar_default_height_material=0x7f0702fa;

	public static final int abc_action_bar_default_padding_end_material=0x7f0702fb;

	public static final int abc_action_bar_default_padding_start_material=0x7f0702fc;

	public static final int abc_action_bar_elevation_material=0x7f0702fd;

	public static final int abc_action_bar_icon_vertical_padding_material=0x7f0702fe;

	public static final int abc_action_bar_overflow_padding_end_material=0x7f0702ff;

	/**
	 * Here the low bytes carry from 0x2ff to 0x300 without a break, so the run stays consecutive
	 * across the byte boundary. Comparisons must use the whole int, not only its last two hex
	 * digits.
	 */
	public static final int abc_action_bar_overflow_padding_start_material=0x7f070300;

	public static final int abc_action_bar_stacked_max_height=0x7f070301;

	public static final int abc_action_bar_stacked_tab_max_width=0x7f070302;

	public static final int abc_action_bar_subtitle_bottom_margin_material=0x7f070303;

	public static final int abc_action_bar_subtitle_top_margin_material=0x7f070304;

	public static final int abc_action_button_min_height_material=0x7f070305;

	public static final int abc_action_button_min_width_material=0x7f070306;

	public static final int abc_action_button_min_width_overflow_material=0x7f070307;

	public static final int abc_alert_dialog_button_bar_height=0x7f070308;

	public static final int abc_alert_dialog_button_dimen=0x7f070309;

	public static final int abc_button_inset_horizontal_material=0x7f07030a;

	public static final int abc_button_inset_vertical_material=0x7f07030b;

	public static final int abc_button_padding_horizontal_material=0x7f07030c;

	public static final int abc_button_padding_vertical_material=0x7f07030d;

	public static final int abc_cascading_menus_min_smallest_width=0x7f07030e;

	public static final int abc_config_prefDialogWidth=0x7f07030f;

	public static final int abc_control_corner_material=0x7f070310;

	public static final int abc_control_inset_material=0x7f070311;

	public static final int abc_control_padding_material=0x7f070312;

	public static final int abc_dialog_corner_radius_material=0x7f070313;

	public static final int abc_dialog_fixed_height_major=0x7f070314;

	public static final int abc_dialog_fixed_height_minor=0x7f070315;

	public static final int abc_dialog_fixed_width_major=0x7f070316;

	public static final int abc_dialog_fixed_width_minor=0x7f070317;

	public static final int abc_dialog_list_padding_bottom_no_buttons=0x7f070318;

	public static final int abc_dialog_list_padding_top_no_title=0x7f070319;

	public static final int abc_dialog_min_width_major=0x7f07031a;

	public static final int abc_dialog_min_width_minor=0x7f07031b;

	public static final int abc_dialog_padding_material=0x7f07031c;

	public static final int abc_dialog_padding_top_material=0x7f07031d;

	public static final int abc_dialog_title_divider_material=0x7f07031e;

	/**
	 * The _dark and _light fields sit on adjacent values, 0x7f07031f and 0x7f070320. They are
	 * distinct keys, so code that holds one of them cannot get the other by flipping a bit.
	 */
	public static final int abc_disabled_alpha_material_dark=0x7f07031f;

	public static final int abc_disabled_alpha_material_light=0x7f070320;

	public static final int abc_dropdownitem_icon_width=0x7f070321;

	public static final int abc_dropdownitem_text_padding_left=0x7f070322;

	public static final int abc_dropdownitem_text_padding_right=0x7f070323;

	public static final int abc_edit_text_inset_bottom_material=0x7f070324;

	public static final int abc_edit_text_inset_horizontal_material=0x7f070325;

	public static final int abc_edit_text_inset_top_material=0x7f070326;

	public static final int abc_floating_window_z=0x7f070327;

	public static final int abc_list_item_height_large_material=0x7f070328;

	public static final int abc_list_item_height_material=0x7f070329;

	public static final int abc_list_item_height_small_material=0x7f07032a;

	public static final int abc_list_item_padding_horizontal_material=0x7f07032b;

	public static final int abc_panel_menu_list_width=0x7f07032c;

	public static final int abc_progress_bar_height_material=0x7f07032d;

	public static final int abc_search_view_preferred_height=0x7f07032e;

	public static final int abc_search_view_preferred_width=0x7f07032f;

	public static final int abc_seekbar_track_background_height_material=0x7f070330;

	public static final int abc_seekbar_track_progress_height_material=0x7f070331;

	public static final int abc_select_dialog_padding_start_material=0x7f070332;

	public static final int abc_switch_padding=0x7f070333;

	/**
	 * The text size fields form one consecutive block from 0x7f070334 to 0x7f070345. Reading them
	 * by adding an index to this first value happens to work only because no field breaks the run;
	 * a gap added inside it would shift every later lookup.
	 */
	public static final int abc_text_size_body_1_material=0x7f070334;

	public static final int abc_text_size_body_2_material=0x7f070335;

	public static final int abc_text_size_button_material=0x7f070336;

	public static final int abc_text_size_caption_material=0x7f070337;

	public static final int abc_text_size_display_1_material=0x7f070338;

	public static final int abc_text_size_display_2_material=0x7f070339;

	public static final int abc_text_size_display_3_material=0x7f07033a;

	public static final int abc_text_size_display_4_material=0x7f07033b;

	public static final int abc_text_size_headline_material=0x7f07033c;

	public static final int abc_text_size_large_material=0x7f07033d;

	public static final int abc_text_size_medium_material=0x7f07033e;

	public static final int abc_text_size_menu_header_material=0x7f07033f;

	public static final int abc_text_size_menu_material=0x7f070340;

	public static final int abc_text_size_small_material=0x7f070341;

	public static final int abc_text_size_subhead_material=0x7f070342;

	public static final int abc_text_size_subtitle_material_toolbar=0x7f070343;

	public static final int abc_text_size_title_material=0x7f070344;

	public static final int abc_text_size_title_material_toolbar=0x7f070345;

	/**
	 * The compat_ group begins at 0x7f07034b rather than at 0x7f070346, the number just after the
	 * last abc_ value. The five numbers 0x346 through 0x34a belong to no field in this class, so
	 * adding an offset to an abc_ id to reach a compat_ one gives a wrong value.
	 */
	public static final int compat_button_inset_horizontal_material=0x7f07034b;

	public static final int compat_button_inset_vertical_material=0x7f07034c;

	public static final int compat_button_padding_horizontal_material=0x7f07034d;

	public static final int compat_button_padding_vertical_material=0x7f07034e;

	public static final int compat_control_corner_material=0x7f07034f;

	public static final int compat_notification_large_icon_max_height=0x7f070350;

	public static final int compat_notification_large_icon_max_width=0x7f070351;

	/**
	 * The jump from 0x7f070351 to 0x7f070380 leaves 46 numbers, 0x352 through 0x37f, with no field
	 * here. The two disabled_alpha fields after it are adjacent, as are their abc_ counterparts
	 * higher up.
	 */
	public static final int disabled_alpha_material_dark=0x7f070380;

	public static final int disabled_alpha_material_light=0x7f070381;

	/**
	 * The highlight_ and hint_ fields form one run of seven consecutive values, 0x7f070389 through
	 * 0x7f07038f. The seven numbers between them and 0x7f070381 are unassigned here.
	 */
	public static final int highlight_alpha_material_colored=0x7f070389;

	public static final int highlight_alpha_material_dark=0x7f07038a;

	public static final int highlight_alpha_material_light=0x7f07038b;

	public static final int hint_alpha_material_dark=0x7f07038c;

	public static final int hint_alpha_material_light=0x7f07038d;

	public static final int hint_pressed_alpha_material_dark=0x7f07038e;

	public static final int hint_pressed_alpha_material_light=0x7f07038f;

	/**
	 * This notification_ group runs gap-free across 15 fields: 0x7f0703c8 plus 14 is 0x7f0703d6,
	 * the value of notification_top_pad_large_text.
	 */
	public static final int notification_action_icon_size=0x7f0703c8;

	public static final int notification_action_text_size=0x7f0703c9;

	public static final int notification_big_circle_margin=0x7f0703ca;

	public static final int notification_content_margin_start=0x7f0703cb;

	public static final int notification_large_icon_height=0x7f0703cc;

	public static final int notification_large_icon_width=0x7f0703cd;

	public static final int notification_main_column_padding_top=0x7f0703ce;

	public static final int notification_media_narrow_margin=0x7f0703cf;

	public static final int notification_right_icon_size=0x7f0703d0;

	public static final int notification_right_side_padding_top=0x7f0703d1;

	public static final int notification_small_icon_background_padding=0x7f0703d2;

	public static final int notification_small_icon_size_as_large=0x7f0703d3;

	public static final int notification_subtext_size=0x7f0703d4;

	public static final int notification_top_pad=0x7f0703d5;

	public static final int notification_top_pad_large_text=0x7f0703d6;

	/**
	 * The tooltip_ fields hold the eight consecutive values 0x7f0703e1 through 0x7f0703e8. That
	 * upper end is the class's highest value, so every id here lies in 0x7f0702f8 to 0x7f0703e8.
	 * All are positive, since the top byte 0x7f leaves the int sign bit clear.
	 */
	public static final int tooltip_corner_radius=0x7f0703e1;

	public static final int tooltip_horizontal_padding=0x7f0703e2;

	public static final int tooltip_margin=0x7f0703e3;

	public static final int tooltip_precise_anchor_extra_offset=0x7f0703e4;

	public static final int tooltip_precise_anchor_threshold=0x7f0703e5;

	public static final int tooltip_vertical_padding=0x7f0703e6;

	public static final int tooltip_y_offset_non_touch=0x7f0703e7;

	public static final int tooltip_y_offset_touch=0x7f0703e8;
}
