package com.ck.sellfish;

public final class R {

	private R() {
	}

	public static final class attr {

		private attr() {
		}

		public static final int colorBg = 2130903239;
		public static final int colorBg2 = 2130903240;
	}

	public static final class color {

		private color() {
		}

		public static final int bg = 2131034145;
		public static final int black = 2131034146;
		public static final int black_030303 = 2131034147;
		public static final int black_999 = 2131034148;
		public static final int bot_text_color_normal = 2131034149;
		public static final int bot_text_color_selected = 2131034150;
		public static final int color_0088 = 2131034173;
		public static final int color_111 = 2131034174;
		public static final int color_12 = 2131034175;
		public static final int color_333 = 2131034176;
		public static final int color_999 = 2131034177;
		public static final int color_e3 = 2131034178;
		public static final int color_f4 = 2131034179;
		public static final int color_line = 2131034180;
		public static final int gray_494949 = 2131034227;
		public static final int gray_666 = 2131034228;
		public static final int gray_bg = 2131034229;
		public static final int gray_fo = 2131034230;
		public static final int gray_right = 2131034231;
		public static final int grenn = 2131034232;
		public static final int purple_200 = 2131034330;
		public static final int purple_500 = 2131034331;
		public static final int purple_700 = 2131034332;
		public static final int red = 2131034377;
		public static final int teal_200 = 2131034390;
		public static final int teal_700 = 2131034391;
		public static final int white = 2131034396;
		public static final int x = 2131034397;
	}

	public static final class drawable {

		private drawable() {
		}

		public static final int bot_textcolor = 2131165272;
		public static final int home_bot_bar = 2131165288;
		public static final int ic_launcher_background = 2131165291;
		public static final int ic_launcher_foreground = 2131165292;
		public static final int settings_bot_bar = 2131165363;
		public static final int shape_bg_fff_12 = 2131165364;
		public static final int shape_bg_fff_6 = 2131165365;
		public static final int sp_bull_r20 = 2131165366;
		public static final int sp_bull_r30 = 2131165367;
		public static final int sp_che_add = 2131165368;
		public static final int sp_che_sell = 2131165369;
		public static final int sp_close_order_r30 = 2131165370;
		public static final int sp_fish_details = 2131165371;
		public static final int sp_fish_details_footer = 2131165372;
		public static final int sp_fish_details_r8 = 2131165373;
		public static final int sp_fish_type = 2131165374;
		public static final int sp_fish_type_sel = 2131165375;
		public static final int sp_login_input = 2131165376;
		public static final int sp_search = 2131165377;
		public static final int sp_white_r20 = 2131165378;
		public static final int sp_yqh_order_r30 = 2131165379;
		public static final int study_bot_bar = 2131165380;
	}

	public static final class mipmap {

		private mipmap() {
		}

		public static final int a = 2131492864;
		public static final int b = 2131492865;
		public static final int bg_login = 2131492866;
		public static final int bg_tj = 2131492867;
		public static final int c = 2131492868;
		public static final int d = 2131492869;
		public static final int e = 2131492870;
		public static final int ic_add_one = 2131492871;
		public static final int ic_b_bianyu = 2131492872;
		public static final int ic_b_big_bianyu = 2131492873;
		public static final int ic_b_big_sanwenyu = 2131492874;
		public static final int ic_b_sanwenyu = 2131492875;
		public static final int ic_back = 2131492876;
		public static final int ic_bigguiyu = 2131492877;
		public static final int ic_bigjiyu = 2131492878;
		public static final int ic_bigluyu = 2131492879;
		public static final int ic_caiyu = 2131492880;
		public static final int ic_caoyu = 2131492881;
		public static final int ic_circle = 2131492882;
		public static final int ic_close = 2131492883;
		public static final int ic_d_big_red_diao = 2131492884;
		public static final int ic_d_bigluyu = 2131492885;
		public static final int ic_d_luyu = 2131492886;
		public static final int ic_d_red_diao = 2131492887;
		public static final int ic_gou = 2131492888;
		public static final int ic_guiyu = 2131492889;
		public static final int ic_h_big_hgy = 2131492890;
		public static final int ic_h_big_hlyu = 2131492891;
		public static final int ic_h_hgy = 2131492892;
		public static final int ic_h_hgyu = 2131492893;
		public static final int ic_h_hlyu = 2131492894;
		public static final int ic_home_nor = 2131492895;
		public static final int ic_home_sel = 2131492896;
		public static final int ic_jiyu = 2131492897;
		public static final int ic_launcher = 2131492898;
		public static final int ic_launcher_round = 2131492899;
		public static final int ic_logo = 2131492900;
		public static final int ic_luyu = 2131492901;
		public static final int ic_my_nor = 2131492902;
		public static final int ic_my_sel = 2131492903;
		public static final int ic_phone = 2131492904;
		public static final int ic_reduce_one = 2131492905;
		public static final int ic_search = 2131492906;
		public static final int ic_sell_nor = 2131492907;
		public static final int ic_sell_sel = 2131492908;
		public static final int ic_shopping_che = 2131492909;
		public static final int ic_user_head = 2131492910;
		public static final int ic_user_nor = 2131492911;
		public static final int icon_back = 2131492912;
		public static final int img = 2131492913;
		public static final int img_1 = 2131492914;
		public static final int img_fish = 2131492915;
		public static final int welcome = 2131492916;
	}

	public static final class anim {

		private anim() {
		}

		public static final int slide_in_stay = 2130772018;
		public static final int slide_out_stay = 2130772019;
		public static final int slide_to_left = 2130772020;
		public static final int slide_to_right = 2130772021;
	}

	public static final class layout {

		private layout() {
		}

		public static final int activity_all_order = 2131427356;
		public static final int activity_details = 2131427357;
		public static final int activity_flash_screen = 2131427358;
		public static final int activity_login = 2131427359;
		public static final int activity_main = 2131427360;
		public static final int activity_more_fish = 2131427361;
		public static final int activity_order_details = 2131427362;
		public static final int activity_order_info = 2131427363;
		public static final int activity_search = 2131427364;
		public static final int agreement_pop = 2131427365;
		public static final int common_pop = 2131427367;
		public static final int fragment_home = 2131427384;
		public static final int fragment_my = 2131427385;
		public static final int fragment_shopping = 2131427386;
		public static final int headview = 2131427387;
		public static final int include_bottom_bar = 2131427388;
		public static final int item_fish = 2131427389;
		public static final int item_fish_detail = 2131427390;
		public static final int item_fish_details2 = 2131427391;
		public static final int item_fish_details_footer = 2131427392;
		public static final int item_order = 2131427393;
		public static final int itme_fish_tj = 2131427394;
		public static final int itme_shopping = 2131427395;
		public static final int shop_pop = 2131427452;
		public static final int user_service_activity = 2131427469;
	}

	public static final class id {

		private id() {
		}

		public static final int agreement_tv = 2131230792;
		public static final int bottom_bar = 2131230813;
		public static final int btn_left = 2131230816;
		public static final int btn_right = 2131230817;
		public static final int btn_right_second = 2131230818;
		public static final int et_code = 2131230894;
		public static final int et_phone = 2131230895;
		public static final int et_search = 2131230896;
		public static final int frag_local_merchants_ll = 2131230910;
		public static final int frag_local_merchants_study = 2131230911;
		public static final int frag_main = 2131230912;
		public static final int frag_main_iv = 2131230913;
		public static final int frag_main_ll = 2131230914;
		public static final int fragment_layout = 2131230916;
		public static final int iv_detail_back = 2131230953;
		public static final int iv_details_detalsimg = 2131230954;
		public static final int iv_details_img = 2131230955;
		public static final int iv_details_iphone = 2131230956;
		public static final int iv_home_user = 2131230957;
		public static final int iv_item_details_add = 2131230958;
		public static final int iv_item_details_img = 2131230959;
		public static final int iv_item_details_jian = 2131230960;
		public static final int iv_item_shopping_gou = 2131230961;
		public static final int iv_item_tj_img = 2131230962;
		public static final int iv_login_close = 2131230963;
		public static final int iv_more_back = 2131230964;
		public static final int iv_order_close = 2131230965;
		public static final int iv_order_details_back = 2131230966;
		public static final int iv_order_info_back = 2131230967;
		public static final int iv_order_iphone = 2131230968;
		public static final int iv_shop_pop_img = 2131230969;
		public static final int iv_shopping_all = 2131230970;
		public static final int iv_shopping_all_delete = 2131230971;
		public static final int ll_bottom = 2131230984;
		public static final int ll_details_add_che = 2131230985;
		public static final int ll_details_che = 2131230986;
		public static final int ll_details_sell = 2131230987;
		public static final int ll_item_details = 2131230988;
		public static final int ll_item_tj = 2131230989;
		public static final int ll_layout = 2131230990;
		public static final int ll_my_order = 2131230991;
		public static final int ll_shopping_all = 2131230992;
		public static final int ll_shopping_all_delete = 2131230993;
		public static final int ll_shopping_bot = 2131230994;
		public static final int ll_shopping_bot_delete = 2131230995;
		public static final int ll_user = 2131230996;
		public static final int local_merchants_iv = 2131231003;
		public static final int local_merchants_tv = 2131231004;
		public static final int login_check = 2131231005;
		public static final int personal_my_about_rela = 2131231090;
		public static final int privacy = 2131231094;
		public static final int privacy_tv = 2131231095;
		public static final int rl_details_bottom = 2131231128;
		public static final int rl_shopping_bottom = 2131231129;
		public static final int rv_home = 2131231132;
		public static final int rv_home_fish = 2131231133;
		public static final int rv_home_fish_tj = 2131231134;
		public static final int rv_more = 2131231135;
		public static final int rv_more_fish = 2131231136;
		public static final int rv_order = 2131231137;
		public static final int rv_order_dqh = 2131231138;
		public static final int rv_order_yqh = 2131231139;
		public static final int rv_order_yqx = 2131231140;
		public static final int rv_search = 2131231141;
		public static final int rv_shopping = 2131231142;
		public static final int study_iv = 2131231196;
		public static final int study_tv = 2131231197;
		public static final int title = 2131231237;
		public static final int tv_all_order_cancel = 2131231252;
		public static final int tv_all_order_dqh = 2131231253;
		public static final int tv_all_order_num = 2131231254;
		public static final int tv_all_order_ok = 2131231255;
		public static final int tv_all_order_qx = 2131231256;
		public static final int tv_all_order_sum = 2131231257;
		public static final int tv_all_order_yqh = 2131231258;
		public static final int tv_commonPop_leftBtn = 2131231259;
		public static final int tv_commonPop_rightBtn = 2131231260;
		public static final int tv_commonPop_title = 2131231261;
		public static final int tv_details_name = 2131231262;
		public static final int tv_fh = 2131231263;
		public static final int tv_home_search = 2131231264;
		public static final int tv_item_details_de = 2131231265;
		public static final int tv_item_details_name = 2131231266;
		public static final int tv_item_details_num = 2131231267;
		public static final int tv_item_details_pirce = 2131231268;
		public static final int tv_item_details_price = 2131231269;
		public static final int tv_item_fish_type = 2131231270;
		public static final int tv_item_tj_des = 2131231271;
		public static final int tv_item_tj_name = 2131231272;
		public static final int tv_item_tj_pic = 2131231273;
		public static final int tv_item_tj_re = 2131231274;
		public static final int tv_item_tj_tj = 2131231275;
		public static final int tv_login = 2131231276;
		public static final int tv_my_dqh = 2131231277;
		public static final int tv_my_logout = 2131231278;
		public static final int tv_my_privacy = 2131231279;
		public static final int tv_my_qx = 2131231280;
		public static final int tv_my_user = 2131231281;
		public static final int tv_my_yqh = 2131231282;
		public static final int tv_order_commit = 2131231283;
		public static final int tv_order_details_sum = 2131231284;
		public static final int tv_order_price = 2131231285;
		public static final int tv_order_price_sum = 2131231286;
		public static final int tv_order_sum = 2131231287;
		public static final int tv_search = 2131231289;
		public static final int tv_shop_pop_num = 2131231290;
		public static final int tv_shop_pop_price = 2131231291;
		public static final int tv_shopping_delete = 2131231292;
		public static final int tv_shopping_des = 2131231293;
		public static final int tv_shopping_edit = 2131231294;
		public static final int tv_shopping_jiesuan = 2131231295;
		public static final int tv_shopping_sum = 2131231296;
		public static final int user_service = 2131231304;
		public static final int user_webview = 2131231305;
		public static final int view_bottom = 2131231307;
		public static final int view_right = 2131231309;
		public static final int view_right_second = 2131231310;
		public static final int view_top = 2131231311;
	}

	public static final class string {

		private string() {
		}

		public static final int agreement = 2131623963;
		public static final int app_name = 2131623964;
		public static final int tongyi = 2131624048;
	}

	public static final class style {

		private style() {
		}

		public static final int MyDialog = 2131689731;
		public static final int TabLayoutShopInfoStyle = 2131689842;
		public static final int TabLayoutStyle = 2131689843;
		public static final int Theme_SellFish = 2131690018;
		public static final int TransparentTheme = 2131690068;
		public static final int bottom_ll_style = 2131690275;
		public static final int bottom_text_style = 2131690276;
	}

	public static final class xml {

		private xml() {
		}

		public static final int backup_rules = 2131820544;
		public static final int data_extraction_rules = 2131820545;
		public static final int network_security_config = 2131820546;
	}
}
