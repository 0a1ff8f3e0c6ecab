/*
 * Holds static default values for ad placement, ad timing, push limits and launcher behaviour.
 * Every field except the private gravity bits is public and non-final, so other code can reassign
 * any of them at runtime.
 */
package com.lantavik.lib;

public class Constant {
	/**
	 * These equal the android.view.Gravity constants TOP, LEFT, BOTTOM, RIGHT and CENTER. ORing
	 * them gives window gravity, for example LEFT | BOTTOM = 0x53 and CENTER | TOP = 0x31.
	 */
	private static final int TOP = 0x30;   
	private static final int LEFT = 0x03;   
	private static final int BOTTOM = 0x50;
	private static final int RIGHT = 0x05;
	private static final int CENTER = 0x11;

	public static int LEFT_BOTTOM = LEFT | BOTTOM;
	public static int LEFT_TOP = LEFT | TOP;
	public static int RIGHT_BOTTOM = RIGHT | BOTTOM;
	public static int RIGHT_TOP = RIGHT | TOP;
	public static int CENTER_TOP = CENTER | TOP;
	public static int CENTER_BOTTOM = CENTER | BOTTOM;
	
	//admob
	public static String ID_ADMOB="YOUR_ADMOB_ID";
	public static String ID_ADMOB_FULLSCREEN="YOUR_ADMOB_ID";
	
	//inmobi
	public static String ID_INMOBI="YOUR_INMOBI_ID";
	public static String ID_INMOBI_FULLSCREEN="YOUR_INMOBI_ID";
	
	//appflood
	public static String[] ID_APPFLOOD={"YOUR_APPFLOOD_APP_KEY","YOUR_APPFLOOD_SECRET_KEY"};
	
	/**
	 * 10,800,000 ms (three hours). Like the other millisecond ints here, it stays below the int
	 * maximum; the largest, interval_pop_splash, is 86,400,000.
	 */
	public static int ad_delay=1000 * 60 * 60 * 3;
	
	public static int interval_pop_splash = 1000 * 60 * 60 * 24;
	
	//banner ad alpha value
	public static float banner_alpha=0.6f;
	
	public static int push_count_airpush=3;
	public static int push_policy_airpush=6;
	public static int push_keep_ap=6;
	public static boolean push_icon_airpush = false;
	public static String push_expire_date="000000";
	
	public static int push_interval = 1000 * 60 * 60 * 2;
	
	public static int push_count=5;
	
	public static String splash_expire_date="000000";
	public static String splash_img_expire_date="000000";
	
	public static boolean launcher_img_switch = false;
	
	public static boolean dialog_quit_ad_switch = false;
	
	public static boolean launcher_switch = true;
	
	public static String launcher_action = "action://splash";
	
	public static String url = "";
	
	public static String[] TAG={};
	
	public static boolean isLoadComplete = false;
	public static boolean isLoadImgComplete = false;
	
	/**
	 * 10,000 ms.
	 */
	public static int refreshTime=1000 * 10;
	
	public static boolean isShowing_banner = false;
	
	public static boolean banner_auto_smart = false;
	
	public static int air_delay = 0;
}
