package com.brabelio.exam;

// Resource identifiers for the app.
public final class R {

    public static final class drawable {
        public static final int btn_zihao_bg_d=0x7f02004e;
        public static final int btn_zihao_bg_n=0x7f02004f;
        public static final int ic_launcher=0x7f0200fc;

        public static final int icon_calendar=0x7f02010d;
        public static final int icon_compression=0x7f020114;
        public static final int icon_difficulty_star_empty_default_d=0x7f020116;
        public static final int icon_difficulty_star_empty_huaijiu_d=0x7f020117;
        public static final int icon_difficulty_star_empty_huyan_d=0x7f020118;
        public static final int icon_difficulty_star_empty_n=0x7f020119;
        public static final int icon_difficulty_star_empty_qingxin_d=0x7f02011a;
        public static final int icon_difficulty_star_empty_roumei_d=0x7f02011b;
        public static final int icon_difficulty_star_full_d=0x7f02011c;
        public static final int icon_difficulty_star_full_night=0x7f02011d;
        public static final int icon_feedback=0x7f020122;
        public static final int icon_gift=0x7f020123;
        public static final int icon_golden_key=0x7f020124;
        public static final int icon_home=0x7f020126;
        public static final int icon_home_selected=0x7f02012c;
        public static final int icon_money=0x7f020131;
        public static final int icon_news=0x7f020134;
        public static final int icon_news_selected=0x7f020135;
        public static final int icon_note=0x7f020137;
        public static final int icon_setting_colorful=0x7f020204;
        public static final int icon_toast_good_white=0x7f02020a;
        public static final int icon_toast_info_white=0x7f02020b;
        public static final int icon_toast_warning_white=0x7f02020d;
        public static final int icon_toast_wrong_white=0x7f02020e;
        public static final int icon_usercenter=0x7f020211;
        public static final int icon_usercenter_selected=0x7f020212;
        public static final int icon_xilie=0x7f020215;

        public static final int kaoshi_answer_card_arrow_d=0x7f02021f;
        public static final int kaoshi_answer_card_arrow_n=0x7f020220;
        public static final int kaoshi_exercise_option_f_d_big=0x7f020225;
        public static final int kaoshi_exercise_option_f_n_big=0x7f020228;
        public static final int kaoshi_exercise_option_t_d_big=0x7f02022b;
        public static final int kaoshi_exercise_option_t_n_big=0x7f02022e;
        public static final int kaoshi_explain_title_bg_default=0x7f020231;
        public static final int kaoshi_explain_title_bg_huaijiu=0x7f020232;
        public static final int kaoshi_explain_title_bg_huyan=0x7f020233;
        public static final int kaoshi_explain_title_bg_night=0x7f020234;
        public static final int kaoshi_explain_title_bg_qingxin=0x7f020235;
        public static final int kaoshi_explain_title_bg_roumei=0x7f020236;
        public static final int kaoshi_header_icon_exam_clock_d=0x7f020237;
        public static final int kaoshi_header_icon_exam_clock_n=0x7f020238;


        public static final int kaoshi_header_icon_practice_delete_d=0x7f02023d;
        public static final int kaoshi_header_icon_practice_delete_n=0x7f02023e;
        public static final int kaoshi_header_icon_practice_pencil_d=0x7f02023f;
        public static final int kaoshi_header_icon_practice_pencil_n=0x7f020240;

        public static final int kaoshi_header_icon_practice_star_full_d=0x7f020243;
        public static final int kaoshi_header_icon_practice_star_full_n=0x7f020244;
        public static final int kaoshi_header_practice_card_d=0x7f020245;
        public static final int kaoshi_header_practice_card_n=0x7f020246;
        public static final int kaoshi_header_practice_more_d=0x7f020247;
        public static final int kaoshi_header_practice_more_n=0x7f020248;
        public static final int kaoshi_header_practice_view_answer_d=0x7f020249;

        public static final int kaoshi_practice_back_arrow_d=0x7f02024d;
        public static final int kaoshi_practice_back_arrow_n=0x7f02024e;
        public static final int kaoshi_practice_top_favor_d=0x7f02024f;
        public static final int kaoshi_practice_top_favor_n=0x7f020250;

        public static final int logo_wechat=0x7f02028e;

        public static final int luckypan_bg2=0x7f020297;



        public static final int page_indicator_focused=0x7f02029a;
        public static final int page_indicator_unfocused=0x7f02029b;

        public static final int practice_bottom_edit_text_bg_default=0x7f02029e;
        public static final int practice_bottom_edit_text_bg_huaijiu=0x7f02029f;
        public static final int practice_bottom_edit_text_bg_huyan=0x7f0202a0;
        public static final int practice_bottom_edit_text_bg_night=0x7f0202a1;
        public static final int practice_bottom_edit_text_bg_qingxin=0x7f0202a2;
        public static final int practice_bottom_edit_text_bg_roumei=0x7f0202a3;

        public static final int practice_comment_switch_bg_d=0x7f0202a7;
        public static final int practice_comment_switch_bg_n=0x7f0202a8;

        public static final int practice_more_option_share_default=0x7f0202ab;
        public static final int practice_more_option_share_huaijiu=0x7f0202ac;
        public static final int practice_more_option_share_huyan=0x7f0202ad;
        public static final int practice_more_option_share_night=0x7f0202ae;
        public static final int practice_more_option_share_qingxin=0x7f0202af;
        public static final int practice_more_option_share_roumei=0x7f0202b0;


        public static final int practice_them_btn_beauty_d=0x7f0202b8;
        public static final int practice_them_btn_beauty_n=0x7f0202b9;
        public static final int practice_them_btn_default_d=0x7f0202ba;
        public static final int practice_them_btn_default_n=0x7f0202bb;
        public static final int practice_them_btn_eyeshield_d=0x7f0202bc;
        public static final int practice_them_btn_eyeshield_n=0x7f0202bd;
        public static final int practice_them_btn_freshness_d=0x7f0202be;
        public static final int practice_them_btn_freshness_n=0x7f0202bf;
        public static final int practice_them_btn_night_d=0x7f0202c0;
        public static final int practice_them_btn_night_n=0x7f0202c1;
        public static final int practice_them_btn_old_d=0x7f0202c2;
        public static final int practice_them_btn_old_n=0x7f0202c3;


        public static final int practice_them_text_size_bg_left_d=0x7f0202e2;
        public static final int practice_them_text_size_bg_left_n=0x7f0202e3;
        public static final int practice_them_text_size_bg_middle_d=0x7f0202e4;
        public static final int practice_them_text_size_bg_middle_n=0x7f0202e5;

        public static final int practice_them_text_size_bg_right_d=0x7f0202e9;
        public static final int practice_them_text_size_bg_right_n=0x7f0202ea;
        public static final int round_rect_1=0x7f0202f6;
        public static final int round_rect_2=0x7f0202f7;
        public static final int round_rect_3=0x7f0202f8;
        public static final int round_rect_4=0x7f0202f9;
        public static final int round_rect_5=0x7f0202fa;
        public static final int round_rect_6=0x7f0202fb;

        public static final int skyblue_logo_linkedin_checked=0x7f020341;
        public static final int skyblue_logo_mingdao=0x7f020342;
        public static final int skyblue_logo_mingdao_checked=0x7f020343;
        public static final int skyblue_logo_neteasemicroblog=0x7f020344;
        public static final int skyblue_logo_neteasemicroblog_checked=0x7f020345;
        public static final int skyblue_logo_pinterest=0x7f020346;
        public static final int skyblue_logo_pinterest_checked=0x7f020347;
        public static final int skyblue_logo_pocket=0x7f020348;
        public static final int skyblue_logo_pocket_checked=0x7f020349;
        public static final int skyblue_logo_qq=0x7f02034a;
        public static final int skyblue_logo_qq_checked=0x7f02034b;
        public static final int skyblue_logo_qzone=0x7f02034c;
        public static final int skyblue_logo_qzone_checked=0x7f02034d;
        public static final int skyblue_logo_renren=0x7f02034e;
        public static final int skyblue_logo_renren_checked=0x7f02034f;
        public static final int skyblue_logo_shortmessage=0x7f020350;
        public static final int skyblue_logo_shortmessage_checked=0x7f020351;
        public static final int skyblue_logo_sinaweibo=0x7f020352;
        public static final int skyblue_logo_sinaweibo_checked=0x7f020353;
        public static final int skyblue_logo_sohumicroblog=0x7f020354;
        public static final int skyblue_logo_sohumicroblog_checked=0x7f020355;
        public static final int skyblue_logo_sohusuishenkan=0x7f020356;
        public static final int skyblue_logo_sohusuishenkan_checked=0x7f020357;
        public static final int skyblue_logo_tencentweibo=0x7f020358;
        public static final int skyblue_logo_tencentweibo_checked=0x7f020359;
        public static final int skyblue_logo_tumblr=0x7f02035a;
        public static final int skyblue_logo_tumblr_checked=0x7f02035b;
        public static final int skyblue_logo_twitter=0x7f02035c;
        public static final int skyblue_logo_twitter_checked=0x7f02035d;
        public static final int skyblue_logo_vkontakte=0x7f02035e;
        public static final int skyblue_logo_vkontakte_checked=0x7f02035f;
        public static final int skyblue_logo_wechat=0x7f020360;
        public static final int skyblue_logo_wechat_checked=0x7f020361;
        public static final int skyblue_logo_wechatfavorite=0x7f020362;
        public static final int skyblue_logo_wechatfavorite_checked=0x7f020363;
        public static final int skyblue_logo_wechatmoments=0x7f020364;
        public static final int skyblue_logo_wechatmoments_checked=0x7f020365;
        public static final int skyblue_logo_whatsapp=0x7f020366;
        public static final int skyblue_logo_whatsapp_checked=0x7f020367;
        public static final int skyblue_logo_yixin=0x7f020368;
        public static final int skyblue_logo_yixin_checked=0x7f020369;
        public static final int skyblue_logo_yixinmoments=0x7f02036a;
        public static final int skyblue_logo_yixinmoments_checked=0x7f02036b;
        public static final int skyblue_logo_youdao=0x7f02036c;
        public static final int skyblue_logo_youdao_checked=0x7f02036d;
        public static final int skyblue_platform_checked=0x7f02036e;
        public static final int skyblue_platform_checked_disabled=0x7f02036f;
        public static final int skyblue_platform_list_item=0x7f020370;
        public static final int skyblue_platform_list_item_selected=0x7f020371;
        public static final int skyblue_platform_list_selector=0x7f020372;
        public static final int sliding_back_shadow=0x7f020373;
        public static final int small_image_holder_listpage=0x7f020374;
        public static final int small_image_holder_listpage_failed=0x7f020375;
        public static final int small_image_holder_listpage_loading=0x7f020376;
        public static final int small_loadpic_empty_listpage=0x7f020377;
        public static final int snowflake_l=0x7f020378;
        public static final int snowflake_m=0x7f020379;
        public static final int snowflake_s=0x7f02037a;
        public static final int snowflake_xl=0x7f02037b;
        public static final int snowflake_xxl=0x7f02037c;
        public static final int solid_shape_edit=0x7f02037d;
        public static final int solid_shape_edit_no=0x7f02037e;
        public static final int solid_shape_edit_sel=0x7f02037f;
        public static final int solid_shape_item=0x7f020380;
        public static final int ssdk_auth_title_back=0x7f020381;
        public static final int ssdk_back_arr=0x7f020382;
        public static final int ssdk_logo=0x7f020383;
        public static final int ssdk_oks_classic_platform_cell_back=0x7f020384;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor=0x7f0203b2;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel=0x7f0203b3;
        public static final int ssdk_oks_classic_progressbar=0x7f020385;
        public static final int ssdk_oks_ptr_ptr=0x7f020386;
        public static final int ssdk_oks_shake_to_share_back=0x7f020387;
        public static final int ssdk_oks_yaoyiyao=0x7f020388;
        public static final int ssdk_social_cl_default_icon=0x7f020389;
        public static final int ssdk_social_cl_empty=0x7f02038a;
        public static final int ssdk_social_cl_floor_1st=0x7f02038b;
        public static final int ssdk_social_cl_floor_end=0x7f02038c;
        public static final int ssdk_social_cl_floor_mid=0x7f02038d;
        public static final int ssdk_social_cl_floor_sgl=0x7f02038e;
        public static final int ssdk_social_cl_like=0x7f02038f;
        public static final int ssdk_social_cl_pop_copy=0x7f020390;
        public static final int ssdk_social_cl_pop_reply=0x7f020391;
        public static final int ssdk_social_cl_pop_share=0x7f020392;
        public static final int ssdk_social_cl_popview=0x7f020393;
        public static final int ssdk_social_cl_rp_back=0x7f020394;
        public static final int ssdk_social_cl_rp_chacc=0x7f020395;
        public static final int ssdk_social_cl_tabbg=0x7f020396;
        public static final int ssdk_social_cl_tabbg_1=0x7f020397;
        public static final int ssdk_social_cl_unlike=0x7f020398;
        public static final int ssdk_social_rp_reply=0x7f020399;
        public static final int ssdk_social_rp_reply_nor=0x7f02039a;
        public static final int ssdk_social_rp_reply_pre=0x7f02039b;
        public static final int ssdk_social_toolbar_back=0x7f02039c;
        public static final int ssdk_social_toolbar_comment=0x7f02039d;
        public static final int ssdk_social_toolbar_dislike=0x7f02039e;
        public static final int ssdk_social_toolbar_divier=0x7f02039f;
        public static final int ssdk_social_toolbar_like=0x7f0203a0;
        public static final int ssdk_social_toolbar_reply=0x7f0203a1;
        public static final int ssdk_social_toolbar_share=0x7f0203a2;
        public static final int ssdk_social_vip=0x7f0203a3;
        public static final int ssdk_title_div=0x7f0203a4;
        public static final int start=0x7f0203a5;
        public static final int subscribe_item_bg=0x7f0203a6;
        public static final int system_message_list_view_selector_n=0x7f0203c6;
        public static final int system_message_list_view_selector_s=0x7f0203c7;
        public static final int tb_munion_icon=0x7f0203a7;
        public static final int tb_munion_item_selector=0x7f0203a8;
        public static final int title_back=0x7f0203a9;
        public static final int title_shadow=0x7f0203aa;
        public static final int transparent=0x7f0203b5;
        public static final int transparent_background=0x7f0203c8;
        public static final int umeng_common_gradient_green=0x7f0203ab;
        public static final int umeng_common_gradient_orange=0x7f0203ac;
        public static final int umeng_common_gradient_red=0x7f0203ad;
        public static final int unfinish=0x7f0203c9;
        public static final int usercenter_item_bg=0x7f0203ae;
        public static final int video_bg=0x7f0203af;
        public static final int video_download=0x7f0203b0;
        public static final int weixin_guard=0x7f0203b1;
        public static final int white=0x7f0203ca;
        public static final int widget_edit_block_bg_normal=0x7f0203cb;
        public static final int window_background=0x7f0203b4;
        public static final int wrong=0x7f0203cc;

        static {
            round_rect_7=0x7f0202fc;
            round_rect_blue_d=0x7f0202fd;
            round_rect_blue_n=0x7f0202fe;
            round_rect_blue_s_d=0x7f0202ff;
            round_rect_blue_s_n=0x7f020300;
            round_rect_gray_d=0x7f020301;
            round_rect_gray_n=0x7f020302;
            round_rect_gray_s_d=0x7f020303;
            round_rect_gray_s_n=0x7f020304;
            round_rect_huaijiu=0x7f020305;
            round_rect_huyan=0x7f020306;
            round_rect_jindian=0x7f020307;
            round_rect_qinxin=0x7f020308;
            round_rect_red2_d=0x7f020309;
            round_rect_red2_n=0x7f02030a;
            round_rect_red2_s_d=0x7f02030b;
            round_rect_red2_s_n=0x7f02030c;
            round_rect_roumei=0x7f02030d;
            round_rect_yejian=0x7f02030e;
        }
    }

    public static final class dimen {
         public static final int abc_action_bar_default_height=0x7f090007;

         public static final int abc_action_bar_icon_vertical_padding=0x7f090008;

         public static final int abc_action_bar_stacked_max_height=0x7f09000e;
         public static final int abc_action_bar_stacked_tab_max_width=0x7f090006;
         public static final int abc_action_bar_subtitle_bottom_margin=0x7f09000c;
         public static final int abc_action_bar_subtitle_text_size=0x7f09000a;
         public static final int abc_action_bar_subtitle_top_margin=0x7f09000b;
         public static final int abc_action_bar_title_text_size=0x7f090009;
         public static final int abc_action_button_min_width=0x7f09000d;
         public static final int abc_config_prefDialogWidth=0x7f090005;

         public static final int abc_dropdownitem_icon_width=0x7f090014;
         public static final int abc_dropdownitem_text_padding_left=0x7f090012;
         public static final int abc_dropdownitem_text_padding_right=0x7f090013;
         public static final int abc_panel_menu_list_width=0x7f09000f;
         public static final int abc_search_view_preferred_width=0x7f090011;
         public static final int abc_search_view_text_min_width=0x7f090010;
         public static final int about_erweima_size=0x7f09007d;
         public static final int about_icon_size=0x7f09007e;
         public static final int about_margin_top=0x7f09007f;
         public static final int account_avatar_corner=0x7f090037;
         public static final int account_avatar_size=0x7f090036;
         public static final int action_bar_ico_size=0x7f090080;
         public static final int action_bar_title_text_size=0x7f090081;
         public static final int actionbar_height=0x7f090082;
         public static final int activity_horizontal_margin=0x7f090001;
         public static final int activity_vertical_margin=0x7f090002;
         public static final int album__tip_height=0x7f090083;
         public static final int album__tip_padind=0x7f090084;
         public static final int album__title_bar_height=0x7f090085;
         public static final int alert_image_height=0x7f090041;
         public static final int alert_image_width=0x7f090040;
         public static final int alt_mark_size=0x7f090075;
         public static final int arc_progress_radius=0x7f090016;
         public static final int article_list_item_bottom_padding=0x7f090070;
         public static final int bg_row_border_width=0x7f090031;
         public static final int bg_row_corner_radius=0x7f09002b;
         public static final int bg_row_corner_radius_none=0x7f09002c;
         public static final int bg_row_padding_left=0x7f09002d;
         public static final int bg_row_padding_right=0x7f09002e;
         public static final int bg_row_padding_top=0x7f09002f;
         public static final int bg_row_padding_bottom=0x7f090030;
         public static final int bitauto_button_height=0x7f090086;
         public static final int button_height=0x7f090087;
         public static final int button_width=0x7f090088;
         public static final int category_icon=0x7f09005c;
         public static final int comment_section_top_padding=0x7f09006c;
         public static final int corner_radius=0x7f09001e;
         public static final int cpb_stroke_width=0x7f090000;
         public static final int cxk_calculate_item_padding_v=0x7f090089;
         public static final int cxk_calculate_item_yuan_margin_left=0x7f09008a;
         public static final int cxk_cx_canpei_main_text_size=0x7f09008b;
         public static final int cxk_cx_canpei_right_size=0x7f09008c;
         public static final int cxk_hot_ico_height=0x7f09008d;
         public static final int cxk_hot_ico_width=0x7f09008e;
         public static final int cxk_jiangjia_buttons_padding=0x7f09008f;
         public static final int cxk_reputation_number_text_size=0x7f090090;
         public static final int cxk_reputation_text_text_size=0x7f090091;
         public static final int cxk_right_letter_text_size=0x7f090092;
         public static final int cxk_tab_text_size=0x7f090093;
         public static final int default_circle_indicator_radius=0x7f090094;
         public static final int default_circle_indicator_stroke_width=0x7f090095;
         public static final int default_line_indicator_gap_width=0x7f090096;
         public static final int default_line_indicator_line_width=0x7f090097;
         public static final int default_line_indicator_stroke_width=0x7f090098;
         public static final int default_margin_height=0x7f090099;
         public static final int default_title_indicator_clip_padding=0x7f09009a;
         public static final int default_title_indicator_footer_indicator_height=0x7f09009b;
         public static final int default_title_indicator_footer_indicator_underline_padding=0x7f09009c;
         public static final int default_title_indicator_footer_line_height=0x7f09009d;
         public static final int default_title_indicator_footer_padding=0x7f09009e;

    }
}
