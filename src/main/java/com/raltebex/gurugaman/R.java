package com.raltebex.gurugaman;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int blink_animation = 2130771980;

    public static final int fadeout = 2130771998;

    public static final int move_animation = 2130772012;

    public static final int rotate_animation = 2130772021;

    public static final int slide_in_left = 2130772022;

    public static final int slide_in_right = 2130772023;

    public static final int slide_out_left = 2130772024;

    public static final int slide_out_right = 2130772025;

    public static final int zoom_animation = 2130772026;
  }

  public static final class attr {
    private attr() {}

    public static final int centered = 2130968764;

    public static final int clipPadding = 2130968812;

    public static final int fadeDelay = 2130969108;

    public static final int fadeLength = 2130969109;

    public static final int fades = 2130969110;

    public static final int fillColor = 2130969116;

    public static final int footerColor = 2130969167;

    public static final int footerIndicatorHeight = 2130969168;

    public static final int footerIndicatorStyle = 2130969169;

    public static final int footerIndicatorUnderlinePadding = 2130969170;

    public static final int footerLineHeight = 2130969171;

    public static final int footerPadding = 2130969172;

    public static final int gapWidth = 2130969178;

    public static final int linePosition = 2130969373;

    public static final int lineWidth = 2130969375;

    public static final int pageColor = 2130969587;

    public static final int radius = 2130969635;

    public static final int selectedBold = 2130969672;

    public static final int selectedColor = 2130969673;

    public static final int snap = 2130969714;

    public static final int strokeColor = 2130969753;

    public static final int strokeWidth = 2130969754;

    public static final int titlePadding = 2130969912;

    public static final int topPadding = 2130969928;

    public static final int unselectedColor = 2130969964;

    public static final int vpiCirclePageIndicatorStyle = 2130969981;

    public static final int vpiIconPageIndicatorStyle = 2130969982;

    public static final int vpiLinePageIndicatorStyle = 2130969983;

    public static final int vpiTabPageIndicatorStyle = 2130969984;

    public static final int vpiTitlePageIndicatorStyle = 2130969985;

    public static final int vpiUnderlinePageIndicatorStyle = 2130969986;
  }

  public static final class bool {
    private bool() {}

    public static final int default_circle_indicator_centered = 2131034116;

    public static final int default_circle_indicator_snap = 2131034117;
  }

  public static final class color {
    private color() {}

    public static final int AliceBlue = 2131099648;

    public static final int AntiqueWhite = 2131099649;

    public static final int Aqua = 2131099650;

    public static final int Aquamarine = 2131099651;

    public static final int Azure = 2131099652;

    public static final int Beige = 2131099653;

    public static final int Bisque = 2131099654;

    public static final int Black = 2131099655;

    public static final int BlanchedAlmond = 2131099656;

    public static final int Blue = 2131099657;

    public static final int BlueViolet = 2131099658;

    public static final int Blue_line = 2131099659;

    public static final int Brown = 2131099660;

    public static final int BurlyWood = 2131099661;

    public static final int CadetBlue = 2131099662;

    public static final int Chartreuse = 2131099663;

    public static final int Chocolate = 2131099664;

    public static final int Coral = 2131099665;

    public static final int CornflowerBlue = 2131099666;

    public static final int Cornsilk = 2131099667;

    public static final int Crimson = 2131099668;

    public static final int Cyan = 2131099669;

    public static final int DarkBlue = 2131099670;

    public static final int DarkCyan = 2131099671;

    public static final int DarkGoldenrod = 2131099672;

    public static final int DarkGray = 2131099673;

    public static final int DarkGreen = 2131099674;

    public static final int DarkKhaki = 2131099675;

    public static final int DarkMagenta = 2131099676;

    public static final int DarkOliveGreen = 2131099677;

    public static final int DarkOrange = 2131099678;

    public static final int DarkOrchid = 2131099679;

    public static final int DarkRed = 2131099680;

    public static final int DarkSalmon = 2131099681;

    public static final int DarkSeaGreen = 2131099682;

    public static final int DarkSlateBlue = 2131099683;

    public static final int DarkSlateGray = 2131099684;

    public static final int DarkTurquoise = 2131099685;

    public static final int DarkViolet = 2131099686;

    public static final int DeepPink = 2131099687;

    public static final int DeepSkyBlue = 2131099688;

    public static final int DimGray = 2131099689;

    public static final int DodgerBlue = 2131099690;

    public static final int FireBrick = 2131099691;

    public static final int FloralWhite = 2131099692;

    public static final int ForestGreen = 2131099693;

    public static final int Fuchsia = 2131099694;

    public static final int Gainsboro = 2131099695;

    public static final int GhostWhite = 2131099696;

    public static final int Gold = 2131099697;

    public static final int Goldenrod = 2131099698;

    public static final int Gray = 2131099699;

    public static final int Green = 2131099700;

    public static final int GreenYellow = 2131099701;

    public static final int Honeydew = 2131099702;

    public static final int HotPink = 2131099703;

    public static final int IndianRed = 2131099704;

    public static final int Indigo = 2131099705;

    public static final int Ivory = 2131099706;

    public static final int Khaki = 2131099707;

    public static final int Lavender = 2131099708;

    public static final int LavenderBlush = 2131099709;

    public static final int LawnGreen = 2131099710;

    public static final int LemonChiffon = 2131099711;

    public static final int LightBlue = 2131099712;

    public static final int LightCoral = 2131099713;

    public static final int LightCyan = 2131099714;

    public static final int LightGoldenrodYellow = 2131099715;

    public static final int LightGreen = 2131099716;

    public static final int LightGrey = 2131099717;

    public static final int LightPink = 2131099718;

    public static final int LightSalmon = 2131099719;

    public static final int LightSeaGreen = 2131099720;

    public static final int LightSkyBlue = 2131099721;

    public static final int LightSlateGray = 2131099722;

    public static final int LightSteelBlue = 2131099723;

    public static final int LightYellow = 2131099724;

    public static final int Lime = 2131099725;

    public static final int LimeGreen = 2131099726;

    public static final int Linen = 2131099727;

    public static final int Magenta = 2131099728;

    public static final int Maroon = 2131099729;

    public static final int MediumAquamarine = 2131099730;

    public static final int MediumBlue = 2131099731;

    public static final int MediumOrchid = 2131099732;

    public static final int MediumPurple = 2131099733;

    public static final int MediumSeaGreen = 2131099734;

    public static final int MediumSlateBlue = 2131099735;

    public static final int MediumSpringGreen = 2131099736;

    public static final int MediumTurquoise = 2131099737;

    public static final int MediumVioletRed = 2131099738;

    public static final int MidnightBlue = 2131099739;

    public static final int MintCream = 2131099740;

    public static final int MistyRose = 2131099741;

    public static final int Moccasin = 2131099742;

    public static final int NavajoWhite = 2131099743;

    public static final int Navy = 2131099744;

    public static final int OldLace = 2131099745;

    public static final int Olive = 2131099746;

    public static final int OliveDrab = 2131099747;

    public static final int Orange = 2131099748;

    public static final int OrangeRed = 2131099749;

    public static final int Orchid = 2131099750;

    public static final int PaleGoldenrod = 2131099751;

    public static final int PaleGreen = 2131099752;

    public static final int PaleTurquoise = 2131099753;

    public static final int PaleVioletRed = 2131099754;

    public static final int PapayaWhip = 2131099755;

    public static final int PeachPuff = 2131099756;

    public static final int Peru = 2131099757;

    public static final int Pink = 2131099758;

    public static final int Plum = 2131099759;

    public static final int PowderBlue = 2131099760;

    public static final int Purple = 2131099761;

    public static final int Red = 2131099762;

    public static final int RosyBrown = 2131099763;

    public static final int RoyalBlue = 2131099764;

    public static final int SaddleBrown = 2131099765;

    public static final int Salmon = 2131099766;

    public static final int SandyBrown = 2131099767;

    public static final int SeaGreen = 2131099768;

    public static final int Seashell = 2131099769;

    public static final int Sienna = 2131099770;

    public static final int Silver = 2131099771;

    public static final int SkyBlue = 2131099772;

    public static final int SlateBlue = 2131099773;

    public static final int SlateGray = 2131099774;

    public static final int Snow = 2131099775;

    public static final int SpringGreen = 2131099776;

    public static final int SteelBlue = 2131099777;

    public static final int Tan = 2131099778;

    public static final int Teal = 2131099779;

    public static final int Thistle = 2131099780;

    public static final int Tomato = 2131099781;

    public static final int Transparent = 2131099782;

    public static final int Turquoise = 2131099783;

    public static final int Violet = 2131099784;

    public static final int Wheat = 2131099785;

    public static final int White = 2131099786;

    public static final int WhiteSmoke = 2131099787;

    public static final int Yellow = 2131099788;

    public static final int YellowGreen = 2131099789;

    public static final int black = 2131099825;

    public static final int blue = 2131099827;

    public static final int blue_btn = 2131099829;

    public static final int bottom_btn_color = 2131099831;

    public static final int bottom_tringle_shape_color = 2131099832;

    public static final int btn_border_color = 2131099844;

    public static final int btn_text_color = 2131099845;

    public static final int colorAccent = 2131099854;

    public static final int colorPrimary = 2131099855;

    public static final int colorPrimaryDark = 2131099856;

    public static final int default_circle_indicator_fill_color = 2131099870;

    public static final int default_circle_indicator_page_color = 2131099871;

    public static final int default_circle_indicator_stroke_color = 2131099872;

    public static final int distance_blue = 2131099915;

    public static final int getStartedBtn = 2131099921;

    public static final int gray = 2131099922;

    public static final int gray_1 = 2131099923;

    public static final int gray_2 = 2131099924;

    public static final int gray_dark = 2131099929;

    public static final int gray_line = 2131099930;

    public static final int green = 2131099931;

    public static final int green_hover = 2131099932;

    public static final int green_light = 2131099933;

    public static final int header_back_bg_color = 2131099935;

    public static final int home_bg_color = 2131099938;

    public static final int light_green = 2131099942;

    public static final int list_cluster_bus_bg_color = 2131099943;

    public static final int list_dtc_bus_bg_color = 2131099944;

    public static final int list_eta_bg_color = 2131099945;

    public static final int list_red_bus_bg_color = 2131099946;

    public static final int list_to_text_color = 2131099947;

    public static final int list_to_tv_color = 2131099948;

    public static final int map_outer_route_line_color = 2131100384;

    public static final int map_route_color = 2131100385;

    public static final int orange = 2131100609;

    public static final int routeLine = 2131100624;

    public static final int saved_trip_bus_stop = 2131100625;

    public static final int search_bg_color = 2131100626;

    public static final int sky_blue = 2131100631;

    public static final int top_header_color = 2131100642;

    public static final int transparent = 2131100643;

    public static final int white = 2131100644;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 2131165265;

    public static final int activity_vertical_margin = 2131165266;

    public static final int app_margin_large = 2131165267;

    public static final int app_margin_medium = 2131165268;

    public static final int app_margin_small = 2131165269;

    public static final int app_margin_very_small = 2131165270;

    public static final int app_margin_xlarge = 2131165271;

    public static final int app_margin_xxlarge = 2131165272;

    public static final int app_margin_xxxlarge = 2131165273;

    public static final int app_margin_xxxxlarge = 2131165274;

    public static final int app_padding_large = 2131165275;

    public static final int app_padding_medium = 2131165276;

    public static final int app_padding_small = 2131165277;

    public static final int app_padding_smallest = 2131165278;

    public static final int app_padding_xlarge = 2131165279;

    public static final int auto_bottom_list_height = 2131165281;

    public static final int bottom_list_height = 2131165282;

    public static final int bottom_list_height_trip_planner = 2131165283;

    public static final int bottom_list_initial_height_trip_planner = 2131165284;

    public static final int button_width = 2131165287;

    public static final int circle_size = 2131165291;

    public static final int container_width = 2131165300;

    public static final int default_circle_indicator_radius = 2131165302;

    public static final int default_circle_indicator_stroke_width = 2131165303;

    public static final int dimen_30dp = 2131165373;

    public static final int dimen_80dp = 2131165384;

    public static final int divder_width_2 = 2131165391;

    public static final int divider_height = 2131165392;

    public static final int divider_width_small = 2131165393;

    public static final int divider_width_very_small = 2131165394;

    public static final int edit_text_reason_height = 2131165427;

    public static final int edittext_width = 2131165428;

    public static final int edittext_width_160 = 2131165429;

    public static final int fab_margin = 2131165430;

    public static final int font_12 = 2131165434;

    public static final int font_14 = 2131165435;

    public static final int font_edit_text = 2131165436;

    public static final int font_txt = 2131165437;

    public static final int font_txt_small = 2131165438;

    public static final int home_button_car_margin_bottom = 2131165446;

    public static final int home_button_car_margin_left = 2131165447;

    public static final int home_button_car_margin_right = 2131165448;

    public static final int home_button_car_margin_top = 2131165449;

    public static final int home_button_carpool_margin_bottom = 2131165450;

    public static final int home_button_carpool_margin_left = 2131165451;

    public static final int home_button_carpool_margin_right = 2131165452;

    public static final int home_button_carpool_margin_top = 2131165453;

    public static final int home_button_journey_margin_bottom = 2131165454;

    public static final int home_button_journey_margin_left = 2131165455;

    public static final int home_button_journey_margin_right = 2131165456;

    public static final int home_button_journey_margin_top = 2131165457;

    public static final int home_button_message_margin_bottom = 2131165458;

    public static final int home_button_message_margin_left = 2131165459;

    public static final int home_button_message_margin_right = 2131165460;

    public static final int home_button_message_margin_top = 2131165461;

    public static final int home_button_personal_margin_bottom = 2131165462;

    public static final int home_button_personal_margin_left = 2131165463;

    public static final int home_button_personal_margin_right = 2131165464;

    public static final int home_button_personal_margin_top = 2131165465;

    public static final int home_button_recommendation_margin_bottom = 2131165466;

    public static final int home_button_recommendation_margin_left = 2131165467;

    public static final int home_button_recommendation_margin_right = 2131165468;

    public static final int home_button_recommendation_margin_top = 2131165469;

    public static final int image_view_identity_cross_margin_top = 2131165470;

    public static final int image_view_identity_pic_height = 2131165471;

    public static final int image_view_identity_pic_width = 2131165472;

    public static final int image_view_list_item_height = 2131165473;

    public static final int image_view_list_item_width = 2131165474;

    public static final int image_view_social_media_check_margin_top = 2131165475;

    public static final int image_view_user_profile_pic_height = 2131165476;

    public static final int image_view_user_profile_pic_width = 2131165477;

    public static final int include_edit_text_height = 2131165478;

    public static final int list_size = 2131165482;

    public static final int margin_btw_textviews = 2131165871;

    public static final int margin_for_button = 2131165872;

    public static final int margin_main_menu_buttons = 2131165873;

    public static final int nav_drawer_width = 2131166110;

    public static final int nav_header_height = 2131166111;

    public static final int nav_header_vertical_spacing = 2131166112;

    public static final int rounded_corner_radius = 2131166128;

    public static final int route_header_size = 2131166129;

    public static final int route_inner_line_size = 2131166130;

    public static final int route_line_size = 2131166131;

    public static final int send_message_button_width = 2131166132;

    public static final int send_message_height = 2131166133;

    public static final int text_size_large = 2131166153;

    public static final int text_size_medium = 2131166154;

    public static final int text_size_small = 2131166155;

    public static final int text_size_small_plus = 2131166156;

    public static final int text_size_smallest = 2131166157;

    public static final int text_size_xlarge = 2131166158;

    public static final int textview_nav_drawer_selection_indicator_width = 2131166159;

    public static final int tool_bar_height = 2131166160;

    public static final int top_header_height = 2131166169;

    public static final int walk_through_button_width = 2131166170;

    public static final int width160 = 2131166171;

    public static final int width_tid = 2131166172;
  }

  public static final class drawable {
    private drawable() {}

    public static final int arrow_drop_down_black = 2131230842;

    public static final int btn_bottom_normal = 2131230855;

    public static final int btn_bottom_selected = 2131230856;

    public static final int btn_bottom_tab = 2131230857;

    public static final int btn_home_go_circle = 2131230862;

    public static final int btn_travel_mode_normal = 2131230868;

    public static final int btn_travel_mode_selected = 2131230869;

    public static final int btn_travel_mode_selector = 2131230870;

    public static final int bus_list_selector = 2131230872;

    public static final int button_dark_green_round_shape = 2131230875;

    public static final int button_gray_round_shape = 2131230876;

    public static final int button_green_round_shape = 2131230877;

    public static final int button_l_fill_rect_green = 2131230879;

    public static final int button_l_fill_rect_red = 2131230880;

    public static final int button_s_fill_rect_blue = 2131230881;

    public static final int circle_gray = 2131230887;

    public static final int circle_gray_small = 2131230888;

    public static final int circle_gray_transparent_inner = 2131230889;

    public static final int circle_gray_white = 2131230890;

    public static final int circle_green = 2131230891;

    public static final int circle_orange = 2131230892;

    public static final int circle_red = 2131230893;

    public static final int circle_white = 2131230896;

    public static final int custom_popupbg = 2131230919;

    public static final int dilaog_bg_white__border_green = 2131230926;

    public static final int edittext_green_border = 2131230932;

    public static final int green_background_round_corner = 2131230935;

    public static final int green_bus_border = 2131230936;

    public static final int home_button_bg = 2131230937;

    public static final int home_button_circle_white = 2131230938;

    public static final int ic_baseline_account_balance_24 = 2131230944;

    public static final int ic_baseline_add_home_24 = 2131230945;

    public static final int ic_baseline_arrow_drop_down_24 = 2131230946;

    public static final int ic_baseline_credit_card_24 = 2131230947;

    public static final int ic_baseline_date_range_24 = 2131230948;

    public static final int ic_baseline_info_24 = 2131230949;

    public static final int ic_baseline_line_scale_24 = 2131230950;

    public static final int ic_baseline_lock_24 = 2131230951;

    public static final int ic_baseline_login_24 = 2131230952;

    public static final int ic_baseline_logout_24 = 2131230953;

    public static final int ic_baseline_mic_24 = 2131230954;

    public static final int ic_baseline_payment_24 = 2131230955;

    public static final int ic_baseline_qr_code_24 = 2131230956;

    public static final int ic_baseline_refresh_24 = 2131230957;

    public static final int orange_bus_border = 2131231078;

    public static final int outline_badge_24 = 2131231079;

    public static final int outline_bookmark_heart_24 = 2131231080;

    public static final int outline_feedback_24 = 2131231081;

    public static final int rectangle_border_black = 2131231094;

    public static final int rectangle_border_black_rounded = 2131231095;

    public static final int rectangle_border_gray = 2131231096;

    public static final int rectangle_border_orange = 2131231097;

    public static final int ripple_effect = 2131231099;

    public static final int round_border_black_eta_list = 2131231100;

    public static final int round_border_blue_btn = 2131231101;

    public static final int round_border_blue_bus_metro_header = 2131231102;

    public static final int round_border_gray_btn = 2131231103;

    public static final int round_border_gray_rect_list = 2131231104;

    public static final int round_border_green_bus_list = 2131231105;

    public static final int round_border_green_search = 2131231106;

    public static final int round_border_orange_btn = 2131231107;

    public static final int round_border_orange_btn_trip = 2131231108;

    public static final int round_border_orange_bus_list = 2131231109;

    public static final int round_border_popup_windows = 2131231110;

    public static final int round_border_rect_list = 2131231111;

    public static final int round_border_red_bus_list = 2131231112;

    public static final int round_border_yellow_search = 2131231114;

    public static final int round_yellow_btn = 2131231116;

    public static final int shape_rectangle_grey_transparent_rounded = 2131231120;

    public static final int side_nav_bar = 2131231121;

    public static final int spinner_drop_down_item_bg = 2131231123;

    public static final int spinner_item_bg = 2131231124;

    public static final int square_border_auto_complte = 2131231125;

    public static final int square_border_blue_btn = 2131231126;

    public static final int square_border_yellow_search = 2131231127;

    public static final int square_corner = 2131231128;

    public static final int square_corner_dark_green_pollution = 2131231129;

    public static final int square_corner_dark_red_pollution = 2131231130;

    public static final int square_corner_gray_pollution = 2131231131;

    public static final int square_corner_green_pollution = 2131231132;

    public static final int square_corner_orange_pollution = 2131231133;

    public static final int square_corner_red_pollution = 2131231134;

    public static final int square_corner_yellow_pollution = 2131231135;

    public static final int text_border_shape = 2131231137;
  }

  public static final class id {
    private id() {}

    public static final int Help_Search3 = 2131296263;

    public static final int ad_ticket = 2131296337;

    public static final int aq_level = 2131296356;

    public static final int arrivingAtTV = 2131296358;

    public static final int arrivingInTxt = 2131296359;

    public static final int arrow = 2131296360;

    public static final int arrow1 = 2131296361;

    public static final int arrow2 = 2131296362;

    public static final int arrowExpend = 2131296363;

    public static final int arrowMove = 2131296364;

    public static final int arrowUpDown = 2131296365;

    public static final int autoCompleteBusStop = 2131296370;

    public static final int auto_complete_destination = 2131296373;

    public static final int auto_complete_from_station = 2131296374;

    public static final int auto_complete_route_no = 2131296376;

    public static final int auto_complete_source = 2131296377;

    public static final int auto_complete_to_station = 2131296378;

    public static final int bottom = 2131296389;

    public static final int bottom_sheet = 2131296391;

    public static final int bottom_sheet_trip_planner = 2131296392;

    public static final int btnBusPass = 2131296411;

    public static final int btnBusTicket = 2131296412;

    public static final int btnGps = 2131296413;

    public static final int btnListUp = 2131296414;

    public static final int btnListdown = 2131296415;

    public static final int btnSubmit = 2131296416;

    public static final int btn_Sign_in = 2131296417;

    public static final int btn_adult_minus = 2131296418;

    public static final int btn_adult_plus = 2131296419;

    public static final int btn_ambulabce = 2131296420;

    public static final int btn_back = 2131296421;

    public static final int btn_bus = 2131296422;

    public static final int btn_bus_route = 2131296423;

    public static final int btn_bus_stop = 2131296424;

    public static final int btn_child = 2131296425;

    public static final int btn_close = 2131296426;

    public static final int btn_delhi_police_helpline = 2131296427;

    public static final int btn_direction_change = 2131296428;

    public static final int btn_fare_chart = 2131296430;

    public static final int btn_favorites = 2131296431;

    public static final int btn_fire = 2131296432;

    public static final int btn_first_last_metro = 2131296433;

    public static final int btn_listUp = 2131296434;

    public static final int btn_listdown = 2131296435;

    public static final int btn_logout = 2131296436;

    public static final int btn_metro = 2131296437;

    public static final int btn_metro_network = 2131296438;

    public static final int btn_off_board = 2131296439;

    public static final int btn_off_board_info = 2131296440;

    public static final int btn_on_board = 2131296441;

    public static final int btn_on_board_info = 2131296442;

    public static final int btn_other_card_recharge = 2131296443;

    public static final int btn_passcounter = 2131296444;

    public static final int btn_pay = 2131296445;

    public static final int btn_recharge = 2131296446;

    public static final int btn_redeem = 2131296447;

    public static final int btn_resend = 2131296448;

    public static final int btn_retail_registration = 2131296449;

    public static final int btn_scan_bus_info = 2131296450;

    public static final int btn_scan_bus_qr = 2131296451;

    public static final int btn_scan_qr = 2131296452;

    public static final int btn_search = 2131296453;

    public static final int btn_signup = 2131296454;

    public static final int btn_statement = 2131296455;

    public static final int btn_submit = 2131296456;

    public static final int btn_top_up = 2131296459;

    public static final int btn_traffic = 2131296460;

    public static final int btn_transport_helpline = 2131296461;

    public static final int btn_verify = 2131296462;

    public static final int btn_women_distress = 2131296463;

    public static final int btnv_phone = 2131296464;

    public static final int btnv_trac = 2131296465;

    public static final int busLay = 2131296466;

    public static final int busNo = 2131296467;

    public static final int bus_icon = 2131296468;

    public static final int button_cancel = 2131296470;

    public static final int button_done = 2131296471;

    public static final int button_ok = 2131296472;

    public static final int call_help_no = 2131296475;

    public static final int cardFeedback = 2131296479;

    public static final int card_view = 2131296480;

    public static final int chk_tc = 2131296496;

    public static final int comment = 2131296510;

    public static final int complaintType = 2131296511;

    public static final int containerListView = 2131296518;

    public static final int departTimeBtn = 2131296553;

    public static final int departTimeLay = 2131296554;

    public static final int departTimeTxt = 2131296555;

    public static final int desclaimer_off_peak_hrs = 2131296557;

    public static final int description = 2131296558;

    public static final int dest_first_metro_time1 = 2131296564;

    public static final int dest_first_metro_time2 = 2131296565;

    public static final int dest_first_metro_time3 = 2131296566;

    public static final int dest_first_metro_time4 = 2131296567;

    public static final int dest_last_metro_time1 = 2131296568;

    public static final int dest_last_metro_time2 = 2131296569;

    public static final int dest_last_metro_time3 = 2131296570;

    public static final int dest_last_metro_time4 = 2131296571;

    public static final int destinationPoint = 2131296572;

    public static final int directionBtn = 2131296579;

    public static final int distSymbol = 2131296585;

    public static final int distTxtV = 2131296586;

    public static final int divideline = 2131296587;

    public static final int drawer_layout = 2131296597;

    public static final int editTextDate = 2131296607;

    public static final int editTextTime = 2131296608;

    public static final int edit_bus_no = 2131296609;

    public static final int edit_card_no = 2131296610;

    public static final int edit_card_no_confirm = 2131296611;

    public static final int edit_feedback = 2131296612;

    public static final int edit_otp = 2131296613;

    public static final int edit_text_amount = 2131296615;

    public static final int edit_total_adult = 2131296618;

    public static final int edt_customer_id = 2131296619;

    public static final int edt_raltebex_pay = 2131296620;

    public static final int edt_dob = 2131296621;

    public static final int edt_first_name = 2131296622;

    public static final int edt_last_name = 2131296623;

    public static final int edt_mob = 2131296624;

    public static final int edt_mobile_no = 2131296625;

    public static final int edt_name = 2131296626;

    public static final int edt_pass = 2131296627;

    public static final int edt_phone_no = 2131296628;

    public static final int edt_useremail = 2131296629;

    public static final int edt_username = 2131296630;

    public static final int email = 2131296632;

    public static final int etaHeader = 2131296649;

    public static final int expandableListView = 2131296652;

    public static final int fareTxtV = 2131296655;

    public static final int first_metro1 = 2131296660;

    public static final int first_metro2 = 2131296661;

    public static final int first_metro3 = 2131296662;

    public static final int first_metro4 = 2131296663;

    public static final int h2 = 2131296687;

    public static final int h22 = 2131296688;

    public static final int header = 2131296690;

    public static final int headerBusStopLay = 2131296691;

    public static final int headerId = 2131296692;

    public static final int headerLay = 2131296693;

    public static final int headerLayout = 2131296694;

    public static final int headerLayoutFooter = 2131296695;

    public static final int headerLayoutFooterTop = 2131296696;

    public static final int headerLayoutTop = 2131296697;

    public static final int hop1 = 2131296704;

    public static final int hop2 = 2131296705;

    public static final int hop3 = 2131296706;

    public static final int hop4 = 2131296707;

    public static final int hop5 = 2131296708;

    public static final int hop6 = 2131296709;

    public static final int hopBusImg = 2131296710;

    public static final int hopBuyBtn = 2131296711;

    public static final int hopLay = 2131296712;

    public static final int hopLayout = 2131296713;

    public static final int hopNameLayout = 2131296714;

    public static final int hopPointName = 2131296715;

    public static final int hopRouteName = 2131296716;

    public static final int im_direction1 = 2131296731;

    public static final int im_direction2 = 2131296732;

    public static final int im_direction3 = 2131296733;

    public static final int im_direction4 = 2131296734;

    public static final int image = 2131296735;

    public static final int imageNumberPlate = 2131296736;

    public static final int imageView = 2131296737;

    public static final int image_animation = 2131296738;

    public static final int image_feedback = 2131296739;

    public static final int img_app_logo = 2131296740;

    public static final int img_arrow = 2131296741;

    public static final int img_bus = 2131296742;

    public static final int img_bus_dot = 2131296743;

    public static final int img_bus_dot1 = 2131296744;

    public static final int img_bus_dot2 = 2131296745;

    public static final int img_bus_dot3 = 2131296746;

    public static final int img_bus_stop = 2131296747;

    public static final int img_child_line = 2131296748;

    public static final int img_delete = 2131296749;

    public static final int img_direction = 2131296750;

    public static final int img_eta = 2131296751;

    public static final int img_expired = 2131296752;

    public static final int img_line = 2131296754;

    public static final int img_map = 2131296755;

    public static final int img_occpancy = 2131296756;

    public static final int img_occupancy = 2131296757;

    public static final int img_qr_code = 2131296760;

    public static final int img_refresh = 2131296761;

    public static final int img_walk = 2131296763;

    public static final int indicator = 2131296767;

    public static final int infoLayout = 2131296769;

    public static final int languageChnage = 2131296801;

    public static final int layout_feedback_options = 2131296803;

    public static final int layout_occupancy = 2131296805;

    public static final int lin_age = 2131296810;

    public static final int lin_alert = 2131296811;

    public static final int lin_bottom_bus = 2131296812;

    public static final int lin_bottom_metro = 2131296813;

    public static final int lin_card = 2131296814;

    public static final int lin_direction = 2131296815;

    public static final int lin_fare_row = 2131296816;

    public static final int lin_inside = 2131296817;

    public static final int lin_layout = 2131296818;

    public static final int lin_mob = 2131296819;

    public static final int lin_name = 2131296820;

    public static final int lin_occupancy = 2131296821;

    public static final int lin_radio = 2131296822;

    public static final int lin_route_detail = 2131296823;

    public static final int lin_scroll = 2131296824;

    public static final int lin_ticket_list = 2131296825;

    public static final int lin_top = 2131296826;

    public static final int lin_up = 2131296827;

    public static final int lin_where = 2131296828;

    public static final int linear = 2131296831;

    public static final int list_cache = 2131296837;

    public static final int list_metro_time_table = 2131296839;

    public static final int list_mini_statement = 2131296840;

    public static final int list_rout_favorites = 2131296841;

    public static final int list_trip_favorites = 2131296842;

    public static final int ll_cb = 2131296850;

    public static final int lvExp = 2131296886;

    public static final int mainContainer = 2131296889;

    public static final int main_content = 2131296890;

    public static final int map = 2131296891;

    public static final int mapContainer = 2131296892;

    public static final int map_relative_layout = 2131296893;

    public static final int metro_station = 2131296921;

    public static final int micbutton = 2131296922;

    public static final int micdestination = 2131296923;

    public static final int mobile = 2131296926;

    public static final int nav_call = 2131296960;

    public static final int nav_card_recharge = 2131296961;

    public static final int nav_conductor_login = 2131296962;

    public static final int nav_facebook = 2131296964;

    public static final int nav_faq = 2131296965;

    public static final int nav_feedback = 2131296966;

    public static final int nav_gmcbl_website = 2131296967;

    public static final int nav_lost_found = 2131296969;

    public static final int nav_metro_home = 2131296970;

    public static final int nav_saved_bus_stop = 2131296971;

    public static final int nav_saved_route = 2131296972;

    public static final int nav_saved_trip = 2131296973;

    public static final int nav_schedule = 2131296974;

    public static final int nav_twitter = 2131296975;

    public static final int nav_view = 2131296976;

    public static final int nav_whatsapp = 2131296977;

    public static final int navigationBtn = 2131296978;

    public static final int none = 2131296994;

    public static final int notificationCount = 2131296998;

    public static final int occupancyIV = 2131297002;

    public static final int occupancyTV = 2131297003;

    public static final int ocupancy_eta = 2131297004;

    public static final int orderId = 2131297025;

    public static final int originPoint = 2131297027;

    public static final int orign_first_metro_time1 = 2131297028;

    public static final int orign_first_metro_time2 = 2131297029;

    public static final int orign_first_metro_time3 = 2131297030;

    public static final int orign_first_metro_time4 = 2131297031;

    public static final int orign_last_metro_time1 = 2131297032;

    public static final int orign_last_metro_time2 = 2131297033;

    public static final int orign_last_metro_time3 = 2131297034;

    public static final int orign_last_metro_time4 = 2131297035;

    public static final int parentLayout = 2131297045;

    public static final int photoPlaceholder = 2131297055;

    public static final int pin = 2131297056;

    public static final int pollution_alert = 2131297057;

    public static final int popup = 2131297060;

    public static final int progressBarUserImage = 2131297065;

    public static final int progressbar_Horizontal = 2131297073;

    public static final int radioFemale = 2131297075;

    public static final int radioGender = 2131297076;

    public static final int radioMale = 2131297077;

    public static final int radioOther = 2131297078;

    public static final int radio_bus_Type = 2131297079;

    public static final int radio_dtc_red = 2131297080;

    public static final int radio_orange = 2131297081;

    public static final int ratingBar = 2131297082;

    public static final int ratingBarList = 2131297083;

    public static final int ratingListReview = 2131297084;

    public static final int real_metro_line = 2131297089;

    public static final int recommendedRouteTxt = 2131297090;

    public static final int recyclerView = 2131297095;

    public static final int rel_Search = 2131297097;

    public static final int rel_bottom = 2131297098;

    public static final int rel_bus_stop = 2131297099;

    public static final int rel_bus_trip_planner = 2131297100;

    public static final int rel_edit = 2131297101;

    public static final int rel_eta = 2131297102;

    public static final int rel_first_metro1 = 2131297103;

    public static final int rel_first_metro2 = 2131297104;

    public static final int rel_first_metro3 = 2131297105;

    public static final int rel_first_metro4 = 2131297106;

    public static final int rel_img = 2131297107;

    public static final int rel_inSide = 2131297108;

    public static final int rel_last_metro1 = 2131297109;

    public static final int rel_last_metro2 = 2131297110;

    public static final int rel_last_metro3 = 2131297111;

    public static final int rel_last_metro4 = 2131297112;

    public static final int rel_line_1 = 2131297113;

    public static final int rel_line_2 = 2131297114;

    public static final int rel_line_3 = 2131297115;

    public static final int rel_line_4 = 2131297116;

    public static final int rel_list_view = 2131297117;

    public static final int rel_metro_trip_planner = 2131297118;

    public static final int rel_mobile = 2131297119;

    public static final int rel_occupancy = 2131297120;

    public static final int rel_origin = 2131297121;

    public static final int rel_origin_destination1 = 2131297122;

    public static final int rel_origin_destination2 = 2131297123;

    public static final int rel_origin_destination3 = 2131297124;

    public static final int rel_origin_destination4 = 2131297125;

    public static final int rel_otp = 2131297126;

    public static final int rel_payment_date = 2131297127;

    public static final int rel_route = 2131297128;

    public static final int rel_search = 2131297129;

    public static final int rel_strip = 2131297130;

    public static final int rel_suggetion = 2131297131;

    public static final int rel_temprature = 2131297132;

    public static final int rel_text_mobile = 2131297133;

    public static final int rel_text_station_name = 2131297134;

    public static final int rel_top = 2131297135;

    public static final int rel_top_complete = 2131297136;

    public static final int rel_top_info = 2131297137;

    public static final int rel_weather = 2131297138;

    public static final int reverseOriginDestination = 2131297143;

    public static final int rlv_wholeview = 2131297151;

    public static final int routeNameBold = 2131297158;

    public static final int routeNameBoldLay = 2131297159;

    public static final int routeNo = 2131297160;

    public static final int route_orig_dest = 2131297161;

    public static final int rupeeSymbol = 2131297164;

    public static final int scroll_view = 2131297181;

    public static final int selectAgeType = 2131297194;

    public static final int singleRow = 2131297206;

    public static final int sliderIcon = 2131297210;

    public static final int spin_dest_stop = 2131297228;

    public static final int spin_origin_stop = 2131297229;

    public static final int surfaceView = 2131297256;

    public static final int tableLayout1 = 2131297258;

    public static final int temp2 = 2131297272;

    public static final int temp3 = 2131297273;

    public static final int text = 2131297276;

    public static final int textView_gen = 2131297286;

    public static final int textView_gen_head = 2131297287;

    public static final int text_HelpListView2 = 2131297289;

    public static final int text_HelpParkingDescription = 2131297290;

    public static final int text_Help_Gps2 = 2131297291;

    public static final int text_Help_Refresh2 = 2131297292;

    public static final int text_Help_Route2 = 2131297293;

    public static final int text_Help_map3 = 2131297294;

    public static final int text_Help_map_r = 2131297295;

    public static final int text_Help_map_s = 2131297296;

    public static final int text_Help_map_y = 2131297297;

    public static final int text_age = 2131297298;

    public static final int text_bus_stop = 2131297299;

    public static final int text_countdown = 2131297300;

    public static final int text_dest = 2131297301;

    public static final int text_did_not = 2131297302;

    public static final int text_gender = 2131297303;

    public static final int text_heading = 2131297304;

    public static final int text_note = 2131297308;

    public static final int text_occupancy = 2131297309;

    public static final int text_or = 2131297310;

    public static final int text_origin = 2131297311;

    public static final int text_otp = 2131297312;

    public static final int text_pay_within = 2131297313;

    public static final int text_please_wait = 2131297314;

    public static final int text_route = 2131297315;

    public static final int text_route_destination = 2131297316;

    public static final int text_route_id = 2131297317;

    public static final int text_route_origin = 2131297318;

    public static final int text_sent = 2131297319;

    public static final int text_sms = 2131297320;

    public static final int text_tracking = 2131297321;

    public static final int text_view_adult = 2131297322;

    public static final int textv_Distance = 2131297329;

    public static final int textv_auto_No = 2131297330;

    public static final int textv_serialNo = 2131297331;

    public static final int timeStringTV = 2131297340;

    public static final int timeTxtV = 2131297341;

    public static final int timeTxtVhr = 2131297342;

    public static final int timeTxthr = 2131297343;

    public static final int timeTxtmin = 2131297344;

    public static final int titl = 2131297345;

    public static final int title = 2131297346;

    public static final int top = 2131297351;

    public static final int topH1 = 2131297352;

    public static final int topLayout = 2131297354;

    public static final int totalStopRideTV = 2131297356;

    public static final int touristPlaceId = 2131297358;

    public static final int touristPlaceName = 2131297359;

    public static final int triangle = 2131297370;

    public static final int tripMapDetail = 2131297371;

    public static final int tripPlannerListView = 2131297372;

    public static final int tv_ac_bal = 2131297374;

    public static final int tv_add_money_status = 2131297378;

    public static final int tv_amount = 2131297379;

    public static final int tv_aq_index = 2131297382;

    public static final int tv_balance = 2131297383;

    public static final int tv_bus_loc = 2131297384;

    public static final int tv_bus_stop_name = 2131297385;

    public static final int tv_bus_stop_or_vehicle = 2131297386;

    public static final int tv_card_bal = 2131297389;

    public static final int tv_card_no = 2131297390;

    public static final int tv_credit = 2131297391;

    public static final int tv_date_time = 2131297392;

    public static final int tv_debit = 2131297393;

    public static final int tv_dest = 2131297394;

    public static final int tv_destination = 2131297395;

    public static final int tv_down_direction = 2131297401;

    public static final int tv_down_first = 2131297402;

    public static final int tv_down_frequency = 2131297403;

    public static final int tv_down_last = 2131297404;

    public static final int tv_end_time = 2131297405;

    public static final int tv_eta_or_schedule = 2131297407;

    public static final int tv_from = 2131297408;

    public static final int tv_gps_time = 2131297409;

    public static final int tv_id = 2131297410;

    public static final int tv_jour_date = 2131297415;

    public static final int tv_list_child_station_name = 2131297416;

    public static final int tv_list_child_station_no = 2131297417;

    public static final int tv_metro_destination1 = 2131297418;

    public static final int tv_metro_destination2 = 2131297419;

    public static final int tv_metro_destination3 = 2131297420;

    public static final int tv_metro_destination4 = 2131297421;

    public static final int tv_metro_origin1 = 2131297422;

    public static final int tv_metro_origin2 = 2131297423;

    public static final int tv_metro_origin3 = 2131297424;

    public static final int tv_metro_origin4 = 2131297425;

    public static final int tv_mob = 2131297427;

    public static final int tv_mpin = 2131297428;

    public static final int tv_name = 2131297429;

    public static final int tv_occupancy = 2131297430;

    public static final int tv_off_peak_hours = 2131297431;

    public static final int tv_order_id = 2131297433;

    public static final int tv_origin = 2131297434;

    public static final int tv_payment_date = 2131297438;

    public static final int tv_ref_no = 2131297441;

    public static final int tv_refrence_id = 2131297442;

    public static final int tv_route = 2131297444;

    public static final int tv_route_no = 2131297445;

    public static final int tv_smart_card = 2131297447;

    public static final int tv_start_time = 2131297449;

    public static final int tv_station_name = 2131297450;

    public static final int tv_station_no = 2131297451;

    public static final int tv_status = 2131297452;

    public static final int tv_status_msg = 2131297453;

    public static final int tv_tc = 2131297456;

    public static final int tv_title = 2131297457;

    public static final int tv_to = 2131297458;

    public static final int tv_token = 2131297459;

    public static final int tv_total_Station_Ride = 2131297460;

    public static final int tv_total_fare = 2131297461;

    public static final int tv_total_passenger = 2131297462;

    public static final int tv_travel_time = 2131297463;

    public static final int tv_trxn_date = 2131297464;

    public static final int tv_up_direction = 2131297465;

    public static final int tv_up_first = 2131297466;

    public static final int tv_up_frequency = 2131297467;

    public static final int tv_up_last = 2131297468;

    public static final int tv_veh_no = 2131297472;

    public static final int txr_msg = 2131297473;

    public static final int txt = 2131297474;

    public static final int txt_Origin = 2131297475;

    public static final int txt_bus_stop_name = 2131297480;

    public static final int txt_closest = 2131297481;

    public static final int txt_destination = 2131297483;

    public static final int txt_distance = 2131297484;

    public static final int txt_end_time = 2131297486;

    public static final int txt_eta = 2131297487;

    public static final int txt_fare = 2131297489;

    public static final int txt_frequency = 2131297490;

    public static final int txt_journey_date = 2131297493;

    public static final int txt_msg = 2131297499;

    public static final int txt_nearest_bus_stop = 2131297501;

    public static final int txt_order_id = 2131297503;

    public static final int txt_payment_date = 2131297508;

    public static final int txt_route_no = 2131297516;

    public static final int txt_smart_card = 2131297518;

    public static final int txt_start_time = 2131297519;

    public static final int txt_station_name = 2131297520;

    public static final int txt_status = 2131297521;

    public static final int txt_ticket_info = 2131297522;

    public static final int txt_to = 2131297524;

    public static final int txt_token = 2131297525;

    public static final int txt_travel_time = 2131297526;

    public static final int txt_user_location = 2131297529;

    public static final int txt_version = 2131297535;

    public static final int underline = 2131297537;

    public static final int value_item = 2131297546;

    public static final int walkImgEnd = 2131297562;

    public static final int walkImgStart = 2131297563;

    public static final int walkImgStart1 = 2131297564;

    public static final int walkTimeEnd = 2131297565;

    public static final int walkTimeStart = 2131297566;

    public static final int walkingTime = 2131297567;

    public static final int walkingTimeEnd = 2131297568;

    public static final int walking_man = 2131297569;

    public static final int webview = 2131297571;

    public static final int whetherImage = 2131297573;

    public static final int whetherTempValue = 2131297574;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_add_money = 2131492892;

    public static final int activity_bind_card_no = 2131492894;

    public static final int activity_card_home = 2131492895;

    public static final int activity_card_mini_statement = 2131492896;

    public static final int activity_conductor_home = 2131492901;

    public static final int activity_conductor_login = 2131492902;

    public static final int activity_home = 2131492903;

    public static final int activity_off_board_ticket = 2131492905;

    public static final int activity_off_board_ticket_info = 2131492906;

    public static final int activity_on_board_ticket = 2131492907;

    public static final int activity_open_url = 2131492908;

    public static final int activity_other_card_recharge = 2131492909;

    public static final int activity_redeem_offboard_ticket = 2131492916;

    public static final int activity_retail_otp_verify = 2131492917;

    public static final int activity_retail_registration = 2131492918;

    public static final int activity_retails_card_topup = 2131492919;

    public static final int activity_retails_search_info = 2131492920;

    public static final int activity_scan_qrcode = 2131492922;

    public static final int activity_ticket_bus_qr = 2131492923;

    public static final int activity_ticket_feedback = 2131492924;

    public static final int activity_ticket_home = 2131492925;

    public static final int bus_route_header = 2131492934;

    public static final int bus_stop_list_row = 2131492935;

    public static final int cache_bus_stop_customl_ist = 2131492936;

    public static final int cache_trip_list = 2131492937;

    public static final int cache_user_location_customl_list = 2131492938;

    public static final int common_alert_dialogue = 2131492943;

    public static final int content_main = 2131492945;

    public static final int dialog_confirmation = 2131492967;

    public static final int fragment_about_us = 2131492971;

    public static final int fragment_bottom_to_up = 2131492972;

    public static final int fragment_bus_stop = 2131492973;

    public static final int fragment_bus_time_table = 2131492974;

    public static final int fragment_fare_chart = 2131492977;

    public static final int fragment_help_line = 2131492978;

    public static final int fragment_information = 2131492979;

    public static final int fragment_lost_found = 2131492980;

    public static final int fragment_metro_home = 2131492981;

    public static final int fragment_metro_network = 2131492982;

    public static final int fragment_metro_time_table = 2131492983;

    public static final int fragment_next_bus_main = 2131492984;

    public static final int fragment_nextbus_bus_stop = 2131492985;

    public static final int fragment_nextbus_feedback = 2131492986;

    public static final int fragment_pass_counter = 2131492987;

    public static final int fragment_registration = 2131492988;

    public static final int fragment_saved_bus_stops = 2131492989;

    public static final int fragment_saved_bus_user_location = 2131492990;

    public static final int fragment_saved_routes = 2131492991;

    public static final int fragment_saved_trips = 2131492992;

    public static final int fragment_search_route = 2131492993;

    public static final int fragment_track_bus = 2131492995;

    public static final int fragment_trip_details = 2131492996;

    public static final int fragment_trip_map = 2131492997;

    public static final int fragment_trip_planner = 2131492998;

    public static final int header_bus_stop = 2131492999;

    public static final int home_tourist_list_item = 2131493000;

    public static final int inflater_cache_list = 2131493003;

    public static final int infowindow_bus_stop = 2131493004;

    public static final int infowindow_metro_station = 2131493005;

    public static final int infowindow_route = 2131493006;

    public static final int infowindow_route_direction = 2131493007;

    public static final int item_tourist_gallery = 2131493009;

    public static final int list_group = 2131493011;

    public static final int list_group_metro = 2131493012;

    public static final int list_item = 2131493013;

    public static final int list_item_metro_line = 2131493014;

    public static final int list_item_new = 2131493015;

    public static final int list_route_item = 2131493016;

    public static final int list_vehicle = 2131493017;

    public static final int list_view_bus_table = 2131493018;

    public static final int list_view_card_mini_statement = 2131493019;

    public static final int list_view_metro_table = 2131493020;

    public static final int nav_header_navigation = 2131493073;

    public static final int offboard_ticket_list_item = 2131493090;

    public static final int otp_verification = 2131493091;

    public static final int payment_status = 2131493092;

    public static final int qr_code_dialogue = 2131493097;

    public static final int route_list_row = 2131493101;

    public static final int saved_list_route_item = 2131493102;

    public static final int spinner_drop_down_item = 2131493106;

    public static final int spinner_item = 2131493107;

    public static final int splash = 2131493108;

    public static final int suggestion_list = 2131493109;

    public static final int termscondition_dialogue = 2131493111;

    public static final int ticket_fixed_qr_list_item = 2131493112;

    public static final int ticket_list_item = 2131493113;

    public static final int tourist_place_details_activity = 2131493114;

    public static final int trip_planner_bottom_sheet_hop = 2131493115;

    public static final int trip_planner_hop_new = 2131493116;

    public static final int trip_planner_list_item = 2131493117;

    public static final int trip_planner_route_list_row_item = 2131493118;

    public static final int trip_planner_route_list_row_item_footer = 2131493119;

    public static final int trip_planner_route_list_row_item_header = 2131493120;
  }

  public static final class menu {
    private menu() {}

    public static final int activity_navigation_drawer = 2131623936;

    public static final int navigation = 2131623938;

    public static final int navigation_drawer_metro = 2131623939;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int age = 2131689472;

    public static final int age_group = 2131689473;

    public static final int app_logo = 2131689474;

    public static final int app_ticket_logo = 2131689475;

    public static final int arrow_colapse = 2131689476;

    public static final int arrow_down = 2131689477;

    public static final int arrow_down_black = 2131689478;

    public static final int arrow_down_yellow = 2131689479;

    public static final int arrow_expend = 2131689480;

    public static final int arrow_fwd = 2131689481;

    public static final int arrow_right_yellow = 2131689482;

    public static final int arrow_up = 2131689483;

    public static final int arrow_up_black = 2131689484;

    public static final int arrow_up_down = 2131689485;

    public static final int arrow_up_yellow = 2131689486;

    public static final int back = 2131689487;

    public static final int back_arrow = 2131689488;

    public static final int back_black = 2131689489;

    public static final int bottom_logo = 2131689490;

    public static final int broken_clouds = 2131689491;

    public static final int bus = 2131689492;

    public static final int bus_black = 2131689493;

    public static final int bus_gps_g = 2131689494;

    public static final int bus_gps_r = 2131689495;

    public static final int bus_green = 2131689496;

    public static final int bus_home = 2131689497;

    public static final int bus_new = 2131689498;

    public static final int bus_p = 2131689499;

    public static final int bus_p_green = 2131689500;

    public static final int bus_p_red = 2131689501;

    public static final int bus_qr = 2131689502;

    public static final int bus_red = 2131689503;

    public static final int bus_red_home = 2131689504;

    public static final int bus_route = 2131689505;

    public static final int bus_stop = 2131689506;

    public static final int bus_stop_eta = 2131689507;

    public static final int bus_stop_list = 2131689508;

    public static final int bus_stop_list_small = 2131689509;

    public static final int bus_stop_poi = 2131689510;

    public static final int bus_stop_tab = 2131689511;

    public static final int call = 2131689513;

    public static final int call_yellow = 2131689514;

    public static final int center_logo = 2131689515;

    public static final int center_logo_gray = 2131689516;

    public static final int center_logo_nav = 2131689517;

    public static final int circle_gray = 2131689518;

    public static final int close = 2131689519;

    public static final int cloud_sunny = 2131689520;

    public static final int cloudy = 2131689521;

    public static final int cloudy_moon = 2131689522;

    public static final int crowded_r = 2131689523;

    public static final int crowded_w = 2131689524;

    public static final int delete = 2131689525;

    public static final int destination = 2131689526;

    public static final int device = 2131689528;

    public static final int direction_up = 2131689529;

    public static final int distance_map = 2131689530;

    public static final int divider = 2131689531;

    public static final int down_arrow = 2131689533;

    public static final int drawer_bg = 2131689534;

    public static final int email = 2131689535;

    public static final int email_icon = 2131689536;

    public static final int eta_icon = 2131689537;

    public static final int eta_icon_gray = 2131689538;

    public static final int favorite_icon = 2131689539;

    public static final int feedback = 2131689540;

    public static final int feedback_bg = 2131689541;

    public static final int flag = 2131689542;

    public static final int forward_arrow = 2131689543;

    public static final int golden_star = 2131689544;

    public static final int govt_logo = 2131689545;

    public static final int gps_map_icon = 2131689546;

    public static final int grey_star = 2131689547;

    public static final int help_bus_stop = 2131689548;

    public static final int help_route = 2131689549;

    public static final int how_to_use_1 = 2131689550;

    public static final int how_to_use_2 = 2131689551;

    public static final int how_to_use_3 = 2131689552;

    public static final int ic_action_call = 2131689553;

    public static final int ic_action_next_item = 2131689554;

    public static final int ic_action_share = 2131689555;

    public static final int ic_launcher = 2131689557;

    public static final int icon_bus_stop_small_bg = 2131689559;

    public static final int img_expired = 2131689561;

    public static final int lang_eng = 2131689562;

    public static final int lang_hi = 2131689563;

    public static final int list = 2131689564;

    public static final int logo_track = 2131689565;

    public static final int magnify_glass = 2131689566;

    public static final int map_list = 2131689567;

    public static final int map_marker = 2131689568;

    public static final int map_route_list = 2131689569;

    public static final int marker = 2131689570;

    public static final int marker_poi = 2131689571;

    public static final int metro = 2131689572;

    public static final int metro_red = 2131689573;

    public static final int metro_statio = 2131689574;

    public static final int metro_station = 2131689575;

    public static final int mist = 2131689576;

    public static final int mobile = 2131689577;

    public static final int name_icon = 2131689578;

    public static final int nav_bus_schedule = 2131689579;

    public static final int nav_card_recharge = 2131689580;

    public static final int nav_facebook = 2131689581;

    public static final int nav_faq = 2131689582;

    public static final int nav_feedback = 2131689583;

    public static final int nav_phone = 2131689584;

    public static final int nav_twitter = 2131689585;

    public static final int nav_website = 2131689586;

    public static final int nav_whatsapp = 2131689587;

    public static final int night = 2131689589;

    public static final int origin = 2131689590;

    public static final int pathway = 2131689595;

    public static final int phone_icon = 2131689596;

    public static final int placeholder = 2131689597;

    public static final int placeholder_image = 2131689598;

    public static final int rain_moon = 2131689599;

    public static final int rain_sun = 2131689600;

    public static final int rainy = 2131689601;

    public static final int refresh = 2131689602;

    public static final int reverse_route = 2131689603;

    public static final int rupee_icon = 2131689604;

    public static final int seated = 2131689605;

    public static final int seated_g = 2131689606;

    public static final int seated_w = 2131689607;

    public static final int share_green = 2131689608;

    public static final int share_to_frnd_topbar = 2131689609;

    public static final int snow = 2131689610;

    public static final int source_destination = 2131689611;

    public static final int source_destination_gps = 2131689612;

    public static final int splash_image = 2131689613;

    public static final int standing_o = 2131689614;

    public static final int standing_w = 2131689615;

    public static final int sunny = 2131689616;

    public static final int thunderstorm = 2131689617;

    public static final int time_set = 2131689618;

    public static final int topbarimage = 2131689619;

    public static final int up_arrow = 2131689620;

    public static final int user = 2131689621;

    public static final int user_icon = 2131689622;

    public static final int user_location = 2131689623;

    public static final int walking_man = 2131689625;
  }

  public static final class raw {
    private raw() {}

    public static final int map_style = 2131886082;
  }

  public static final class string {
    private string() {}

    public static final int Ambulance_service = 2131951616;

    public static final int Child_helpline = 2131951620;

    public static final int Delhi_metro_helpline = 2131951621;

    public static final int Delhi_police_helpline = 2131951622;

    public static final int Fire = 2131951623;

    public static final int Rs = 2131951624;

    public static final int TC = 2131951625;

    public static final int TCP = 2131951626;

    public static final int Traffic_police_helpline = 2131951627;

    public static final int Transport_helpline = 2131951628;

    public static final int Women_in_distress = 2131951629;

    public static final int about_us = 2131951657;

    public static final int action_done = 2131951659;

    public static final int action_settings = 2131951660;

    public static final int add_money = 2131951661;

    public static final int add_money_note = 2131951662;

    public static final int alpha_numeric = 2131951664;

    public static final int alpha_numeric_space = 2131951665;

    public static final int alphabet_space = 2131951666;

    public static final int app_name = 2131951669;

    public static final int app_ver = 2131951670;

    public static final int arriving_in = 2131951674;

    public static final int arriving_in_na = 2131951675;

    public static final int at = 2131951678;

    public static final int auto = 2131951679;

    public static final int balance = 2131951680;

    public static final int bar_code_invalid = 2131951681;

    public static final int both_direction = 2131951682;

    public static final int btn_Scan = 2131951691;

    public static final int btn_bus_qr = 2131951692;

    public static final int btn_buy = 2131951693;

    public static final int btn_inside_bus = 2131951694;

    public static final int btn_outside_bus = 2131951695;

    public static final int btn_pay = 2131951696;

    public static final int btn_redeem = 2131951697;

    public static final int btn_resend = 2131951698;

    public static final int btn_scan_bus_qr = 2131951699;

    public static final int btn_scan_etm_qr = 2131951700;

    public static final int btn_search = 2131951701;

    public static final int btn_verify = 2131951702;

    public static final int bus = 2131951703;

    public static final int busPass = 2131951704;

    public static final int busTicket = 2131951705;

    public static final int bus_location = 2131951706;

    public static final int bus_number = 2131951707;

    public static final int bus_schedule = 2131951708;

    public static final int bus_stop = 2131951709;

    public static final int bus_ticket = 2131951710;

    public static final int bus_time_table = 2131951711;

    public static final int bus_track = 2131951712;

    public static final int bus_type = 2131951713;

    public static final int call = 2131951714;

    public static final int card_mini_statement = 2131951723;

    public static final int card_no = 2131951724;

    public static final int card_no_emty = 2131951725;

    public static final int card_recharge = 2131951726;

    public static final int card_registration = 2131951727;

    public static final int carpool = 2131951728;

    public static final int coming_soon = 2131951737;

    public static final int coming_soon_msg = 2131951738;

    public static final int comp_auto_taxi_driver = 2131951757;

    public static final int comp_auto_taxi_driver_sel = 2131951758;

    public static final int comp_bus_arrive = 2131951759;

    public static final int comp_bus_arrive_sel = 2131951760;

    public static final int comp_bus_stop = 2131951761;

    public static final int comp_bus_stop_sel = 2131951762;

    public static final int comp_checking = 2131951763;

    public static final int comp_checking_sel = 2131951764;

    public static final int comp_conductor = 2131951765;

    public static final int comp_conductor_sel = 2131951766;

    public static final int comp_driver = 2131951767;

    public static final int comp_driver_sel = 2131951768;

    public static final int comp_fare_disagreement = 2131951769;

    public static final int comp_fare_disagreement_sel = 2131951770;

    public static final int comp_not_go = 2131951771;

    public static final int comp_not_go_sel = 2131951772;

    public static final int comp_other = 2131951773;

    public static final int comp_other_sel = 2131951774;

    public static final int comp_route = 2131951775;

    public static final int comp_route_sel = 2131951776;

    public static final int comp_suggestion = 2131951777;

    public static final int comp_suggestion_sel = 2131951778;

    public static final int complaint_type = 2131951779;

    public static final int conductor_login = 2131951780;

    public static final int credit = 2131951781;

    public static final int customer_id = 2131951784;

    public static final int dashboard = 2131951786;

    public static final int date = 2131951787;

    public static final int debit = 2131951788;

    public static final int delete = 2131951790;

    public static final int delete_msg = 2131951791;

    public static final int depart_time = 2131951792;

    public static final int digital_ticket = 2131951796;

    public static final int dob_invalid = 2131951798;

    public static final int dob_minimum = 2131951799;

    public static final int driver_response = 2131951801;

    public static final int e_app_name = 2131951803;

    public static final int e_bus_ticket = 2131951804;

    public static final int e_min = 2131951805;

    public static final int e_text_progress_bar = 2131951806;

    public static final int enter_amount = 2131951828;

    public static final int enter_amount_error = 2131951829;

    public static final int enter_amount_validate = 2131951830;

    public static final int enter_bus_no = 2131951831;

    public static final int enter_card = 2131951832;

    public static final int enter_card_no = 2131951833;

    public static final int enter_complaint = 2131951834;

    public static final int enter_confirm_card_no = 2131951835;

    public static final int enter_descption = 2131951836;

    public static final int enter_destination = 2131951837;

    public static final int enter_dob = 2131951838;

    public static final int enter_email_id = 2131951840;

    public static final int enter_first_name = 2131951841;

    public static final int enter_last_name = 2131951842;

    public static final int enter_mobile = 2131951843;

    public static final int enter_name = 2131951845;

    public static final int enter_origin = 2131951847;

    public static final int enter_origin_destination = 2131951848;

    public static final int enter_pass = 2131951850;

    public static final int enter_same_card_no = 2131951852;

    public static final int enter_username = 2131951853;

    public static final int enter_valid_amount = 2131951854;

    public static final int enter_valid_email_id = 2131951855;

    public static final int enter_valid_mobile = 2131951856;

    public static final int enter_valid_name = 2131951857;

    public static final int enter_vehicle_no = 2131951858;

    public static final int err_select_route_no = 2131951859;

    public static final int eta = 2131951862;

    public static final int facebook = 2131951867;

    public static final int fake_location_message = 2131951868;

    public static final int faq = 2131951869;

    public static final int fare_chart = 2131951870;

    public static final int fare_declaimer = 2131951871;

    public static final int fast_last_metro = 2131951873;

    public static final int fecebook = 2131951875;

    public static final int feedback = 2131951876;

    public static final int firebase_database_url = 2131951878;

    public static final int first_bus = 2131951879;

    public static final int first_metro = 2131951880;

    public static final int first_metro_time = 2131951881;

    public static final int freq = 2131951882;

    public static final int frequency = 2131951883;

    public static final int frequency_in = 2131951884;

    public static final int gcm_defaultSenderId = 2131951885;

    public static final int gmcbl_more_info = 2131951887;

    public static final int google_api_key = 2131951888;

    public static final int google_app_id = 2131951889;

    public static final int google_crash_reporting_api_key = 2131951890;

    public static final int google_storage_bucket = 2131951891;

    public static final int gps_disabled = 2131951892;

    public static final int gps_enable = 2131951893;

    public static final int gps_location = 2131951894;

    public static final int gps_message = 2131951895;

    public static final int gps_time = 2131951896;

    public static final int h_app_name = 2131951897;

    public static final int h_bus = 2131951898;

    public static final int h_busPass = 2131951899;

    public static final int h_busTicket = 2131951900;

    public static final int h_bus_schedule = 2131951901;

    public static final int h_call = 2131951902;

    public static final int h_card_recharge = 2131951903;

    public static final int h_coming_soon = 2131951904;

    public static final int h_conductor_login = 2131951905;

    public static final int h_facebook = 2131951906;

    public static final int h_faq = 2131951907;

    public static final int h_fast_last_metro = 2131951908;

    public static final int h_fecebook = 2131951909;

    public static final int h_feedback = 2131951910;

    public static final int h_gmcbl_website = 2131951911;

    public static final int h_help_line_no = 2131951912;

    public static final int h_metro = 2131951913;

    public static final int h_metro_network = 2131951914;

    public static final int h_navWhatsapp = 2131951915;

    public static final int h_navtwitter = 2131951916;

    public static final int h_pollution_alert = 2131951917;

    public static final int h_popular_destination = 2131951918;

    public static final int h_power_by_raltebex = 2131951919;

    public static final int h_share_feedback = 2131951920;

    public static final int h_text_bus_route = 2131951921;

    public static final int h_text_bus_stop = 2131951922;

    public static final int h_twitter = 2131951923;

    public static final int header_redeem = 2131951924;

    public static final int help_line = 2131951926;

    public static final int help_line_no = 2131951927;

    public static final int home = 2131951930;

    public static final int how_would_today = 2131951931;

    public static final int hr = 2131951932;

    public static final int info_board_and_buy = 2131951939;

    public static final int info_pay_as_you_go = 2131951940;

    public static final int info_scan_bus_qr = 2131951941;

    public static final int information = 2131951942;

    public static final int instant_ticket = 2131951946;

    public static final int invalid_bus_no = 2131951947;

    public static final int invalid_otp = 2131951948;

    public static final int invalid_ticket_fare = 2131951949;

    public static final int item = 2131951950;

    public static final int journey_date_invalid = 2131951952;

    public static final int last_bus = 2131951957;

    public static final int last_metro = 2131951958;

    public static final int last_metro_time = 2131951959;

    public static final int loading_image = 2131951969;

    public static final int lost_found = 2131951971;

    public static final int metro = 2131952013;

    public static final int metro_line = 2131952014;

    public static final int metro_network = 2131952015;

    public static final int metro_network_heading = 2131952016;

    public static final int metro_time_table = 2131952017;

    public static final int min = 2131952018;

    public static final int msg_ticket_redeem = 2131952021;

    public static final int msg_ticket_sucess = 2131952022;

    public static final int n_feedback = 2131952085;

    public static final int na = 2131952086;

    public static final int navWhatsapp = 2131952088;

    public static final int navigation_drawer_close = 2131952091;

    public static final int navigation_drawer_open = 2131952092;

    public static final int navtwitter = 2131952093;

    public static final int no_bus_or_busstop_available = 2131952095;

    public static final int no_google_playservice_available = 2131952096;

    public static final int no_just_exit = 2131952097;

    public static final int no_of_passenger = 2131952099;

    public static final int not_available = 2131952101;

    public static final int numeric = 2131952107;

    public static final int numeric_space = 2131952108;

    public static final int occupancy = 2131952109;

    public static final int occupancy_na = 2131952110;

    public static final int off_peak_hours = 2131952111;

    public static final int offboard_ticket = 2131952112;

    public static final int origin_destination_position = 2131952114;

    public static final int other_card = 2131952115;

    public static final int otp_code = 2131952116;

    public static final int page1BoldTxt = 2131952120;

    public static final int page1NormalTxt = 2131952121;

    public static final int page2BoldTxt = 2131952122;

    public static final int page2NormalTxt = 2131952123;

    public static final int page3BoldTxt = 2131952124;

    public static final int page3NormalTxt = 2131952125;

    public static final int pass_counter = 2131952126;

    public static final int pay = 2131952136;

    public static final int paytm_server_error = 2131952142;

    public static final int pollution_alert = 2131952174;

    public static final int popular_destination = 2131952175;

    public static final int power_by_raltebex = 2131952176;

    public static final int project_id = 2131952180;

    public static final int radio_adult = 2131952181;

    public static final int radio_child = 2131952182;

    public static final int radio_lady = 2131952183;

    public static final int recharge_amt = 2131952184;

    public static final int ref_id = 2131952187;

    public static final int ref_no = 2131952188;

    public static final int remove_bus_stop_favorites = 2131952191;

    public static final int remove_location_favorites = 2131952192;

    public static final int remove_route_favorites = 2131952193;

    public static final int remove_trip_favorites = 2131952194;

    public static final int report_lost = 2131952195;

    public static final int resent_otp = 2131952197;

    public static final int retail_registration = 2131952199;

    public static final int retails_registration = 2131952200;

    public static final int route_date_invalid = 2131952202;

    public static final int route_no = 2131952203;

    public static final int route_number = 2131952204;

    public static final int rs = 2131952206;

    public static final int saved_already_favorites = 2131952209;

    public static final int saved_already_trip_favorites = 2131952210;

    public static final int saved_bus_stop = 2131952211;

    public static final int saved_bus_stop_favorites = 2131952212;

    public static final int saved_bus_stops = 2131952213;

    public static final int saved_location = 2131952214;

    public static final int saved_route = 2131952215;

    public static final int saved_route_already_favorites = 2131952216;

    public static final int saved_route_favorites = 2131952217;

    public static final int saved_trip = 2131952218;

    public static final int saved_trip_favorites = 2131952219;

    public static final int saved_trips = 2131952220;

    public static final int saved_user_loc_already_favorites = 2131952221;

    public static final int saved_user_loc_favorites = 2131952222;

    public static final int scan_bus_qr = 2131952223;

    public static final int scan_qr_code = 2131952224;

    public static final int scan_qr_detail = 2131952225;

    public static final int scan_qr_msg = 2131952226;

    public static final int scanning_qr_code_from_bus = 2131952227;

    public static final int search_route = 2131952229;

    public static final int search_text = 2131952231;

    public static final int sel_age_group = 2131952236;

    public static final int sel_bus_type = 2131952237;

    public static final int sel_category_type = 2131952238;

    public static final int sel_comment_type = 2131952239;

    public static final int sel_complaint_type = 2131952240;

    public static final int select_bus_no = 2131952242;

    public static final int select_destination = 2131952243;

    public static final int select_gender = 2131952245;

    public static final int select_origin = 2131952247;

    public static final int select_route_no = 2131952248;

    public static final int select_time = 2131952249;

    public static final int self_card = 2131952250;

    public static final int sent_to = 2131952252;

    public static final int set_default_mode = 2131952253;

    public static final int set_departure_time = 2131952254;

    public static final int share_feedback = 2131952255;

    public static final int show_QR = 2131952257;

    public static final int sign_in = 2131952260;

    public static final int smart_card = 2131952261;

    public static final int sms_text = 2131952262;

    public static final int sta = 2131952263;

    public static final int sta_in = 2131952264;

    public static final int station_name = 2131952265;

    public static final int submit = 2131952271;

    public static final int taxi = 2131952278;

    public static final int taxt_reedem_validity = 2131952279;

    public static final int taxt_single_jouney = 2131952280;

    public static final int text_Pay = 2131952281;

    public static final int text_above_40 = 2131952282;

    public static final int text_address_not_found_message = 2131952283;

    public static final int text_age_group = 2131952284;

    public static final int text_agree_dialog = 2131952285;

    public static final int text_agree_pay_term_condition = 2131952286;

    public static final int text_agree_qr_term_condition = 2131952287;

    public static final int text_agree_term_condition = 2131952288;

    public static final int text_below_18 = 2131952289;

    public static final int text_btn_cancel = 2131952290;

    public static final int text_btn_dialog_close = 2131952291;

    public static final int text_btn_feedback = 2131952292;

    public static final int text_btn_ok = 2131952293;

    public static final int text_btn_scan_ETM = 2131952294;

    public static final int text_btn_signup = 2131952295;

    public static final int text_btn_submit = 2131952296;

    public static final int text_bus_route = 2131952297;

    public static final int text_bus_stop = 2131952298;

    public static final int text_cancel = 2131952299;

    public static final int text_check_gps = 2131952300;

    public static final int text_closest = 2131952301;

    public static final int text_cluster_orange = 2131952302;

    public static final int text_comment = 2131952303;

    public static final int text_connection_error_heading = 2131952304;

    public static final int text_connection_error_message = 2131952305;

    public static final int text_deafult_message_heading = 2131952306;

    public static final int text_deafult_message_info = 2131952307;

    public static final int text_destination = 2131952308;

    public static final int text_dist = 2131952309;

    public static final int text_dtc_green = 2131952310;

    public static final int text_dtc_red = 2131952311;

    public static final int text_end_station = 2131952312;

    public static final int text_error_same_origin__dest = 2131952313;

    public static final int text_error_saved_route = 2131952314;

    public static final int text_error_saved_trip = 2131952315;

    public static final int text_error_select_dest = 2131952316;

    public static final int text_error_select_origin = 2131952317;

    public static final int text_eta = 2131952318;

    public static final int text_female = 2131952319;

    public static final int text_gender = 2131952320;

    public static final int text_get_feedback = 2131952321;

    public static final int text_gps_heading_message = 2131952322;

    public static final int text_gps_message = 2131952323;

    public static final int text_heading_tracking = 2131952324;

    public static final int text_location_not_found = 2131952325;

    public static final int text_male = 2131952326;

    public static final int text_map_popoup_window_text = 2131952327;

    public static final int text_menu_invite = 2131952328;

    public static final int text_menu_telltail = 2131952329;

    public static final int text_menu_term_condition = 2131952330;

    public static final int text_message_play_service = 2131952331;

    public static final int text_nearest = 2131952332;

    public static final int text_no = 2131952333;

    public static final int text_no_favorites = 2131952334;

    public static final int text_ok = 2131952335;

    public static final int text_or = 2131952336;

    public static final int text_origin = 2131952337;

    public static final int text_other = 2131952338;

    public static final int text_passenger = 2131952339;

    public static final int text_progress_bar = 2131952341;

    public static final int text_received = 2131952342;

    public static final int text_recharge_status = 2131952343;

    public static final int text_recommended = 2131952344;

    public static final int text_registraion = 2131952345;

    public static final int text_search = 2131952346;

    public static final int text_select_choice = 2131952347;

    public static final int text_server_error = 2131952348;

    public static final int text_server_error_message = 2131952349;

    public static final int text_source = 2131952350;

    public static final int text_start_station = 2131952351;

    public static final int text_tab_fare = 2131952352;

    public static final int text_tab_search_location = 2131952353;

    public static final int text_taxi_km = 2131952354;

    public static final int text_term_condition_1 = 2131952355;

    public static final int text_term_condition_general = 2131952356;

    public static final int text_term_condition_general_heading = 2131952357;

    public static final int text_term_condition_heading = 2131952358;

    public static final int text_term_condition_libility = 2131952359;

    public static final int text_term_condition_libility_heading = 2131952360;

    public static final int text_term_condition_mail = 2131952361;

    public static final int text_term_condition_normal = 2131952362;

    public static final int text_term_condition_privacy = 2131952363;

    public static final int text_term_condition_privacy_heading = 2131952364;

    public static final int text_term_condition_variation = 2131952365;

    public static final int text_term_condition_variation_heading = 2131952366;

    public static final int text_term_condition_web = 2131952367;

    public static final int text_to = 2131952368;

    public static final int text_travel_time = 2131952369;

    public static final int text_trip_planner = 2131952370;

    public static final int text_vehicle_number = 2131952371;

    public static final int text_verify = 2131952372;

    public static final int text_yes = 2131952373;

    public static final int ticker = 2131952374;

    public static final int title_activity_maps_test = 2131952375;

    public static final int title_activity_navigation = 2131952376;

    public static final int to = 2131952378;

    public static final int token = 2131952379;

    public static final int top_up = 2131952380;

    public static final int tourist_places_trip_na = 2131952381;

    public static final int towards = 2131952382;

    public static final int travel_time = 2131952384;

    public static final int trip_details = 2131952386;

    public static final int trip_route_error = 2131952387;

    public static final int twitter = 2131952388;

    public static final int txt_above_40 = 2131952389;

    public static final int txt_acc_bal = 2131952391;

    public static final int txt_amount = 2131952396;

    public static final int txt_below_18 = 2131952400;

    public static final int txt_card_bal = 2131952403;

    public static final int txt_date = 2131952404;

    public static final int txt_destination = 2131952406;

    public static final int txt_mob = 2131952422;

    public static final int txt_name = 2131952423;

    public static final int txt_or = 2131952426;

    public static final int txt_order_id = 2131952427;

    public static final int txt_origin = 2131952428;

    public static final int txt_pay_within = 2131952433;

    public static final int txt_route = 2131952452;

    public static final int txt_status = 2131952462;

    public static final int unable_to_get_route = 2131952468;

    public static final int upload_photo = 2131952469;

    public static final int user_location_not_available = 2131952471;

    public static final int value_item = 2131952481;

    public static final int verify_heading = 2131952483;

    public static final int walk = 2131952489;

    public static final int walk_na = 2131952490;

    public static final int welcome = 2131952492;

    public static final int where_are = 2131952493;
  }

  public static final class style {
    private style() {}

    public static final int ActionBar = 2132017152;

    public static final int AppTheme = 2132017165;

    public static final int AppTheme_AppBarOverlay = 2132017166;

    public static final int AppTheme_NoActionBar = 2132017167;

    public static final int AppTheme_PopupOverlay = 2132017168;

    public static final int Autocomplete = 2132017169;

    public static final int Autocomplete_NextBus = 2132017170;

    public static final int Autocomplete_auto = 2132017171;

    public static final int ButtonStyle = 2132017451;

    public static final int Button_exlarge = 2132017452;

    public static final int Divider = 2132017460;

    public static final int InformationButtonStyle = 2132017462;

    public static final int MyAlertDialogStyle = 2132017483;

    public static final int NavDrawerTextStyle = 2132017485;

    public static final int NewDialog = 2132017486;

    public static final int TextNormalMediumBlack = 2132017707;

    public static final int Transparent = 2132017931;

    public static final int bottom_button = 2132018318;

    public static final int bottom_tab_btn = 2132018319;

    public static final int btn_favorite = 2132018320;

    public static final int buy_ticket_btn = 2132018322;

    public static final int header_btn = 2132018329;

    public static final int header_red_btn = 2132018330;

    public static final int header_text = 2132018331;

    public static final int header_yellow_btn = 2132018332;

    public static final int hop_text_style = 2132018333;

    public static final int mapView = 2132018334;

    public static final int route_text_style = 2132018339;

    public static final int search_btn_trip = 2132018340;

    public static final int style_footer = 2132018345;

    public static final int style_heading_text = 2132018346;

    public static final int style_normal_text = 2132018347;

    public static final int style_topbar = 2132018348;

    public static final int style_topbar2 = 2132018349;

    public static final int style_topbar_text = 2132018350;

    public static final int style_topbar_text2 = 2132018351;

    public static final int suggstion_list = 2132018352;

    public static final int suggstion_trip_list = 2132018353;

    public static final int textView_info_windows = 2132018356;

    public static final int text_dest_trip_plan = 2132018357;

    public static final int text_origin_trip_plan = 2132018359;

    public static final int trip_detail_top_textView = 2132018362;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] CirclePageIndicator = new int[]{
      16842948, 16842964, 2130968764, 2130969116, 2130969587, 2130969635, 2130969714, 2130969753, 2130969754
    };

    public static final int CirclePageIndicator_android_background = 1;

    public static final int CirclePageIndicator_android_orientation = 0;

    public static final int CirclePageIndicator_centered = 2;

    public static final int CirclePageIndicator_fillColor = 3;

    public static final int CirclePageIndicator_pageColor = 4;

    public static final int CirclePageIndicator_radius = 5;

    public static final int CirclePageIndicator_snap = 6;

    public static final int CirclePageIndicator_strokeColor = 7;

    public static final int CirclePageIndicator_strokeWidth = 8;

    public static final int[] LinePageIndicator = new int[]{
      16842964, 2130968764, 2130969178, 2130969375, 2130969673, 2130969754, 2130969964
    };

    public static final int LinePageIndicator_android_background = 0;

    public static final int LinePageIndicator_centered = 1;

    public static final int LinePageIndicator_gapWidth = 2;

    public static final int LinePageIndicator_lineWidth = 3;

    public static final int LinePageIndicator_selectedColor = 4;

    public static final int LinePageIndicator_strokeWidth = 5;

    public static final int LinePageIndicator_unselectedColor = 6;

    public static final int[] TitlePageIndicator = new int[]{
      16842901, 16842904, 16842964, 2130968812, 2130969167, 2130969168, 2130969169, 2130969170, 2130969171, 2130969172, 2130969373, 2130969672, 2130969673, 2130969912, 2130969928
    };

    public static final int TitlePageIndicator_android_background = 2;

    public static final int TitlePageIndicator_android_textColor = 1;

    public static final int TitlePageIndicator_android_textSize = 0;

    public static final int TitlePageIndicator_clipPadding = 3;

    public static final int TitlePageIndicator_footerColor = 4;

    public static final int TitlePageIndicator_footerIndicatorHeight = 5;

    public static final int TitlePageIndicator_footerIndicatorStyle = 6;

    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 7;

    public static final int TitlePageIndicator_footerLineHeight = 8;

    public static final int TitlePageIndicator_footerPadding = 9;

    public static final int TitlePageIndicator_linePosition = 10;

    public static final int TitlePageIndicator_selectedBold = 11;

    public static final int TitlePageIndicator_selectedColor = 12;

    public static final int TitlePageIndicator_titlePadding = 13;

    public static final int TitlePageIndicator_topPadding = 14;

    public static final int[] UnderlinePageIndicator = new int[]{
      16842964, 2130969108, 2130969109, 2130969110, 2130969673
    };

    public static final int UnderlinePageIndicator_android_background = 0;

    public static final int UnderlinePageIndicator_fadeDelay = 1;

    public static final int UnderlinePageIndicator_fadeLength = 2;

    public static final int UnderlinePageIndicator_fades = 3;

    public static final int UnderlinePageIndicator_selectedColor = 4;

    public static final int[] ViewPagerIndicator = new int[]{
      2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986
    };

    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;

    public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle = 1;

    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 2;

    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;

    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 4;

    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 5;
  }

  public static final class xml {
    private xml() {}

    public static final int data_extraction_rules = 2132148225;
  }
}
