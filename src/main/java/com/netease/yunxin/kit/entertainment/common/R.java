package com.netease.yunxin.kit.entertainment.common;

public final class R {
  private R() {}

  public static final class anim {
    public static int anim_bottom_dialog_enter = 2130771980;

    public static int anim_bottom_dialog_exit = 2130771981;

    public static int anim_enter = 2130771982;

    public static int anim_exit = 2130771983;

    public static int anim_float_window_enter = 2130771984;

    public static int anim_float_window_exit = 2130771985;

    private anim() {}
  }

  public static final class array {
    public static int report_content = 2130903048;

    private array() {}
  }

  public static final class attr {
    public static int civ_border_color = 2130968820;

    public static int civ_border_overlay = 2130968821;

    public static int civ_border_width = 2130968822;

    public static int civ_fill_color = 2130968823;

    public static int layout_srlBackgroundColor = 2130969388;

    public static int layout_srlSpinnerStyle = 2130969389;

    public static int mine_item_icon = 2130969513;

    public static int mine_item_title = 2130969514;

    public static int setting_item_icon = 2130969745;

    public static int setting_item_title = 2130969746;

    public static int srlAccentColor = 2130969805;

    public static int srlClassicsSpinnerStyle = 2130969806;

    public static int srlClipChildren = 2130969807;

    public static int srlClipToPadding = 2130969808;

    public static int srlDisableContentWhenLoading = 2130969809;

    public static int srlDisableContentWhenRefresh = 2130969810;

    public static int srlDragRate = 2130969811;

    public static int srlDrawableArrow = 2130969812;

    public static int srlDrawableArrowSize = 2130969813;

    public static int srlDrawableMarginRight = 2130969814;

    public static int srlDrawableProgress = 2130969815;

    public static int srlDrawableProgressSize = 2130969816;

    public static int srlDrawableSize = 2130969817;

    public static int srlEnableAutoLoadMore = 2130969818;

    public static int srlEnableClipFooterWhenFixedBehind = 2130969819;

    public static int srlEnableClipHeaderWhenFixedBehind = 2130969820;

    public static int srlEnableFooterFollowWhenLoadFinished = 2130969821;

    public static int srlEnableFooterFollowWhenNoMoreData = 2130969822;

    public static int srlEnableFooterTranslationContent = 2130969823;

    public static int srlEnableHeaderTranslationContent = 2130969824;

    public static int srlEnableHorizontalDrag = 2130969825;

    public static int srlEnableLoadMore = 2130969826;

    public static int srlEnableLoadMoreWhenContentNotFull = 2130969827;

    public static int srlEnableNestedScrolling = 2130969828;

    public static int srlEnableOverScrollBounce = 2130969829;

    public static int srlEnableOverScrollDrag = 2130969830;

    public static int srlEnablePreviewInEditMode = 2130969831;

    public static int srlEnablePureScrollMode = 2130969832;

    public static int srlEnableRefresh = 2130969833;

    public static int srlEnableScrollContentWhenLoaded = 2130969834;

    public static int srlEnableScrollContentWhenRefreshed = 2130969835;

    public static int srlFinishDuration = 2130969836;

    public static int srlFixedFooterViewId = 2130969837;

    public static int srlFixedHeaderViewId = 2130969838;

    public static int srlFooterHeight = 2130969839;

    public static int srlFooterInsetStart = 2130969840;

    public static int srlFooterMaxDragRate = 2130969841;

    public static int srlFooterTranslationViewId = 2130969842;

    public static int srlFooterTriggerRate = 2130969843;

    public static int srlHeaderHeight = 2130969844;

    public static int srlHeaderInsetStart = 2130969845;

    public static int srlHeaderMaxDragRate = 2130969846;

    public static int srlHeaderTranslationViewId = 2130969847;

    public static int srlHeaderTriggerRate = 2130969848;

    public static int srlPrimaryColor = 2130969849;

    public static int srlReboundDuration = 2130969850;

    public static int srlStyle = 2130969851;

    public static int srlTextFailed = 2130969852;

    public static int srlTextFinish = 2130969853;

    public static int srlTextLoading = 2130969854;

    public static int srlTextNothing = 2130969855;

    public static int srlTextPulling = 2130969856;

    public static int srlTextRefreshing = 2130969857;

    public static int srlTextRelease = 2130969858;

    public static int srlTextSecondary = 2130969859;

    public static int srlTextSizeTime = 2130969860;

    public static int srlTextSizeTitle = 2130969861;

    public static int srlTextUpdate = 2130969862;

    public static int titleBar_back_icon = 2130970032;

    public static int titleBar_title = 2130970033;

    public static int titleBar_title_bg_color = 2130970034;

    private attr() {}
  }

  public static final class color {
    public static int black = 2131099689;

    public static int color_00000000 = 2131099712;

    public static int color_1a1a23 = 2131099720;

    public static int color_222222 = 2131099723;

    public static int color_2a6bf2 = 2131099726;

    public static int color_337EFF = 2131099728;

    public static int color_33ffffff = 2131099730;

    public static int color_4cffffff = 2131099736;

    public static int color_525252 = 2131099740;

    public static int color_828282 = 2131099754;

    public static int color_999999 = 2131099763;

    public static int color_E6E7EB = 2131099764;

    public static int color_FF66B2 = 2131099767;

    public static int color_FF9966 = 2131099768;

    public static int color_bfbfbf = 2131099779;

    public static int color_f0f0f2 = 2131099812;

    public static int color_f1f2f4 = 2131099813;

    public static int color_ff222222 = 2131099828;

    public static int color_ff4061 = 2131099830;

    public static int color_ffc86b = 2131099833;

    public static int purple_200 = 2131100509;

    public static int purple_500 = 2131100510;

    public static int purple_700 = 2131100511;

    public static int teal_200 = 2131100540;

    public static int teal_700 = 2131100541;

    public static int white = 2131100568;

    public static int white_99 = 2131100569;

    private color() {}
  }

  public static final class dimen {
    public static int action_bar_height = 2131165270;

    public static int avatar_max_size = 2131165275;

    public static int avatar_size_default = 2131165277;

    public static int dp_280 = 2131165433;

    public static int dp_minus_8 = 2131165434;

    public static int text_size_10 = 2131166139;

    private dimen() {}
  }

  public static final class drawable {
    public static int arrow_down = 2131230851;

    public static int arrow_up = 2131230852;

    public static int bg_circle_rect = 2131230882;

    public static int bg_submit = 2131230930;

    public static int chat_room_default_bg = 2131230961;

    public static int common_cancel_button_bg = 2131230970;

    public static int common_confirm_button_bg = 2131230971;

    public static int dialog_data_center_tips = 2131230996;

    public static int entertainment_shape_utils_dialog_bg = 2131231016;

    public static int gift_coin = 2131231059;

    public static int gift_num_selecet_bg = 2131231060;

    public static int gift_num_selected = 2131231061;

    public static int gift_num_selected2 = 2131231062;

    public static int gift_num_unselected = 2131231063;

    public static int gift_seat_selected = 2131231064;

    public static int gift_send_button_bg = 2131231065;

    public static int gift_send_button_bg2 = 2131231066;

    public static int gift_send_module_bg = 2131231067;

    public static int icon_about_logo_big = 2131231279;

    public static int icon_app_top_logo = 2131231282;

    public static int icon_back = 2131231287;

    public static int icon_create_room_back = 2131231332;

    public static int icon_create_room_chat_room = 2131231333;

    public static int icon_create_room_chat_room_bg = 2131231334;

    public static int icon_create_room_random_name = 2131231335;

    public static int icon_function_item_arrow_right = 2131231367;

    public static int icon_gift_lifght_stick = 2131231382;

    public static int icon_gift_plan = 2131231384;

    public static int icon_gift_rocket = 2131231385;

    public static int icon_gift_super_car = 2131231386;

    public static int icon_left_arrow_dark = 2131231402;

    public static int icon_right_arrow = 2131231470;

    public static int icon_start_live = 2131231484;

    public static int icon_yunxin_loading_logo = 2131231509;

    public static int item_gift_num_select = 2131231513;

    public static int layer_dialog_gift_chosen_bg = 2131231514;

    public static int layer_dialog_gift_chosen_bg2 = 2131231515;

    public static int listen_together_listitem_icon = 2131231520;

    public static int nim_avatar_default = 2131231623;

    public static int one_on_one_report_dialog_bg = 2131231677;

    public static int room_item_mask = 2131231728;

    public static int room_list_empty = 2131231729;

    public static int scrollbar_vertical = 2131231733;

    public static int seat_holder = 2131231734;

    public static int shape_create_room_btn_chat_room_bg = 2131231756;

    public static int shape_create_room_top_bg = 2131231757;

    public static int shape_splash_bg = 2131231780;

    public static int shape_start_live_btn_chat_room_bg = 2131231781;

    public static int shape_user_center_bg = 2131231784;

    public static int shape_utils_dialog_bg = 2131231786;

    public static int video_group_switch_blue_track = 2131231889;

    public static int video_group_switch_gray_track = 2131231890;

    public static int video_group_switch_thumb = 2131231891;

    public static int video_group_switch_track = 2131231892;

    public static int voice_avatar_bg = 2131231903;

    public static int voice_close_icon = 2131231904;

    public static int voice_float_black_bg = 2131231905;

    private drawable() {}
  }

  public static final class id {
    public static int FixedBehind = 2131296271;

    public static int FixedFront = 2131296272;

    public static int MatchLayout = 2131296277;

    public static int Scale = 2131296290;

    public static int Translate = 2131296295;

    public static int cancel = 2131296545;

    public static int cl_root = 2131296624;

    public static int current_play_music = 2131296727;

    public static int divide = 2131296832;

    public static int empty_view = 2131296894;

    public static int et_room_name = 2131296925;

    public static int fl_avatar = 2131296954;

    public static int fl_dialog_bottom = 2131296956;

    public static int fl_dialog_top = 2131296957;

    public static int gift_number_select = 2131296984;

    public static int iv = 2131297138;

    public static int iv_avatar = 2131297169;

    public static int iv_back = 2131297170;

    public static int iv_chat_room_bg = 2131297175;

    public static int iv_close = 2131297178;

    public static int iv_create_room = 2131297179;

    public static int iv_icon = 2131297186;

    public static int iv_icon_chat_room = 2131297187;

    public static int iv_item_gift_icon = 2131297192;

    public static int iv_random = 2131297200;

    public static int iv_right_arrow = 2131297204;

    public static int iv_selected_bg = 2131297205;

    public static int iv_type = 2131297214;

    public static int lav_lottie_view = 2131297233;

    public static int line_bottom = 2131297258;

    public static int line_divide = 2131297259;

    public static int ll_send_to_member = 2131297281;

    public static int mask = 2131297338;

    public static int message = 2131297373;

    public static int ok = 2131297556;

    public static int recyclerView = 2131297715;

    public static int refreshLayout = 2131297717;

    public static int rl_item_border = 2131297748;

    public static int rl_root = 2131297749;

    public static int root = 2131297753;

    public static int rv_dialog_gift_list = 2131297767;

    public static int rv_room_list = 2131297768;

    public static int select_member_view = 2131297819;

    public static int send_button = 2131297828;

    public static int srl_tag = 2131297905;

    public static int title = 2131298009;

    public static int title_bar = 2131298016;

    public static int title_divide = 2131298022;

    public static int top_bg = 2131298039;

    public static int tv = 2131298063;

    public static int tv_button_cancel = 2131298110;

    public static int tv_cancel = 2131298111;

    public static int tv_chat_room = 2131298112;

    public static int tv_chat_room_anchor_name = 2131298113;

    public static int tv_chat_room_member_num = 2131298114;

    public static int tv_chat_room_name = 2131298115;

    public static int tv_content = 2131298117;

    public static int tv_create_room = 2131298118;

    public static int tv_dialog_content = 2131298120;

    public static int tv_dialog_negative = 2131298121;

    public static int tv_dialog_positive = 2131298122;

    public static int tv_footer_text = 2131298126;

    public static int tv_function_desc = 2131298127;

    public static int tv_function_name = 2131298128;

    public static int tv_header_text = 2131298131;

    public static int tv_item_gift_name = 2131298139;

    public static int tv_item_gift_value = 2131298140;

    public static int tv_number = 2131298151;

    public static int tv_phone_number = 2131298154;

    public static int tv_send = 2131298157;

    public static int tv_send_to = 2131298159;

    public static int tv_start = 2131298161;

    public static int tv_title = 2131298171;

    private id() {}
  }

  public static final class layout {
    public static int activity_creat_room = 2131492908;

    public static int activity_room_list = 2131492953;

    public static int activity_splash = 2131492972;

    public static int activity_webview = 2131492978;

    public static int dialog_bottom_phone_consult = 2131493056;

    public static int dialog_data_center = 2131493065;

    public static int dialog_ec_alert = 2131493068;

    public static int dialog_network_info = 2131493087;

    public static int ec_common_confirm_dialog_layout = 2131493121;

    public static int entertainment_view_dialog_utils_base = 2131493123;

    public static int item_voice_room_list = 2131493191;

    public static int one_on_one_chat_item_report_content = 2131493356;

    public static int one_one_one_chat_dialog_report = 2131493369;

    public static int refresh_footer_layout = 2131493380;

    public static int refresh_header_layout = 2131493381;

    public static int view_dialog_bottom_gift = 2131493400;

    public static int view_dialog_bottom_gift2 = 2131493401;

    public static int view_dialog_utils_base = 2131493402;

    public static int view_gift_dialog_bottom = 2131493404;

    public static int view_gift_dialog_number_select = 2131493405;

    public static int view_gift_dialog_number_select2 = 2131493406;

    public static int view_gift_item_dialog = 2131493407;

    public static int view_gift_send_button = 2131493408;

    public static int view_gift_send_button2 = 2131493409;

    public static int view_item_dialog_gift = 2131493414;

    public static int view_item_function = 2131493415;

    public static int view_item_gift_num_select = 2131493416;

    public static int view_item_select_member_send_gift = 2131493419;

    public static int view_setting_item = 2131493423;

    public static int view_title_bar = 2131493426;

    public static int voice_float_play_ui = 2131493430;

    private layout() {}
  }

  public static final class raw {
    public static int anim_gift_light_stick = 2131820544;

    public static int anim_gift_plan = 2131820545;

    public static int anim_gift_rocket = 2131820546;

    public static int anim_gift_super_car = 2131820547;

    private raw() {}
  }

  public static final class string {
    public static int app_cancel = 2131886117;

    public static int app_data_center_switch_confirm_message = 2131886121;

    public static int app_default_content_description = 2131886122;

    public static int app_dialog_protocol_agree = 2131886123;

    public static int app_dialog_protocol_content_text = 2131886124;

    public static int app_dialog_protocol_disagree = 2131886125;

    public static int app_dialog_protocol_tips_title = 2131886126;

    public static int app_high_keep_alive_content2 = 2131886127;

    public static int app_high_keep_alive_content3 = 2131886128;

    public static int app_high_keep_alive_feature = 2131886129;

    public static int app_high_keep_alive_title_level1 = 2131886130;

    public static int app_high_keep_alive_title_level2 = 2131886131;

    public static int app_network_error = 2131886136;

    public static int app_network_situation = 2131886137;

    public static int app_no = 2131886138;

    public static int app_notification_tips = 2131886141;

    public static int app_privacy_policy = 2131886142;

    public static int app_pstn_item_text = 2131886143;

    public static int app_pstn_setting_title = 2131886144;

    public static int app_sure = 2131886146;

    public static int app_tips = 2131886147;

    public static int app_user_agreement = 2131886148;

    public static int app_yes = 2131886151;

    public static int arrange = 2131886154;

    public static int coin = 2131886377;

    public static int count = 2131886413;

    public static int donate = 2131886427;

    public static int float_permission = 2131886680;

    public static int float_permission_desc = 2131886681;

    public static int gift = 2131886708;

    public static int gift_send = 2131886709;

    public static int gift_send_memeber_empty = 2131886710;

    public static int glow_stick = 2131886712;

    public static int has_close = 2131886716;

    public static int has_open = 2131886717;

    public static int host = 2131886756;

    public static int one_one_one_report_success = 2131887029;

    public static int reward_failed = 2131887099;

    public static int rockets = 2131887101;

    public static int room_list_empty = 2131887103;

    public static int send = 2131887114;

    public static int send2 = 2131887115;

    public static int send_gift = 2131887116;

    public static int send_to = 2131887117;

    public static int sports_car = 2131887121;

    public static int srl_component_falsify = 2131887122;

    public static int srl_content_empty = 2131887123;

    public static int voiceroom_cancel = 2131887314;

    public static int voiceroom_chatroom = 2131887315;

    public static int voiceroom_click_roomlist_tips = 2131887316;

    public static int voiceroom_have_no_more = 2131887317;

    public static int voiceroom_host_close_room_success = 2131887318;

    public static int voiceroom_is_closed = 2131887319;

    public static int voiceroom_load_more = 2131887320;

    public static int voiceroom_net_error = 2131887321;

    public static int voiceroom_people_online2 = 2131887322;

    public static int voiceroom_people_online_ten_thousand = 2131887323;

    public static int voiceroom_pull_to_refresh = 2131887324;

    public static int voiceroom_random = 2131887325;

    public static int voiceroom_refreshing = 2131887326;

    public static int voiceroom_release_to_refresh = 2131887327;

    public static int voiceroom_room_not_exist = 2131887328;

    public static int voiceroom_start_listen_together = 2131887329;

    public static int voiceroom_start_live = 2131887330;

    public static int voiceroom_start_voiceroom = 2131887331;

    public static int voiceroom_sure = 2131887332;

    public static int voiceroom_tip = 2131887333;

    private string() {}
  }

  public static final class style {
    public static int BottomDialogTheme = 2131951902;

    public static int CommonDialog = 2131951907;

    public static int EntertainmentBottomDialogAnimation = 2131951927;

    public static int EntertainmentBottomDialogTheme = 2131951928;

    public static int FloatWindowAnimation = 2131951929;

    public static int GiftNumSelectDialogTheme = 2131951930;

    public static int LaunchTheme = 2131951931;

    public static int SmartRefreshStyle = 2131952046;

    public static int TransparentBgTheme = 2131952395;

    private style() {}
  }

  public static final class styleable {
    public static int CircleImageView_civ_border_color;

    public static int CircleImageView_civ_border_overlay = 1;

    public static int CircleImageView_civ_border_width = 2;

    public static int CircleImageView_civ_fill_color = 3;

    public static int MineItemView_mine_item_icon;

    public static int MineItemView_mine_item_title = 1;

    public static int SettingItemView_item_background;

    public static int SettingItemView_item_content = 1;

    public static int SettingItemView_item_content_text_color = 2;

    public static int SettingItemView_item_content_text_size = 3;

    public static int SettingItemView_item_divider = 4;

    public static int SettingItemView_item_image = 5;

    public static int SettingItemView_item_image_height = 6;

    public static int SettingItemView_item_image_width = 7;

    public static int SettingItemView_item_null_background = 8;

    public static int SettingItemView_item_right_image = 9;

    public static int SettingItemView_item_selected_image = 10;

    public static int SettingItemView_item_show_selected = 11;

    public static int SettingItemView_item_switch = 12;

    public static int SettingItemView_item_tag_image = 13;

    public static int SettingItemView_item_tag_image_height = 14;

    public static int SettingItemView_item_tag_image_width = 15;

    public static int SettingItemView_item_value = 16;

    public static int SettingItemView_item_value_text_color = 17;

    public static int SettingItemView_item_value_text_size = 18;

    public static int SettingItemView_setting_item_icon = 19;

    public static int SettingItemView_setting_item_title = 20;

    public static int SmartRefreshLayout_Layout_layout_srlBackgroundColor;

    public static int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 1;

    public static int SmartRefreshLayout_android_clipChildren;

    public static int SmartRefreshLayout_android_clipToPadding = 1;

    public static int SmartRefreshLayout_srlAccentColor = 2;

    public static int SmartRefreshLayout_srlClipChildren = 3;

    public static int SmartRefreshLayout_srlClipToPadding = 4;

    public static int SmartRefreshLayout_srlDisableContentWhenLoading = 5;

    public static int SmartRefreshLayout_srlDisableContentWhenRefresh = 6;

    public static int SmartRefreshLayout_srlDragRate = 7;

    public static int SmartRefreshLayout_srlEnableAutoLoadMore = 8;

    public static int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 9;

    public static int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 10;

    public static int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 11;

    public static int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 12;

    public static int SmartRefreshLayout_srlEnableFooterTranslationContent = 13;

    public static int SmartRefreshLayout_srlEnableHeaderTranslationContent = 14;

    public static int SmartRefreshLayout_srlEnableLoadMore = 15;

    public static int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 16;

    public static int SmartRefreshLayout_srlEnableNestedScrolling = 17;

    public static int SmartRefreshLayout_srlEnableOverScrollBounce = 18;

    public static int SmartRefreshLayout_srlEnableOverScrollDrag = 19;

    public static int SmartRefreshLayout_srlEnablePreviewInEditMode = 20;

    public static int SmartRefreshLayout_srlEnablePureScrollMode = 21;

    public static int SmartRefreshLayout_srlEnableRefresh = 22;

    public static int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 23;

    public static int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 24;

    public static int SmartRefreshLayout_srlFixedFooterViewId = 25;

    public static int SmartRefreshLayout_srlFixedHeaderViewId = 26;

    public static int SmartRefreshLayout_srlFooterHeight = 27;

    public static int SmartRefreshLayout_srlFooterInsetStart = 28;

    public static int SmartRefreshLayout_srlFooterMaxDragRate = 29;

    public static int SmartRefreshLayout_srlFooterTranslationViewId = 30;

    public static int SmartRefreshLayout_srlFooterTriggerRate = 31;

    public static int SmartRefreshLayout_srlHeaderHeight = 32;

    public static int SmartRefreshLayout_srlHeaderInsetStart = 33;

    public static int SmartRefreshLayout_srlHeaderMaxDragRate = 34;

    public static int SmartRefreshLayout_srlHeaderTranslationViewId = 35;

    public static int SmartRefreshLayout_srlHeaderTriggerRate = 36;

    public static int SmartRefreshLayout_srlPrimaryColor = 37;

    public static int SmartRefreshLayout_srlReboundDuration = 38;

    public static int TitleBar_left_text;

    public static int TitleBar_left_text_color = 1;

    public static int TitleBar_right_icon = 2;

    public static int TitleBar_right_text = 3;

    public static int TitleBar_right_text_color = 4;

    public static int TitleBar_show_back_icon = 5;

    public static int TitleBar_show_middle = 6;

    public static int TitleBar_title = 7;

    public static int TitleBar_titleBar_back_icon = 8;

    public static int TitleBar_titleBar_title = 9;

    public static int TitleBar_titleBar_title_bg_color = 10;

    public static int[] CircleImageView = new int[] {
      2130968820,
      2130968821,
      2130968822,
      2130968823
    };

    public static int[] MineItemView = new int[] {
      2130969513,
      2130969514
    };

    public static int[] SettingItemView = new int[] {
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969745,
      2130969746
    };

    public static int[] SmartRefreshLayout = new int[] {
      16842986,
      16842987,
      2130969805,
      2130969807,
      2130969808,
      2130969809,
      2130969810,
      2130969811,
      2130969818,
      2130969819,
      2130969820,
      2130969821,
      2130969822,
      2130969823,
      2130969824,
      2130969826,
      2130969827,
      2130969828,
      2130969829,
      2130969830,
      2130969831,
      2130969832,
      2130969833,
      2130969834,
      2130969835,
      2130969837,
      2130969838,
      2130969839,
      2130969840,
      2130969841,
      2130969842,
      2130969843,
      2130969844,
      2130969845,
      2130969846,
      2130969847,
      2130969848,
      2130969849,
      2130969850
    };

    public static int[] SmartRefreshLayout_Layout = new int[] {
      2130969388,
      2130969389
    };

    public static int[] TitleBar = new int[] {
      2130969392,
      2130969393,
      2130969713,
      2130969716,
      2130969717,
      2130969769,
      2130969770,
      2130970031,
      2130970032,
      2130970033,
      2130970034
    };

    private styleable() {}
  }
}
