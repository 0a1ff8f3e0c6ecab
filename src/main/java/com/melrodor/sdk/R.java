package com.melrodor.sdk;

public final class R {

    public static final class attr {
        public static final int centered = 2130771969;
        public static final int selectedColor = 2130771970;
        public static final int strokeWidth = 2130771971;
        public static final int unselectedColor = 2130771972;
        public static final int vpiTabPageIndicatorStyle = 2130771968;
    }

    public static final class color {
        public static final int vpi__background_holo_dark = 2131099648;
        public static final int vpi__background_holo_light = 2131099649;
        public static final int vpi__bright_foreground_disabled_holo_dark = 2131099652;
        public static final int vpi__bright_foreground_disabled_holo_light = 2131099653;
        public static final int vpi__bright_foreground_holo_dark = 2131099650;
        public static final int vpi__bright_foreground_holo_light = 2131099651;
        public static final int vpi__bright_foreground_inverse_holo_dark = 2131099654;
        public static final int vpi__bright_foreground_inverse_holo_light = 2131099655;
    }

    public static final class drawable {
        public static final int banner_ad_dialog_bg = 2130837504;
        public static final int banner_ad_dialog_bg_land = 2130837505;
        public static final int banner_ad_item_bg = 2130837506;
        public static final int banner_ad_item_bg_land = 2130837507;
        public static final int btn_cancel = 2130837508;
        public static final int btn_cancel_click = 2130837509;
        public static final int btn_more = 2130837510;
        public static final int btn_more_click = 2130837511;
        public static final int btn_no = 2130837512;
        public static final int btn_no_click = 2130837513;
        public static final int btn_quit = 2130837514;
        public static final int btn_quit_click = 2130837515;
        public static final int btn_yes = 2130837516;
        public static final int btn_yes_click = 2130837517;
        public static final int common_btn_cancel = 2130837518;
        public static final int common_btn_cancel_on = 2130837519;
        public static final int common_btn_more = 2130837520;
        public static final int common_btn_more_on = 2130837521;
        public static final int common_btn_rate_cancel = 2130837522;
        public static final int common_btn_rate_cancel_on = 2130837523;
        public static final int common_btn_rate_cancel_selector = 2130837524;
        public static final int common_btn_rate_rate = 2130837525;
        public static final int common_btn_rate_rate_on = 2130837526;
        public static final int common_btn_rate_rate_selector = 2130837527;
        public static final int common_btn_rate_share = 2130837528;
        public static final int common_btn_rate_share_on = 2130837529;
        public static final int common_btn_rate_share_selector = 2130837530;
        public static final int common_btn_recommend_cancel = 2130837531;
        public static final int common_btn_recommend_cancel_default = 2130837532;
        public static final int common_btn_recommend_cancel_pressed = 2130837533;
        public static final int common_btn_recommend_download = 2130837534;
        public static final int common_btn_recommend_download_default = 2130837535;
        public static final int common_btn_recommend_download_pressed = 2130837536;
        public static final int common_btn_yes = 2130837537;
        public static final int common_btn_yes_on = 2130837538;
        public static final int common_button_acancel = 2130837539;
        public static final int common_button_amore = 2130837540;
        public static final int common_button_ayes = 2130837541;
        public static final int common_button_download = 2130837542;
        public static final int common_button_exitcancel = 2130837543;
        public static final int common_button_exitmore = 2130837544;
        public static final int common_button_exityes = 2130837545;
        public static final int common_button_free = 2130837546;
        public static final int common_more_arrow = 2130837547;
        public static final int common_more_background = 2130837548;
        public static final int common_more_default = 2130837549;
        public static final int common_more_free = 2130837550;
        public static final int common_more_title = 2130837551;
        public static final int common_push1 = 2130837552;
        public static final int common_rate_share_background = 2130837553;
        public static final int common_recommend_background = 2130837554;
        public static final int default_icon = 2130837555;
        public static final int downloads = 2130837556;
        public static final int downloads_click = 2130837557;
        public static final int free = 2130837558;
        public static final int free2 = 2130837559;
        public static final int ic_launcher = 2130837560;
        public static final int msg = 2130837561;
        public static final int plugin_button_cancel = 2130837562;
        public static final int plugin_button_quit = 2130837563;
        public static final int push_icon = 2130837564;
        public static final int q = 2130837565;
        public static final int qbar = 2130837566;
        public static final int vpi__tab_indicator = 2130837567;
        public static final int vpi__tab_selected_focused_holo = 2130837568;
        public static final int vpi__tab_selected_holo = 2130837569;
        public static final int vpi__tab_selected_pressed_holo = 2130837570;
        public static final int vpi__tab_unselected_focused_holo = 2130837571;
        public static final int vpi__tab_unselected_holo = 2130837572;
        public static final int vpi__tab_unselected_pressed_holo = 2130837573;
    }

    public static final class id {
        public static final int appDesc = 2131230773;
        public static final int appIcon = 2131230769;
        public static final int appName = 2131230772;
        public static final int appPrice = 2131230771;
        public static final int appPriceRegion = 2131230770;
        public static final int app_icon = 2131230777;
        public static final int btn1 = 2131230782;
        public static final int btn2 = 2131230783;
        public static final int btn3 = 2131230784;
        public static final int btn4 = 2131230785;
        public static final int btn5 = 2131230786;
        public static final int btn6 = 2131230789;
        public static final int btn7 = 2131230790;
        public static final int btn8 = 2131230791;
        public static final int btn9 = 2131230792;
        public static final int btnAction = 2131230727;
        public static final int btnairPush = 2131230787;
        public static final int btnleadboltPush = 2131230788;
        public static final int buttonPanel = 2131230753;
        public static final int button_cancel = 2131230756;
        public static final int button_layout = 2131230743;
        public static final int button_more = 2131230755;
        public static final int button_yes = 2131230754;
        public static final int container = 2131230776;
        public static final int contentPanel = 2131230752;
        public static final int content_pannel = 2131230763;
        public static final int dialog_cancel_btn = 2131230762;
        public static final int dialog_rate_btn = 2131230760;
        public static final int dialog_share_btn = 2131230761;
        public static final int download = 2131230736;
        public static final int download1 = 2131230741;
        public static final int game_desc = 2131230737;
        public static final int game_desc1 = 2131230742;
        public static final int game_icon = 2131230734;
        public static final int game_icon1 = 2131230739;
        public static final int game_name = 2131230735;
        public static final int game_name1 = 2131230740;
        public static final int icon = 2131230750;
        public static final int imageView = 2131230721;
        public static final int imageView1 = 2131230723;
        public static final int imgb = 2131230726;
        public static final int indicator = 2131230774;
        public static final int iv_icon = 2131230778;
        public static final int layout = 2131230733;
        public static final int layout1 = 2131230738;
        public static final int layout_root = 2131230728;
        public static final int more = 2131230746;
        public static final int no = 2131230747;
        public static final int notice_title = 2131230730;
        public static final int ok = 2131230731;
        public static final int pager = 2131230775;
        public static final int quit_question = 2131230744;
        public static final int r_dlg_cancel = 2131230768;
        public static final int r_dlg_desc = 2131230766;
        public static final int r_dlg_download = 2131230767;
        public static final int r_dlg_icon = 2131230764;
        public static final int r_dlg_title = 2131230765;
        public static final int rate_share_content = 2131230759;
        public static final int rate_share_title = 2131230758;
        public static final int textView = 2131230720;
        public static final int textView1 = 2131230725;
        public static final int title = 2131230724;
        public static final int titleDivider = 2131230751;
        public static final int title_layout = 2131230729;
        public static final int title_template = 2131230749;
        public static final int tlayout = 2131230722;
        public static final int topPanel = 2131230748;
        public static final int top_pannel = 2131230757;
        public static final int tv_explain = 2131230780;
        public static final int tv_name = 2131230779;
        public static final int webbanner = 2131230781;
        public static final int wrapper = 2131230732;
        public static final int yes = 2131230745;
    }

    public static final class layout {
        public static final int airpush_notify = 2130903040;
        public static final int banner_exit_dialog = 2130903041;
        public static final int banner_exit_dialog_style2 = 2130903042;
        public static final int banner_list_item = 2130903043;
        public static final int common_dialog_exit = 2130903044;
        public static final int common_dialog_rate = 2130903045;
        public static final int common_dialog_recommend = 2130903046;
        public static final int common_more_listitem = 2130903047;
        public static final int common_moregames_activity = 2130903048;
        public static final int exit_dialog = 2130903049;
        public static final int exit_dialog_style2 = 2130903050;
        public static final int layout_widget = 2130903051;
        public static final int notification = 2130903052;
        public static final int plugin_multimage_activity = 2130903053;
        public static final int push_notify = 2130903054;
        public static final int test_banner = 2130903055;
        public static final int test_feature = 2130903056;
    }

    public static final class string {
        public static final int app_name = 2131034112;
    }

    public static final class style {
        public static final int TextAppearance_TabPageIndicator = 2131165190;
        public static final int ThemeDialogCustom = 2131165186;
        public static final int Theme_Dialog_NoTitle = 2131165184;
        public static final int Theme_PageIndicatorDefaults = 2131165187;
        public static final int Widget = 2131165188;
        public static final int Widget_TabPageIndicator = 2131165189;
        public static final int customized_dialog = 2131165185;
    }

    public static final class styleable {
        public static final int[] ViewPagerIndicator = {2130771968};
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0;
    }

    public static final class xml {
        public static final int wallpaper = 2130968576;
        public static final int widget = 2130968577;
    }
}
