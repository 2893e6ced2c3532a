package com.zenrovo.mt;

public final class R {
  private R() {}

  public static final class anim {
    public static int loading_animation = 2130772015;

    private anim() {}
  }

  public static final class attr {
    public static int dt_bottom_drawable = 2130969005;

    public static int dt_bottom_height = 2130969006;

    public static int dt_bottom_width = 2130969007;

    public static int dt_left_drawable = 2130969008;

    public static int dt_left_height = 2130969009;

    public static int dt_left_width = 2130969010;

    public static int dt_right_drawable = 2130969011;

    public static int dt_right_height = 2130969012;

    public static int dt_right_width = 2130969013;

    public static int dt_top_drawable = 2130969014;

    public static int dt_top_height = 2130969015;

    public static int dt_top_width = 2130969016;

    public static int riv_radius = 2130969720;

    private attr() {}
  }

  public static final class color {
    public static int bg_filter_item_cover_80 = 2131099683;

    public static int bg_panel_80_transparent = 2131099684;

    public static int bg_panel_content = 2131099685;

    public static int bg_panel_tab = 2131099686;

    public static int bg_tab_cute = 2131099687;

    public static int bg_tab_cute_70_transparent = 2131099688;

    public static int mt_divider = 2131100429;

    public static int mt_selected = 2131100430;

    public static int mt_text = 2131100431;

    public static int mt_text_unselected = 2131100432;

    public static int mt_unselected = 2131100433;

    public static int mt_unselected_cute = 2131100434;

    public static int seek_bar = 2131100529;

    private color() {}
  }

  public static final class drawable {
    public static int bg_bar_process = 2131230875;

    public static int bg_btn_confirm = 2131230878;

    public static int bg_dialog_reset = 2131230896;

    public static int bg_filter_item_selected = 2131230900;

    public static int bg_seek_bar = 2131230921;

    public static int bg_selector_sticker_item = 2131230922;

    public static int color_mt_selector = 2131230967;

    public static int color_text_reset_selector = 2131230968;

    public static int critical_point = 2131230978;

    public static int icon_add_green_screen = 2131231280;

    public static int icon_adore = 2131231281;

    public static int icon_back_black = 2131231288;

    public static int icon_back_white = 2131231289;

    public static int icon_beauty_black = 2131231291;

    public static int icon_beauty_white = 2131231292;

    public static int icon_blemish_removal = 2131231293;

    public static int icon_blemish_removal_selected = 2131231294;

    public static int icon_blemish_removal_unselected = 2131231295;

    public static int icon_brightness = 2131231296;

    public static int icon_brightness_selected = 2131231297;

    public static int icon_brightness_unselected = 2131231298;

    public static int icon_bubble = 2131231299;

    public static int icon_carmel = 2131231315;

    public static int icon_celebrity = 2131231316;

    public static int icon_cheek_bone_thinning = 2131231317;

    public static int icon_cheek_bone_thinning_selected = 2131231318;

    public static int icon_cheek_bone_thinning_unselected = 2131231319;

    public static int icon_chin_slimming = 2131231320;

    public static int icon_chin_slimming_selected = 2131231321;

    public static int icon_chin_slimming_unselected = 2131231322;

    public static int icon_class_atmosphere = 2131231323;

    public static int icon_class_expression = 2131231324;

    public static int icon_class_mask = 2131231325;

    public static int icon_class_portrait = 2131231326;

    public static int icon_class_sticker = 2131231327;

    public static int icon_class_watermark = 2131231328;

    public static int icon_cloud = 2131231331;

    public static int icon_download = 2131231339;

    public static int icon_enable_selected = 2131231342;

    public static int icon_enable_unselected = 2131231343;

    public static int icon_eye_corner_enlarging = 2131231344;

    public static int icon_eye_corner_enlarging_selected = 2131231345;

    public static int icon_eye_corner_enlarging_unselected = 2131231346;

    public static int icon_eye_corner_trimming = 2131231347;

    public static int icon_eye_corners_selected = 2131231348;

    public static int icon_eye_corners_unselected = 2131231349;

    public static int icon_eye_magnifying = 2131231350;

    public static int icon_eye_magnifying_selected = 2131231351;

    public static int icon_eye_magnifying_unselected = 2131231352;

    public static int icon_eye_spacing = 2131231353;

    public static int icon_eye_spacing_selected = 2131231354;

    public static int icon_eye_spacing_unselected = 2131231355;

    public static int icon_face_lessening = 2131231356;

    public static int icon_face_lessening_selected = 2131231357;

    public static int icon_face_lessening_unselected = 2131231358;

    public static int icon_face_narrowing = 2131231359;

    public static int icon_face_narrowing_selected = 2131231360;

    public static int icon_face_narrowing_unselected = 2131231361;

    public static int icon_filter_item_selected = 2131231362;

    public static int icon_forehead_transforming = 2131231364;

    public static int icon_forehead_transforming_selected = 2131231365;

    public static int icon_forehead_transforming_unselected = 2131231366;

    public static int icon_funny_alien = 2131231368;

    public static int icon_funny_arch_face = 2131231369;

    public static int icon_funny_bighead = 2131231370;

    public static int icon_funny_bigmouth = 2131231371;

    public static int icon_funny_bignose = 2131231372;

    public static int icon_funny_large_forehead = 2131231373;

    public static int icon_funny_none = 2131231374;

    public static int icon_funny_peas_eyes = 2131231375;

    public static int icon_funny_plump_face = 2131231376;

    public static int icon_funny_snake_spirit_face = 2131231377;

    public static int icon_funny_square_face = 2131231378;

    public static int icon_goddess = 2131231389;

    public static int icon_green_screen = 2131231390;

    public static int icon_head_lessening = 2131231391;

    public static int icon_head_lessening_selected = 2131231392;

    public static int icon_head_lessening_unselected = 2131231393;

    public static int icon_holiday = 2131231394;

    public static int icon_jaw_bone_thinning = 2131231396;

    public static int icon_jaw_bone_thinning_selected = 2131231397;

    public static int icon_jaw_bone_thinning_unselected = 2131231398;

    public static int icon_jaw_transforming = 2131231399;

    public static int icon_jaw_transforming_selected = 2131231400;

    public static int icon_jaw_transforming_unselected = 2131231401;

    public static int icon_little_monster = 2131231404;

    public static int icon_loading = 2131231405;

    public static int icon_lolita = 2131231406;

    public static int icon_low_end = 2131231408;

    public static int icon_magic_angel_light = 2131231409;

    public static int icon_magic_black_white = 2131231410;

    public static int icon_magic_color_dance = 2131231411;

    public static int icon_magic_dump_beat_wave = 2131231412;

    public static int icon_magic_flash_burr = 2131231413;

    public static int icon_magic_four_screen = 2131231414;

    public static int icon_magic_grid_view = 2131231415;

    public static int icon_magic_illusion_vignette = 2131231416;

    public static int icon_magic_none = 2131231417;

    public static int icon_magic_rhythm_split = 2131231418;

    public static int icon_magic_virtual_mirror = 2131231419;

    public static int icon_milk = 2131231422;

    public static int icon_mode_beauty = 2131231423;

    public static int icon_mode_cute = 2131231424;

    public static int icon_mode_face_trim = 2131231425;

    public static int icon_mode_filter = 2131231426;

    public static int icon_mode_quick_beauty = 2131231427;

    public static int icon_mouth_smiling = 2131231428;

    public static int icon_mouth_smiling_selected = 2131231429;

    public static int icon_mouth_smiling_unselected = 2131231430;

    public static int icon_mouth_trimming = 2131231431;

    public static int icon_mouth_trimming_selected = 2131231432;

    public static int icon_mouth_trimming_unselected = 2131231433;

    public static int icon_natural = 2131231434;

    public static int icon_nectarine = 2131231435;

    public static int icon_none = 2131231437;

    public static int icon_none_selected = 2131231438;

    public static int icon_none_unselected = 2131231439;

    public static int icon_nose_apex_lessening = 2131231440;

    public static int icon_nose_apex_lessening_selected = 2131231441;

    public static int icon_nose_apex_lessening_unselected = 2131231442;

    public static int icon_nose_elongating = 2131231443;

    public static int icon_nose_elongating_selected = 2131231444;

    public static int icon_nose_elongating_unselected = 2131231445;

    public static int icon_nose_minifying = 2131231446;

    public static int icon_nose_minifying_selected = 2131231447;

    public static int icon_nose_minifying_unselected = 2131231448;

    public static int icon_nose_root_enlarging = 2131231449;

    public static int icon_nose_root_enlarging_selected = 2131231450;

    public static int icon_nose_root_enlarging_unselected = 2131231451;

    public static int icon_painting = 2131231453;

    public static int icon_philtrum_trimming = 2131231454;

    public static int icon_philtrum_trimming_selected = 2131231455;

    public static int icon_philtrum_trimming_unselected = 2131231456;

    public static int icon_precise_skin = 2131231457;

    public static int icon_precise_skin_selected = 2131231458;

    public static int icon_precise_skin_unselected = 2131231459;

    public static int icon_render = 2131231465;

    public static int icon_render_black = 2131231466;

    public static int icon_reset = 2131231467;

    public static int icon_reset_selected = 2131231468;

    public static int icon_reset_unselected = 2131231469;

    public static int icon_seek_bar_thumb = 2131231471;

    public static int icon_selector_enable = 2131231472;

    public static int icon_sharpness = 2131231475;

    public static int icon_skin_sharpness_selected = 2131231476;

    public static int icon_skin_sharpness_unselected = 2131231477;

    public static int icon_snacks = 2131231479;

    public static int icon_standard = 2131231482;

    public static int icon_star = 2131231483;

    public static int icon_temple_enlarging = 2131231486;

    public static int icon_temple_enlarging_selected = 2131231487;

    public static int icon_temple_enlarging_unselected = 2131231488;

    public static int icon_tenderness = 2131231489;

    public static int icon_tenderness_selected = 2131231490;

    public static int icon_tenderness_unselected = 2131231491;

    public static int icon_tone_american = 2131231492;

    public static int icon_tone_burly_wood = 2131231493;

    public static int icon_tone_gray = 2131231494;

    public static int icon_tone_highlight = 2131231495;

    public static int icon_tone_light_exposure = 2131231496;

    public static int icon_tone_low_key = 2131231497;

    public static int icon_tone_lucency = 2131231498;

    public static int icon_tone_none = 2131231499;

    public static int icon_undereye_circles = 2131231500;

    public static int icon_undereye_circles_selected = 2131231501;

    public static int icon_undereye_circles_unselected = 2131231502;

    public static int icon_whitening = 2131231506;

    public static int icon_whitening_selected = 2131231507;

    public static int icon_whitening_unselected = 2131231508;

    public static int mt_bailan_icon = 2131231555;

    public static int mt_banhua_icon = 2131231556;

    public static int mt_biaozhun_icon = 2131231557;

    public static int mt_chaotuo_icon = 2131231558;

    public static int mt_chunzhen_icon = 2131231559;

    public static int mt_fennen_icon = 2131231560;

    public static int mt_fudiao_icon = 2131231561;

    public static int mt_huaijiu_icon = 2131231562;

    public static int mt_jiaopian_icon = 2131231563;

    public static int mt_katong_icon = 2131231564;

    public static int mt_landiao_icon = 2131231565;

    public static int mt_langman_icon = 2131231566;

    public static int mt_laozhaopian_icon = 2131231567;

    public static int mt_masaike_icon = 2131231568;

    public static int mt_nobeautyfilter_icon = 2131231569;

    public static int mt_noeffectfilter_icon = 2131231570;

    public static int mt_qingliang_icon = 2131231571;

    public static int mt_qingxin_icon = 2131231572;

    public static int mt_rixi_icon = 2131231573;

    public static int mt_sumiao_icon = 2131231574;

    public static int mt_weimei_icon = 2131231575;

    public static int mt_white_icon = 2131231576;

    public static int mt_xiangfen_icon = 2131231577;

    public static int mt_yinghong_icon = 2131231578;

    public static int mt_youhua_icon = 2131231579;

    public static int mt_yuanqi_icon = 2131231580;

    public static int mt_yundong_icon = 2131231581;

    public static int mt_yunshang_icon = 2131231582;

    public static int mt_yunying_icon = 2131231583;

    public static int watermark1 = 2131231909;

    public static int watermark2 = 2131231910;

    public static int watermark3 = 2131231911;

    public static int watermark4 = 2131231912;

    public static int watermark5 = 2131231913;

    public static int watermark6 = 2131231914;

    public static int watermark7 = 2131231915;

    private drawable() {}
  }

  public static final class id {
    public static int beauty = 2131296462;

    public static int beautyIV = 2131296463;

    public static int beautyLL = 2131296464;

    public static int beautyMode = 2131296465;

    public static int beautyModeContainer = 2131296466;

    public static int btn_back = 2131296508;

    public static int btn_back_2 = 2131296509;

    public static int btn_bottom = 2131296511;

    public static int btn_cancel = 2131296512;

    public static int btn_confirm = 2131296513;

    public static int btn_delete = 2131296514;

    public static int btn_reset = 2131296520;

    public static int bubbleTV = 2131296529;

    public static int coverIV = 2131296722;

    public static int cute = 2131296731;

    public static int cute_class_view = 2131296732;

    public static int cute_recyclerview = 2131296733;

    public static int dividerV = 2131296836;

    public static int downloadIV = 2131296844;

    public static int enableIV = 2131296895;

    public static int enableLL = 2131296896;

    public static int enableTV = 2131296897;

    public static int face_trim = 2131296933;

    public static int filter = 2131296944;

    public static int imageIV = 2131297061;

    public static int indicatorLL = 2131297084;

    public static int indicatorView = 2131297085;

    public static int interaction_hint = 2131297104;

    public static int loadingIV = 2131297288;

    public static int middleV = 2131297394;

    public static int mtBarView = 2131297422;

    public static int mtBeautyView = 2131297423;

    public static int nameTV = 2131297456;

    public static int numberTV = 2131297508;

    public static int progressV = 2131297653;

    public static int quick_beauty = 2131297676;

    public static int recyclerView = 2131297715;

    public static int renderEnableIV = 2131297720;

    public static int seekBar = 2131297817;

    public static int textTV = 2131297982;

    public static int thumbIV = 2131298001;

    public static int tv_title = 2131298171;

    public static int viewPager = 2131298266;

    private id() {}
  }

  public static final class layout {
    public static int dialog_reset = 2131493090;

    public static int fragment_recyclerview = 2131493143;

    public static int fragment_sticker_recyclerview = 2131493144;

    public static int item_indicator_tab = 2131493182;

    public static int item_mt_critical_point = 2131493184;

    public static int item_mt_cute = 2131493185;

    public static int item_mt_des = 2131493186;

    public static int item_mt_filter = 2131493187;

    public static int item_mt_makeup = 2131493188;

    public static int item_mt_sticker = 2131493189;

    public static int layout_beauty_panel = 2131493195;

    public static int layout_cute = 2131493206;

    public static int layout_mt_bar = 2131493230;

    public static int layout_mt_beauty = 2131493231;

    private layout() {}
  }

  public static final class string {
    public static int are_you_sure_delete_current_green_screen = 2131886153;

    public static int atmosphere_sticker = 2131886155;

    public static int bailan = 2131886164;

    public static int banhua = 2131886165;

    public static int beauty_filter = 2131886167;

    public static int beauty_off = 2131886168;

    public static int beauty_on = 2131886169;

    public static int blurriness = 2131886176;

    public static int brightness = 2131886183;

    public static int cancel = 2131886194;

    public static int carmel = 2131886198;

    public static int celebrity = 2131886199;

    public static int chaotuo = 2131886200;

    public static int cheek_bone_thinning = 2131886369;

    public static int cheek_narrowing = 2131886370;

    public static int cheek_thinning = 2131886371;

    public static int chin_trimming = 2131886372;

    public static int chunzhen = 2131886373;

    public static int clearness = 2131886375;

    public static int confirm = 2131886404;

    public static int cute = 2131886417;

    public static int cute_series = 2131886418;

    public static int delete = 2131886421;

    public static int dynamic_sticker = 2131886576;

    public static int effect_filter = 2131886585;

    public static int expression_recreation = 2131886612;

    public static int eye_corner_enlarging = 2131886613;

    public static int eye_corner_trimming = 2131886614;

    public static int eye_enlarging = 2131886615;

    public static int eye_sapcing = 2131886616;

    public static int face_beauty = 2131886619;

    public static int face_lessening = 2131886623;

    public static int face_shape = 2131886624;

    public static int face_trim_off = 2131886625;

    public static int face_trim_on = 2131886626;

    public static int fennen = 2131886627;

    public static int festival = 2131886628;

    public static int filter = 2131886629;

    public static int forehead_trimming = 2131886682;

    public static int fudiao = 2131886686;

    public static int funny_alien = 2131886692;

    public static int funny_arch_face = 2131886693;

    public static int funny_big_head = 2131886694;

    public static int funny_big_mouth = 2131886695;

    public static int funny_big_nose = 2131886696;

    public static int funny_filter = 2131886697;

    public static int funny_large_forehead = 2131886698;

    public static int funny_peas_eyes = 2131886699;

    public static int funny_plump_face = 2131886700;

    public static int funny_snake_spirit_face = 2131886701;

    public static int funny_square_face = 2131886702;

    public static int goddess = 2131886713;

    public static int green_format_error = 2131886714;

    public static int green_screen = 2131886715;

    public static int head_lessening = 2131886718;

    public static int holiday = 2131886754;

    public static int hot = 2131886757;

    public static int huaijiu = 2131886759;

    public static int is_reset_to_default = 2131886771;

    public static int jaw_bone_thinning = 2131886773;

    public static int jiaopian = 2131886774;

    public static int katong = 2131886779;

    public static int key_banhua = 2131886780;

    public static int key_fudiao = 2131886781;

    public static int key_jiaopian = 2131886782;

    public static int key_katong = 2131886783;

    public static int key_laozhaopian = 2131886784;

    public static int key_masaike = 2131886785;

    public static int key_sumiao = 2131886786;

    public static int key_youhua = 2131886787;

    public static int key_yundong = 2131886788;

    public static int key_yunying = 2131886789;

    public static int landiao = 2131886791;

    public static int laozhaopian = 2131886792;

    public static int lolita = 2131886799;

    public static int low_end = 2131886800;

    public static int magic_angel_light = 2131886812;

    public static int magic_black_white = 2131886813;

    public static int magic_color_dance = 2131886814;

    public static int magic_dump_beat_wave = 2131886815;

    public static int magic_filter = 2131886816;

    public static int magic_flash_burr = 2131886817;

    public static int magic_four_screen = 2131886818;

    public static int magic_grid_view = 2131886819;

    public static int magic_illusion_vignette = 2131886820;

    public static int magic_rhythm_split = 2131886821;

    public static int magic_virtual_mirror = 2131886822;

    public static int masaike = 2131886825;

    public static int mask = 2131886826;

    public static int milk = 2131886858;

    public static int mouth_smiling = 2131886862;

    public static int mouth_trimming = 2131886863;

    public static int name_bailan = 2131886940;

    public static int name_chaotuo = 2131886941;

    public static int name_chunzhen = 2131886942;

    public static int name_fennen = 2131886943;

    public static int name_huaijiu = 2131886944;

    public static int name_landiao = 2131886945;

    public static int name_none = 2131886946;

    public static int name_qingliang = 2131886947;

    public static int name_qingxin = 2131886948;

    public static int name_rixi = 2131886949;

    public static int name_romantic = 2131886950;

    public static int name_standard_filter = 2131886951;

    public static int name_weimei = 2131886952;

    public static int name_white = 2131886953;

    public static int name_xiangfen = 2131886954;

    public static int name_yinghong = 2131886955;

    public static int name_yuanqi = 2131886956;

    public static int name_yunshang = 2131886957;

    public static int natural = 2131886958;

    public static int nectarine = 2131886961;

    public static int none = 2131886973;

    public static int nose_apex_lessening = 2131886974;

    public static int nose_enlarging = 2131886975;

    public static int nose_root_enlarging = 2131886976;

    public static int nose_thinning = 2131886977;

    public static int painting = 2131887036;

    public static int philtrum_trimming = 2131887059;

    public static int portrait = 2131887065;

    public static int precise_skin = 2131887066;

    public static int qingliang = 2131887071;

    public static int qingxin = 2131887072;

    public static int quick_beauty = 2131887081;

    public static int reset = 2131887098;

    public static int rixi = 2131887100;

    public static int romantic = 2131887102;

    public static int rosiness = 2131887105;

    public static int standard = 2131887125;

    public static int standard_filter = 2131887126;

    public static int sumiao = 2131887135;

    public static int temple_enlarging = 2131887142;

    public static int tone_american = 2131887188;

    public static int tone_burly_wood = 2131887189;

    public static int tone_filter = 2131887190;

    public static int tone_gray = 2131887191;

    public static int tone_highlight = 2131887192;

    public static int tone_key_american = 2131887193;

    public static int tone_key_burly_wood = 2131887194;

    public static int tone_key_gray = 2131887195;

    public static int tone_key_highlight = 2131887196;

    public static int tone_key_light_exposure = 2131887197;

    public static int tone_key_low_key = 2131887198;

    public static int tone_key_lucency = 2131887199;

    public static int tone_light_exposure = 2131887200;

    public static int tone_low_key = 2131887201;

    public static int tone_lucency = 2131887202;

    public static int undereye_circles = 2131887270;

    public static int watermark = 2131887334;

    public static int weimei = 2131887336;

    public static int white = 2131887337;

    public static int whiteness = 2131887338;

    public static int xiangfen = 2131887340;

    public static int yinghong = 2131887343;

    public static int youhua = 2131887344;

    public static int yuanqi = 2131887345;

    public static int yundong = 2131887347;

    public static int yunshang = 2131887348;

    public static int yunying = 2131887349;

    private string() {}
  }

  public static final class style {
    public static int MyDialog = 2131951953;

    public static int MyTextView = 2131951954;

    private style() {}
  }

  public static final class styleable {
    public static int MtDrawableTextView_dt_bottom_drawable = 0;

    public static int MtDrawableTextView_dt_bottom_height = 1;

    public static int MtDrawableTextView_dt_bottom_width = 2;

    public static int MtDrawableTextView_dt_left_drawable = 3;

    public static int MtDrawableTextView_dt_left_height = 4;

    public static int MtDrawableTextView_dt_left_width = 5;

    public static int MtDrawableTextView_dt_right_drawable = 6;

    public static int MtDrawableTextView_dt_right_height = 7;

    public static int MtDrawableTextView_dt_right_width = 8;

    public static int MtDrawableTextView_dt_top_drawable = 9;

    public static int MtDrawableTextView_dt_top_height = 10;

    public static int MtDrawableTextView_dt_top_width = 11;

    public static int MtRoundImageView_riv_radius = 0;

    public static int[] MtDrawableTextView = new int[]{
        2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016};

    public static int[] MtRoundImageView = new int[]{
        2130969720};

    private styleable() {}
  }
}
