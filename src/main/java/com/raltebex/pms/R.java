package com.raltebex.pms;

public final class R {
  private R() {}

  public static final class anim {
    public static final int blink_image_animation = 2130771981;

    private anim() {}
  }

  public static final class array {
    public static final int bus_type = 2130903040;

    public static final int doc_type = 2130903042;

    public static final int languages = 2130903043;

    public static final int route_destination = 2130903044;

    public static final int route_origin = 2130903045;

    public static final int types_of_destination = 2130903046;

    public static final int types_of_origin = 2130903047;

    public static final int types_of_pass = 2130903048;

    public static final int validity = 2130903049;

    private array() {}
  }

  public static final class attr {
    public static final int cornerShape = 2130968933;

    public static final int cropAspectRatioX = 2130968945;

    public static final int cropAspectRatioY = 2130968946;

    public static final int cropAutoZoomEnabled = 2130968947;

    public static final int cropBackgroundColor = 2130968948;

    public static final int cropBorderCornerColor = 2130968949;

    public static final int cropBorderCornerLength = 2130968950;

    public static final int cropBorderCornerOffset = 2130968951;

    public static final int cropBorderCornerThickness = 2130968952;

    public static final int cropBorderLineColor = 2130968953;

    public static final int cropBorderLineThickness = 2130968954;

    public static final int cropCenterMoveEnabled = 2130968955;

    public static final int cropCornerCircleFillColor = 2130968956;

    public static final int cropCornerRadius = 2130968957;

    public static final int cropFixAspectRatio = 2130968958;

    public static final int cropFlipHorizontally = 2130968959;

    public static final int cropFlipVertically = 2130968960;

    public static final int cropGuidelines = 2130968961;

    public static final int cropGuidelinesColor = 2130968962;

    public static final int cropGuidelinesThickness = 2130968963;

    public static final int cropInitialCropWindowPaddingRatio = 2130968964;

    public static final int cropMaxCropResultHeightPX = 2130968965;

    public static final int cropMaxCropResultWidthPX = 2130968966;

    public static final int cropMaxZoom = 2130968967;

    public static final int cropMinCropResultHeightPX = 2130968968;

    public static final int cropMinCropResultWidthPX = 2130968969;

    public static final int cropMinCropWindowHeight = 2130968970;

    public static final int cropMinCropWindowWidth = 2130968971;

    public static final int cropMultiTouchEnabled = 2130968972;

    public static final int cropSaveBitmapToInstanceState = 2130968973;

    public static final int cropScaleType = 2130968974;

    public static final int cropShape = 2130968975;

    public static final int cropShowCropOverlay = 2130968976;

    public static final int cropShowLabel = 2130968977;

    public static final int cropShowProgressBar = 2130968978;

    public static final int cropSnapRadius = 2130968979;

    public static final int cropTouchRadius = 2130968980;

    public static final int cropperLabelText = 2130968981;

    public static final int cropperLabelTextColor = 2130968982;

    public static final int cropperLabelTextSize = 2130968983;

    private attr() {}
  }

  public static final class color {
    public static final int DarkBlue = 2131099670;

    public static final int Gainsboro = 2131099695;

    public static final int black = 2131099825;

    public static final int blue_theme = 2131099830;

    public static final int darker_gray = 2131099869;

    public static final int gray_line = 2131099930;

    public static final int green = 2131099931;

    public static final int green_status = 2131099934;

    public static final int light_color = 2131099940;

    public static final int pending_status_color = 2131100612;

    public static final int red_status = 2131100621;

    public static final int white = 2131100644;

    public static final int white_opacity = 2131100647;

    public static final int yellow = 2131100649;

    private color() {}
  }

  public static final class dimen {
    public static final int dp_0 = 2131165395;

    public static final int dp_1 = 2131165396;

    public static final int dp_10 = 2131165397;

    public static final int dp_100 = 2131165398;

    public static final int dp_12 = 2131165399;

    public static final int dp_120 = 2131165400;

    public static final int dp_130 = 2131165401;

    public static final int dp_140 = 2131165402;

    public static final int dp_15 = 2131165403;

    public static final int dp_150 = 2131165404;

    public static final int dp_17 = 2131165405;

    public static final int dp_2 = 2131165406;

    public static final int dp_20 = 2131165407;

    public static final int dp_200 = 2131165408;

    public static final int dp_250 = 2131165409;

    public static final int dp_3 = 2131165410;

    public static final int dp_30 = 2131165411;

    public static final int dp_300 = 2131165412;

    public static final int dp_35 = 2131165413;

    public static final int dp_40 = 2131165414;

    public static final int dp_400 = 2131165415;

    public static final int dp_45 = 2131165416;

    public static final int dp_450 = 2131165417;

    public static final int dp_48 = 2131165418;

    public static final int dp_5 = 2131165419;

    public static final int dp_50 = 2131165420;

    public static final int dp_500 = 2131165421;

    public static final int dp_60 = 2131165422;

    public static final int dp_640 = 2131165423;

    public static final int dp_65 = 2131165424;

    public static final int dp_8 = 2131165425;

    public static final int snackbar_margins = 2131166135;

    public static final int sp_10 = 2131166136;

    public static final int sp_11 = 2131166137;

    public static final int sp_12 = 2131166138;

    public static final int sp_14 = 2131166139;

    public static final int sp_15 = 2131166140;

    public static final int sp_16 = 2131166141;

    public static final int sp_18 = 2131166142;

    public static final int sp_20 = 2131166143;

    public static final int sp_25 = 2131166144;

    public static final int sp_30 = 2131166145;

    public static final int sp_50 = 2131166146;

    public static final int sp_60 = 2131166147;

    public static final int sp_70 = 2131166148;

    private dimen() {}
  }

  public static final class drawable {
    public static final int back = 2131230846;

    public static final int background_single_line = 2131230847;

    public static final int background_top_rounded = 2131230848;

    public static final int baseline_delete_24 = 2131230849;

    public static final int baseline_mic_24 = 2131230850;

    public static final int bg_image = 2131230853;

    public static final int bg_snackbar = 2131230854;

    public static final int bus = 2131230871;

    public static final int button_ui = 2131230882;

    public static final int calendar = 2131230883;

    public static final int camera = 2131230884;

    public static final int circle_shape = 2131230894;

    public static final int circle_shape_grey = 2131230895;

    public static final int curve_rectangle_shape = 2131230916;

    public static final int custom_outline_background = 2131230918;

    public static final int dash_line = 2131230920;

    public static final int doc_type_icon = 2131230927;

    public static final int down_arrow = 2131230928;

    public static final int edit_text_shape = 2131230931;

    public static final int ic_arrow_back_24 = 2131230939;

    public static final int ic_checkbox = 2131230965;

    public static final int ic_flip_24 = 2131230974;

    public static final int ic_launcher_background = 2131230977;

    public static final int ic_launcher_foreground = 2131230978;

    public static final int ic_rotate_left_24 = 2131230989;

    public static final int ic_rotate_right_24 = 2131230990;

    public static final int ic_scanning_area = 2131230991;

    public static final int image_icon = 2131230996;

    public static final int image_outline = 2131230997;

    public static final int info = 2131230999;

    public static final int kyc_doc_image_background = 2131231000;

    public static final int kyc_image_background = 2131231001;

    public static final int man = 2131231015;

    public static final int notifications_active = 2131231076;

    public static final int pass_background = 2131231082;

    public static final int pass_background_image = 2131231083;

    public static final int pass_image = 2131231084;

    public static final int picture_profile = 2131231089;

    public static final int pms_logo = 2131231090;

    public static final int price = 2131231091;

    public static final int qr_code = 2131231093;

    public static final int reload = 2131231098;

    public static final int round_border_white_search = 2131231113;

    public static final int round_white_shape = 2131231115;

    public static final int route = 2131231117;

    public static final int scan_button_ui = 2131231118;

    public static final int select_route = 2131231119;

    public static final int spinner_background = 2131231122;

    public static final int theme_border_shape = 2131231138;

    public static final int validity = 2131231144;

    private drawable() {}
  }

  public static final class id {
    public static final int CropOverlayView = 2131296260;

    public static final int CropProgressBar = 2131296261;

    public static final int ImageView_image = 2131296264;

    public static final int action_loginFragment_to_termsConditionFragment = 2131296325;

    public static final int action_loginFragment_to_verifyOtpFragment = 2131296326;

    public static final int app_top_bar = 2131296355;

    public static final int auto_complete_route = 2131296375;

    public static final int avatar = 2131296380;

    public static final int bt_back = 2131296402;

    public static final int bt_edit_doc = 2131296403;

    public static final int bt_notification = 2131296404;

    public static final int bt_pay = 2131296405;

    public static final int bt_redeem = 2131296406;

    public static final int bt_redeem_details = 2131296407;

    public static final int bt_scan_qr = 2131296408;

    public static final int bt_search = 2131296409;

    public static final int bt_submit = 2131296410;

    public static final int cameraPreview = 2131296476;

    public static final int center = 2131296485;

    public static final int centerCrop = 2131296486;

    public static final int centerInside = 2131296487;

    public static final int chk_tc = 2131296496;

    public static final int cl = 2131296499;

    public static final int cl_photograph = 2131296501;

    public static final int cl_route = 2131296502;

    public static final int constraintLayout = 2131296515;

    public static final int constraintLayout2 = 2131296516;

    public static final int cropImageView = 2131296528;

    public static final int crop_image_menu_crop = 2131296529;

    public static final int cv_back_image = 2131296534;

    public static final int cv_back_image_2 = 2131296535;

    public static final int cv_front_image = 2131296536;

    public static final int cv_front_image_2 = 2131296537;

    public static final int cv_kyc_1 = 2131296538;

    public static final int cv_kyc_2 = 2131296539;

    public static final int cv_pass_list = 2131296540;

    public static final int cv_pass_status = 2131296541;

    public static final int cv_profilePic = 2131296542;

    public static final int cv_request_pass = 2131296543;

    public static final int date = 2131296546;

    public static final int dialogImage = 2131296574;

    public static final int dialogText = 2131296575;

    public static final int et_address = 2131296640;

    public static final int et_age = 2131296641;

    public static final int et_bus_number = 2131296642;

    public static final int et_doc_number = 2131296643;

    public static final int et_doc_number_2 = 2131296644;

    public static final int et_name = 2131296645;

    public static final int fitCenter = 2131296664;

    public static final int ic_flip_24 = 2131296720;

    public static final int ic_flip_24_horizontally = 2131296721;

    public static final int ic_flip_24_vertically = 2131296722;

    public static final int ic_rotate_left_24 = 2131296723;

    public static final int ic_rotate_right_24 = 2131296724;

    public static final int img_bus_stop = 2131296747;

    public static final int iv_Doc_type = 2131296776;

    public static final int iv_Doc_type_2 = 2131296777;

    public static final int iv_bus_type = 2131296778;

    public static final int iv_destination = 2131296779;

    public static final int iv_doc_back = 2131296780;

    public static final int iv_doc_back_2 = 2131296781;

    public static final int iv_doc_f = 2131296782;

    public static final int iv_doc_front_2 = 2131296783;

    public static final int iv_info_button = 2131296784;

    public static final int iv_kyc1_doc_1 = 2131296785;

    public static final int iv_kyc1_doc_2 = 2131296786;

    public static final int iv_kyc2_doc_1 = 2131296787;

    public static final int iv_kyc2_doc_2 = 2131296788;

    public static final int iv_mic = 2131296789;

    public static final int iv_origin = 2131296790;

    public static final int iv_pass_type = 2131296791;

    public static final int iv_pass_validity = 2131296792;

    public static final int iv_profilePic = 2131296793;

    public static final int iv_qr_code = 2131296794;

    public static final int iv_reload = 2131296795;

    public static final int iv_route = 2131296796;

    public static final int iv_verify_code = 2131296797;

    public static final int linearLayout = 2131296832;

    public static final int linearLayout2 = 2131296833;

    public static final int linearLayout3 = 2131296834;

    public static final int ll = 2131296843;

    public static final int ll_Doc_type = 2131296844;

    public static final int ll_Doc_type_2 = 2131296845;

    public static final int ll_amount = 2131296846;

    public static final int ll_bus_number = 2131296847;

    public static final int ll_bus_type = 2131296848;

    public static final int ll_button = 2131296849;

    public static final int ll_cb = 2131296850;

    public static final int ll_date_time = 2131296851;

    public static final int ll_destination = 2131296852;

    public static final int ll_doc_back = 2131296853;

    public static final int ll_doc_back_2 = 2131296854;

    public static final int ll_doc_edit = 2131296855;

    public static final int ll_doc_f = 2131296856;

    public static final int ll_doc_front_2 = 2131296857;

    public static final int ll_expired = 2131296858;

    public static final int ll_gender = 2131296859;

    public static final int ll_origin = 2131296863;

    public static final int ll_pass_id = 2131296864;

    public static final int ll_pass_type = 2131296865;

    public static final int ll_pass_validity = 2131296866;

    public static final int ll_route = 2131296867;

    public static final int ll_route_number = 2131296868;

    public static final int ll_scan = 2131296869;

    public static final int ll_txt_age = 2131296870;

    public static final int ll_txt_age_gender = 2131296871;

    public static final int ll_txt_redeem = 2131296872;

    public static final int ll_txt_validity = 2131296873;

    public static final int ll_txt_validity_to = 2131296874;

    public static final int ll_valid_from_to = 2131296875;

    public static final int ll_verify_code = 2131296876;

    public static final int loginFragment = 2131296880;

    public static final int login_logo = 2131296881;

    public static final int logo = 2131296882;

    public static final int main = 2131296888;

    public static final int message = 2131296920;

    public static final int mobile_navigation = 2131296927;

    public static final int name = 2131296959;

    public static final int off = 2131297005;

    public static final int on = 2131297006;

    public static final int onTouch = 2131297010;

    public static final int oval = 2131297040;

    public static final int parentLayout = 2131297045;

    public static final int progressBar = 2131297064;

    public static final int rb_female = 2131297086;

    public static final int rb_male = 2131297087;

    public static final int rb_transgender = 2131297088;

    public static final int rectangle = 2131297091;

    public static final int rectangleHorizontalOnly = 2131297092;

    public static final int rectangleVerticalOnly = 2131297093;

    public static final int recyclerview = 2131297096;

    public static final int rg_gender = 2131297145;

    public static final int rv_pass_list = 2131297165;

    public static final int rv_redeem_list = 2131297166;

    public static final int rv_route_list = 2131297167;

    public static final int rv_sent_list = 2131297168;

    public static final int scanningArea = 2131297174;

    public static final int scanningLine = 2131297175;

    public static final int search_view = 2131297192;

    public static final int sp_Doc_type = 2131297219;

    public static final int sp_Doc_type_2 = 2131297220;

    public static final int sp_bus_type = 2131297221;

    public static final int sp_destination = 2131297222;

    public static final int sp_origin = 2131297223;

    public static final int sp_pass_type = 2131297224;

    public static final int sp_pass_validity = 2131297225;

    public static final int subject = 2131297249;

    public static final int termsConditionFragment = 2131297274;

    public static final int textView = 2131297283;

    public static final int text_bus_stop = 2131297299;

    public static final int text_route_destination = 2131297316;

    public static final int text_route_id = 2131297317;

    public static final int text_route_origin = 2131297318;

    public static final int ti_auto_complete_route = 2131297332;

    public static final int ti_et_address = 2131297333;

    public static final int ti_et_age = 2131297334;

    public static final int ti_et_bus_number = 2131297335;

    public static final int ti_et_doc_number = 2131297336;

    public static final int ti_et_doc_number_2 = 2131297337;

    public static final int ti_et_name = 2131297338;

    public static final int tv_doc_back = 2131297397;

    public static final int tv_doc_back_2 = 2131297398;

    public static final int tv_doc_f = 2131297399;

    public static final int tv_doc_front_2 = 2131297400;

    public static final int tv_pass_list = 2131297436;

    public static final int tv_pass_status = 2131297437;

    public static final int tv_profilePic = 2131297439;

    public static final int tv_request_pass = 2131297443;

    public static final int tv_tc = 2131297456;

    public static final int txt_address = 2131297476;

    public static final int txt_age = 2131297477;

    public static final int txt_amount = 2131297478;

    public static final int txt_bus_number = 2131297479;

    public static final int txt_date_time = 2131297482;

    public static final int txt_destination = 2131297483;

    public static final int txt_doc_details = 2131297485;

    public static final int txt_expired = 2131297488;

    public static final int txt_gender = 2131297491;

    public static final int txt_info_reason = 2131297492;

    public static final int txt_kyc1_doc_1 = 2131297494;

    public static final int txt_kyc1_doc_2 = 2131297495;

    public static final int txt_kyc2_doc_1 = 2131297496;

    public static final int txt_kyc2_doc_2 = 2131297497;

    public static final int txt_message = 2131297498;

    public static final int txt_name = 2131297500;

    public static final int txt_notification = 2131297502;

    public static final int txt_order_id = 2131297503;

    public static final int txt_origin = 2131297504;

    public static final int txt_pass = 2131297505;

    public static final int txt_pass_id = 2131297506;

    public static final int txt_pass_status = 2131297507;

    public static final int txt_payment_status = 2131297509;

    public static final int txt_perday_trip = 2131297510;

    public static final int txt_pid = 2131297511;

    public static final int txt_price = 2131297512;

    public static final int txt_profilePic = 2131297513;

    public static final int txt_redeem = 2131297514;

    public static final int txt_route = 2131297515;

    public static final int txt_route_number = 2131297517;

    public static final int txt_title = 2131297523;

    public static final int txt_trip = 2131297527;

    public static final int txt_trip_count = 2131297528;

    public static final int txt_valid_from = 2131297530;

    public static final int txt_valid_to = 2131297531;

    public static final int txt_validity = 2131297532;

    public static final int txt_validity_to = 2131297533;

    public static final int txt_verify_code = 2131297534;

    public static final int v_valid_from = 2131297544;

    public static final int v_valid_to = 2131297545;

    public static final int verifyOtpFragment = 2131297547;

    public static final int view = 2131297550;

    private id() {}
  }

  public static final class integer {
    public static final int int_1 = 2131361803;

    public static final int int_10 = 2131361804;

    public static final int int_2 = 2131361805;

    public static final int int_3 = 2131361806;

    public static final int int_30 = 2131361807;

    public static final int int_300 = 2131361808;

    public static final int int_4 = 2131361809;

    public static final int int_6 = 2131361810;

    public static final int int_7 = 2131361811;

    public static final int int_8 = 2131361812;

    public static final int int_9 = 2131361813;

    private integer() {}
  }

  public static final class layout {
    public static final int activity_notification_list = 2131492904;

    public static final int activity_pass = 2131492910;

    public static final int activity_pass_details_image = 2131492911;

    public static final int activity_pass_home = 2131492912;

    public static final int activity_pass_request_list = 2131492913;

    public static final int activity_redeem = 2131492914;

    public static final int activity_redeem_details = 2131492915;

    public static final int activity_route_search = 2131492921;

    public static final int activity_update_pass_details = 2131492926;

    public static final int activity_user_doc_details = 2131492927;

    public static final int activity_user_pass_details = 2131492928;

    public static final int adapter_pass_list = 2131492929;

    public static final int adapter_pass_request_list = 2131492930;

    public static final int app_top_bar = 2131492931;

    public static final int common_background = 2131492944;

    public static final int content_main = 2131492945;

    public static final int crop_image_activity = 2131492946;

    public static final int crop_image_view = 2131492947;

    public static final int custom_scanner_dialog_layout = 2131492950;

    public static final int custom_spinner_dropdown_item = 2131492951;

    public static final int fragment_terms_condition = 2131492994;

    public static final int item_notification = 2131493008;

    public static final int list_item = 2131493013;

    public static final int loading_layout = 2131493021;

    public static final int pms_custom_spinner_item = 2131493093;

    public static final int pms_list_route_item = 2131493094;

    public static final int qr_code_dialog_layout = 2131493096;

    public static final int redeem_details_dialog_layout = 2131493099;

    public static final int redeem_details_item_layout = 2131493100;

    public static final int suggestion_list = 2131493109;

    private layout() {}
  }

  public static final class menu {
    public static final int crop_image_menu = 2131623937;

    private menu() {}
  }

  public static final class mipmap {
    public static final int bus_type = 2131689512;

    public static final int destination_pms = 2131689527;

    public static final int doc_type_icon = 2131689532;

    public static final int ic_launcher = 2131689557;

    public static final int ic_launcher_round = 2131689558;

    public static final int image_icon = 2131689560;

    public static final int new_pass = 2131689588;

    public static final int origin_pms = 2131689591;

    public static final int pass_list = 2131689592;

    public static final int pass_status = 2131689593;

    public static final int pass_type = 2131689594;

    public static final int valid = 2131689624;

    private mipmap() {}
  }

  public static final class navigation {
    public static final int mobile_navigation = 2131755008;

    private navigation() {}
  }

  public static final class string {
    public static final int acceptable_doc_number = 2131951658;

    public static final int address = 2131951663;

    public static final int already_redeem = 2131951667;

    public static final int app_name = 2131951669;

    public static final int apply_pass = 2131951673;

    public static final int bt_pass_request_status = 2131951689;

    public static final int bt_your_pass = 2131951690;

    public static final int cancel = 2131951722;

    public static final int colon_text = 2131951736;

    public static final int crop_image_menu_crop = 2131951782;

    public static final int dash = 2131951785;

    public static final int dashboard = 2131951786;

    public static final int did_not_otp = 2131951794;

    public static final int digital_pass_in_GMCBL = 2131951795;

    public static final int doc_details = 2131951800;

    public static final int enter_address = 2131951827;

    public static final int enter_doc_number = 2131951839;

    public static final int enter_mobile_number = 2131951844;

    public static final int enter_otp = 2131951849;

    public static final int enter_route_number = 2131951851;

    public static final int expired = 2131951863;

    public static final int female = 2131951877;

    public static final int gender = 2131951886;

    public static final int ic_flip_24 = 2131951933;

    public static final int ic_flip_24_horizontally = 2131951934;

    public static final int ic_flip_24_vertically = 2131951935;

    public static final int ic_rotate_left_24 = 2131951936;

    public static final int ic_rotate_right_24 = 2131951937;

    public static final int kyc_1_back = 2131951953;

    public static final int kyc_1_front = 2131951954;

    public static final int kyc_2_back = 2131951955;

    public static final int kyc_2_front = 2131951956;

    public static final int login_txt = 2131951970;

    public static final int male = 2131951988;

    public static final int moved_to_trash = 2131952019;

    public static final int msg_no_redeem_details_available = 2131952020;

    public static final int new_pass = 2131952094;

    public static final int no_notification = 2131952098;

    public static final int no_thanks = 2131952100;

    public static final int notification = 2131952102;

    public static final int notification_permission_msg = 2131952103;

    public static final int notification_permission_title = 2131952104;

    public static final int ok = 2131952113;

    public static final int otp_incorrect = 2131952119;

    public static final int pass_list = 2131952127;

    public static final int pass_request = 2131952128;

    public static final int pass_type_text = 2131952129;

    public static final int paytm_fail = 2131952140;

    public static final int paytm_pending = 2131952141;

    public static final int paytm_success = 2131952143;

    public static final int pick_image_camera = 2131952144;

    public static final int pick_image_chooser_title = 2131952145;

    public static final int pick_image_gallery = 2131952146;

    public static final int pid_code = 2131952147;

    public static final int please_enter_address = 2131952148;

    public static final int please_enter_bus_number = 2131952149;

    public static final int please_enter_valid_bus_number = 2131952150;

    public static final int please_select_bus_type = 2131952151;

    public static final int please_select_destination = 2131952152;

    public static final int please_select_doc_type = 2131952153;

    public static final int please_select_gender = 2131952154;

    public static final int please_select_kyc1_doc_type = 2131952155;

    public static final int please_select_kyc2_doc_type = 2131952156;

    public static final int please_select_origin = 2131952157;

    public static final int please_select_pass_type = 2131952158;

    public static final int please_select_pass_validity = 2131952159;

    public static final int please_select_route = 2131952160;

    public static final int please_upload_kyc_1_back_image = 2131952161;

    public static final int please_upload_kyc_1_front_image = 2131952162;

    public static final int please_upload_kyc_2_back_image = 2131952163;

    public static final int please_upload_kyc_2_front_image = 2131952164;

    public static final int please_upload_kyc_image = 2131952165;

    public static final int please_upload_photograph = 2131952166;

    public static final int plus = 2131952167;

    public static final int pms_enter_name = 2131952168;

    public static final int pms_na = 2131952169;

    public static final int pms_please_wait = 2131952170;

    public static final int pms_scan_bus_qr_code = 2131952171;

    public static final int pms_txt_order_id = 2131952172;

    public static final int pms_upload_photo = 2131952173;

    public static final int redeem_time = 2131952185;

    public static final int registration_txt = 2131952189;

    public static final int request_number = 2131952196;

    public static final int route_search_txt = 2131952205;

    public static final int rs_515 = 2131952207;

    public static final int s_no = 2131952208;

    public static final int search_route_number = 2131952230;

    public static final int select_age = 2131952241;

    public static final int select_dob = 2131952244;

    public static final int status = 2131952266;

    public static final int str_address = 2131952268;

    public static final int str_kyc_id_ = 2131952269;

    public static final int str_name = 2131952270;

    public static final int text_please_otp = 2131952340;

    public static final int title_redeem_details = 2131952377;

    public static final int to = 2131952378;

    public static final int transgender = 2131952383;

    public static final int trip_count = 2131952385;

    public static final int txt_ac = 2131952390;

    public static final int txt_action = 2131952392;

    public static final int txt_age = 2131952393;

    public static final int txt_age_with_brackets = 2131952394;

    public static final int txt_agree_terms_condition = 2131952395;

    public static final int txt_amount_you_pay = 2131952397;

    public static final int txt_amouunt = 2131952398;

    public static final int txt_back = 2131952399;

    public static final int txt_bus_number = 2131952401;

    public static final int txt_bus_type = 2131952402;

    public static final int txt_date_time = 2131952405;

    public static final int txt_doc_edit = 2131952407;

    public static final int txt_enter_bus_number = 2131952408;

    public static final int txt_enter_correct_number = 2131952409;

    public static final int txt_enter_name = 2131952410;

    public static final int txt_enter_number = 2131952411;

    public static final int txt_front = 2131952412;

    public static final int txt_gender_with_brackets = 2131952413;

    public static final int txt_general_ac = 2131952414;

    public static final int txt_i_agree_term_condition = 2131952415;

    public static final int txt_kyc_1_back = 2131952416;

    public static final int txt_kyc_1_front = 2131952417;

    public static final int txt_kyc_2_back = 2131952418;

    public static final int txt_kyc_2_front = 2131952419;

    public static final int txt_last_redeem = 2131952420;

    public static final int txt_message = 2131952421;

    public static final int txt_next = 2131952424;

    public static final int txt_non_ac = 2131952425;

    public static final int txt_or = 2131952426;

    public static final int txt_pass_id = 2131952429;

    public static final int txt_pass_request = 2131952430;

    public static final int txt_pass_status = 2131952431;

    public static final int txt_pay = 2131952432;

    public static final int txt_payment_status = 2131952434;

    public static final int txt_paytm_fail = 2131952435;

    public static final int txt_paytm_pending = 2131952436;

    public static final int txt_paytm_success = 2131952437;

    public static final int txt_per_day_allow = 2131952438;

    public static final int txt_please_enter_kyc_1_doc_number = 2131952439;

    public static final int txt_please_enter_kyc_2_doc_number = 2131952440;

    public static final int txt_please_enter_valid_kyc_1_doc_number = 2131952441;

    public static final int txt_please_enter_valid_kyc_2_doc_number = 2131952442;

    public static final int txt_please_select_different_doc_type = 2131952443;

    public static final int txt_pms_amount = 2131952444;

    public static final int txt_pms_destination = 2131952445;

    public static final int txt_pms_origin = 2131952446;

    public static final int txt_pms_route = 2131952447;

    public static final int txt_pms_valid_fare = 2131952448;

    public static final int txt_redeem = 2131952449;

    public static final int txt_redeem_details = 2131952450;

    public static final int txt_resend = 2131952451;

    public static final int txt_route_number = 2131952453;

    public static final int txt_rs = 2131952454;

    public static final int txt_scan_bus_qr = 2131952455;

    public static final int txt_scan_qr_code = 2131952456;

    public static final int txt_screen_documents = 2131952457;

    public static final int txt_screen_pass = 2131952458;

    public static final int txt_screen_user_document = 2131952459;

    public static final int txt_search = 2131952460;

    public static final int txt_select_age = 2131952461;

    public static final int txt_submit = 2131952463;

    public static final int txt_terms_condition = 2131952464;

    public static final int txt_total_trip_allow = 2131952465;

    public static final int txt_update_details = 2131952466;

    public static final int txt_validity = 2131952467;

    public static final int valid = 2131952473;

    public static final int valid_age = 2131952474;

    public static final int valid_from = 2131952475;

    public static final int valid_from_text = 2131952476;

    public static final int valid_to = 2131952477;

    public static final int valid_upto_text = 2131952478;

    public static final int validity = 2131952479;

    public static final int validity_of_your_pass = 2131952480;

    public static final int vc_code = 2131952482;

    public static final int verify_otp = 2131952485;

    public static final int view_qr = 2131952486;

    public static final int we_sent_otp_txt = 2131952491;

    private string() {}
  }

  public static final class style {
    public static final int Autocomplete_NextBus = 2132017170;

    public static final int Base_Base_Theme_BusPassManagementSystem = 2132017177;

    public static final int Base_Theme_BusPassManagementSystem = 2132017251;

    public static final int CropActivityTheme = 2132017459;

    public static final int MyAlertDialogStyle = 2132017483;

    public static final int MyDatePicker = 2132017484;

    public static final int SplashTheme = 2132017581;

    public static final int Theme_BusPassManagementSystem = 2132017731;

    public static final int button = 2132018321;

    public static final int docImage = 2132018323;

    public static final int editText = 2132018324;

    public static final int editTextInputOutline = 2132018325;

    public static final int editTextInputOutlineMultiLine = 2132018326;

    public static final int font_condensed_bold = 2132018327;

    public static final int font_regular = 2132018328;

    public static final int normalBoldTextStyle = 2132018335;

    public static final int normalTextStyle = 2132018336;

    public static final int passDetailsTextStyle = 2132018337;

    public static final int radioButton = 2132018338;

    public static final int smallButton = 2132018341;

    public static final int smallButtonBorder = 2132018342;

    public static final int spinner = 2132018343;

    public static final int spinnerImage = 2132018344;

    public static final int suggstion_list = 2132018352;

    public static final int text = 2132018354;

    public static final int textInputOutline = 2132018355;

    public static final int text_heading = 2132018358;

    public static final int titleText = 2132018360;

    public static final int topBar = 2132018361;

    private style() {}
  }

  public static final class styleable {
    public static final int[] CropImageView;

    public static final int CropImageView_cornerShape = 0;

    public static final int CropImageView_cropAspectRatioX = 1;

    public static final int CropImageView_cropAspectRatioY = 2;

    public static final int CropImageView_cropAutoZoomEnabled = 3;

    public static final int CropImageView_cropBackgroundColor = 4;

    public static final int CropImageView_cropBorderCornerColor = 5;

    public static final int CropImageView_cropBorderCornerLength = 6;

    public static final int CropImageView_cropBorderCornerOffset = 7;

    public static final int CropImageView_cropBorderCornerThickness = 8;

    public static final int CropImageView_cropBorderLineColor = 9;

    public static final int CropImageView_cropBorderLineThickness = 10;

    public static final int CropImageView_cropCenterMoveEnabled = 11;

    public static final int CropImageView_cropCornerCircleFillColor = 12;

    public static final int CropImageView_cropCornerRadius = 13;

    public static final int CropImageView_cropFixAspectRatio = 14;

    public static final int CropImageView_cropFlipHorizontally = 15;

    public static final int CropImageView_cropFlipVertically = 16;

    public static final int CropImageView_cropGuidelines = 17;

    public static final int CropImageView_cropGuidelinesColor = 18;

    public static final int CropImageView_cropGuidelinesThickness = 19;

    public static final int CropImageView_cropInitialCropWindowPaddingRatio = 20;

    public static final int CropImageView_cropMaxCropResultHeightPX = 21;

    public static final int CropImageView_cropMaxCropResultWidthPX = 22;

    public static final int CropImageView_cropMaxZoom = 23;

    public static final int CropImageView_cropMinCropResultHeightPX = 24;

    public static final int CropImageView_cropMinCropResultWidthPX = 25;

    public static final int CropImageView_cropMinCropWindowHeight = 26;

    public static final int CropImageView_cropMinCropWindowWidth = 27;

    public static final int CropImageView_cropMultiTouchEnabled = 28;

    public static final int CropImageView_cropSaveBitmapToInstanceState = 29;

    public static final int CropImageView_cropScaleType = 30;

    public static final int CropImageView_cropShape = 31;

    public static final int CropImageView_cropShowCropOverlay = 32;

    public static final int CropImageView_cropShowLabel = 33;

    public static final int CropImageView_cropShowProgressBar = 34;

    public static final int CropImageView_cropSnapRadius = 35;

    public static final int CropImageView_cropTouchRadius = 36;

    public static final int CropImageView_cropperLabelText = 37;

    public static final int CropImageView_cropperLabelTextColor = 38;

    public static final int CropImageView_cropperLabelTextSize = 39;

    static {
      CropImageView = new int[] {
        2130968933,
        2130968945,
        2130968946,
        2130968947,
        2130968948,
        2130968949,
        2130968950,
        2130968951,
        2130968952,
        2130968953,
        2130968954,
        2130968955,
        2130968956,
        2130968957,
        2130968958,
        2130968959,
        2130968960,
        2130968961,
        2130968962,
        2130968963,
        2130968964,
        2130968965,
        2130968966,
        2130968967,
        2130968968,
        2130968969,
        2130968970,
        2130968971,
        2130968972,
        2130968973,
        2130968974,
        2130968975,
        2130968976,
        2130968977,
        2130968978,
        2130968979,
        2130968980,
        2130968981,
        2130968982,
        2130968983
      };
    }

    private styleable() {}
  }

  public static final class xml {
    public static final int backup_rules = 2132148224;

    public static final int data_extraction_rules = 2132148225;

    public static final int library_file_paths = 2132148226;

    public static final int network_security_config = 2132148227;

    private xml() {}
  }
}
