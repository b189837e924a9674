/*
 * Holds a flat table of named integer constants and nothing else: 1873 public static final int
 * fields plus a private constructor, with no methods, no mutable state and no required call order.
 * Other code reads a value by qualified name, such as R$id.ALT, and compares or passes it as an
 * identifier. The values start at 0x7f090000 and rise by exactly one per field down to 0x7f090750,
 * so any value minus 0x7f090000 gives that field's zero-based position in the table. The fields
 * appear in ascending character-code order of their names, so uppercase letters, digits and
 * underscores decide where a name lands.
 */
package com.talnonia.service;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and every member is reached statically. A dollar sign is legal in a Java
 * identifier. A nested class named id inside a class named R would compile to the same binary name
 * R$id in this package, so the two could not both exist here.
 */
public final class R$id {
  /**
   * Each field is static final and initialized with a literal, which makes it a compile-time
   * constant. Java copies such a value into every class that references it at compile time, so
   * changing a number here has no effect on already-compiled users until they are rebuilt. ALT
   * opens the table at offset zero: 0x7f090000 minus 0x7f090000 is 0.
   */
  public static final int ALT = 0x7f090000;

  /**
   * AddressTxt sorts after ALT even though "Address" would come first alphabetically. The order
   * compares character codes: both names start with 'A', and the second character 'L' (76) is less
   * than 'd' (100), so ALT comes first. Its value is one above ALT, offset 1.
   */
  public static final int AddressTxt = 0x7f090001;

  /**
   * CTRL takes offset 2. Among the uppercase-led names, 'C' (67) follows 'A' (65), and the
   * ordering never looks at word meaning, only codes.
   */
  public static final int CTRL = 0x7f090002;

  /**
   * FILL and the lowercase field fill further down are two different fields, because Java
   * identifiers are case-sensitive. They hold different numbers: FILL is offset 3, 0x7f090003,
   * while fill sits at 0x7f0901fb, offset 507. Code must name the exact case it means, since using
   * the other one silently yields a different identifier value.
   */
  public static final int FILL = 0x7f090003;

  /**
   * FUNCTION takes offset 4. 'U' (85) sorts after 'I' (73) in FILL, so it follows FILL directly.
   */
  public static final int FUNCTION = 0x7f090004;

  /**
   * META is offset 5, after FUNCTION because 'M' (77) is greater than 'F' (70).
   */
  public static final int META = 0x7f090005;

  /**
   * SHIFT is offset 6, and STROKE follows at offset 7 because 'T' (84) is greater than 'H' (72) in
   * the second position.
   */
  public static final int SHIFT = 0x7f090006;

  public static final int STROKE = 0x7f090007;

  /**
   * SYM is the last name that begins with an uppercase letter, at offset 8. Uppercase codes 65–90
   * are all below lowercase codes 97–122, so the nine uppercase-led names come before everything
   * else.
   */
  public static final int SYM = 0x7f090008;

  /**
   * abandon_amount_tv is the first lowercase-led name, at offset 9 (0x7f090009), right after SYM
   * at offset 8. Its value continues the single-step sequence across the case boundary without a
   * gap.
   */
  public static final int abandon_amount_tv = 0x7f090009;

  public static final int about_logo = 0x7f09000a;

  public static final int about_us_wv = 0x7f09000b;

  /**
   * Because values follow name position, the values themselves carry no grouping. For example,
   * account_cancel_btn is 0x7f09000c only because eleven names sort before it, not because the
   * prefix "account" reserves a range.
   */
  public static final int account_cancel_btn = 0x7f09000c;

  public static final int account_close_iv = 0x7f09000d;

  public static final int account_confirm_tv = 0x7f09000e;

  public static final int account_detail_cancel = 0x7f09000f;

  public static final int account_detail_lv = 0x7f090010;

  public static final int account_detail_money = 0x7f090011;

  public static final int account_detail_status = 0x7f090012;

  public static final int account_detail_time = 0x7f090013;

  public static final int account_detail_type = 0x7f090014;

  public static final int account_fee_img = 0x7f090015;

  public static final int account_fee_name = 0x7f090016;

  public static final int account_fee_price = 0x7f090017;

  public static final int account_info_layout = 0x7f090018;

  public static final int account_input_et = 0x7f090019;

  public static final int account_material_tv = 0x7f09001a;

  public static final int account_merchant_container = 0x7f09001b;

  public static final int account_merchant_lv = 0x7f09001c;

  public static final int account_message_tv = 0x7f09001d;

  public static final int account_mobile = 0x7f09001e;

  public static final int account_name = 0x7f09001f;

  public static final int account_no_order_message = 0x7f090020;

  public static final int account_other_tv = 0x7f090021;

  public static final int account_pay_number = 0x7f090022;

  public static final int account_platform_container = 0x7f090023;

  public static final int account_platform_lv = 0x7f090024;

  public static final int account_record_list = 0x7f090025;

  public static final int account_record_title_gv = 0x7f090026;

  public static final int account_reset_binding = 0x7f090027;

  public static final int account_sum_tv = 0x7f090028;

  public static final int account_sure_btn = 0x7f090029;

  public static final int account_title = 0x7f09002a;

  public static final int account_type = 0x7f09002b;

  public static final int account_type_t = 0x7f09002c;

  public static final int account_unbind = 0x7f09002d;

  public static final int account_user_container = 0x7f09002e;

  public static final int account_user_lv = 0x7f09002f;

  /**
   * accounting_container sorts after every "account_" name because, at the eighth character, 'i'
   * (105) is greater than '_' (95). The longer "accounting" prefix therefore starts a new run at
   * offset 0x30, decimal 48.
   */
  public static final int accounting_container = 0x7f090030;

  public static final int accounting_detail_layout = 0x7f090031;

  public static final int accounting_detail_rg = 0x7f090032;

  public static final int accounting_end_time = 0x7f090033;

  public static final int accounting_material_earnings = 0x7f090034;

  public static final int accounting_material_rb = 0x7f090035;

  public static final int accounting_order_account = 0x7f090036;

  public static final int accounting_order_rb = 0x7f090037;

  public static final int accounting_start_time = 0x7f090038;

  public static final int accounting_user_name = 0x7f090039;

  /**
   * action0 precedes action_bar because the digit '0' (48) is less than '_' (95). It takes offset
   * 0x3a, decimal 58, and the underscore-separated action_ names follow it.
   */
  public static final int action0 = 0x7f09003a;

  public static final int action_bar = 0x7f09003b;

  public static final int action_bar_activity_content = 0x7f09003c;

  public static final int action_bar_container = 0x7f09003d;

  public static final int action_bar_root = 0x7f09003e;

  public static final int action_bar_spinner = 0x7f09003f;

  public static final int action_bar_subtitle = 0x7f090040;

  public static final int action_bar_title = 0x7f090041;

  public static final int action_container = 0x7f090042;

  public static final int action_context_bar = 0x7f090043;

  public static final int action_divider = 0x7f090044;

  public static final int action_image = 0x7f090045;

  public static final int action_menu_divider = 0x7f090046;

  public static final int action_menu_presenter = 0x7f090047;

  public static final int action_mode_bar = 0x7f090048;

  public static final int action_mode_bar_stub = 0x7f090049;

  public static final int action_mode_close_button = 0x7f09004a;

  public static final int action_text = 0x7f09004b;

  /**
   * actionbarLayoutId follows action_text even though both start with "action". After those six
   * letters, 'b' (98) outranks '_' (95), so every "action_" name comes first. Its offset is 0x4c,
   * decimal 76.
   */
  public static final int actionbarLayoutId = 0x7f09004c;

  /**
   * actions comes right after actionbarLayoutId because 's' (115) is greater than 'b' (98) at the
   * seventh character.
   */
  public static final int actions = 0x7f09004d;

  public static final int activity_chooser_view_content = 0x7f09004e;

  /**
   * add is a prefix of the add_… names that follow, and a shorter name that is a prefix of a
   * longer one sorts first. add has offset 0x4f, decimal 79, and add_brand_layout takes 80.
   */
  public static final int add = 0x7f09004f;

  public static final int add_brand_layout = 0x7f090050;

  public static final int add_brand_name = 0x7f090051;

  public static final int add_machine_model_et = 0x7f090052;

  public static final int add_machine_model_txt = 0x7f090053;

  public static final int add_machine_number = 0x7f090054;

  public static final int add_machine_number_et = 0x7f090055;

  public static final int add_model_layout = 0x7f090056;

  public static final int add_model_name = 0x7f090057;

  public static final int add_recycle_money = 0x7f090058;

  public static final int add_recycle_money_et = 0x7f090059;

  public static final int add_standard_layout = 0x7f09005a;

  public static final int add_standard_name = 0x7f09005b;

  public static final int add_waste_btn = 0x7f09005c;

  public static final int add_waste_message_layout = 0x7f09005d;

  public static final int add_waste_message_text = 0x7f09005e;

  /**
   * address_list follows add_waste_message_text because, at the fourth character, 'r' (114) in
   * "addr" outranks '_' (95) in "add_". The run of add_ names therefore closes before the address
   * names begin.
   */
  public static final int address_list = 0x7f09005f;

  public static final int address_next_tv = 0x7f090060;

  public static final int address_to_tv = 0x7f090061;

  public static final int affirm_contradict_btn = 0x7f090062;

  public static final int affirm_fee_detail_title = 0x7f090063;

  public static final int affirm_material_fee_txt = 0x7f090064;

  public static final int affirm_material_list = 0x7f090065;

  public static final int affirm_server_fee_list = 0x7f090066;

  public static final int affirm_service_fee_title = 0x7f090067;

  public static final int affirm_service_fee_txt = 0x7f090068;

  public static final int affirm_service_info_title = 0x7f090069;

  public static final int affirm_service_info_txt = 0x7f09006a;

  public static final int affirm_special_fee_txt = 0x7f09006b;

  public static final int affirm_sum_fee_title = 0x7f09006c;

  public static final int affirm_sum_fee_txt = 0x7f09006d;

  public static final int affirm_sure_btn = 0x7f09006e;

  public static final int after_pic_btn = 0x7f09006f;

  public static final int after_pic_grid = 0x7f090070;

  public static final int album_button = 0x7f090071;

  /**
   * alertTitle carries an uppercase letter after its prefix, but it is compared against neighbours
   * that differ earlier: "ale" against "alb" and "ali", so 'e' settles its place between
   * album_button and ali_container.
   */
  public static final int alertTitle = 0x7f090072;

  public static final int ali_container = 0x7f090073;

  public static final int ali_img = 0x7f090074;

  public static final int ali_title_tv = 0x7f090075;

  public static final int ali_txt = 0x7f090076;

  /**
   * all sits at offset 0x77, decimal 119. As a prefix it would sort before any name starting with
   * "all", but the next name, alter_server_name_txt, differs at the third character, where 't'
   * (116) exceeds 'l' (108).
   */
  public static final int all = 0x7f090077;

  public static final int alter_server_name_txt = 0x7f090078;

  public static final int alteration_cancel_btn = 0x7f090079;

  public static final int alteration_changed_statement_list = 0x7f09007a;

  public static final int alteration_server_selector_img = 0x7f09007b;

  public static final int alteration_service_finish_layout = 0x7f09007c;

  public static final int alteration_service_list = 0x7f09007d;

  public static final int alteration_service_title = 0x7f09007e;

  public static final int alteration_submit_btn = 0x7f09007f;

  /**
   * always follows alteration_submit_btn because the second-to-third characters "lw" compare 'w'
   * (119) against 't' (116).
   */
  public static final int always = 0x7f090080;

  public static final int applyTimeTv = 0x7f090081;

  public static final int applyTypeTv = 0x7f090082;

  public static final int apply_end_time = 0x7f090083;

  public static final int apply_record_list = 0x7f090084;

  public static final int apply_start_time = 0x7f090085;

  public static final int appoint_lv = 0x7f090086;

  public static final int approve_status = 0x7f090087;

  public static final int area_back_tv = 0x7f090088;

  public static final int area_info_gv = 0x7f090089;

  public static final int area_info_notice_tv = 0x7f09008a;

  public static final int area_search_btn = 0x7f09008b;

  public static final int area_search_et = 0x7f09008c;

  public static final int area_title = 0x7f09008d;

  public static final int assignment_lv = 0x7f09008e;

  public static final int async = 0x7f09008f;

  public static final int authentication_container = 0x7f090090;

  public static final int authentication_tv = 0x7f090091;

  public static final int authorize_return = 0x7f090092;

  public static final int auto = 0x7f090093;

  public static final int award_contain_fl = 0x7f090094;

  public static final int award_get_btn = 0x7f090095;

  public static final int award_match_fl = 0x7f090096;

  /**
   * back is immediately followed by back_tiny, the prefix rule again. back is offset 0x97, decimal
   * 151, and back_tiny is 152.
   */
  public static final int back = 0x7f090097;

  public static final int back_tiny = 0x7f090098;

  public static final int bad_amount_tv = 0x7f090099;

  public static final int balance_account_safe_btn = 0x7f09009a;

  public static final int balance_container = 0x7f09009b;

  public static final int balance_img = 0x7f09009c;

  public static final int balance_money_tv = 0x7f09009d;

  public static final int bank_card_img = 0x7f09009e;

  public static final int bank_card_txt = 0x7f09009f;

  public static final int barrier = 0x7f0900a0;

  public static final int be_complaint_tv = 0x7f0900a1;

  public static final int before_pic_btn = 0x7f0900a2;

  public static final int before_pic_grid = 0x7f0900a3;

  public static final int before_pic_type = 0x7f0900a4;

  public static final int beginning = 0x7f0900a5;

  public static final int bill_detail_list = 0x7f0900a6;

  public static final int bind_status_tv = 0x7f0900a7;

  public static final int binding_account_et = 0x7f0900a8;

  public static final int binding_mobile_et = 0x7f0900a9;

  public static final int binding_name_et = 0x7f0900aa;

  public static final int binding_next_btn = 0x7f0900ab;

  public static final int blocking = 0x7f0900ac;

  public static final int bottom = 0x7f0900ad;

  public static final int bottom_mask = 0x7f0900ae;

  public static final int bottom_progress = 0x7f0900af;

  public static final int bottom_seek_progress = 0x7f0900b0;

  public static final int brand_title = 0x7f0900b1;

  public static final int brightness_progressbar = 0x7f0900b2;

  public static final int bt_title = 0x7f0900b3;

  /**
   * btnCancel and btnSubmit differ at the fourth character, 'C' (67) against 'S' (83), so
   * btnCancel is first. Both sort after bt_title because 'n' (110) exceeds '_' (95).
   */
  public static final int btnCancel = 0x7f0900b4;

  public static final int btnSubmit = 0x7f0900b5;

  public static final int btn_tv = 0x7f0900b6;

  public static final int buttonPanel = 0x7f0900b7;

  public static final int camera_view = 0x7f0900b8;

  public static final int cancelTv = 0x7f0900b9;

  public static final int cancel_action = 0x7f0900ba;

  public static final int cancel_button = 0x7f0900bb;

  public static final int capture_container = 0x7f0900bc;

  public static final int capture_crop_view = 0x7f0900bd;

  public static final int capture_preview = 0x7f0900be;

  public static final int capture_scan_line = 0x7f0900bf;

  public static final int card_front_img = 0x7f0900c0;

  public static final int card_head_img_sdv = 0x7f0900c1;

  public static final int card_head_upload_tv = 0x7f0900c2;

  public static final int card_message_tv = 0x7f0900c3;

  public static final int card_next_tv = 0x7f0900c4;

  public static final int card_reserve_img = 0x7f0900c5;

  public static final int card_upload_font_sdv = 0x7f0900c6;

  public static final int card_upload_reserve_sdv = 0x7f0900c7;

  public static final int career_reject_btn = 0x7f0900c8;

  public static final int career_sure_btn = 0x7f0900c9;

  public static final int career_title = 0x7f0900ca;

  public static final int category_title = 0x7f0900cb;

  /**
   * cbLoopViewPager precedes cb_item_tag because the uppercase 'L' (76) is less than '_' (95).
   * cccBanner follows both because 'c' (99) in the second position outranks 'b' (98).
   */
  public static final int cbLoopViewPager = 0x7f0900cc;

  public static final int cb_item_tag = 0x7f0900cd;

  public static final int cccBanner = 0x7f0900ce;

  /**
   * center, then centerCrop, centerInside, center_horizontal and center_vertical: the bare prefix
   * first, then uppercase continuations ('C' 67 before 'I' 73), then underscore continuations.
   * That places offset 0xcf, decimal 207, on center.
   */
  public static final int center = 0x7f0900cf;

  public static final int centerCrop = 0x7f0900d0;

  public static final int centerInside = 0x7f0900d1;

  public static final int center_horizontal = 0x7f0900d2;

  public static final int center_vertical = 0x7f0900d3;

  public static final int chains = 0x7f0900d4;

  public static final int change_state_commit_btn = 0x7f0900d5;

  public static final int change_state_rg = 0x7f0900d6;

  public static final int change_state_title = 0x7f0900d7;

  public static final int change_tv = 0x7f0900d8;

  public static final int charge_alipay_account = 0x7f0900d9;

  public static final int charge_alipay_account_et = 0x7f0900da;

  public static final int charge_alipay_img = 0x7f0900db;

  public static final int charge_alipay_name_et = 0x7f0900dc;

  public static final int charge_another_account = 0x7f0900dd;

  public static final int charge_another_input_layout = 0x7f0900de;

  public static final int charge_binding_alipay = 0x7f0900df;

  public static final int charge_money_logo = 0x7f0900e0;

  public static final int charge_money_sum_et = 0x7f0900e1;

  public static final int charge_money_title = 0x7f0900e2;

  public static final int charge_next_btn = 0x7f0900e3;

  public static final int charge_result_account = 0x7f0900e4;

  public static final int charge_result_btn = 0x7f0900e5;

  public static final int charge_result_img = 0x7f0900e6;

  public static final int charge_result_money = 0x7f0900e7;

  public static final int charge_result_text = 0x7f0900e8;

  public static final int chat_et = 0x7f0900e9;

  public static final int chat_rv = 0x7f0900ea;

  public static final int chat_send_tv = 0x7f0900eb;

  public static final int checkbox = 0x7f0900ec;

  public static final int chronometer = 0x7f0900ed;

  public static final int cil = 0x7f0900ee;

  public static final int circleProgressBar = 0x7f0900ef;

  public static final int clear_date_tv = 0x7f0900f0;

  public static final int clear_input_tv = 0x7f0900f1;

  public static final int clip_horizontal = 0x7f0900f2;

  public static final int clip_vertical = 0x7f0900f3;

  public static final int close_tv = 0x7f0900f4;

  public static final int clvAddress = 0x7f0900f5;

  public static final int code_afresh_tv = 0x7f0900f6;

  public static final int code_next_tv = 0x7f0900f7;

  public static final int code_obtain_tv = 0x7f0900f8;

  public static final int code_vcv = 0x7f0900f9;

  public static final int collapseActionView = 0x7f0900fa;

  public static final int comment_attitude_rb = 0x7f0900fb;

  public static final int comment_evaluate_bad_img = 0x7f0900fc;

  public static final int comment_evaluate_good_img = 0x7f0900fd;

  public static final int comment_evaluate_mediocre_img = 0x7f0900fe;

  public static final int comment_quality_rb = 0x7f0900ff;

  public static final int comment_search_btn = 0x7f090100;

  public static final int comment_timeliness_four_star = 0x7f090101;

  public static final int comment_timeliness_rb = 0x7f090102;

  public static final int comment_timeliness_three_star = 0x7f090103;

  /**
   * commitTv precedes commit_address_container because 'T' (84) is less than '_' (95). The
   * lowercase-named commit_tv ends the run, since "commit_t" sorts after "commit_s" in
   * commit_skills_tv.
   */
  public static final int commitTv = 0x7f090104;

  public static final int commit_address_container = 0x7f090105;

  public static final int commit_address_tv = 0x7f090106;

  public static final int commit_id_number_tv = 0x7f090107;

  public static final int commit_name_tv = 0x7f090108;

  public static final int commit_skills_tv = 0x7f090109;

  public static final int commit_tv = 0x7f09010a;

  /**
   * common_title_TV_center keeps its uppercase middle segment as written. Its position depends
   * only on the earlier characters "commo", which follow "commi" because 'o' (111) exceeds 'i'
   * (105).
   */
  public static final int common_title_TV_center = 0x7f09010b;

  public static final int complaint_amount_tv = 0x7f09010c;

  public static final int complaint_cancel_container = 0x7f09010d;

  public static final int complaint_choose_object_list = 0x7f09010e;

  public static final int complaint_choose_problem_list = 0x7f09010f;

  public static final int complaint_deal_container = 0x7f090110;

  public static final int complaint_deal_tv = 0x7f090111;

  public static final int complaint_dealing_container = 0x7f090112;

  public static final int complaint_describe_tv = 0x7f090113;

  public static final int complaint_history_list = 0x7f090114;

  public static final int complaint_info_claim_title = 0x7f090115;

  public static final int complaint_info_claim_txt = 0x7f090116;

  public static final int complaint_info_deal_message_title = 0x7f090117;

  public static final int complaint_info_deal_message_txt = 0x7f090118;

  public static final int complaint_info_deal_tv = 0x7f090119;

  public static final int complaint_info_dealing_tv = 0x7f09011a;

  public static final int complaint_info_img_title = 0x7f09011b;

  public static final int complaint_info_img_txt = 0x7f09011c;

  public static final int complaint_info_info_txt = 0x7f09011d;

  public static final int complaint_info_message_title = 0x7f09011e;

  public static final int complaint_info_message_txt = 0x7f09011f;

  public static final int complaint_info_notice = 0x7f090120;

  public static final int complaint_info_number_title = 0x7f090121;

  public static final int complaint_info_number_txt = 0x7f090122;

  public static final int complaint_info_object_title = 0x7f090123;

  public static final int complaint_info_object_txt = 0x7f090124;

  public static final int complaint_info_order_info = 0x7f090125;

  public static final int complaint_info_revocation_btn = 0x7f090126;

  public static final int complaint_info_sponsor_btn = 0x7f090127;

  public static final int complaint_info_sv = 0x7f090128;

  public static final int complaint_info_time_title = 0x7f090129;

  public static final int complaint_info_time_txt = 0x7f09012a;

  public static final int complaint_info_title = 0x7f09012b;

  public static final int complaint_info_tv = 0x7f09012c;

  public static final int complaint_info_type_title = 0x7f09012d;

  public static final int complaint_info_type_txt = 0x7f09012e;

  public static final int complaint_info_user_title = 0x7f09012f;

  public static final int complaint_info_user_txt = 0x7f090130;

  public static final int complaint_list = 0x7f090131;

  public static final int complaint_list_need_btn = 0x7f090132;

  public static final int complaint_name_tv = 0x7f090133;

  public static final int complaint_ob_tv = 0x7f090134;

  public static final int complaint_order_number_tv = 0x7f090135;

  public static final int complaint_pic_grid = 0x7f090136;

  public static final int complaint_progress_tv = 0x7f090137;

  public static final int complaint_status_tv = 0x7f090138;

  public static final int complaint_time_tv = 0x7f090139;

  public static final int confirm_button = 0x7f09013a;

  public static final int confirm_result_container = 0x7f09013b;

  public static final int contact_tv = 0x7f09013c;

  /**
   * container precedes container_et by the prefix rule. Both come before contentPanel, because at
   * the fifth character 'a' (97) in "conta" is less than 'e' (101) in "conte".
   */
  public static final int container = 0x7f09013d;

  public static final int container_et = 0x7f09013e;

  /**
   * content is a prefix of the next four names. contentPanel ('P' 80) comes before
   * content_container ('_' 95), and content_layout and content_tv are then ordered by their
   * letters after the underscore.
   */
  public static final int content = 0x7f09013f;

  public static final int contentPanel = 0x7f090140;

  public static final int content_container = 0x7f090141;

  public static final int content_layout = 0x7f090142;

  public static final int content_tv = 0x7f090143;

  public static final int coordinator = 0x7f090144;

  public static final int correcting_again = 0x7f090145;

  public static final int correcting_btn = 0x7f090146;

  public static final int correcting_code_et = 0x7f090147;

  public static final int correcting_code_text = 0x7f090148;

  public static final int correcting_prompt = 0x7f090149;

  public static final int criterion_pdfview = 0x7f09014a;

  public static final int crop_container = 0x7f09014b;

  public static final int crop_mask_view = 0x7f09014c;

  public static final int crop_view = 0x7f09014d;

  public static final int crop_view_container = 0x7f09014e;

  public static final int current = 0x7f09014f;

  public static final int custom = 0x7f090150;

  public static final int customPanel = 0x7f090151;

  /**
   * day is a short name at offset 0x152, decimal 338. It is followed directly by the long
   * deal_complaint_info_ run, because 'e' (101) exceeds 'a' (97) at the second character.
   */
  public static final int day = 0x7f090152;

  public static final int deal_complaint_info_claim_title = 0x7f090153;

  public static final int deal_complaint_info_claim_txt = 0x7f090154;

  public static final int deal_complaint_info_deal_message_title = 0x7f090155;

  public static final int deal_complaint_info_deal_message_txt = 0x7f090156;

  public static final int deal_complaint_info_finish_btn = 0x7f090157;

  public static final int deal_complaint_info_img_title = 0x7f090158;

  public static final int deal_complaint_info_img_txt = 0x7f090159;

  public static final int deal_complaint_info_info_txt = 0x7f09015a;

  public static final int deal_complaint_info_message_title = 0x7f09015b;

  public static final int deal_complaint_info_message_txt = 0x7f09015c;

  public static final int deal_complaint_info_number_title = 0x7f09015d;

  public static final int deal_complaint_info_number_txt = 0x7f09015e;

  public static final int deal_complaint_info_object_title = 0x7f09015f;

  public static final int deal_complaint_info_object_txt = 0x7f090160;

  public static final int deal_complaint_info_order_info = 0x7f090161;

  public static final int deal_complaint_info_processed_btn = 0x7f090162;

  public static final int deal_complaint_info_time_title = 0x7f090163;

  public static final int deal_complaint_info_time_txt = 0x7f090164;

  public static final int deal_complaint_info_title = 0x7f090165;

  public static final int deal_complaint_info_type_title = 0x7f090166;

  public static final int deal_complaint_info_type_txt = 0x7f090167;

  public static final int deal_complaint_info_user_title = 0x7f090168;

  public static final int deal_complaint_info_user_txt = 0x7f090169;

  public static final int deal_deal_money = 0x7f09016a;

  public static final int deal_img_container = 0x7f09016b;

  public static final int deal_img_gv = 0x7f09016c;

  public static final int deal_number = 0x7f09016d;

  public static final int deal_number_title = 0x7f09016e;

  public static final int deal_remark = 0x7f09016f;

  public static final int deal_remark_title = 0x7f090170;

  public static final int deal_result_ll = 0x7f090171;

  public static final int deal_result_tv = 0x7f090172;

  public static final int deal_schedule_title = 0x7f090173;

  public static final int deal_time = 0x7f090174;

  public static final int deal_time_title = 0x7f090175;

  public static final int deal_type = 0x7f090176;

  public static final int deal_type_title = 0x7f090177;

  public static final int dealing_img_container = 0x7f090178;

  public static final int dealing_img_gv = 0x7f090179;

  /**
   * decode precedes decode_error, decode_failed and decode_succeeded by the prefix rule. The three
   * longer names are then ordered by their first letter after the underscore: 'e', 'f', 's'.
   */
  public static final int decode = 0x7f09017a;

  public static final int decode_error = 0x7f09017b;

  public static final int decode_failed = 0x7f09017c;

  public static final int decode_succeeded = 0x7f09017d;

  public static final int decor_content_parent = 0x7f09017e;

  public static final int default_activity_button = 0x7f09017f;

  public static final int deliver_name = 0x7f090180;

  public static final int deliver_number = 0x7f090181;

  public static final int deliver_status = 0x7f090182;

  public static final int deliver_time = 0x7f090183;

  public static final int deliver_type = 0x7f090184;

  public static final int deliver_way = 0x7f090185;

  public static final int describe_tv = 0x7f090186;

  public static final int design_bottom_sheet = 0x7f090187;

  public static final int design_menu_item_action_area = 0x7f090188;

  public static final int design_menu_item_action_area_stub = 0x7f090189;

  public static final int design_menu_item_text = 0x7f09018a;

  public static final int design_navigation_view = 0x7f09018b;

  public static final int detail_account_earnings = 0x7f09018c;

  public static final int detail_end_time = 0x7f09018d;

  public static final int detail_engineer_name = 0x7f09018e;

  public static final int detail_fee_earnings = 0x7f09018f;

  public static final int detail_material_earnings = 0x7f090190;

  public static final int detail_service_earnings = 0x7f090191;

  public static final int detail_special_earnings = 0x7f090192;

  public static final int detail_start_time = 0x7f090193;

  public static final int dimensions = 0x7f090194;

  public static final int direct = 0x7f090195;

  public static final int disableHome = 0x7f090196;

  public static final int display_image_view = 0x7f090197;

  public static final int dissatisfied_amount_tv = 0x7f090198;

  public static final int distance_tv = 0x7f090199;

  public static final int duration_image_tip = 0x7f09019a;

  public static final int duration_progressbar = 0x7f09019b;

  public static final int edit_net_img = 0x7f09019c;

  public static final int edit_query = 0x7f09019d;

  public static final int empty_tv = 0x7f09019e;

  /**
   * end precedes end_address_tv and end_padder, and engineerGradeTv comes after all three because
   * 'g' (103) exceeds 'd' (100) at the third character.
   */
  public static final int end = 0x7f09019f;

  public static final int end_address_tv = 0x7f0901a0;

  public static final int end_padder = 0x7f0901a1;

  public static final int end_time_tv = 0x7f0901a2;

  public static final int engineerGradeTv = 0x7f0901a3;

  public static final int engineerHeadImg = 0x7f0901a4;

  public static final int engineerJumpTv = 0x7f0901a5;

  public static final int engineerNameTv = 0x7f0901a6;

  public static final int engineer_title = 0x7f0901a7;

  public static final int enterAlways = 0x7f0901a8;

  public static final int enterAlwaysCollapsed = 0x7f0901a9;

  /**
   * et is a two-letter name at offset 0x1aa, decimal 426. The etCheck through etYearsOfWorking
   * names that follow are ordered by their uppercase third character, from 'C' (67) to 'Y' (89).
   */
  public static final int et = 0x7f0901aa;

  public static final int etCheck = 0x7f0901ab;

  public static final int etCompanyName = 0x7f0901ac;

  public static final int etContactMobile = 0x7f0901ad;

  public static final int etContactName = 0x7f0901ae;

  public static final int etCount = 0x7f0901af;

  public static final int etDetail = 0x7f0901b0;

  public static final int etEmail = 0x7f0901b1;

  public static final int etFeedBack = 0x7f0901b2;

  public static final int etId = 0x7f0901b3;

  public static final int etKeyWords = 0x7f0901b4;

  public static final int etMobile = 0x7f0901b5;

  public static final int etName = 0x7f0901b6;

  public static final int etNewPwd = 0x7f0901b7;

  public static final int etNewPwdSure = 0x7f0901b8;

  public static final int etOldPwd = 0x7f0901b9;

  public static final int etPrice = 0x7f0901ba;

  public static final int etPwd = 0x7f0901bb;

  public static final int etPwdSure = 0x7f0901bc;

  public static final int etShareCode = 0x7f0901bd;

  public static final int etUrgentMobile = 0x7f0901be;

  public static final int etUrgentName = 0x7f0901bf;

  public static final int etUserId = 0x7f0901c0;

  public static final int etYearsOfWorking = 0x7f0901c1;

  /**
   * evMoney sorts after etYearsOfWorking because 'v' (118) outranks 't' (116) in the second
   * position. event_commit_tv follows it since "evM" compares 'M' (77) against 'e' (101).
   */
  public static final int evMoney = 0x7f0901c2;

  public static final int event_commit_tv = 0x7f0901c3;

  public static final int event_cooperation_lv = 0x7f0901c4;

  public static final int event_cooperation_notice_tv = 0x7f0901c5;

  public static final int event_cooperation_upload_tv = 0x7f0901c6;

  public static final int event_explain_et = 0x7f0901c7;

  public static final int event_pic_grid = 0x7f0901c8;

  public static final int event_promotion_list = 0x7f0901c9;

  public static final int examine_data_tl = 0x7f0901ca;

  public static final int examine_data_vp = 0x7f0901cb;

  public static final int examine_selected_skills = 0x7f0901cc;

  public static final int exitUntilCollapsed = 0x7f0901cd;

  public static final int exit_check_layout = 0x7f0901ce;

  public static final int exit_order_appointment_date = 0x7f0901cf;

  public static final int exit_order_build_date = 0x7f0901d0;

  public static final int exit_refund_check = 0x7f0901d1;

  public static final int exit_title = 0x7f0901d2;

  public static final int expand_activities_button = 0x7f0901d3;

  public static final int expanded_menu = 0x7f0901d4;

  public static final int explain_cancel_btn = 0x7f0901d5;

  public static final int explain_input_et = 0x7f0901d6;

  public static final int explain_sure_btn = 0x7f0901d7;

  public static final int explain_title_tv = 0x7f0901d8;

  public static final int extract_account = 0x7f0901d9;

  public static final int extract_account_t = 0x7f0901da;

  public static final int extract_ali_container = 0x7f0901db;

  public static final int extract_alipay_account_et = 0x7f0901dc;

  public static final int extract_alipay_name_et = 0x7f0901dd;

  public static final int extract_another_account = 0x7f0901de;

  public static final int extract_another_input_layout = 0x7f0901df;

  public static final int extract_bank_card_container = 0x7f0901e0;

  public static final int extract_binding_alipay = 0x7f0901e1;

  public static final int extract_btn = 0x7f0901e2;

  public static final int extract_cancel_btn = 0x7f0901e3;

  public static final int extract_explain = 0x7f0901e4;

  public static final int extract_explain_t = 0x7f0901e5;

  public static final int extract_message_et = 0x7f0901e6;

  public static final int extract_money = 0x7f0901e7;

  public static final int extract_money_all = 0x7f0901e8;

  public static final int extract_money_logo = 0x7f0901e9;

  public static final int extract_money_sum_et = 0x7f0901ea;

  public static final int extract_money_t = 0x7f0901eb;

  public static final int extract_money_title = 0x7f0901ec;

  public static final int extract_money_used = 0x7f0901ed;

  public static final int extract_money_used_text = 0x7f0901ee;

  public static final int extract_notice_tv = 0x7f0901ef;

  public static final int extract_number = 0x7f0901f0;

  public static final int extract_number_t = 0x7f0901f1;

  public static final int extract_remark = 0x7f0901f2;

  public static final int extract_remark_t = 0x7f0901f3;

  public static final int extract_status = 0x7f0901f4;

  public static final int extract_status_t = 0x7f0901f5;

  public static final int extract_time = 0x7f0901f6;

  public static final int extract_time_t = 0x7f0901f7;

  public static final int extract_wx_container = 0x7f0901f8;

  public static final int fault_describe_title = 0x7f0901f9;

  public static final int fee_title = 0x7f0901fa;

  /**
   * fill is offset 0x1fb, decimal 507, far from the uppercase FILL at offset 3. Because ordering
   * is by raw character codes, case alone splits the two names into separate parts of the table.
   */
  public static final int fill = 0x7f0901fb;

  public static final int fill_horizontal = 0x7f0901fc;

  public static final int fill_vertical = 0x7f0901fd;

  public static final int filled = 0x7f0901fe;

  public static final int find_check_code = 0x7f0901ff;

  public static final int find_commit = 0x7f090200;

  public static final int find_new_pwd = 0x7f090201;

  public static final int find_new_pwd_sure = 0x7f090202;

  public static final int finished_order_address_img = 0x7f090203;

  public static final int finished_order_address_txt = 0x7f090204;

  public static final int finished_order_engineer_info = 0x7f090205;

  public static final int finished_order_list = 0x7f090206;

  public static final int finished_order_product_info = 0x7f090207;

  public static final int fitCenter = 0x7f090208;

  public static final int fitEnd = 0x7f090209;

  public static final int fitStart = 0x7f09020a;

  public static final int fitXY = 0x7f09020b;

  public static final int fixed = 0x7f09020c;

  public static final int flContent = 0x7f09020d;

  public static final int focusCrop = 0x7f09020e;

  public static final int footer_other_material = 0x7f09020f;

  public static final int footer_progressbar = 0x7f090210;

  public static final int footer_tip = 0x7f090211;

  public static final int forever = 0x7f090212;

  public static final int fragment_container = 0x7f090213;

  public static final int fullWebView = 0x7f090214;

  public static final int fullscreen = 0x7f090215;

  public static final int ghost_view = 0x7f090216;

  public static final int gone = 0x7f090217;

  public static final int good_amount_tv = 0x7f090218;

  public static final int good_rate_tv = 0x7f090219;

  /**
   * group_divider precedes groups because, at the sixth character, '_' (95) is less than 's'
   * (115).
   */
  public static final int group_divider = 0x7f09021a;

  public static final int groups = 0x7f09021b;

  public static final int guide_data_tv = 0x7f09021c;

  public static final int guide_title_tv = 0x7f09021d;

  public static final int guide_video_player = 0x7f09021e;

  public static final int guide_wv = 0x7f09021f;

  public static final int gvPic = 0x7f090220;

  public static final int gvTitle = 0x7f090221;

  public static final int gvType = 0x7f090222;

  public static final int head_arrowImageView = 0x7f090223;

  public static final int head_contentLayout = 0x7f090224;

  public static final int head_lastUpdatedTextView = 0x7f090225;

  public static final int head_progressBar = 0x7f090226;

  public static final int head_tipsTextView = 0x7f090227;

  /**
   * home is followed by homeAsUp and then home_classify. Uppercase 'A' (65) comes before '_' (95),
   * so camel-case continuations of a prefix always come ahead of underscore continuations.
   */
  public static final int home = 0x7f090228;

  public static final int homeAsUp = 0x7f090229;

  public static final int home_classify = 0x7f09022a;

  public static final int home_engineer = 0x7f09022b;

  public static final int home_menu_gv = 0x7f09022c;

  public static final int home_menu_tv = 0x7f09022d;

  public static final int home_nearby = 0x7f09022e;

  public static final int home_order_record_ts = 0x7f09022f;

  public static final int home_share_btn = 0x7f090230;

  public static final int home_ticket = 0x7f090231;

  /**
   * hour follows home_ticket because 'u' (117) outranks 'm' (109) at the third character. Its
   * offset is 0x232, decimal 562.
   */
  public static final int hour = 0x7f090232;

  public static final int icon = 0x7f090233;

  public static final int icon_group = 0x7f090234;

  public static final int id_bottom_ly = 0x7f090235;

  public static final int id_img_title = 0x7f090236;

  public static final int id_number_title = 0x7f090237;

  public static final int ifRoom = 0x7f090238;

  /**
   * image precedes imgRichpushBtnBack because, at the third character, 'a' (97) is less than 'g'
   * (103). imgRichpushBtnBack is in turn followed by imgView, since 'R' (82) is less than 'V'
   * (86).
   */
  public static final int image = 0x7f090239;

  public static final int imgRichpushBtnBack = 0x7f09023a;

  public static final int imgView = 0x7f09023b;

  /**
   * info precedes infoContainer and then info_sv: the bare word first, then 'C' (67), then '_'
   * (95).
   */
  public static final int info = 0x7f09023c;

  public static final int infoContainer = 0x7f09023d;

  public static final int info_sv = 0x7f09023e;

  public static final int input_code_layout = 0x7f09023f;

  public static final int installment_layout = 0x7f090240;

  public static final int invisible = 0x7f090241;

  public static final int italic = 0x7f090242;

  public static final int item_account_btn = 0x7f090243;

  public static final int item_account_company = 0x7f090244;

  public static final int item_account_end_address = 0x7f090245;

  public static final int item_account_info_btn = 0x7f090246;

  public static final int item_account_price = 0x7f090247;

  public static final int item_account_product_info = 0x7f090248;

  public static final int item_account_start_address = 0x7f090249;

  public static final int item_account_start_address_layout = 0x7f09024a;

  public static final int item_account_time = 0x7f09024b;

  public static final int item_apply_cancel_btn = 0x7f09024c;

  public static final int item_apply_money = 0x7f09024d;

  public static final int item_apply_state = 0x7f09024e;

  public static final int item_apply_time = 0x7f09024f;

  public static final int item_arrived_reject_reason = 0x7f090250;

  public static final int item_arrived_time = 0x7f090251;

  public static final int item_arrived_time_title = 0x7f090252;

  public static final int item_bill_action = 0x7f090253;

  public static final int item_bill_money = 0x7f090254;

  public static final int item_bill_name = 0x7f090255;

  public static final int item_bill_state = 0x7f090256;

  public static final int item_bill_time = 0x7f090257;

  public static final int item_complaint_choose_txt = 0x7f090258;

  public static final int item_complaint_claim_time = 0x7f090259;

  public static final int item_complaint_claim_title = 0x7f09025a;

  public static final int item_complaint_content = 0x7f09025b;

  public static final int item_complaint_img = 0x7f09025c;

  public static final int item_complaint_info_title = 0x7f09025d;

  public static final int item_complaint_number_title = 0x7f09025e;

  public static final int item_complaint_order_number = 0x7f09025f;

  public static final int item_complaint_service_info = 0x7f090260;

  public static final int item_complaint_state = 0x7f090261;

  public static final int item_complaint_status = 0x7f090262;

  public static final int item_complaint_time = 0x7f090263;

  public static final int item_complaint_time_title = 0x7f090264;

  public static final int item_complaint_user_name = 0x7f090265;

  public static final int item_complaint_user_title = 0x7f090266;

  public static final int item_event_promotion_name = 0x7f090267;

  public static final int item_guide_date_tv = 0x7f090268;

  public static final int item_guide_source_tv = 0x7f090269;

  public static final int item_guide_title_tv = 0x7f09026a;

  public static final int item_info_brand = 0x7f09026b;

  public static final int item_info_category = 0x7f09026c;

  public static final int item_info_model = 0x7f09026d;

  public static final int item_info_num = 0x7f09026e;

  public static final int item_info_specification = 0x7f09026f;

  public static final int item_install_name = 0x7f090270;

  public static final int item_machine_code_del = 0x7f090271;

  public static final int item_machine_code_txt = 0x7f090272;

  public static final int item_material_add_tv = 0x7f090273;

  public static final int item_material_amount = 0x7f090274;

  public static final int item_material_child_add = 0x7f090275;

  public static final int item_material_child_input_layout = 0x7f090276;

  public static final int item_material_child_layout = 0x7f090277;

  public static final int item_material_child_minus = 0x7f090278;

  public static final int item_material_child_name = 0x7f090279;

  public static final int item_material_child_num = 0x7f09027a;

  public static final int item_material_child_num_et = 0x7f09027b;

  public static final int item_material_child_price = 0x7f09027c;

  public static final int item_material_cost_input_layout = 0x7f09027d;

  public static final int item_material_cost_name = 0x7f09027e;

  public static final int item_material_cost_num_et = 0x7f09027f;

  public static final int item_material_cost_price = 0x7f090280;

  public static final int item_material_cost_txt = 0x7f090281;

  public static final int item_material_del_tv = 0x7f090282;

  public static final int item_material_fee_name = 0x7f090283;

  public static final int item_material_fee_num = 0x7f090284;

  public static final int item_material_fee_price = 0x7f090285;

  public static final int item_material_group_arrow = 0x7f090286;

  public static final int item_material_group_title = 0x7f090287;

  public static final int item_material_info_mul = 0x7f090288;

  public static final int item_material_info_name = 0x7f090289;

  public static final int item_material_info_num = 0x7f09028a;

  public static final int item_material_info_price = 0x7f09028b;

  public static final int item_material_info_rmb = 0x7f09028c;

  public static final int item_material_model = 0x7f09028d;

  public static final int item_material_money_num = 0x7f09028e;

  public static final int item_material_name = 0x7f09028f;

  public static final int item_material_name_tv = 0x7f090290;

  public static final int item_material_num = 0x7f090291;

  public static final int item_material_num_tv = 0x7f090292;

  public static final int item_material_price = 0x7f090293;

  public static final int item_material_price_tv = 0x7f090294;

  public static final int item_menu_container = 0x7f090295;

  public static final int item_menu_iv = 0x7f090296;

  public static final int item_menu_tv = 0x7f090297;

  public static final int item_no_arrived_money = 0x7f090298;

  public static final int item_no_arrived_title = 0x7f090299;

  public static final int item_notice_state = 0x7f09029a;

  public static final int item_notice_time = 0x7f09029b;

  public static final int item_notice_title = 0x7f09029c;

  public static final int item_order_address_img = 0x7f09029d;

  public static final int item_order_address_text = 0x7f09029e;

  public static final int item_order_address_time = 0x7f09029f;

  public static final int item_order_earnings_btn = 0x7f0902a0;

  public static final int item_order_end_address_img = 0x7f0902a1;

  public static final int item_order_end_address_layout = 0x7f0902a2;

  public static final int item_order_end_address_text = 0x7f0902a3;

  public static final int item_order_material_btn = 0x7f0902a4;

  public static final int item_order_material_model = 0x7f0902a5;

  public static final int item_order_material_money_num = 0x7f0902a6;

  public static final int item_order_material_name = 0x7f0902a7;

  public static final int item_order_material_num = 0x7f0902a8;

  public static final int item_order_material_price = 0x7f0902a9;

  public static final int item_order_money = 0x7f0902aa;

  public static final int item_order_user_name = 0x7f0902ab;

  public static final int item_order_user_title = 0x7f0902ac;

  public static final int item_price_name = 0x7f0902ad;

  public static final int item_price_num = 0x7f0902ae;

  public static final int item_price_search_tv = 0x7f0902af;

  public static final int item_product_category_layout = 0x7f0902b0;

  public static final int item_product_category_text = 0x7f0902b1;

  public static final int item_product_info = 0x7f0902b2;

  public static final int item_profit_count = 0x7f0902b3;

  public static final int item_profit_count_price = 0x7f0902b4;

  public static final int item_profit_mul_logo = 0x7f0902b5;

  public static final int item_profit_price = 0x7f0902b6;

  public static final int item_profit_rmb_logo = 0x7f0902b7;

  public static final int item_purchase_arrow = 0x7f0902b8;

  public static final int item_purchase_contain_view = 0x7f0902b9;

  public static final int item_purchase_model = 0x7f0902ba;

  public static final int item_purchase_name = 0x7f0902bb;

  public static final int item_purchase_order_id = 0x7f0902bc;

  public static final int item_purchase_order_money = 0x7f0902bd;

  public static final int item_purchase_order_status = 0x7f0902be;

  public static final int item_purchase_order_title = 0x7f0902bf;

  public static final int item_purchase_price = 0x7f0902c0;

  public static final int item_purchase_rmb = 0x7f0902c1;

  public static final int item_purchase_time = 0x7f0902c2;

  public static final int item_receive_money = 0x7f0902c3;

  public static final int item_receive_title = 0x7f0902c4;

  public static final int item_receiving_address = 0x7f0902c5;

  public static final int item_receiving_check = 0x7f0902c6;

  public static final int item_receiving_name = 0x7f0902c7;

  public static final int item_receiving_phone = 0x7f0902c8;

  public static final int item_select_info_txt = 0x7f0902c9;

  public static final int item_service_img = 0x7f0902ca;

  public static final int item_service_left_line = 0x7f0902cb;

  public static final int item_service_title = 0x7f0902cc;

  public static final int item_service_trace_state = 0x7f0902cd;

  public static final int item_service_trace_time = 0x7f0902ce;

  public static final int item_shopping_cart_add_btn = 0x7f0902cf;

  public static final int item_shopping_cart_cb = 0x7f0902d0;

  public static final int item_shopping_cart_container = 0x7f0902d1;

  public static final int item_shopping_cart_name = 0x7f0902d2;

  public static final int item_shopping_cart_num_et = 0x7f0902d3;

  public static final int item_shopping_cart_price = 0x7f0902d4;

  public static final int item_shopping_cart_reduce_btn = 0x7f0902d5;

  public static final int item_shopping_cart_rmb = 0x7f0902d6;

  public static final int item_tags_info = 0x7f0902d7;

  public static final int item_tags_status = 0x7f0902d8;

  /**
   * item_touch_helper_previous_elevation shares only the "item_t" prefix with its neighbours. It
   * is placed after item_tags_status because 'o' (111) follows 'a' (97) at the seventh character,
   * and before item_trade_ names because 'o' is less than 'r' (114).
   */
  public static final int item_touch_helper_previous_elevation = 0x7f0902d9;

  public static final int item_trade_crosswise_line = 0x7f0902da;

  public static final int item_trade_d_img = 0x7f0902db;

  public static final int item_trade_vertical_bottom_line = 0x7f0902dc;

  public static final int item_trade_vertical_top_line = 0x7f0902dd;

  public static final int item_trade_w_img = 0x7f0902de;

  public static final int item_upload_pic = 0x7f0902df;

  /**
   * iv is offset 0x2e0, decimal 736, roughly the middle of the table. Subtracting 0x7f090000 from
   * any value and counting from zero gives a field's position the same way.
   */
  public static final int iv = 0x7f0902e0;

  public static final int ivBack = 0x7f0902e1;

  public static final int ivBigLoading = 0x7f0902e2;

  public static final int ivBlueTip = 0x7f0902e3;

  public static final int ivDelete = 0x7f0902e4;

  public static final int ivEnd = 0x7f0902e5;

  public static final int ivGold = 0x7f0902e6;

  public static final int ivIcon = 0x7f0902e7;

  public static final int ivItem = 0x7f0902e8;

  public static final int ivPic = 0x7f0902e9;

  public static final int ivPortrait = 0x7f0902ea;

  public static final int ivRecord = 0x7f0902eb;

  public static final int ivRedTip = 0x7f0902ec;

  public static final int ivRight = 0x7f0902ed;

  public static final int ivSelect = 0x7f0902ee;

  public static final int ivSign = 0x7f0902ef;

  public static final int ivSmallLoading = 0x7f0902f0;

  public static final int ivSwitch = 0x7f0902f1;

  public static final int ivTel = 0x7f0902f2;

  public static final int ivType = 0x7f0902f3;

  /**
   * iv_dir_cover follows ivType rather than sitting near iv. The underscore (95) outranks every
   * uppercase letter, so all ivX camel-case names come before iv_ names.
   */
  public static final int iv_dir_cover = 0x7f0902f4;

  public static final int iv_light = 0x7f0902f5;

  public static final int labeled = 0x7f0902f6;

  public static final int largeLabel = 0x7f0902f7;

  public static final int layout_bottom = 0x7f0902f8;

  public static final int layout_top = 0x7f0902f9;

  public static final int left = 0x7f0902fa;

  public static final int left_mask = 0x7f0902fb;

  public static final int light_button = 0x7f0902fc;

  /**
   * line is followed by line1 and then line3. Digits (48–57) sort after the end of a shorter
   * prefix but are compared among themselves by value, so '1' comes before '3'.
   */
  public static final int line = 0x7f0902fd;

  public static final int line1 = 0x7f0902fe;

  public static final int line3 = 0x7f0902ff;

  public static final int listMode = 0x7f090300;

  public static final int list_item = 0x7f090301;

  /**
   * ll is offset 0x302, decimal 770, and leads the camel-case run from llAbout to llZiLiao, which
   * is ordered by the character after "ll" ('A' through 'Z').
   */
  public static final int ll = 0x7f090302;

  public static final int llAbout = 0x7f090303;

  public static final int llAccounting = 0x7f090304;

  public static final int llAction = 0x7f090305;

  public static final int llAddress = 0x7f090306;

  public static final int llBottom = 0x7f090307;

  public static final int llCarType = 0x7f090308;

  public static final int llChoiceType = 0x7f090309;

  public static final int llComment = 0x7f09030a;

  public static final int llData = 0x7f09030b;

  public static final int llEmail = 0x7f09030c;

  public static final int llEnd = 0x7f09030d;

  public static final int llGoods = 0x7f09030e;

  public static final int llHasInputPrice = 0x7f09030f;

  public static final int llHelp = 0x7f090310;

  public static final int llIndicator = 0x7f090311;

  public static final int llInputPrice = 0x7f090312;

  public static final int llInstall = 0x7f090313;

  public static final int llLocation = 0x7f090314;

  public static final int llLogin = 0x7f090315;

  public static final int llMeData = 0x7f090316;

  public static final int llMeFeedBack = 0x7f090317;

  public static final int llMeLoginResult = 0x7f090318;

  public static final int llMeService = 0x7f090319;

  public static final int llMeSet = 0x7f09031a;

  public static final int llMeShare = 0x7f09031b;

  public static final int llMeTop = 0x7f09031c;

  public static final int llMessage = 0x7f09031d;

  public static final int llMobile = 0x7f09031e;

  public static final int llModifyPwd = 0x7f09031f;

  public static final int llName = 0x7f090320;

  public static final int llPageIndicator = 0x7f090321;

  public static final int llPerson = 0x7f090322;

  public static final int llPic = 0x7f090323;

  public static final int llPortrait = 0x7f090324;

  public static final int llPrice = 0x7f090325;

  public static final int llPrices = 0x7f090326;

  public static final int llPrivacy = 0x7f090327;

  public static final int llResetPwd = 0x7f090328;

  public static final int llSend = 0x7f090329;

  public static final int llService = 0x7f09032a;

  public static final int llServiceAgreement = 0x7f09032b;

  public static final int llSplash = 0x7f09032c;

  public static final int llStart = 0x7f09032d;

  public static final int llStatus = 0x7f09032e;

  public static final int llTop = 0x7f09032f;

  public static final int llTopDelete = 0x7f090330;

  public static final int llUs = 0x7f090331;

  public static final int llUser = 0x7f090332;

  public static final int llVerified = 0x7f090333;

  public static final int llVerify = 0x7f090334;

  public static final int llVoice = 0x7f090335;

  public static final int llWaiter = 0x7f090336;

  public static final int llWallet = 0x7f090337;

  public static final int llYearsOfWorking = 0x7f090338;

  public static final int llYouHui = 0x7f090339;

  public static final int llYun = 0x7f09033a;

  public static final int llZhiBaoReason = 0x7f09033b;

  public static final int llZiLiao = 0x7f09033c;

  /**
   * loPageTurningPoint follows llZiLiao because 'o' (111) outranks 'l' (108) at the second
   * character, and it precedes load_layout because 'P' (80) is less than 'a' (97).
   */
  public static final int loPageTurningPoint = 0x7f09033d;

  public static final int load_layout = 0x7f09033e;

  public static final int load_more = 0x7f09033f;

  public static final int loading = 0x7f090340;

  public static final int location_search_back = 0x7f090341;

  public static final int location_search_et = 0x7f090342;

  public static final int location_search_lv = 0x7f090343;

  public static final int location_tv = 0x7f090344;

  public static final int login_change_btn = 0x7f090345;

  public static final int login_check = 0x7f090346;

  public static final int login_check_et = 0x7f090347;

  public static final int login_contain = 0x7f090348;

  public static final int login_pwd_layout = 0x7f090349;

  public static final int login_service_agreement = 0x7f09034a;

  public static final int login_service_agreement_cb = 0x7f09034b;

  public static final int login_sms_code_layout = 0x7f09034c;

  public static final int lvAddress = 0x7f09034d;

  public static final int lvCarType = 0x7f09034e;

  public static final int lvGoods = 0x7f09034f;

  public static final int lvMaterial = 0x7f090350;

  public static final int lvMsg = 0x7f090351;

  public static final int lvNetAddress = 0x7f090352;

  public static final int lvOrder = 0x7f090353;

  public static final int lvPoi = 0x7f090354;

  public static final int lvPool = 0x7f090355;

  public static final int lvProduct = 0x7f090356;

  public static final int lvStock = 0x7f090357;

  public static final int machine_model_title = 0x7f090358;

  public static final int machine_number_title = 0x7f090359;

  public static final int main_home_tab_img = 0x7f09035a;

  public static final int main_home_tab_layout = 0x7f09035b;

  public static final int main_home_tab_txt = 0x7f09035c;

  public static final int main_order_tab_img = 0x7f09035d;

  public static final int main_order_tab_layout = 0x7f09035e;

  public static final int main_order_tab_txt = 0x7f09035f;

  public static final int main_personal_tab_img = 0x7f090360;

  public static final int main_personal_tab_layout = 0x7f090361;

  public static final int main_personal_tab_txt = 0x7f090362;

  public static final int maintain_content_wv = 0x7f090363;

  public static final int maintain_date = 0x7f090364;

  public static final int maintain_title = 0x7f090365;

  public static final int maintain_top_pic = 0x7f090366;

  public static final int map = 0x7f090367;

  public static final int map_view = 0x7f090368;

  public static final int masked = 0x7f090369;

  public static final int material_account_btn = 0x7f09036a;

  public static final int material_account_list = 0x7f09036b;

  public static final int material_cost_add_tv = 0x7f09036c;

  public static final int material_cost_list = 0x7f09036d;

  public static final int material_cost_money_et = 0x7f09036e;

  public static final int material_cost_other_et = 0x7f09036f;

  public static final int material_del_list = 0x7f090370;

  public static final int material_del_order_num_title = 0x7f090371;

  public static final int material_del_order_number = 0x7f090372;

  public static final int material_del_user_name = 0x7f090373;

  public static final int material_del_user_name_title = 0x7f090374;

  public static final int material_detail_lv = 0x7f090375;

  public static final int material_fee_lsit = 0x7f090376;

  public static final int material_lv = 0x7f090377;

  public static final int material_mul = 0x7f090378;

  public static final int material_name = 0x7f090379;

  public static final int material_num = 0x7f09037a;

  public static final int material_order_address_img = 0x7f09037b;

  public static final int material_order_address_text = 0x7f09037c;

  public static final int material_order_cancel_btn = 0x7f09037d;

  public static final int material_order_info_btn = 0x7f09037e;

  public static final int material_order_info_list = 0x7f09037f;

  public static final int material_order_money = 0x7f090380;

  public static final int material_order_money_logo = 0x7f090381;

  public static final int material_order_sum_text = 0x7f090382;

  public static final int material_order_trade_num = 0x7f090383;

  public static final int material_order_trade_sum_text = 0x7f090384;

  public static final int material_order_trade_text = 0x7f090385;

  public static final int material_pay_type_tv = 0x7f090386;

  public static final int material_price = 0x7f090387;

  public static final int material_rb = 0x7f090388;

  public static final int material_rmb = 0x7f090389;

  public static final int material_save_btn = 0x7f09038a;

  public static final int material_search_btn = 0x7f09038b;

  public static final int material_search_edit = 0x7f09038c;

  public static final int material_search_et = 0x7f09038d;

  public static final int material_search_iv = 0x7f09038e;

  public static final int material_service_list = 0x7f09038f;

  public static final int material_service_rg = 0x7f090390;

  public static final int material_service_search_btn = 0x7f090391;

  public static final int material_service_search_edit = 0x7f090392;

  public static final int material_special_notice_tv = 0x7f090393;

  public static final int material_sure_btn = 0x7f090394;

  public static final int material_sure_list = 0x7f090395;

  public static final int material_title = 0x7f090396;

  public static final int material_title_tv = 0x7f090397;

  /**
   * media_actions precedes menu because 'd' (100) is less than 'n' (110) at the third character.
   * menu then precedes merchant_pay_arrow, where 'n' loses to 'r' (114).
   */
  public static final int media_actions = 0x7f090398;

  public static final int menu = 0x7f090399;

  public static final int merchant_pay_arrow = 0x7f09039a;

  public static final int merchant_pool_list = 0x7f09039b;

  public static final int merchant_tec_mobile_tv = 0x7f09039c;

  public static final int message = 0x7f09039d;

  public static final int message_delete = 0x7f09039e;

  public static final int message_list = 0x7f09039f;

  public static final int message_number_title = 0x7f0903a0;

  public static final int message_order_msg = 0x7f0903a1;

  public static final int message_order_time = 0x7f0903a2;

  public static final int message_pic_grid = 0x7f0903a3;

  public static final int message_pic_save_btn = 0x7f0903a4;

  public static final int message_pic_send_btn = 0x7f0903a5;

  public static final int message_sys_msg = 0x7f0903a6;

  public static final int message_sys_time = 0x7f0903a7;

  public static final int message_time = 0x7f0903a8;

  public static final int message_tv = 0x7f0903a9;

  public static final int message_txt_send_btn = 0x7f0903aa;

  /**
   * mf_tv sits between message_txt_send_btn and middle because 'f' (102) is greater than 'e' (101)
   * and less than 'i' (105) in the second position.
   */
  public static final int mf_tv = 0x7f0903ab;

  public static final int middle = 0x7f0903ac;

  public static final int min = 0x7f0903ad;

  public static final int mini = 0x7f0903ae;

  public static final int model_title = 0x7f0903af;

  public static final int modify_btn = 0x7f0903b0;

  public static final int modify_check_code = 0x7f0903b1;

  public static final int modify_commit = 0x7f0903b2;

  public static final int modify_new_phone_et = 0x7f0903b3;

  public static final int modify_new_pwd = 0x7f0903b4;

  public static final int modify_new_pwd_sure = 0x7f0903b5;

  public static final int modify_primary_pwd = 0x7f0903b6;

  public static final int modify_pwd_et = 0x7f0903b7;

  public static final int modify_search_pwd = 0x7f0903b8;

  public static final int modify_sms_code_btn = 0x7f0903b9;

  public static final int modify_sms_code_et = 0x7f0903ba;

  public static final int money_txt = 0x7f0903bb;

  public static final int month = 0x7f0903bc;

  public static final int month_title_tv = 0x7f0903bd;

  public static final int more_category_gd = 0x7f0903be;

  public static final int msg_tv = 0x7f0903bf;

  public static final int mtrl_child_content_container = 0x7f0903c0;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0903c1;

  public static final int multiply = 0x7f0903c2;

  public static final int my_pool_install_type = 0x7f0903c3;

  public static final int my_reserve_category_gd = 0x7f0903c4;

  public static final int my_reserve_category_more = 0x7f0903c5;

  public static final int my_reserve_material_list = 0x7f0903c6;

  public static final int my_reserve_shopping_btn = 0x7f0903c7;

  public static final int my_reserve_shopping_layout = 0x7f0903c8;

  public static final int nameTv = 0x7f0903c9;

  public static final int name_title = 0x7f0903ca;

  public static final int navigation_header_container = 0x7f0903cb;

  public static final int never = 0x7f0903cc;

  public static final int next_month_tv = 0x7f0903cd;

  /**
   * none and normal share "no". At the third character 'n' (110) is less than 'r' (114), so none
   * is first, at offset 0x3ce, decimal 974.
   */
  public static final int none = 0x7f0903ce;

  public static final int normal = 0x7f0903cf;

  public static final int notice_content_status = 0x7f0903d0;

  public static final int notice_content_time = 0x7f0903d1;

  public static final int notice_content_title = 0x7f0903d2;

  public static final int notice_content_wv = 0x7f0903d3;

  public static final int notice_list = 0x7f0903d4;

  public static final int notification_background = 0x7f0903d5;

  public static final int notification_main_column = 0x7f0903d6;

  public static final int notification_main_column_container = 0x7f0903d7;

  /**
   * numberEt follows notification_main_column_container because 'u' (117) outranks 'o' (111) at
   * the second character.
   */
  public static final int numberEt = 0x7f0903d8;

  public static final int operation_name = 0x7f0903d9;

  /**
   * options1, options2 and options3 are ordered by their trailing digit. optionspicker follows
   * them because 'p' (112) is greater than every digit code.
   */
  public static final int options1 = 0x7f0903da;

  public static final int options2 = 0x7f0903db;

  public static final int options3 = 0x7f0903dc;

  public static final int optionspicker = 0x7f0903dd;

  public static final int order_bar_back = 0x7f0903de;

  public static final int order_bar_next_tv = 0x7f0903df;

  public static final int order_bar_paging_layout = 0x7f0903e0;

  public static final int order_bar_pre_tv = 0x7f0903e1;

  public static final int order_bar_title = 0x7f0903e2;

  public static final int order_bar_title_rl = 0x7f0903e3;

  public static final int order_complaint_deal_by_me_rb = 0x7f0903e4;

  public static final int order_complaint_list = 0x7f0903e5;

  public static final int order_complaint_rg = 0x7f0903e6;

  public static final int order_complaint_sponsor_by_me_rb = 0x7f0903e7;

  public static final int order_create_time = 0x7f0903e8;

  public static final int order_deliver_info = 0x7f0903e9;

  public static final int order_detail_lv = 0x7f0903ea;

  public static final int order_explain_btn = 0x7f0903eb;

  public static final int order_explain_layout = 0x7f0903ec;

  public static final int order_fee_container = 0x7f0903ed;

  public static final int order_fee_txt = 0x7f0903ee;

  public static final int order_filtrate_iv = 0x7f0903ef;

  public static final int order_handle_explain = 0x7f0903f0;

  public static final int order_handle_layout = 0x7f0903f1;

  public static final int order_handle_title = 0x7f0903f2;

  public static final int order_info_address = 0x7f0903f3;

  public static final int order_info_bidding_price = 0x7f0903f4;

  public static final int order_info_bidding_price_layout = 0x7f0903f5;

  public static final int order_info_bill_btn = 0x7f0903f6;

  public static final int order_info_brand = 0x7f0903f7;

  public static final int order_info_category = 0x7f0903f8;

  public static final int order_info_chang_date_layout = 0x7f0903f9;

  public static final int order_info_change_date = 0x7f0903fa;

  public static final int order_info_container = 0x7f0903fb;

  public static final int order_info_cost_tv = 0x7f0903fc;

  public static final int order_info_dealer_layout = 0x7f0903fd;

  public static final int order_info_dealer_mobile = 0x7f0903fe;

  public static final int order_info_dealer_mobile_img = 0x7f0903ff;

  public static final int order_info_dealer_name = 0x7f090400;

  public static final int order_info_edit_img = 0x7f090401;

  public static final int order_info_end_address_title = 0x7f090402;

  public static final int order_info_end_address_txt = 0x7f090403;

  public static final int order_info_explain_text = 0x7f090404;

  public static final int order_info_fault_describe = 0x7f090405;

  public static final int order_info_fault_describe_layout = 0x7f090406;

  public static final int order_info_function_btn = 0x7f090407;

  public static final int order_info_grey_btn = 0x7f090408;

  public static final int order_info_id = 0x7f090409;

  public static final int order_info_install_type = 0x7f09040a;

  public static final int order_info_message_text = 0x7f09040b;

  public static final int order_info_message_title = 0x7f09040c;

  public static final int order_info_message_voice = 0x7f09040d;

  public static final int order_info_model = 0x7f09040e;

  public static final int order_info_money_notice_tv = 0x7f09040f;

  public static final int order_info_money_pay_btn = 0x7f090410;

  public static final int order_info_num = 0x7f090411;

  public static final int order_info_other_pay_money = 0x7f090412;

  public static final int order_info_pay_type = 0x7f090413;

  public static final int order_info_pic_library = 0x7f090414;

  public static final int order_info_real_pay_layout = 0x7f090415;

  public static final int order_info_record_layout = 0x7f090416;

  public static final int order_info_red_btn = 0x7f090417;

  public static final int order_info_rob_btn = 0x7f090418;

  public static final int order_info_scan_coding = 0x7f090419;

  public static final int order_info_scroll = 0x7f09041a;

  public static final int order_info_send_type = 0x7f09041b;

  public static final int order_info_service = 0x7f09041c;

  public static final int order_info_service_criterion = 0x7f09041d;

  public static final int order_info_service_guide = 0x7f09041e;

  public static final int order_info_service_list = 0x7f09041f;

  public static final int order_info_service_tail = 0x7f090420;

  public static final int order_info_service_title = 0x7f090421;

  public static final int order_info_specification = 0x7f090422;

  public static final int order_info_start_address_title = 0x7f090423;

  public static final int order_info_start_address_txt = 0x7f090424;

  public static final int order_info_start_btn = 0x7f090425;

  public static final int order_info_subsidy_layout = 0x7f090426;

  public static final int order_info_subsidy_price = 0x7f090427;

  public static final int order_info_sum_price = 0x7f090428;

  public static final int order_info_time = 0x7f090429;

  public static final int order_info_total_layout = 0x7f09042a;

  public static final int order_info_tv = 0x7f09042b;

  public static final int order_info_user_mobile = 0x7f09042c;

  public static final int order_info_user_mobile_img = 0x7f09042d;

  public static final int order_info_user_name = 0x7f09042e;

  public static final int order_info_user_pay_money = 0x7f09042f;

  public static final int order_info_verify_layout = 0x7f090430;

  public static final int order_info_verify_message = 0x7f090431;

  public static final int order_info_waste_info = 0x7f090432;

  public static final int order_install_address_layout = 0x7f090433;

  public static final int order_item = 0x7f090434;

  public static final int order_machine_model = 0x7f090435;

  public static final int order_machine_model_title = 0x7f090436;

  public static final int order_merchant_pay_container = 0x7f090437;

  public static final int order_merchant_pay_lv = 0x7f090438;

  public static final int order_merchant_pay_tv = 0x7f090439;

  public static final int order_message_address = 0x7f09043a;

  public static final int order_message_et = 0x7f09043b;

  public static final int order_message_layout = 0x7f09043c;

  public static final int order_message_user_info = 0x7f09043d;

  public static final int order_number_copy_tv = 0x7f09043e;

  public static final int order_number_tv = 0x7f09043f;

  public static final int order_platform_pay_container = 0x7f090440;

  public static final int order_platform_pay_lv = 0x7f090441;

  public static final int order_platform_pay_tv = 0x7f090442;

  public static final int order_pool_install_type = 0x7f090443;

  public static final int order_product_info_layout = 0x7f090444;

  public static final int order_product_picture = 0x7f090445;

  public static final int order_reason_tv = 0x7f090446;

  public static final int order_search_tv = 0x7f090447;

  public static final int order_send_address_layout = 0x7f090448;

  public static final int order_status_tv = 0x7f090449;

  public static final int order_sum_tv = 0x7f09044a;

  public static final int order_title = 0x7f09044b;

  public static final int order_urge_account_btn = 0x7f09044c;

  public static final int order_user_pay_container = 0x7f09044d;

  public static final int order_user_pay_lv = 0x7f09044e;

  public static final int order_user_pay_tv = 0x7f09044f;

  public static final int organization_pool_rv = 0x7f090450;

  public static final int organization_pool_srl = 0x7f090451;

  public static final int other_cost_count_tv = 0x7f090452;

  public static final int other_cost_et = 0x7f090453;

  public static final int other_cost_lv = 0x7f090454;

  public static final int other_cost_subsidy_et = 0x7f090455;

  public static final int other_cost_subsidy_rl = 0x7f090456;

  public static final int other_fee_money = 0x7f090457;

  public static final int other_fee_name = 0x7f090458;

  public static final int other_fee_sv = 0x7f090459;

  public static final int other_fee_tv = 0x7f09045a;

  public static final int other_lv = 0x7f09045b;

  public static final int other_money_et = 0x7f09045c;

  public static final int other_pay_title = 0x7f09045d;

  public static final int other_title_tv = 0x7f09045e;

  public static final int out_data_lv = 0x7f09045f;

  public static final int outline = 0x7f090460;

  public static final int outmost_container = 0x7f090461;

  public static final int overlay_view = 0x7f090462;

  public static final int packed = 0x7f090463;

  /**
   * pager, parallax, parent, parentPanel and parent_matrix show the prefix rule twice. parent
   * comes before its extensions, and 'P' (80) in parentPanel beats '_' (95) in parent_matrix.
   */
  public static final int pager = 0x7f090464;

  public static final int parallax = 0x7f090465;

  public static final int parent = 0x7f090466;

  public static final int parentPanel = 0x7f090467;

  public static final int parent_matrix = 0x7f090468;

  public static final int percent = 0x7f090469;

  public static final int personTypeTv = 0x7f09046a;

  public static final int person_bad = 0x7f09046b;

  public static final int person_good = 0x7f09046c;

  public static final int person_medium = 0x7f09046d;

  public static final int person_message_iv = 0x7f09046e;

  public static final int person_name = 0x7f09046f;

  public static final int person_register_email = 0x7f090470;

  public static final int person_setting_iv = 0x7f090471;

  public static final int person_years_working = 0x7f090472;

  public static final int personal_account_record = 0x7f090473;

  public static final int personal_event_promotion = 0x7f090474;

  public static final int personal_menu_gv = 0x7f090475;

  public static final int personal_modify_phone_btn = 0x7f090476;

  public static final int phone_next_tv = 0x7f090477;

  public static final int pic = 0x7f090478;

  public static final int pic_ll = 0x7f090479;

  public static final int pic_message_content = 0x7f09047a;

  public static final int pic_message_delete = 0x7f09047b;

  public static final int pic_message_number = 0x7f09047c;

  public static final int pic_message_time = 0x7f09047d;

  public static final int pic_message_user_head_img = 0x7f09047e;

  public static final int pic_message_user_name = 0x7f09047f;

  public static final int pic_tv = 0x7f090480;

  public static final int pin = 0x7f090481;

  public static final int platform_pay_arrow = 0x7f090482;

  public static final int pool_all_rb = 0x7f090483;

  public static final int pool_me_rb = 0x7f090484;

  public static final int pool_merchant_order_rb = 0x7f090485;

  public static final int pool_right_iv = 0x7f090486;

  public static final int pool_tab_layout = 0x7f090487;

  public static final int pool_type_rg = 0x7f090488;

  public static final int pool_user_order_rb = 0x7f090489;

  /**
   * popLayoutId precedes every pop_ name because 'L' (76) is less than '_' (95). It sits at offset
   * 0x48a, decimal 1162.
   */
  public static final int popLayoutId = 0x7f09048a;

  public static final int pop_area_cancel = 0x7f09048b;

  public static final int pop_bidding_cancel_btn = 0x7f09048c;

  public static final int pop_bidding_et = 0x7f09048d;

  public static final int pop_bidding_submit_btn = 0x7f09048e;

  public static final int pop_cancel_view = 0x7f09048f;

  public static final int pop_career_message = 0x7f090490;

  public static final int pop_change_cancel_btn = 0x7f090491;

  public static final int pop_change_service_list = 0x7f090492;

  public static final int pop_change_submit_btn = 0x7f090493;

  public static final int pop_input_code_cancel_btn = 0x7f090494;

  public static final int pop_input_code_clear_img = 0x7f090495;

  public static final int pop_input_code_et = 0x7f090496;

  public static final int pop_input_code_sure_btn = 0x7f090497;

  public static final int pop_input_code_title = 0x7f090498;

  public static final int pop_material_back_tv = 0x7f090499;

  public static final int pop_material_detail_close = 0x7f09049a;

  public static final int pop_material_detail_list = 0x7f09049b;

  public static final int pop_material_detail_title = 0x7f09049c;

  public static final int pop_material_explain = 0x7f09049d;

  public static final int pop_material_lv = 0x7f09049e;

  public static final int pop_material_title = 0x7f09049f;

  public static final int pop_money_message = 0x7f0904a0;

  public static final int pop_money_number = 0x7f0904a1;

  public static final int pop_money_rl = 0x7f0904a2;

  public static final int pop_order_search_et = 0x7f0904a3;

  public static final int pop_other_service_explain = 0x7f0904a4;

  public static final int pop_other_service_title = 0x7f0904a5;

  public static final int pop_product_num_et = 0x7f0904a6;

  public static final int pop_product_title = 0x7f0904a7;

  public static final int pop_product_unit = 0x7f0904a8;

  public static final int pop_scan_result_next_btn = 0x7f0904a9;

  public static final int pop_scan_result_sure_btn = 0x7f0904aa;

  public static final int pop_scan_success_txt = 0x7f0904ab;

  public static final int pop_search_cancel_btn = 0x7f0904ac;

  public static final int pop_search_submit_btn = 0x7f0904ad;

  public static final int pop_service_back_tv = 0x7f0904ae;

  public static final int pop_service_explain = 0x7f0904af;

  public static final int pop_service_lv = 0x7f0904b0;

  public static final int pop_service_title = 0x7f0904b1;

  public static final int pop_settle_account_blank = 0x7f0904b2;

  public static final int pop_settle_account_name = 0x7f0904b3;

  public static final int pop_settle_close = 0x7f0904b4;

  public static final int pop_settle_money = 0x7f0904b5;

  public static final int pop_settle_pay_btn = 0x7f0904b6;

  public static final int pop_settle_pay_txt = 0x7f0904b7;

  public static final int pop_settle_pay_way = 0x7f0904b8;

  public static final int pop_shopping_add_btn = 0x7f0904b9;

  public static final int pop_shopping_add_car_btn = 0x7f0904ba;

  public static final int pop_shopping_blank = 0x7f0904bb;

  public static final int pop_shopping_category = 0x7f0904bc;

  public static final int pop_shopping_close = 0x7f0904bd;

  public static final int pop_shopping_material = 0x7f0904be;

  public static final int pop_shopping_model = 0x7f0904bf;

  public static final int pop_shopping_num_et = 0x7f0904c0;

  public static final int pop_shopping_price = 0x7f0904c1;

  public static final int pop_shopping_promptly_shopping_btn = 0x7f0904c2;

  public static final int pop_shopping_reduce_btn = 0x7f0904c3;

  public static final int pop_update_btn = 0x7f0904c4;

  public static final int pop_version_cancel_btn = 0x7f0904c5;

  public static final int pop_version_download_btn = 0x7f0904c6;

  public static final int pop_version_message = 0x7f0904c7;

  public static final int pre_month_tv = 0x7f0904c8;

  public static final int privacy_agreement_tv = 0x7f0904c9;

  public static final int privacy_content_tv = 0x7f0904ca;

  public static final int privacy_content_wv = 0x7f0904cb;

  public static final int privacy_exit_tv = 0x7f0904cc;

  public static final int problem_tv = 0x7f0904cd;

  public static final int product_info_tv = 0x7f0904ce;

  public static final int product_pic_grid = 0x7f0904cf;

  public static final int profit_count_gain = 0x7f0904d0;

  public static final int profit_count_rmb_logo = 0x7f0904d1;

  public static final int profit_detail_product_list = 0x7f0904d2;

  public static final int profit_detail_special_list = 0x7f0904d3;

  public static final int profit_install_money = 0x7f0904d4;

  public static final int profit_install_title = 0x7f0904d5;

  public static final int profit_material_money = 0x7f0904d6;

  public static final int profit_material_title = 0x7f0904d7;

  public static final int profit_tip_layout = 0x7f0904d8;

  public static final int profit_tip_money = 0x7f0904d9;

  public static final int profit_tip_title = 0x7f0904da;

  public static final int profit_translate_money = 0x7f0904db;

  public static final int profit_translate_title = 0x7f0904dc;

  public static final int progress_circular = 0x7f0904dd;

  public static final int progress_horizontal = 0x7f0904de;

  public static final int progress_lv = 0x7f0904df;

  public static final int proveMsgTv = 0x7f0904e0;

  public static final int provePicGv = 0x7f0904e1;

  public static final int pull_to_refresh_progress = 0x7f0904e2;

  public static final int purchase_add_btn = 0x7f0904e3;

  public static final int purchase_end_time = 0x7f0904e4;

  public static final int purchase_material_add_btn = 0x7f0904e5;

  public static final int purchase_material_apply_btn = 0x7f0904e6;

  public static final int purchase_material_category_more = 0x7f0904e7;

  public static final int purchase_material_gd = 0x7f0904e8;

  public static final int purchase_material_list = 0x7f0904e9;

  public static final int purchase_material_list_title = 0x7f0904ea;

  public static final int purchase_material_price = 0x7f0904eb;

  public static final int purchase_material_reminder = 0x7f0904ec;

  public static final int purchase_material_rmb = 0x7f0904ed;

  public static final int purchase_material_sum = 0x7f0904ee;

  public static final int purchase_num_et = 0x7f0904ef;

  public static final int purchase_order_detail_list = 0x7f0904f0;

  public static final int purchase_order_detail_logo = 0x7f0904f1;

  public static final int purchase_order_detail_money = 0x7f0904f2;

  public static final int purchase_order_detail_recipients = 0x7f0904f3;

  public static final int purchase_order_detail_text = 0x7f0904f4;

  public static final int purchase_order_engineer_address = 0x7f0904f5;

  public static final int purchase_order_engineer_name = 0x7f0904f6;

  public static final int purchase_order_engineer_phone = 0x7f0904f7;

  public static final int purchase_order_info_btn = 0x7f0904f8;

  public static final int purchase_record_list = 0x7f0904f9;

  public static final int purchase_record_money = 0x7f0904fa;

  public static final int purchase_reduce_btn = 0x7f0904fb;

  public static final int purchase_start_time = 0x7f0904fc;

  public static final int purchase_sum_txt = 0x7f0904fd;

  public static final int pushPrograssBar = 0x7f0904fe;

  public static final int push_notification_bg = 0x7f0904ff;

  public static final int push_notification_big_icon = 0x7f090500;

  public static final int push_notification_content = 0x7f090501;

  public static final int push_notification_content_one_line = 0x7f090502;

  public static final int push_notification_date = 0x7f090503;

  public static final int push_notification_dot = 0x7f090504;

  public static final int push_notification_layout_lefttop = 0x7f090505;

  public static final int push_notification_small_icon = 0x7f090506;

  public static final int push_notification_style_1 = 0x7f090507;

  public static final int push_notification_style_1_big_icon = 0x7f090508;

  public static final int push_notification_style_1_content = 0x7f090509;

  public static final int push_notification_style_1_date = 0x7f09050a;

  public static final int push_notification_style_1_title = 0x7f09050b;

  public static final int push_notification_style_default = 0x7f09050c;

  public static final int push_notification_sub_title = 0x7f09050d;

  public static final int push_notification_title = 0x7f09050e;

  public static final int push_root_view = 0x7f09050f;

  public static final int pwd_cancel_btn = 0x7f090510;

  public static final int pwd_input_et = 0x7f090511;

  public static final int pwd_next_tv = 0x7f090512;

  public static final int pwd_search_pwd = 0x7f090513;

  public static final int pwd_sure_btn = 0x7f090514;

  /**
   * quit is the only name starting with 'q'. It holds offset 0x515, decimal 1301, and separates
   * the pwd_ run from radio.
   */
  public static final int quit = 0x7f090515;

  public static final int radio = 0x7f090516;

  public static final int rating_content_tv = 0x7f090517;

  public static final int rating_name_tv = 0x7f090518;

  public static final int rating_score_tv = 0x7f090519;

  public static final int read_txt = 0x7f09051a;

  public static final int reason_container = 0x7f09051b;

  public static final int reason_et = 0x7f09051c;

  public static final int reason_iv = 0x7f09051d;

  public static final int reason_lv = 0x7f09051e;

  public static final int reason_title = 0x7f09051f;

  public static final int reason_tv = 0x7f090520;

  public static final int receive_chat_content = 0x7f090521;

  public static final int receive_chat_head_img = 0x7f090522;

  public static final int receive_chat_img = 0x7f090523;

  public static final int receive_chat_img_number = 0x7f090524;

  public static final int receive_chat_time = 0x7f090525;

  public static final int receive_chat_user_name = 0x7f090526;

  public static final int receive_container = 0x7f090527;

  public static final int receiver_name = 0x7f090528;

  public static final int receiving_address_btn = 0x7f090529;

  public static final int receiving_address_list = 0x7f09052a;

  public static final int recharge_ali_check_img = 0x7f09052b;

  public static final int recharge_ali_img = 0x7f09052c;

  public static final int recharge_ali_layout = 0x7f09052d;

  public static final int recharge_argument_tv = 0x7f09052e;

  public static final int recharge_number_et = 0x7f09052f;

  public static final int recharge_pay_tv = 0x7f090530;

  public static final int recharge_we_chat_check_img = 0x7f090531;

  public static final int recharge_we_chat_layout = 0x7f090532;

  public static final int recharge_wxpay_img = 0x7f090533;

  public static final int record_lv = 0x7f090534;

  public static final int recycle_money_title = 0x7f090535;

  public static final int recycle_state = 0x7f090536;

  public static final int refuse_amount_tv = 0x7f090537;

  public static final int register_address_code_et = 0x7f090538;

  public static final int register_address_notice_tv = 0x7f090539;

  public static final int register_address_tv = 0x7f09053a;

  public static final int register_agreement_cb = 0x7f09053b;

  public static final int register_agreement_tv = 0x7f09053c;

  public static final int register_container = 0x7f09053d;

  public static final int register_criterion_notice = 0x7f09053e;

  public static final int register_legal_notice = 0x7f09053f;

  public static final int register_phone_et = 0x7f090540;

  public static final int register_pwd_et = 0x7f090541;

  public static final int register_pwd_notice_tv = 0x7f090542;

  public static final int register_pwd_repeat_et = 0x7f090543;

  public static final int register_urgent_name_et = 0x7f090544;

  public static final int register_urgent_tel_et = 0x7f090545;

  public static final int rejectMsgTv = 0x7f090546;

  public static final int relation_user = 0x7f090547;

  public static final int relation_user_tv = 0x7f090548;

  public static final int remarkTv = 0x7f090549;

  public static final int remind_close_btn = 0x7f09054a;

  public static final int remind_content_layout = 0x7f09054b;

  public static final int remind_content_wv = 0x7f09054c;

  public static final int remind_date = 0x7f09054d;

  public static final int remind_search_btn = 0x7f09054e;

  public static final int remind_title = 0x7f09054f;

  public static final int remind_top_pic = 0x7f090550;

  public static final int repair_describe = 0x7f090551;

  public static final int repair_describe_layout = 0x7f090552;

  public static final int repair_describe_title = 0x7f090553;

  public static final int reserve_logistics_record = 0x7f090554;

  public static final int reserve_material_add_btn = 0x7f090555;

  public static final int reserve_material_allowance = 0x7f090556;

  public static final int reserve_material_category = 0x7f090557;

  public static final int reserve_material_model = 0x7f090558;

  public static final int reserve_material_name = 0x7f090559;

  public static final int reserve_material_num = 0x7f09055a;

  public static final int reserve_material_price = 0x7f09055b;

  public static final int reserve_material_rmb = 0x7f09055c;

  public static final int reserve_my_reserve = 0x7f09055d;

  public static final int reserve_put_in_storage = 0x7f09055e;

  public static final int reserve_send_back_btn = 0x7f09055f;

  public static final int reserve_send_back_record = 0x7f090560;

  public static final int reserve_shop_record = 0x7f090561;

  public static final int reserve_shop_record_text = 0x7f090562;

  public static final int reserve_shopping = 0x7f090563;

  public static final int reserve_shopping_car = 0x7f090564;

  public static final int reserve_shopping_car_text = 0x7f090565;

  public static final int reserve_shopping_text = 0x7f090566;

  public static final int restart_preview = 0x7f090567;

  public static final int resultContainer = 0x7f090568;

  public static final int resultTv = 0x7f090569;

  public static final int return_detail_list = 0x7f09056a;

  public static final int return_detail_money = 0x7f09056b;

  public static final int return_detail_money_logo = 0x7f09056c;

  public static final int return_detail_sum_text = 0x7f09056d;

  public static final int return_detail_trade_num = 0x7f09056e;

  public static final int return_detail_trade_sum_text = 0x7f09056f;

  public static final int return_detail_trade_text = 0x7f090570;

  public static final int return_scan_result = 0x7f090571;

  public static final int return_sum_txt = 0x7f090572;

  public static final int reverse_end_time = 0x7f090573;

  public static final int reverse_record_list = 0x7f090574;

  public static final int reverse_start_time = 0x7f090575;

  public static final int revocation_complaint_et = 0x7f090576;

  public static final int revocation_complaint_other_rb = 0x7f090577;

  public static final int revocation_complaint_result = 0x7f090578;

  public static final int revocation_complaint_revocation = 0x7f090579;

  public static final int revocation_complaint_rg = 0x7f09057a;

  public static final int revocation_complaint_system_rb = 0x7f09057b;

  public static final int revocation_complaint_title = 0x7f09057c;

  public static final int right = 0x7f09057d;

  public static final int right_icon = 0x7f09057e;

  public static final int right_mask = 0x7f09057f;

  public static final int right_side = 0x7f090580;

  public static final int rlMainPager = 0x7f090581;

  public static final int rlRecord = 0x7f090582;

  public static final int rlRewardMsg = 0x7f090583;

  public static final int rlRichpushTitleBar = 0x7f090584;

  public static final int rlSystem = 0x7f090585;

  public static final int rlTitle = 0x7f090586;

  public static final int rotate_button = 0x7f090587;

  public static final int rv_topbar = 0x7f090588;

  public static final int save_image_matrix = 0x7f090589;

  public static final int save_non_transition_alpha = 0x7f09058a;

  public static final int save_scale_type = 0x7f09058b;

  public static final int scan_code_list = 0x7f09058c;

  public static final int scan_coding_img = 0x7f09058d;

  public static final int scan_coding_layout = 0x7f09058e;

  public static final int scan_coding_sure_btn = 0x7f09058f;

  public static final int scan_hint = 0x7f090590;

  public static final int scan_image = 0x7f090591;

  public static final int scan_light_layout = 0x7f090592;

  public static final int scan_success_img = 0x7f090593;

  public static final int score_tv = 0x7f090594;

  public static final int screen = 0x7f090595;

  /**
   * scroll precedes scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollable. The
   * uppercase 'I' (73) and 'V' (86) come before lowercase 'a' (97), so scrollable ends the group.
   */
  public static final int scroll = 0x7f090596;

  public static final int scrollIndicatorDown = 0x7f090597;

  public static final int scrollIndicatorUp = 0x7f090598;

  public static final int scrollView = 0x7f090599;

  public static final int scrollable = 0x7f09059a;

  /**
   * sdView, sdv, sdvCom and sdvPic: 'V' (86) in sdView is less than 'v' (118) in sdv, and the sdv
   * extensions follow the bare sdv in uppercase order ('C' before 'P').
   */
  public static final int sdView = 0x7f09059b;

  public static final int sdv = 0x7f09059c;

  public static final int sdvCom = 0x7f09059d;

  public static final int sdvPic = 0x7f09059e;

  public static final int search_address_et = 0x7f09059f;

  public static final int search_back_img = 0x7f0905a0;

  public static final int search_badge = 0x7f0905a1;

  public static final int search_bar = 0x7f0905a2;

  public static final int search_button = 0x7f0905a3;

  public static final int search_close_btn = 0x7f0905a4;

  public static final int search_edit_frame = 0x7f0905a5;

  public static final int search_et = 0x7f0905a6;

  public static final int search_go_btn = 0x7f0905a7;

  public static final int search_img_btn = 0x7f0905a8;

  public static final int search_iv = 0x7f0905a9;

  public static final int search_mag_icon = 0x7f0905aa;

  public static final int search_plate = 0x7f0905ab;

  public static final int search_src_text = 0x7f0905ac;

  public static final int search_voice_btn = 0x7f0905ad;

  public static final int second = 0x7f0905ae;

  public static final int select_dialog_listview = 0x7f0905af;

  public static final int select_list = 0x7f0905b0;

  public static final int selected = 0x7f0905b1;

  public static final int send_back_reason = 0x7f0905b2;

  public static final int send_chat_content = 0x7f0905b3;

  public static final int send_chat_head_img = 0x7f0905b4;

  public static final int send_chat_img = 0x7f0905b5;

  public static final int send_chat_img_number = 0x7f0905b6;

  public static final int send_chat_time = 0x7f0905b7;

  public static final int send_container = 0x7f0905b8;

  public static final int service_address_tv = 0x7f0905b9;

  public static final int service_agreement_wv = 0x7f0905ba;

  public static final int service_complaint_commit = 0x7f0905bb;

  public static final int service_complaint_et = 0x7f0905bc;

  public static final int service_complaint_other_rb = 0x7f0905bd;

  public static final int service_complaint_rg = 0x7f0905be;

  public static final int service_complaint_system_rb = 0x7f0905bf;

  public static final int service_complaint_title = 0x7f0905c0;

  public static final int service_cost_add_tv = 0x7f0905c1;

  public static final int service_cost_count_tv = 0x7f0905c2;

  public static final int service_criterion_wv = 0x7f0905c3;

  public static final int service_fee_tv = 0x7f0905c4;

  public static final int service_guide_empty_tv = 0x7f0905c5;

  public static final int service_guide_lv = 0x7f0905c6;

  public static final int service_info_tv = 0x7f0905c7;

  public static final int service_pay_type_tv = 0x7f0905c8;

  public static final int service_pic_after_grid = 0x7f0905c9;

  public static final int service_pic_after_layout = 0x7f0905ca;

  public static final int service_pic_before_grid = 0x7f0905cb;

  public static final int service_pic_before_layout = 0x7f0905cc;

  public static final int service_pic_btn = 0x7f0905cd;

  public static final int service_range = 0x7f0905ce;

  public static final int service_rb = 0x7f0905cf;

  public static final int service_register_rescan = 0x7f0905d0;

  public static final int service_save_btn = 0x7f0905d1;

  public static final int service_search_et = 0x7f0905d2;

  public static final int service_search_iv = 0x7f0905d3;

  public static final int service_selected = 0x7f0905d4;

  public static final int service_tail_img = 0x7f0905d5;

  public static final int service_title = 0x7f0905d6;

  public static final int setting_check_btn = 0x7f0905d7;

  public static final int setting_check_code = 0x7f0905d8;

  public static final int setting_commit = 0x7f0905d9;

  public static final int setting_new_pwd = 0x7f0905da;

  public static final int setting_new_pwd_sure = 0x7f0905db;

  public static final int setting_receive_order_layout = 0x7f0905dc;

  public static final int setting_receive_switch = 0x7f0905dd;

  public static final int settlement_lv = 0x7f0905de;

  public static final int share_code_txt = 0x7f0905df;

  public static final int share_tv = 0x7f0905e0;

  public static final int shopping_cart_clear_btn = 0x7f0905e1;

  public static final int shopping_cart_commodity_common = 0x7f0905e2;

  public static final int shopping_cart_commodity_num = 0x7f0905e3;

  public static final int shopping_cart_commodity_total = 0x7f0905e4;

  public static final int shopping_cart_content = 0x7f0905e5;

  public static final int shopping_cart_go_btn = 0x7f0905e6;

  public static final int shopping_cart_hint_layout = 0x7f0905e7;

  public static final int shopping_cart_hint_title = 0x7f0905e8;

  public static final int shopping_cart_list = 0x7f0905e9;

  public static final int shopping_cart_null_img = 0x7f0905ea;

  public static final int shopping_cart_price = 0x7f0905eb;

  public static final int shopping_cart_rmb = 0x7f0905ec;

  public static final int shopping_cart_select_all = 0x7f0905ed;

  public static final int shopping_cart_settle_btn = 0x7f0905ee;

  public static final int shopping_cart_total = 0x7f0905ef;

  /**
   * shortcut follows shopping_cart_total because, at the fourth character, 'r' (114) outranks 'p'
   * (112). showCustom then follows because 'w' (119) exceeds 'r' at the same position.
   */
  public static final int shortcut = 0x7f0905f0;

  public static final int showCustom = 0x7f0905f1;

  public static final int showHome = 0x7f0905f2;

  public static final int showTitle = 0x7f0905f3;

  public static final int signDateContainer = 0x7f0905f4;

  public static final int signPicGv = 0x7f0905f5;

  public static final int signRemarkEt = 0x7f0905f6;

  public static final int signTimeTv = 0x7f0905f7;

  public static final int skill_layout = 0x7f0905f8;

  public static final int skills_data_tl = 0x7f0905f9;

  public static final int skills_data_vp = 0x7f0905fa;

  public static final int skills_expand_tv = 0x7f0905fb;

  public static final int skills_gv = 0x7f0905fc;

  public static final int skills_left_line = 0x7f0905fd;

  public static final int skills_next_tv = 0x7f0905fe;

  public static final int skills_right_line = 0x7f0905ff;

  public static final int skills_selected_tv = 0x7f090600;

  public static final int skills_title = 0x7f090601;

  public static final int smallLabel = 0x7f090602;

  public static final int snackbar_action = 0x7f090603;

  public static final int snackbar_text = 0x7f090604;

  public static final int snap = 0x7f090605;

  public static final int snapMargins = 0x7f090606;

  public static final int socialize_image_view = 0x7f090607;

  public static final int socialize_text_view = 0x7f090608;

  public static final int spacer = 0x7f090609;

  public static final int special_title = 0x7f09060a;

  public static final int split_action_bar = 0x7f09060b;

  public static final int sponsor_complaint_claim_title = 0x7f09060c;

  public static final int sponsor_complaint_claim_txt = 0x7f09060d;

  public static final int sponsor_complaint_commit_btn = 0x7f09060e;

  public static final int sponsor_complaint_img_gv = 0x7f09060f;

  public static final int sponsor_complaint_img_title = 0x7f090610;

  public static final int sponsor_complaint_info_txt = 0x7f090611;

  public static final int sponsor_complaint_message_et = 0x7f090612;

  public static final int sponsor_complaint_message_title = 0x7f090613;

  public static final int sponsor_complaint_mobile_txt = 0x7f090614;

  public static final int sponsor_complaint_number_title = 0x7f090615;

  public static final int sponsor_complaint_number_txt = 0x7f090616;

  public static final int sponsor_complaint_object_rl = 0x7f090617;

  public static final int sponsor_complaint_object_title = 0x7f090618;

  public static final int sponsor_complaint_object_txt = 0x7f090619;

  public static final int sponsor_complaint_order_info = 0x7f09061a;

  public static final int sponsor_complaint_title = 0x7f09061b;

  public static final int sponsor_complaint_type_rl = 0x7f09061c;

  public static final int sponsor_complaint_type_title = 0x7f09061d;

  public static final int sponsor_complaint_type_txt = 0x7f09061e;

  public static final int sponsor_complaint_user_title = 0x7f09061f;

  public static final int sponsor_complaint_user_txt = 0x7f090620;

  public static final int spread = 0x7f090621;

  public static final int spread_inside = 0x7f090622;

  public static final int src_atop = 0x7f090623;

  public static final int src_in = 0x7f090624;

  public static final int src_over = 0x7f090625;

  public static final int standard = 0x7f090626;

  public static final int standard_title = 0x7f090627;

  public static final int start = 0x7f090628;

  public static final int start_address_tv = 0x7f090629;

  public static final int start_time_tv = 0x7f09062a;

  public static final int state_design_rb = 0x7f09062b;

  public static final int state_guidance_rb = 0x7f09062c;

  public static final int state_install_rb = 0x7f09062d;

  public static final int state_maintain_rb = 0x7f09062e;

  public static final int state_need_maintain_rb = 0x7f09062f;

  public static final int status_bar_latest_event_content = 0x7f090630;

  public static final int storage_material_apply_btn = 0x7f090631;

  public static final int storage_material_category_more = 0x7f090632;

  public static final int storage_material_gd = 0x7f090633;

  public static final int storage_material_list = 0x7f090634;

  public static final int storage_material_list_title = 0x7f090635;

  public static final int storage_material_price = 0x7f090636;

  public static final int storage_material_rmb = 0x7f090637;

  public static final int storage_material_sum = 0x7f090638;

  public static final int stretch = 0x7f090639;

  public static final int submenuarrow = 0x7f09063a;

  public static final int submit_area = 0x7f09063b;

  public static final int suggestion_feedback_btn = 0x7f09063c;

  public static final int suggestion_feedback_et = 0x7f09063d;

  public static final int sum_fee_title = 0x7f09063e;

  public static final int supervise_status = 0x7f09063f;

  public static final int surface_container = 0x7f090640;

  public static final int sv_outmost_container = 0x7f090641;

  public static final int swipe = 0x7f090642;

  public static final int tabMode = 0x7f090643;

  public static final int tag_transition_group = 0x7f090644;

  public static final int tag_unhandled_key_event_manager = 0x7f090645;

  public static final int tag_unhandled_key_listeners = 0x7f090646;

  public static final int tail_recent_message = 0x7f090647;

  public static final int tailor_result_img = 0x7f090648;

  public static final int take_photo_button = 0x7f090649;

  public static final int take_picture_container = 0x7f09064a;

  public static final int tec_mobile_rl = 0x7f09064b;

  public static final int tec_mobile_tv = 0x7f09064c;

  /**
   * text, text2, textSpacerNoButtons, textSpacerNoTitle, textStart and text_input_password_toggle
   * follow the same pattern: bare prefix, then the digit '2' (50), then uppercase 'S' (83), then
   * underscore (95).
   */
  public static final int text = 0x7f09064d;

  public static final int text2 = 0x7f09064e;

  public static final int textSpacerNoButtons = 0x7f09064f;

  public static final int textSpacerNoTitle = 0x7f090650;

  public static final int textStart = 0x7f090651;

  public static final int text_input_password_toggle = 0x7f090652;

  public static final int textinput_counter = 0x7f090653;

  public static final int textinput_error = 0x7f090654;

  public static final int textinput_helper_text = 0x7f090655;

  public static final int thumb = 0x7f090656;

  public static final int time = 0x7f090657;

  public static final int time_commit_btn = 0x7f090658;

  public static final int time_layout = 0x7f090659;

  public static final int time_title = 0x7f09065a;

  public static final int time_tv = 0x7f09065b;

  public static final int time_undetermined_title = 0x7f09065c;

  public static final int timeout_amount_tv = 0x7f09065d;

  public static final int timepicker = 0x7f09065e;

  /**
   * title precedes titleDividerNoCustom and title_bar, with 'D' (68) ahead of '_' (95). The
   * unrelated title_template follows title_bar because 't' (116) outranks 'b' (98).
   */
  public static final int title = 0x7f09065f;

  public static final int titleDividerNoCustom = 0x7f090660;

  public static final int title_bar = 0x7f090661;

  public static final int title_template = 0x7f090662;

  public static final int top = 0x7f090663;

  public static final int topPanel = 0x7f090664;

  public static final int top_mask = 0x7f090665;

  public static final int total = 0x7f090666;

  public static final int touch_outside = 0x7f090667;

  public static final int transition_current_scene = 0x7f090668;

  public static final int transition_layout_save = 0x7f090669;

  public static final int transition_position = 0x7f09066a;

  public static final int transition_scene_layoutid_cache = 0x7f09066b;

  public static final int transition_transform = 0x7f09066c;

  /**
   * tsf_tv precedes the tv names because 's' (115) is less than 'v' (118) in the second position.
   * It holds offset 0x66d, decimal 1645, with tvAdd one above it.
   */
  public static final int tsf_tv = 0x7f09066d;

  public static final int tvAdd = 0x7f09066e;

  public static final int tvAddToOrder = 0x7f09066f;

  public static final int tvAddress = 0x7f090670;

  public static final int tvAgreement = 0x7f090671;

  public static final int tvAlbum = 0x7f090672;

  public static final int tvAnZhuangPrice = 0x7f090673;

  public static final int tvBound = 0x7f090674;

  public static final int tvCalculate = 0x7f090675;

  public static final int tvCall = 0x7f090676;

  public static final int tvCancel = 0x7f090677;

  public static final int tvCarType = 0x7f090678;

  public static final int tvCheck = 0x7f090679;

  public static final int tvChoiceType = 0x7f09067a;

  public static final int tvChooseDir = 0x7f09067b;

  public static final int tvClear = 0x7f09067c;

  public static final int tvCodeCancel = 0x7f09067d;

  public static final int tvCodeConfirm = 0x7f09067e;

  public static final int tvComment = 0x7f09067f;

  public static final int tvCommit = 0x7f090680;

  public static final int tvCommitFeedBack = 0x7f090681;

  public static final int tvComplete = 0x7f090682;

  public static final int tvDelete = 0x7f090683;

  public static final int tvDetail = 0x7f090684;

  public static final int tvDistance = 0x7f090685;

  public static final int tvDown = 0x7f090686;

  public static final int tvEnd = 0x7f090687;

  public static final int tvExitOrder = 0x7f090688;

  public static final int tvFeedBack = 0x7f090689;

  public static final int tvFinish = 0x7f09068a;

  public static final int tvForgerPwd = 0x7f09068b;

  public static final int tvFormatAddress = 0x7f09068c;

  public static final int tvGetOrder = 0x7f09068d;

  public static final int tvGoods = 0x7f09068e;

  public static final int tvGoodsType = 0x7f09068f;

  public static final int tvGuige = 0x7f090690;

  public static final int tvInfo = 0x7f090691;

  public static final int tvInputPrice = 0x7f090692;

  public static final int tvInstall = 0x7f090693;

  public static final int tvItemAddress = 0x7f090694;

  public static final int tvItemName = 0x7f090695;

  public static final int tvLocation = 0x7f090696;

  public static final int tvLogin = 0x7f090697;

  public static final int tvLoginOut = 0x7f090698;

  public static final int tvMaterialPrice = 0x7f090699;

  public static final int tvMaterialType = 0x7f09069a;

  public static final int tvMeLogin = 0x7f09069b;

  public static final int tvMobile = 0x7f09069c;

  public static final int tvMode = 0x7f09069d;

  public static final int tvModel = 0x7f09069e;

  public static final int tvMoney = 0x7f09069f;

  public static final int tvMsg = 0x7f0906a0;

  public static final int tvMyPrice = 0x7f0906a1;

  public static final int tvName = 0x7f0906a2;

  public static final int tvNickName = 0x7f0906a3;

  public static final int tvNum = 0x7f0906a4;

  public static final int tvNumber = 0x7f0906a5;

  public static final int tvOrderId = 0x7f0906a6;

  public static final int tvOutPrice = 0x7f0906a7;

  public static final int tvPay = 0x7f0906a8;

  public static final int tvPersonTip = 0x7f0906a9;

  public static final int tvPhoto = 0x7f0906aa;

  public static final int tvPicNum = 0x7f0906ab;

  public static final int tvPice = 0x7f0906ac;

  public static final int tvPlay = 0x7f0906ad;

  public static final int tvPrice = 0x7f0906ae;

  /**
   * tvPrice1 and tvPrice2 sort directly after tvPrice and before tvPriceTip, because the digits
   * '1' (49) and '2' (50) are less than 'T' (84).
   */
  public static final int tvPrice1 = 0x7f0906af;

  public static final int tvPrice2 = 0x7f0906b0;

  public static final int tvPriceTip = 0x7f0906b1;

  public static final int tvPriceType = 0x7f0906b2;

  public static final int tvProvince = 0x7f0906b3;

  public static final int tvPwd = 0x7f0906b4;

  public static final int tvReSave = 0x7f0906b5;

  public static final int tvRegister = 0x7f0906b6;

  public static final int tvRichpushTitle = 0x7f0906b7;

  public static final int tvRight = 0x7f0906b8;

  public static final int tvRightS = 0x7f0906b9;

  public static final int tvSave = 0x7f0906ba;

  public static final int tvService = 0x7f0906bb;

  public static final int tvServiceNum = 0x7f0906bc;

  public static final int tvServiceType = 0x7f0906bd;

  public static final int tvSkill = 0x7f0906be;

  public static final int tvStart = 0x7f0906bf;

  public static final int tvStartService = 0x7f0906c0;

  public static final int tvState = 0x7f0906c1;

  public static final int tvStatus = 0x7f0906c2;

  public static final int tvTime = 0x7f0906c3;

  public static final int tvTip = 0x7f0906c4;

  public static final int tvTip1 = 0x7f0906c5;

  public static final int tvTip2 = 0x7f0906c6;

  public static final int tvTipInfo = 0x7f0906c7;

  public static final int tvTitle = 0x7f0906c8;

  public static final int tvTotal = 0x7f0906c9;

  public static final int tvTotalPrice = 0x7f0906ca;

  public static final int tvType = 0x7f0906cb;

  public static final int tvUser = 0x7f0906cc;

  public static final int tvVerified = 0x7f0906cd;

  public static final int tvVerify = 0x7f0906ce;

  public static final int tvVoice = 0x7f0906cf;

  public static final int tvWaiter = 0x7f0906d0;

  public static final int tvYunPrice = 0x7f0906d1;

  public static final int tvZhiBao = 0x7f0906d2;

  public static final int tvZhiBaoReason = 0x7f0906d3;

  public static final int tvZhuang = 0x7f0906d4;

  /**
   * tv_brightness starts the tv_ run only after tvZhuang. Even 'Z' (90), the highest uppercase
   * code, is below '_' (95), so every camel-case tv name is placed first.
   */
  public static final int tv_brightness = 0x7f0906d5;

  public static final int tv_current = 0x7f0906d6;

  public static final int tv_dir_count = 0x7f0906d7;

  public static final int tv_dir_name = 0x7f0906d8;

  public static final int tv_duration = 0x7f0906d9;

  public static final int tv_scan_result = 0x7f0906da;

  public static final int tv_volume = 0x7f0906db;

  /**
   * txt_message_content follows tv_volume because, at the second character, 'x' (120) outranks 'v'
   * (118).
   */
  public static final int txt_message_content = 0x7f0906dc;

  public static final int txt_message_user_head_img = 0x7f0906dd;

  public static final int txt_message_user_name = 0x7f0906de;

  public static final int unbind_cancel_btn = 0x7f0906df;

  public static final int unbind_pwd_et = 0x7f0906e0;

  public static final int unbind_sms_code_btn = 0x7f0906e1;

  public static final int unbind_sms_code_et = 0x7f0906e2;

  public static final int unbind_submit_btn = 0x7f0906e3;

  /**
   * uniform and universal_input_et share "uni". 'f' (102) against 'v' (118) puts uniform first, at
   * offset 0x6e4, decimal 1764.
   */
  public static final int uniform = 0x7f0906e4;

  public static final int universal_input_et = 0x7f0906e5;

  public static final int universal_input_title = 0x7f0906e6;

  public static final int unlabeled = 0x7f0906e7;

  /**
   * up is a two-letter name at offset 0x6e8, decimal 1768. It precedes update_version_btn by the
   * prefix rule.
   */
  public static final int up = 0x7f0906e8;

  public static final int update_version_btn = 0x7f0906e9;

  public static final int urge_list = 0x7f0906ea;

  public static final int useLogo = 0x7f0906eb;

  public static final int user_account_title = 0x7f0906ec;

  public static final int user_account_tv = 0x7f0906ed;

  public static final int user_approve_title = 0x7f0906ee;

  public static final int user_approve_tv = 0x7f0906ef;

  public static final int user_head_img = 0x7f0906f0;

  public static final int user_info_tv = 0x7f0906f1;

  public static final int user_name_tv = 0x7f0906f2;

  public static final int user_pay_arrow = 0x7f0906f3;

  public static final int user_pay_rmb_log = 0x7f0906f4;

  public static final int user_pay_title = 0x7f0906f5;

  public static final int user_phone_tv = 0x7f0906f6;

  /**
   * vCancel, vLine1, vLine2, vLine3, vTitle and vTop form an uppercase-led group under 'v'. They
   * precede verify_ names because every uppercase code is below 'e' (101).
   */
  public static final int vCancel = 0x7f0906f7;

  public static final int vLine1 = 0x7f0906f8;

  public static final int vLine2 = 0x7f0906f9;

  public static final int vLine3 = 0x7f0906fa;

  public static final int vTitle = 0x7f0906fb;

  public static final int vTop = 0x7f0906fc;

  public static final int verify_data_btn_layout = 0x7f0906fd;

  public static final int verify_data_scroll = 0x7f0906fe;

  public static final int verify_data_tl = 0x7f0906ff;

  public static final int verify_data_vp = 0x7f090700;

  public static final int verify_delete_btn = 0x7f090701;

  public static final int verify_id_back_img = 0x7f090702;

  public static final int verify_id_front_img = 0x7f090703;

  public static final int verify_id_number_tv = 0x7f090704;

  public static final int verify_info_container = 0x7f090705;

  public static final int verify_info_rb = 0x7f090706;

  public static final int verify_name_tv = 0x7f090707;

  public static final int verify_notice_tv = 0x7f090708;

  public static final int verify_order_address = 0x7f090709;

  public static final int verify_order_end_address_title = 0x7f09070a;

  public static final int verify_order_end_address_txt = 0x7f09070b;

  public static final int verify_order_female_rb = 0x7f09070c;

  public static final int verify_order_gender_rg = 0x7f09070d;

  public static final int verify_order_input_name = 0x7f09070e;

  public static final int verify_order_input_phone = 0x7f09070f;

  public static final int verify_order_install_address_layout = 0x7f090710;

  public static final int verify_order_install_type = 0x7f090711;

  public static final int verify_order_male_rb = 0x7f090712;

  public static final int verify_order_send_address_layout = 0x7f090713;

  public static final int verify_order_send_type = 0x7f090714;

  public static final int verify_order_start_address_txt = 0x7f090715;

  public static final int verify_order_sure_btn = 0x7f090716;

  public static final int verify_order_time = 0x7f090717;

  public static final int verify_order_time_layout = 0x7f090718;

  public static final int verify_order_undetermined_btn = 0x7f090719;

  public static final int verify_order_user_mobile = 0x7f09071a;

  public static final int verify_order_user_mobile_img = 0x7f09071b;

  public static final int verify_order_user_name = 0x7f09071c;

  public static final int verify_selected_skills = 0x7f09071d;

  public static final int verify_skills_container = 0x7f09071e;

  public static final int verify_skills_tv = 0x7f09071f;

  public static final int verify_status_tv = 0x7f090720;

  public static final int verify_tv = 0x7f090721;

  public static final int verify_upload_car_img = 0x7f090722;

  public static final int verify_upload_driver_img = 0x7f090723;

  public static final int verify_upload_grade_img = 0x7f090724;

  public static final int verify_upload_id_img = 0x7f090725;

  public static final int verify_upload_insurance_img = 0x7f090726;

  public static final int verify_upload_person_img = 0x7f090727;

  public static final int verify_upload_work_img = 0x7f090728;

  public static final int view_offset_helper = 0x7f090729;

  public static final int visible = 0x7f09072a;

  public static final int volume_image_tip = 0x7f09072b;

  public static final int volume_progressbar = 0x7f09072c;

  public static final int vp = 0x7f09072d;

  public static final int wallet_item_balance = 0x7f09072e;

  public static final int wallet_price_txt = 0x7f09072f;

  public static final int wallet_withdrawals = 0x7f090730;

  public static final int waste_add_btn = 0x7f090731;

  public static final int waste_add_category = 0x7f090732;

  public static final int waste_brand = 0x7f090733;

  public static final int waste_category = 0x7f090734;

  public static final int waste_info_layout = 0x7f090735;

  public static final int waste_machine_model = 0x7f090736;

  public static final int waste_machine_number = 0x7f090737;

  public static final int waste_machine_state = 0x7f090738;

  public static final int waste_model = 0x7f090739;

  public static final int waste_model_layout = 0x7f09073a;

  public static final int waste_none_layout = 0x7f09073b;

  public static final int waste_recycle_money = 0x7f09073c;

  public static final int waste_standard = 0x7f09073d;

  public static final int waste_standard_layout = 0x7f09073e;

  /**
   * weChat_img and weChat_txt keep an uppercase 'C' mid-name. After "we", 'C' (67) is less than
   * 'l' (108), so they precede welcome_indicator_ll.
   */
  public static final int weChat_img = 0x7f09073f;

  public static final int weChat_txt = 0x7f090740;

  public static final int welcome_indicator_ll = 0x7f090741;

  public static final int withText = 0x7f090742;

  public static final int withdrawals_account_et = 0x7f090743;

  public static final int withdrawals_alipay_rb = 0x7f090744;

  public static final int withdrawals_cardpay_rb = 0x7f090745;

  public static final int withdrawals_money_et = 0x7f090746;

  public static final int withdrawals_name_et = 0x7f090747;

  public static final int withdrawals_remarks_et = 0x7f090748;

  public static final int withdrawals_submit_btn = 0x7f090749;

  public static final int withdrawals_type_rg = 0x7f09074a;

  public static final int work_order_num_ll = 0x7f09074b;

  public static final int work_order_num_tv = 0x7f09074c;

  public static final int wrap = 0x7f09074d;

  /**
   * wrap_content follows wrap by the prefix rule, and the run ends before wvPopwin, where 'v'
   * (118) outranks 'r' (114) at the second character.
   */
  public static final int wrap_content = 0x7f09074e;

  public static final int wvPopwin = 0x7f09074f;

  /**
   * year is the last field, at 0x7f090750: offset 0x750, decimal 1872. Counting from zero, that
   * means 1873 constants in all. Every value is distinct because the sequence strictly increases,
   * so the fields can serve as case labels in one switch without a duplicate-label error.
   */
  public static final int year = 0x7f090750;

  /**
   * An empty private constructor stops code outside the class from writing new R$id(). Because no
   * other constructor exists, the class has no instances, and its constants are read only through
   * the class name.
   */
  private R$id() {}
}
