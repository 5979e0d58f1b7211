package com.facebook.ads;

public final class R {

    public static final class attr {
        public static final int adSize = 2130772103;
        public static final int adSizes = 2130772104;
        public static final int adUnitId = 2130772105;
        public static final int buttonSize = 2130772432;
        public static final int circleCrop = 2130772369;
        public static final int colorScheme = 2130772433;
        public static final int fastScrollEnabled = 2130772402;
        public static final int fastScrollHorizontalThumbDrawable = 2130772405;
        public static final int fastScrollHorizontalTrackDrawable = 2130772406;
        public static final int fastScrollVerticalThumbDrawable = 2130772403;
        public static final int fastScrollVerticalTrackDrawable = 2130772404;
        public static final int font = 2130772354;
        public static final int fontProviderAuthority = 2130772347;
        public static final int fontProviderCerts = 2130772350;
        public static final int fontProviderFetchStrategy = 2130772351;
        public static final int fontProviderFetchTimeout = 2130772352;
        public static final int fontProviderPackage = 2130772348;
        public static final int fontProviderQuery = 2130772349;
        public static final int fontStyle = 2130772353;
        public static final int fontWeight = 2130772355;
        public static final int imageAspectRatio = 2130772368;
        public static final int imageAspectRatioAdjust = 2130772367;
        public static final int layoutManager = 2130772398;
        public static final int reverseLayout = 2130772400;
        public static final int scopeUris = 2130772434;
        public static final int spanCount = 2130772399;
        public static final int stackFromEnd = 2130772401;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131623936;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131755149;
        public static final int common_google_signin_btn_text_dark_default = 2131755009;
        public static final int common_google_signin_btn_text_dark_disabled = 2131755010;
        public static final int common_google_signin_btn_text_dark_focused = 2131755011;
        public static final int common_google_signin_btn_text_dark_pressed = 2131755012;
        public static final int common_google_signin_btn_text_light = 2131755150;
        public static final int common_google_signin_btn_text_light_default = 2131755013;
        public static final int common_google_signin_btn_text_light_disabled = 2131755014;
        public static final int common_google_signin_btn_text_light_focused = 2131755015;
        public static final int common_google_signin_btn_text_light_pressed = 2131755016;
        public static final int notification_action_color_filter = 2131755008;
        public static final int notification_icon_bg_color = 2131755097;
        public static final int notification_material_background_media_default_color = 2131755098;
        public static final int primary_text_default_material_dark = 2131755105;
        public static final int ripple_material_light = 2131755113;
        public static final int secondary_text_default_material_dark = 2131755114;
        public static final int secondary_text_default_material_light = 2131755115;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131493652;
        public static final int compat_button_inset_vertical_material = 2131493653;
        public static final int compat_button_padding_horizontal_material = 2131493654;
        public static final int compat_button_padding_vertical_material = 2131493655;
        public static final int compat_control_corner_material = 2131493656;
        public static final int fastscroll_default_thickness = 2131493696;
        public static final int fastscroll_margin = 2131493697;
        public static final int fastscroll_minimum_range = 2131493698;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131493706;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131493707;
        public static final int item_touch_helper_swipe_escape_velocity = 2131493708;
        public static final int notification_action_icon_size = 2131493711;
        public static final int notification_action_text_size = 2131493712;
        public static final int notification_big_circle_margin = 2131493713;
        public static final int notification_content_margin_start = 2131493553;
        public static final int notification_large_icon_height = 2131493714;
        public static final int notification_large_icon_width = 2131493715;
        public static final int notification_main_column_padding_top = 2131493554;
        public static final int notification_media_narrow_margin = 2131493555;
        public static final int notification_right_icon_size = 2131493716;
        public static final int notification_right_side_padding_top = 2131493551;
        public static final int notification_small_icon_background_padding = 2131493717;
        public static final int notification_small_icon_size_as_large = 2131493718;
        public static final int notification_subtext_size = 2131493719;
        public static final int notification_top_pad = 2131493720;
        public static final int notification_top_pad_large_text = 2131493721;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837636;
        public static final int common_google_signin_btn_icon_dark = 2130837637;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837638;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837639;
        public static final int common_google_signin_btn_icon_light = 2130837642;
        public static final int common_google_signin_btn_icon_light_focused = 2130837643;
        public static final int common_google_signin_btn_icon_light_normal = 2130837644;
        public static final int common_google_signin_btn_text_dark = 2130837646;
        public static final int common_google_signin_btn_text_dark_focused = 2130837647;
        public static final int common_google_signin_btn_text_dark_normal = 2130837648;
        public static final int common_google_signin_btn_text_light = 2130837651;
        public static final int common_google_signin_btn_text_light_focused = 2130837652;
        public static final int common_google_signin_btn_text_light_normal = 2130837653;
        public static final int notification_action_background = 2130837853;
        public static final int notification_bg = 2130837854;
        public static final int notification_bg_low = 2130837855;
        public static final int notification_bg_low_normal = 2130837856;
        public static final int notification_bg_low_pressed = 2130837857;
        public static final int notification_bg_normal = 2130837858;
        public static final int notification_bg_normal_pressed = 2130837859;
        public static final int notification_icon_background = 2130837860;
        public static final int notification_template_icon_bg = 2130837894;
        public static final int notification_template_icon_low_bg = 2130837895;
        public static final int notification_tile_bg = 2130837861;
        public static final int notify_panel_notification_icon_bg = 2130837862;
    }

    public static final class id {
        public static final int action0 = 2131821207;
        public static final int action_container = 2131821204;
        public static final int action_divider = 2131821211;
        public static final int action_image = 2131821205;
        public static final int action_text = 2131821206;
        public static final int actions = 2131821220;
        public static final int adjust_height = 2131820693;
        public static final int adjust_width = 2131820694;
        public static final int async = 2131820685;
        public static final int auto = 2131820664;
        public static final int blocking = 2131820686;
        public static final int cancel_action = 2131821208;
        public static final int center = 2131820671;
        public static final int chronometer = 2131821216;
        public static final int dark = 2131820708;
        public static final int end_padder = 2131821222;
        public static final int forever = 2131820687;
        public static final int icon = 2131820738;
        public static final int icon_group = 2131821221;
        public static final int icon_only = 2131820706;
        public static final int info = 2131821217;
        public static final int italic = 2131820688;
        public static final int item_touch_helper_previous_elevation = 2131820571;
        public static final int light = 2131820709;
        public static final int line1 = 2131820574;
        public static final int line3 = 2131820575;
        public static final int media_actions = 2131821210;
        public static final int none = 2131820626;
        public static final int normal = 2131820643;
        public static final int notification_background = 2131821218;
        public static final int notification_main_column = 2131821213;
        public static final int notification_main_column_container = 2131821212;
        public static final int progressBar = 2131820814;
        public static final int radio = 2131820757;
        public static final int right_icon = 2131821219;
        public static final int right_side = 2131821214;
        public static final int standard = 2131820627;
        public static final int status_bar_latest_event_content = 2131821209;
        public static final int text = 2131820594;
        public static final int text2 = 2131820595;
        public static final int time = 2131821215;
        public static final int title = 2131820600;
        public static final int wide = 2131820707;
        public static final int wrap_content = 2131820663;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131689479;
        public static final int google_play_services_version = 2131689481;
        public static final int status_bar_notification_info_maxnum = 2131689484;
    }

    public static final class layout {
        public static final int notification_action = 2130968756;
        public static final int notification_action_tombstone = 2130968757;
        public static final int notification_media_action = 2130968758;
        public static final int notification_media_cancel_action = 2130968759;
        public static final int notification_template_big_media = 2130968760;
        public static final int notification_template_big_media_custom = 2130968761;
        public static final int notification_template_big_media_narrow = 2130968762;
        public static final int notification_template_big_media_narrow_custom = 2130968763;
        public static final int notification_template_custom_big = 2130968764;
        public static final int notification_template_icon_group = 2130968765;
        public static final int notification_template_lines_media = 2130968766;
        public static final int notification_template_media = 2130968767;
        public static final int notification_template_media_custom = 2130968768;
        public static final int notification_template_part_chronometer = 2130968769;
        public static final int notification_template_part_time = 2130968770;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131427403;
        public static final int common_google_play_services_enable_text = 2131427404;
        public static final int common_google_play_services_enable_title = 2131427405;
        public static final int common_google_play_services_install_button = 2131427406;
        public static final int common_google_play_services_install_text = 2131427407;
        public static final int common_google_play_services_install_title = 2131427408;
        public static final int common_google_play_services_notification_ticker = 2131427410;
        public static final int common_google_play_services_unknown_issue = 2131427411;
        public static final int common_google_play_services_unsupported_text = 2131427412;
        public static final int common_google_play_services_update_button = 2131427413;
        public static final int common_google_play_services_update_text = 2131427414;
        public static final int common_google_play_services_update_title = 2131427415;
        public static final int common_google_play_services_updating_text = 2131427416;
        public static final int common_google_play_services_wear_update_text = 2131427417;
        public static final int common_open_on_phone = 2131427418;
        public static final int common_signin_button_text = 2131427419;
        public static final int common_signin_button_text_long = 2131427420;
        public static final int status_bar_notification_info_overflow = 2131427438;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131558527;
        public static final int TextAppearance_Compat_Notification_Info = 2131558528;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131558529;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131558756;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131558757;
        public static final int TextAppearance_Compat_Notification_Media = 2131558530;
        public static final int TextAppearance_Compat_Notification_Time = 2131558531;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131558532;
        public static final int TextAppearance_Compat_Notification_Title = 2131558533;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131558534;
        public static final int Theme_IAPTheme = 2131558790;
        public static final int Widget_Compat_NotificationActionContainer = 2131558535;
        public static final int Widget_Compat_NotificationActionText = 2131558536;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130772103, 2130772104, 2130772105};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] FontFamily = new int[]{2130772347, 2130772348, 2130772349, 2130772350, 2130772351, 2130772352};
        public static final int FontFamilyFont_android_font = 0;
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 2130772353, 2130772354, 2130772355};
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 4;
        public static final int FontFamilyFont_fontStyle = 3;
        public static final int FontFamilyFont_fontWeight = 5;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        public static final int[] LoadingImageView = new int[]{2130772367, 2130772368, 2130772369};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] RecyclerView = new int[]{16842948, 16842993, 2130772398, 2130772399, 2130772400, 2130772401, 2130772402, 2130772403, 2130772404, 2130772405, 2130772406};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 8;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int[] SignInButton = new int[]{2130772432, 2130772433, 2130772434};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
