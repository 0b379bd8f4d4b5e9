/*
 * Gives fixed int values to names, grouped in two nested holder classes whose public static fields
 * serve as named constants. Most fields get their value in the declaration, which makes them
 * constant variables that callers embed when compiled. A few are blank finals assigned in a static
 * block, and those are read from the holder at run time instead. Within each holder the values
 * rise in the same order as the names sort, so declaration order and numeric order agree.
 */
package android.support.v7.resources;

/**
 * AppResources declares no fields or methods of its own and only scopes the two nested classes, so
 * a value is reached as AppResources.DrawableResources.name or AppResources.StringResources.name;
 * being final, it cannot be subclassed to add or hide fields.
 */
public final class AppResources {
    /**
     * No two names here share a value: reading top to bottom, with the two static-block fields
     * counted at their declared slot, each value is larger than the one before. The range runs
     * from 2131165184 to 2131165713, wholly below 2131492865 where StringResources begins, so a
     * value from one holder never equals one from the other.
     */
    public static final class DrawableResources {
        /**
         * The Java language treats this as a constant variable, so every class compiled against it
         * embeds 2131165184 directly; editing the number here does not reach callers built earlier
         * until they are recompiled. The same holds for every field below whose value is written
         * in its own declaration.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 2131165184;
        public static final int abc_action_bar_item_background_material = 2131165185;
        public static final int abc_btn_borderless_material = 2131165186;
        public static final int abc_btn_check_material = 2131165187;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131165188;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131165189;
        public static final int abc_btn_colored_material = 2131165190;
        public static final int abc_btn_default_mtrl_shape = 2131165191;
        public static final int abc_btn_radio_material = 2131165192;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131165193;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131165194;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165195;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165196;
        public static final int abc_cab_background_internal_bg = 2131165197;
        public static final int abc_cab_background_top_material = 2131165198;
        public static final int abc_cab_background_top_mtrl_alpha = 2131165199;
        public static final int abc_control_background_material = 2131165200;
        public static final int abc_dialog_material_background = 2131165201;
        public static final int abc_edit_text_material = 2131165202;
        public static final int abc_ic_ab_back_material = 2131165203;
        public static final int abc_ic_arrow_drop_right_black_24dp = 2131165204;
        public static final int abc_ic_clear_material = 2131165205;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165206;
        public static final int abc_ic_go_search_api_material = 2131165207;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165208;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131165209;
        public static final int abc_ic_menu_overflow_material = 2131165210;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165211;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165212;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131165213;
        public static final int abc_ic_search_api_material = 2131165214;
        public static final int abc_ic_star_black_16dp = 2131165215;
        public static final int abc_ic_star_black_36dp = 2131165216;
        public static final int abc_ic_star_black_48dp = 2131165217;
        public static final int abc_ic_star_half_black_16dp = 2131165218;
        public static final int abc_ic_star_half_black_36dp = 2131165219;
        public static final int abc_ic_star_half_black_48dp = 2131165220;
        public static final int abc_ic_voice_search_api_material = 2131165221;
        public static final int abc_item_background_holo_dark = 2131165222;
        public static final int abc_item_background_holo_light = 2131165223;
        public static final int abc_list_divider_mtrl_alpha = 2131165224;
        public static final int abc_list_focused_holo = 2131165225;
        public static final int abc_list_longpressed_holo = 2131165226;
        public static final int abc_list_pressed_holo_dark = 2131165227;
        public static final int abc_list_pressed_holo_light = 2131165228;
        public static final int abc_list_selector_background_transition_holo_dark = 2131165229;
        public static final int abc_list_selector_background_transition_holo_light = 2131165230;
        public static final int abc_list_selector_disabled_holo_dark = 2131165231;
        public static final int abc_list_selector_disabled_holo_light = 2131165232;
        public static final int abc_list_selector_holo_dark = 2131165233;
        public static final int abc_list_selector_holo_light = 2131165234;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165235;
        public static final int abc_popup_background_mtrl_mult = 2131165236;
        public static final int abc_ratingbar_indicator_material = 2131165237;
        public static final int abc_ratingbar_material = 2131165238;
        public static final int abc_ratingbar_small_material = 2131165239;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131165240;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165241;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165242;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131165243;
        public static final int abc_scrubber_track_mtrl_alpha = 2131165244;
        public static final int abc_seekbar_thumb_material = 2131165245;
        public static final int abc_seekbar_tick_mark_material = 2131165246;
        public static final int abc_seekbar_track_material = 2131165247;
        public static final int abc_spinner_mtrl_am_alpha = 2131165248;
        public static final int abc_spinner_textfield_background_material = 2131165249;
        public static final int abc_switch_thumb_material = 2131165250;
        public static final int abc_switch_track_mtrl_alpha = 2131165251;
        public static final int abc_tab_indicator_material = 2131165252;
        public static final int abc_tab_indicator_mtrl_alpha = 2131165253;
        public static final int abc_text_cursor_material = 2131165254;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131165255;
        public static final int abc_text_select_handle_left_mtrl_light = 2131165256;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131165257;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131165258;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131165259;
        public static final int abc_text_select_handle_right_mtrl_light = 2131165260;
        public static final int abc_textfield_activated_mtrl_alpha = 2131165261;
        public static final int abc_textfield_default_mtrl_alpha = 2131165262;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131165263;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131165264;
        public static final int abc_textfield_search_material = 2131165265;
        /**
         * Closes the first unbroken run: from 2131165184 at the top to 2131165266 here the values
         * step by one across 83 fields, one per line, so no unused number is left inside this run
         * for a new field placed among these names.
         */
        public static final int abc_vector_test = 2131165266;
        /**
         * The next value jumps from 2131165266 to 2131165434, leaving 167 numbers unused, so the
         * fields do not form one contiguous block and an offset from the first value is not a
         * position in this list.
         */
        public static final int ic_audiotrack_dark = 2131165434;
        public static final int ic_audiotrack_light = 2131165435;
        /**
         * 2131165436 is skipped just before this field; single gaps of the same kind sit at
         * 2131165471 before ic_media_pause_dark and at 2131165478 before
         * ic_mr_button_connected_00_dark, breaking the count while keeping ascending order.
         */
        public static final int ic_dialog_close_dark = 2131165437;
        public static final int ic_dialog_close_light = 2131165438;
        /**
         * The sixteen collapse frames 00 to 15 take 2131165439 through 2131165454 with no gap, so
         * frame n has 2131165439 + n; frame 07 is 2131165439 + 7 = 2131165446. The two-digit
         * suffix keeps name order and frame order the same, which single digits would not, since
         * "10" sorts before "2".
         */
        public static final int ic_group_collapse_00 = 2131165439;
        public static final int ic_group_collapse_01 = 2131165440;
        public static final int ic_group_collapse_02 = 2131165441;
        public static final int ic_group_collapse_03 = 2131165442;
        public static final int ic_group_collapse_04 = 2131165443;
        public static final int ic_group_collapse_05 = 2131165444;
        public static final int ic_group_collapse_06 = 2131165445;
        public static final int ic_group_collapse_07 = 2131165446;
        public static final int ic_group_collapse_08 = 2131165447;
        public static final int ic_group_collapse_09 = 2131165448;
        public static final int ic_group_collapse_10 = 2131165449;
        public static final int ic_group_collapse_11 = 2131165450;
        public static final int ic_group_collapse_12 = 2131165451;
        public static final int ic_group_collapse_13 = 2131165452;
        public static final int ic_group_collapse_14 = 2131165453;
        public static final int ic_group_collapse_15 = 2131165454;
        /**
         * Expand frames start right after the last collapse frame at 2131165454, so frame n here
         * is 2131165455 + n; frame 15 is 2131165470, and the collapse and expand sets together
         * fill 32 consecutive values.
         */
        public static final int ic_group_expand_00 = 2131165455;
        public static final int ic_group_expand_01 = 2131165456;
        public static final int ic_group_expand_02 = 2131165457;
        public static final int ic_group_expand_03 = 2131165458;
        public static final int ic_group_expand_04 = 2131165459;
        public static final int ic_group_expand_05 = 2131165460;
        public static final int ic_group_expand_06 = 2131165461;
        public static final int ic_group_expand_07 = 2131165462;
        public static final int ic_group_expand_08 = 2131165463;
        public static final int ic_group_expand_09 = 2131165464;
        public static final int ic_group_expand_10 = 2131165465;
        public static final int ic_group_expand_11 = 2131165466;
        public static final int ic_group_expand_12 = 2131165467;
        public static final int ic_group_expand_13 = 2131165468;
        public static final int ic_group_expand_14 = 2131165469;
        public static final int ic_group_expand_15 = 2131165470;
        /**
         * Pause, play and stop each come as a dark and light pair, dark first, so in these six
         * fields the light value is the dark one plus one: pause is 2131165472 and 2131165473,
         * stop is 2131165476 and 2131165477.
         */
        public static final int ic_media_pause_dark = 2131165472;
        public static final int ic_media_pause_light = 2131165473;
        public static final int ic_media_play_dark = 2131165474;
        public static final int ic_media_play_light = 2131165475;
        public static final int ic_media_stop_dark = 2131165476;
        public static final int ic_media_stop_light = 2131165477;
        /**
         * Connected frames interleave dark and light, two values per frame, so frame n dark is
         * 2131165479 + 2n and its light partner is one more; frame 12 dark gives 2131165479 + 24 =
         * 2131165503, matching its field below. Frames 00 to 30 make 31 pairs, 62 values ending at
         * 2131165540.
         */
        public static final int ic_mr_button_connected_00_dark = 2131165479;
        public static final int ic_mr_button_connected_00_light = 2131165480;
        public static final int ic_mr_button_connected_01_dark = 2131165481;
        public static final int ic_mr_button_connected_01_light = 2131165482;
        public static final int ic_mr_button_connected_02_dark = 2131165483;
        public static final int ic_mr_button_connected_02_light = 2131165484;
        public static final int ic_mr_button_connected_03_dark = 2131165485;
        public static final int ic_mr_button_connected_03_light = 2131165486;
        public static final int ic_mr_button_connected_04_dark = 2131165487;
        public static final int ic_mr_button_connected_04_light = 2131165488;
        public static final int ic_mr_button_connected_05_dark = 2131165489;
        public static final int ic_mr_button_connected_05_light = 2131165490;
        public static final int ic_mr_button_connected_06_dark = 2131165491;
        public static final int ic_mr_button_connected_06_light = 2131165492;
        public static final int ic_mr_button_connected_07_dark = 2131165493;
        public static final int ic_mr_button_connected_07_light = 2131165494;
        public static final int ic_mr_button_connected_08_dark = 2131165495;
        public static final int ic_mr_button_connected_08_light = 2131165496;
        public static final int ic_mr_button_connected_09_dark = 2131165497;
        public static final int ic_mr_button_connected_09_light = 2131165498;
        public static final int ic_mr_button_connected_10_dark = 2131165499;
        public static final int ic_mr_button_connected_10_light = 2131165500;
        public static final int ic_mr_button_connected_11_dark = 2131165501;
        public static final int ic_mr_button_connected_11_light = 2131165502;
        public static final int ic_mr_button_connected_12_dark = 2131165503;
        public static final int ic_mr_button_connected_12_light = 2131165504;
        public static final int ic_mr_button_connected_13_dark = 2131165505;
        public static final int ic_mr_button_connected_13_light = 2131165506;
        public static final int ic_mr_button_connected_14_dark = 2131165507;
        public static final int ic_mr_button_connected_14_light = 2131165508;
        public static final int ic_mr_button_connected_15_dark = 2131165509;
        public static final int ic_mr_button_connected_15_light = 2131165510;
        public static final int ic_mr_button_connected_16_dark = 2131165511;
        public static final int ic_mr_button_connected_16_light = 2131165512;
        public static final int ic_mr_button_connected_17_dark = 2131165513;
        public static final int ic_mr_button_connected_17_light = 2131165514;
        public static final int ic_mr_button_connected_18_dark = 2131165515;
        public static final int ic_mr_button_connected_18_light = 2131165516;
        public static final int ic_mr_button_connected_19_dark = 2131165517;
        public static final int ic_mr_button_connected_19_light = 2131165518;
        public static final int ic_mr_button_connected_20_dark = 2131165519;
        public static final int ic_mr_button_connected_20_light = 2131165520;
        public static final int ic_mr_button_connected_21_dark = 2131165521;
        public static final int ic_mr_button_connected_21_light = 2131165522;
        public static final int ic_mr_button_connected_22_dark = 2131165523;
        public static final int ic_mr_button_connected_22_light = 2131165524;
        public static final int ic_mr_button_connected_23_dark = 2131165525;
        public static final int ic_mr_button_connected_23_light = 2131165526;
        public static final int ic_mr_button_connected_24_dark = 2131165527;
        public static final int ic_mr_button_connected_24_light = 2131165528;
        public static final int ic_mr_button_connected_25_dark = 2131165529;
        public static final int ic_mr_button_connected_25_light = 2131165530;
        public static final int ic_mr_button_connected_26_dark = 2131165531;
        public static final int ic_mr_button_connected_26_light = 2131165532;
        public static final int ic_mr_button_connected_27_dark = 2131165533;
        public static final int ic_mr_button_connected_27_light = 2131165534;
        public static final int ic_mr_button_connected_28_dark = 2131165535;
        public static final int ic_mr_button_connected_28_light = 2131165536;
        public static final int ic_mr_button_connected_29_dark = 2131165537;
        public static final int ic_mr_button_connected_29_light = 2131165538;
        public static final int ic_mr_button_connected_30_dark = 2131165539;
        public static final int ic_mr_button_connected_30_light = 2131165540;
        /**
         * Connecting frames keep the two-per-frame layout, starting at 2131165541, one past the
         * last connected value, so frame n dark is 2131165541 + 2n; frame 30 light is 2131165541 +
         * 60 + 1 = 2131165602.
         */
        public static final int ic_mr_button_connecting_00_dark = 2131165541;
        public static final int ic_mr_button_connecting_00_light = 2131165542;
        public static final int ic_mr_button_connecting_01_dark = 2131165543;
        public static final int ic_mr_button_connecting_01_light = 2131165544;
        public static final int ic_mr_button_connecting_02_dark = 2131165545;
        public static final int ic_mr_button_connecting_02_light = 2131165546;
        public static final int ic_mr_button_connecting_03_dark = 2131165547;
        public static final int ic_mr_button_connecting_03_light = 2131165548;
        public static final int ic_mr_button_connecting_04_dark = 2131165549;
        public static final int ic_mr_button_connecting_04_light = 2131165550;
        public static final int ic_mr_button_connecting_05_dark = 2131165551;
        public static final int ic_mr_button_connecting_05_light = 2131165552;
        public static final int ic_mr_button_connecting_06_dark = 2131165553;
        public static final int ic_mr_button_connecting_06_light = 2131165554;
        public static final int ic_mr_button_connecting_07_dark = 2131165555;
        public static final int ic_mr_button_connecting_07_light = 2131165556;
        public static final int ic_mr_button_connecting_08_dark = 2131165557;
        public static final int ic_mr_button_connecting_08_light = 2131165558;
        public static final int ic_mr_button_connecting_09_dark = 2131165559;
        public static final int ic_mr_button_connecting_09_light = 2131165560;
        public static final int ic_mr_button_connecting_10_dark = 2131165561;
        public static final int ic_mr_button_connecting_10_light = 2131165562;
        public static final int ic_mr_button_connecting_11_dark = 2131165563;
        public static final int ic_mr_button_connecting_11_light = 2131165564;
        public static final int ic_mr_button_connecting_12_dark = 2131165565;
        public static final int ic_mr_button_connecting_12_light = 2131165566;
        public static final int ic_mr_button_connecting_13_dark = 2131165567;
        public static final int ic_mr_button_connecting_13_light = 2131165568;
        public static final int ic_mr_button_connecting_14_dark = 2131165569;
        public static final int ic_mr_button_connecting_14_light = 2131165570;
        public static final int ic_mr_button_connecting_15_dark = 2131165571;
        public static final int ic_mr_button_connecting_15_light = 2131165572;
        public static final int ic_mr_button_connecting_16_dark = 2131165573;
        public static final int ic_mr_button_connecting_16_light = 2131165574;
        public static final int ic_mr_button_connecting_17_dark = 2131165575;
        public static final int ic_mr_button_connecting_17_light = 2131165576;
        public static final int ic_mr_button_connecting_18_dark = 2131165577;
        public static final int ic_mr_button_connecting_18_light = 2131165578;
        public static final int ic_mr_button_connecting_19_dark = 2131165579;
        public static final int ic_mr_button_connecting_19_light = 2131165580;
        public static final int ic_mr_button_connecting_20_dark = 2131165581;
        public static final int ic_mr_button_connecting_20_light = 2131165582;
        public static final int ic_mr_button_connecting_21_dark = 2131165583;
        public static final int ic_mr_button_connecting_21_light = 2131165584;
        public static final int ic_mr_button_connecting_22_dark = 2131165585;
        public static final int ic_mr_button_connecting_22_light = 2131165586;
        public static final int ic_mr_button_connecting_23_dark = 2131165587;
        public static final int ic_mr_button_connecting_23_light = 2131165588;
        public static final int ic_mr_button_connecting_24_dark = 2131165589;
        public static final int ic_mr_button_connecting_24_light = 2131165590;
        public static final int ic_mr_button_connecting_25_dark = 2131165591;
        public static final int ic_mr_button_connecting_25_light = 2131165592;
        public static final int ic_mr_button_connecting_26_dark = 2131165593;
        public static final int ic_mr_button_connecting_26_light = 2131165594;
        public static final int ic_mr_button_connecting_27_dark = 2131165595;
        public static final int ic_mr_button_connecting_27_light = 2131165596;
        public static final int ic_mr_button_connecting_28_dark = 2131165597;
        public static final int ic_mr_button_connecting_28_light = 2131165598;
        public static final int ic_mr_button_connecting_29_dark = 2131165599;
        public static final int ic_mr_button_connecting_29_light = 2131165600;
        public static final int ic_mr_button_connecting_30_dark = 2131165601;
        public static final int ic_mr_button_connecting_30_light = 2131165602;
        /**
         * Disabled and disconnected follow the same dark-then-light pairing at 2131165603 to
         * 2131165606, continuing from the connecting frames with no gap.
         */
        public static final int ic_mr_button_disabled_dark = 2131165603;
        public static final int ic_mr_button_disabled_light = 2131165604;
        public static final int ic_mr_button_disconnected_dark = 2131165605;
        public static final int ic_mr_button_disconnected_light = 2131165606;
        /**
         * Unlike its neighbours this name has no dark or light partner and takes one slot,
         * 2131165607; the seven values 2131165608 to 2131165614 after it are unused.
         */
        public static final int ic_mr_button_grey = 2131165607;
        /**
         * Order follows the names, not the pairs: speaker_dark, speaker_group_dark,
         * speaker_group_light and speaker_light sort in that order, so the speaker pair at
         * 2131165615 and 2131165618 is split around the group pair at 2131165616 and 2131165617.
         */
        public static final int ic_vol_type_speaker_dark = 2131165615;
        public static final int ic_vol_type_speaker_group_dark = 2131165616;
        public static final int ic_vol_type_speaker_group_light = 2131165617;
        public static final int ic_vol_type_speaker_light = 2131165618;
        public static final int ic_vol_type_tv_dark = 2131165619;
        public static final int ic_vol_type_tv_light = 2131165620;
        /**
         * Values 2131165621 and 2131165622 are unused before this pair; from here to the last
         * notification field the run has no gap, counting the two slots filled in the static
         * block.
         */
        public static final int mr_button_connected_dark = 2131165623;
        public static final int mr_button_connected_light = 2131165624;
        public static final int mr_button_connecting_dark = 2131165625;
        public static final int mr_button_connecting_light = 2131165626;
        public static final int mr_button_dark = 2131165627;
        public static final int mr_button_light = 2131165628;
        public static final int mr_dialog_close_dark = 2131165629;
        public static final int mr_dialog_close_light = 2131165630;
        public static final int mr_dialog_material_background_dark = 2131165631;
        public static final int mr_dialog_material_background_light = 2131165632;
        /**
         * Declared final with no initializer, so it is a blank final the static block must assign
         * exactly once; the compiler rejects the class if that assignment is removed or repeated.
         * Not being a constant variable, it cannot be a switch case label or an annotation value,
         * and each read goes through the field at run time.
         */
        public static final int mr_group_collapse;
        /**
         * Gets 2131165634 in the static block, the only number between mr_group_collapse at
         * 2131165633 and mr_media_pause_dark at 2131165635, so the strict ascending order holds
         * even though the value is written further down.
         */
        public static final int mr_group_expand;
        /**
         * The mr_media and mr_vol_type pairs repeat the dark-then-light pattern and run from
         * 2131165635 to 2131165642 without a gap.
         */
        public static final int mr_media_pause_dark = 2131165635;
        public static final int mr_media_pause_light = 2131165636;
        public static final int mr_media_play_dark = 2131165637;
        public static final int mr_media_play_light = 2131165638;
        public static final int mr_media_stop_dark = 2131165639;
        public static final int mr_media_stop_light = 2131165640;
        public static final int mr_vol_type_audiotrack_dark = 2131165641;
        public static final int mr_vol_type_audiotrack_light = 2131165642;
        /**
         * The notification fields take twelve consecutive values, 2131165643 to 2131165654;
         * because a shorter name sorts before its longer forms, notification_bg precedes bg_low,
         * bg_low_normal and bg_low_pressed, which precede bg_normal.
         */
        public static final int notification_action_background = 2131165643;
        public static final int notification_bg = 2131165644;
        public static final int notification_bg_low = 2131165645;
        public static final int notification_bg_low_normal = 2131165646;
        public static final int notification_bg_low_pressed = 2131165647;
        public static final int notification_bg_normal = 2131165648;
        public static final int notification_bg_normal_pressed = 2131165649;
        public static final int notification_icon_background = 2131165650;
        public static final int notification_template_icon_bg = 2131165651;
        public static final int notification_template_icon_low_bg = 2131165652;
        public static final int notification_tile_bg = 2131165653;
        public static final int notify_panel_notification_icon_bg = 2131165654;
        /**
         * After 2131165654 the next value is 2131165712, leaving 57 numbers unused before the
         * tooltip pair, which ends this holder at 2131165713.
         */
        public static final int tooltip_frame_dark = 2131165712;
        public static final int tooltip_frame_light = 2131165713;

        static {
            // Runs when DrawableResources is first initialized, which a read of either blank final
            // triggers, since their values are not embedded in callers. A read of a constant
            // variable such as abc_vector_test does not trigger this block, because the caller
            // already holds that number.
            mr_group_collapse = 2131165633;
            // Neither assignment reads the other, so their order here does not change the result;
            // class initialization completes both before code outside the class can observe either
            // field.
            mr_group_expand = 2131165634;
        }
    }

    /**
     * Built like DrawableResources: mostly values written in the declarations, plus four blank
     * finals set in its own static block. Values start at 2131492865 and end at 2131493070, again
     * rising as the names sort.
     */
    public static final class StringResources {
        /**
         * The abc_ fields run without a gap from 2131492865 to 2131492893, 29 values, one per
         * line.
         */
        public static final int abc_action_bar_home_description = 2131492865;
        public static final int abc_action_bar_up_description = 2131492866;
        public static final int abc_action_menu_overflow_description = 2131492867;
        public static final int abc_action_mode_done = 2131492868;
        public static final int abc_activity_chooser_view_see_all = 2131492869;
        public static final int abc_activitychooserview_choose_application = 2131492870;
        public static final int abc_capital_off = 2131492871;
        public static final int abc_capital_on = 2131492872;
        /**
         * The twelve font-family values, 2131492873 to 2131492884, sort by style name, so body_1
         * and body_2 come before button, and display_1 to display_4 follow caption.
         */
        public static final int abc_font_family_body_1_material = 2131492873;
        public static final int abc_font_family_body_2_material = 2131492874;
        public static final int abc_font_family_button_material = 2131492875;
        public static final int abc_font_family_caption_material = 2131492876;
        public static final int abc_font_family_display_1_material = 2131492877;
        public static final int abc_font_family_display_2_material = 2131492878;
        public static final int abc_font_family_display_3_material = 2131492879;
        public static final int abc_font_family_display_4_material = 2131492880;
        public static final int abc_font_family_headline_material = 2131492881;
        public static final int abc_font_family_menu_material = 2131492882;
        public static final int abc_font_family_subhead_material = 2131492883;
        public static final int abc_font_family_title_material = 2131492884;
        public static final int abc_search_hint = 2131492885;
        public static final int abc_searchview_description_clear = 2131492886;
        public static final int abc_searchview_description_query = 2131492887;
        public static final int abc_searchview_description_search = 2131492888;
        public static final int abc_searchview_description_submit = 2131492889;
        public static final int abc_searchview_description_voice = 2131492890;
        public static final int abc_shareactionprovider_share_with = 2131492891;
        public static final int abc_shareactionprovider_share_with_application = 2131492892;
        public static final int abc_toolbar_collapse_description = 2131492893;
        /**
         * Jumps from 2131492893 to 2131493006, leaving 112 values unused; the mr_ run then climbs
         * with no gap to 2131493026, counting the four fields set in the static block.
         */
        public static final int mr_button_content_description = 2131493006;
        public static final int mr_cast_button_connected = 2131493007;
        public static final int mr_cast_button_connecting = 2131493008;
        public static final int mr_cast_button_disconnected = 2131493009;
        public static final int mr_chooser_searching = 2131493010;
        public static final int mr_chooser_title = 2131493011;
        public static final int mr_controller_album_art = 2131493012;
        public static final int mr_controller_casting_screen = 2131493013;
        public static final int mr_controller_close_description = 2131493014;
        /**
         * Set to 2131493015 in the static block, the only number between
         * mr_controller_close_description at 2131493014 and mr_controller_disconnect at
         * 2131493016, so it keeps the run unbroken; like the other blank finals it cannot be a
         * case label.
         */
        public static final int mr_controller_collapse_group;
        public static final int mr_controller_disconnect = 2131493016;
        /**
         * Blank finals here are interleaved with fields that carry their value inline, so where a
         * value is written does not decide its number; this one still gets 2131493017, between
         * disconnect at 2131493016 and no_info_available at 2131493018.
         */
        public static final int mr_controller_expand_group;
        public static final int mr_controller_no_info_available = 2131493018;
        public static final int mr_controller_no_media_selected = 2131493019;
        public static final int mr_controller_pause = 2131493020;
        public static final int mr_controller_play = 2131493021;
        public static final int mr_controller_stop = 2131493022;
        /**
         * mr_controller_stop sorts before this name because a prefix sorts first, so the two take
         * 2131493022 and 2131493023 in that order.
         */
        public static final int mr_controller_stop_casting = 2131493023;
        public static final int mr_controller_volume_slider = 2131493024;
        /**
         * Set to 2131493025 in the static block, one past mr_controller_volume_slider, since
         * mr_system sorts after every mr_controller name.
         */
        public static final int mr_system_route_name;
        /**
         * The last blank final, set to 2131493026; it closes the unbroken mr_ run, since mr_user
         * sorts after mr_system.
         */
        public static final int mr_user_route_category_name;
        /**
         * Resumes after 29 unused values, 2131493027 to 2131493055, at 2131493056.
         */
        public static final int search_menu_title = 2131493056;
        /**
         * The last field, 2131493070, sits 14 past search_menu_title with 13 unused values
         * between; it is the largest value in either holder.
         */
        public static final int status_bar_notification_info_overflow = 2131493070;

        static {
            // Runs when StringResources is first initialized, which a read of any of these four
            // fields from outside the class starts if it has not run yet; each field is assigned
            // exactly once here.
            mr_controller_collapse_group = 2131493015;
            mr_controller_expand_group = 2131493017;
            // The four assignments follow declaration order, 2131493015, 2131493017, 2131493025
            // and 2131493026, each matching the slot its name takes in the sorted sequence of this
            // holder.
            mr_system_route_name = 2131493025;
            mr_user_route_category_name = 2131493026;
        }
    }
}
