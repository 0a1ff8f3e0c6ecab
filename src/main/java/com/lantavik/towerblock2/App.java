/*
 * Holds the game's global state in static fields and offers shared helpers: sound effects and
 * background music through the engine's AudioManager, typed reads and writes on one
 * SharedPreferences file named "GAME", a logging shortcut and small arithmetic helpers. Many
 * fields are mutable statics that other classes read and write, so they act as shared session
 * state. The string key constants name where that state is stored. The preferences object is
 * opened during class initialization from the Director's context, so that context must exist
 * before any member of App is first used.
 */
package com.lantavik.towerblock2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.sound.AudioManager;

import java.util.ArrayList;

public class App {
	/****************************
	 * 静态变量
	 ***************************/
	//音乐
	public static final int MSC_BG1 = R.raw.msc_bg1; 
	/**
	 * Audio resource ids. play_BG_MSC and playGameMSC choose among them by small integer codes, so
	 * callers pass codes rather than these ids.
	 */
	public static final int MSC_BG2 = R.raw.msc_bg2;
	public static final int MSC_LAYON = R.raw.msc_layon;
	public static final int MSC_FALL = R.raw.msc_fall;
	public static final int MSC_BUILD = R.raw.msc_build;
	public static final int MSC_DEL = R.raw.msc_del;
	public static final int MSC_PASSED = R.raw.msc_passed;
	public static final int MSC_FAILED = R.raw.msc_failed;
	public static final int MSC_COIN = R.raw.msc_coin;
	public static final int MSC_COIN_ADDED = R.raw.msc_coin_added;
	public static final int MSC_BTN_CLICK = R.raw.msc_btn;
	
	//分盒子颜色的变量

	public static final int HOUSE_RED = 1;
	public static final int HOUSE_BLUE = 2;
	public static final int HOUSE_YELLOW = 3;
	
	
	/**
	 * Map purchase states. Each FLAG_STATE_MAP field below holds one of these three values.
	 */
	public static final int STATE_BOUGHT = 1;
	public static final int STATE_BUYABLE = 2;
	public static final int STATE_UNBUYABLE = 3;
	
	
	//判断音乐或音效是否点击,默认开启
	public static boolean EN_MUSIC = true;
	/**
	 * Both start on. playGameMSC checks EN_SOUND, but play_BG_MSC does not check EN_MUSIC.
	 */
	public static boolean EN_SOUND = true;
	
	//基础金钱数
	public static final int MONEY_BASIC = 5000;
	/**
	 * Prices cover map levels 2 to 12 only. Level 1 likewise has no bought flag or bought key.
	 */
	public static final int PRICE_LV2 = 6000;
	public static final int PRICE_LV3 = 9000;
	public static final int PRICE_LV4 = 12000;
	public static final int PRICE_LV5 = 15000;
	public static final int PRICE_LV6 = 30000;
	public static final int PRICE_LV7 = 20000;
	public static final int PRICE_LV8 = 30000;
	public static final int PRICE_LV9 = 40000;
	public static final int PRICE_LV10 = 50000;
	public static final int PRICE_LV11 = 60000;
	public static final int PRICE_LV12 = 70000;
	
	

	/**
	 * Unlike the map prices, these are not final, so other code can change them during play.
	 */
	public static int PRICE_RED = 250;
	public static int PRICE_BLUE = 500;
	public static int PRICE_YELLOW = 800;	
	
	
	//用于商店判断的
	public static boolean flag_main = true;
	public static boolean FLAG_MENU = true;  //用于商店界面
	/**
	 * Each flag starts false. Map1 has no flag.
	 */
	public static boolean FLAG_BOUGHT_MAP2 = false;
	public static boolean FLAG_BOUGHT_MAP3 = false;
	public static boolean FLAG_BOUGHT_MAP4 = false;
	public static boolean FLAG_BOUGHT_MAP5 = false;
	public static boolean FLAG_BOUGHT_MAP6 = false;
	public static boolean FLAG_BOUGHT_MAP7 = false;
	public static boolean FLAG_BOUGHT_MAP8 = false;
	public static boolean FLAG_BOUGHT_MAP9 = false;
	public static boolean FLAG_BOUGHT_MAP10 = false;
	public static boolean FLAG_BOUGHT_MAP11 = false;
	public static boolean FLAG_BOUGHT_MAP12 = false;
	
	/**
	 * Every map, map1 included, starts as STATE_UNBUYABLE until other code assigns a state.
	 */
	public static int FLAG_STATE_MAP1 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP2 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP3 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP4 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP5 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP6 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP7 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP8 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP9 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP10 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP11 = App.STATE_UNBUYABLE;
	public static int FLAG_STATE_MAP12 = App.STATE_UNBUYABLE;
	
	/**
	 * Holds one of HOUSE_RED, HOUSE_BLUE or HOUSE_YELLOW.
	 */
	public static int HOUSE_COLOR = HOUSE_RED;   //默认下落的盒子为红色

	
	
	//总共的金钱，初始化为1000
	public static int AllMoney = 1000;
	//总共星星数目
	public static int AllStar = 0;
	//关卡完成的人数
	public static int AllMan1 = 0;
	public static int AllMan2 = 0;	
	public static int AllMan3 = 0;
	public static int AllMan4 = 0;	
	public static int AllMan5 = 0;
	public static int AllMan6 = 0;
	
	//放缩盒子
	public static float scale_house = 0.45f;
	//游戏时间
	public static float TIME = 2.0f;	
	
	
	//人物摆动的区域
	public static int SwayLength = 100;
	
	/**
	 * Star thresholds rise by two per level, from 13 at level 7 to 23 at level 12.
	 */
	public static final int STAR_LV7 = 13;
	public static final int STAR_LV8 = 15;
	public static final int STAR_LV9 = 17;
	public static final int STAR_LV10 = 19;	
	public static final int STAR_LV11 = 21;
	public static final int STAR_LV12 = 23;
	
	/**
	 * Starts empty. Because it is static, its contents last for the whole process, not for one
	 * screen.
	 */
	public static ArrayList<Integer> lvproArrayList = new ArrayList<Integer>();
	
	
	/**************************
	 *文件操作，必须按照顺序进行操作 
	 *总金钱数，总星星数目
	 ***************************/
	public static final String DATA_MONEY = "allmoney";	
	public static final String DATA_MAN = "allman";
	public static final String DATA_TT = "tt";
	//音乐数据	
	public static final String DATA_BGMSC = "bgmsc";
	public static final String DATA_GMMSC = "gmmsc";
	//地图购买信息
	public static final String DATA_BOUGHT_MAP2 = "map2_bought";
	/**
	 * A key never written reads as false through getShareData_boolean_F, but as true through
	 * getShareData_boolean_T, so the choice of getter decides what a missing key means.
	 */
	public static final String DATA_BOUGHT_MAP3 = "map3_bought";
	public static final String DATA_BOUGHT_MAP4 = "map4_bought";
	public static final String DATA_BOUGHT_MAP5 = "map5_bought";
	public static final String DATA_BOUGHT_MAP6 = "map6_bought";
	public static final String DATA_BOUGHT_MAP7 = "map7_bought";
	public static final String DATA_BOUGHT_MAP8 = "map8_bought";
	public static final String DATA_BOUGHT_MAP9 = "map9_bought";
	public static final String DATA_BOUGHT_MAP10 = "map10_bought";
	public static final String DATA_BOUGHT_MAP11 = "map11_bought";
	public static final String DATA_BOUGHT_MAP12 = "map12_bought";	
	
	//map1_time和红色,MAP1
	public static final String DATA_TIME_MAP1 = "map1_time_";  
	public static final String DATA_MAN_MAP1 = "map1_man_";
	public static final String DATA_COLOR_MAP1 = "map1_color_";
	//map2_time和红色,MAP2
	public static final String DATA_TIME_MAP2 = "map2_time_";
	public static final String DATA_MAN_MAP2 = "map2_man_";	
	public static final String DATA_COLOR_MAP2 = "map2_color_";
	//map3_time和红色,MAP3
	public static final String DATA_TIME_MAP3 = "map3_time_";
	public static final String DATA_MAN_MAP3 = "map3_man_";
	public static final String DATA_COLOR_MAP3 = "map3_color_";
	//map4_time和红色,MAP4
	public static final String DATA_TIME_MAP4 = "map4_time_";
	public static final String DATA_MAN_MAP4 = "map4_man_";
	public static final String DATA_COLOR_MAP4 = "map4_color_";
	//map5_time和红色,MAP5
	public static final String DATA_TIME_MAP5 = "map5_time_";
	public static final String DATA_MAN_MAP5 = "map5_man_";
	public static final String DATA_COLOR_MAP5 = "map5_color_";
	//map6_time和红色,MAP6
	public static final String DATA_TIME_MAP6 = "map6_time_";
	public static final String DATA_MAN_MAP6 = "map6_man_";
	public static final String DATA_COLOR_MAP6 = "map6_color_";
	//map7_time和红色,MAP7
	public static final String DATA_TIME_MAP7 = "map7_time_";
	public static final String DATA_MAN_MAP7 = "map7_man_";
	public static final String DATA_COLOR_MAP7 = "map7_color_";
	//map8_time和红色,MAP8
	public static final String DATA_TIME_MAP8 = "map8_time_";
	public static final String DATA_MAN_MAP8 = "map8_man_";
	public static final String DATA_COLOR_MAP8 = "map8_color_";
	//map9_time和红色,MAP9
	public static final String DATA_TIME_MAP9 = "map9_time_";
	public static final String DATA_MAN_MAP9 = "map9_man_";
	public static final String DATA_COLOR_MAP9 = "map9_color_";
	//map10_time和红色,MAP10
	public static final String DATA_TIME_MAP10 = "map10_time_";
	public static final String DATA_MAN_MAP10 = "map10_man_";
	public static final String DATA_COLOR_MAP10 = "map10_color_";
	//map11_time和红色,MAP11
	public static final String DATA_TIME_MAP11 = "map11_time_";
	public static final String DATA_MAN_MAP11 = "map11_man_";
	public static final String DATA_COLOR_MAP11 = "map11_color_";
	//map12_time和红色,MAP12
	public static final String DATA_TIME_MAP12 = "map12_time_";
	public static final String DATA_MAN_MAP12 = "map12_man_";
	public static final String DATA_COLOR_MAP12 = "map12_color_";
	

	//从Director的context中获取sharedpreference对象
	public static SharedPreferences preference = Director.getInstance().getContext().getSharedPreferences("GAME", Context.MODE_PRIVATE);
	/***************************
	 * SharedPreferences调用函数
	 * 方便调用
	 *****************************/	
	/**
	 * 
	 * @param dataname
	 * @return 默认为真使用
	 */
	public static boolean getShareData_boolean_T(String dataname){
		// A missing key yields true, so a setting never saved counts as on.
		return preference.getBoolean(dataname, true);
	}
	
	/**
	 * 
	 * @param dataname
	 * @return 默认为假使用
	 */
	public static boolean getShareData_boolean_F(String dataname){
		// A missing key yields false.
		return preference.getBoolean(dataname, false);
	}
	
	/**
	 *默认使用为0
	 * @param dataname
	 * @return
	 */
	public static int getShareData_int(String dataname){
		// A missing key yields 0.
		return preference.getInt(dataname, 0);
	}
	
	/**
	 * 用于设置基础金钱数
	 * @param dataname
	 * @return
	 */
	public static int getShareData_int_$(String dataname){
		// A missing key yields MONEY_BASIC, so a balance never saved reads as 5000, not the 1000
		// that AllMoney starts with.
		return preference.getInt(dataname, App.MONEY_BASIC);
	}
	
	public static long getShareData_long(String dataname){
		return preference.getLong(dataname, 0);
	}
	
	public static void putShareData(String dataname, Boolean value){
		// Each call opens its own editor and commits one key synchronously, so saving many values
		// costs one disk write each. The boolean that commit returns is ignored. A null value
		// throws a NullPointerException when it is unboxed.
		preference.edit().putBoolean(dataname, value).commit();
	}
	
	public static void putShareData(String dataname, int value){
		preference.edit().putInt(dataname, value).commit();
	}

	public static void putShareData(String dataname, long value){
		preference.edit().putLong(dataname, value).commit();
	}
	
	/***************************
	 * 用于测试和记录数据反馈
	 * ********************************/
	public static void LOG(String tag, String msg, int index){
		// Always logs at error level and wraps the index in brackets. For example, LOG("Shop",
		// "money", 3) logs "money【3】" under the tag Shop.
		Log.e(tag, msg+"【"+index+"】");
	}
	
	/**************************
	 * 音乐
	 * 
	 **************************/
	/**
	 * 播放背景音乐
	 * @param code
	 */
	public static void play_BG_MSC(int code) {
		// Code 1 starts MSC_BG1, code 2 stops background music, and any other code does nothing.
		switch (code) {
		case 1:		
			AudioManager.playBackgroundMusic(MSC_BG1);
			break;
		case 2:
			AudioManager.stopBackgroundMusic();
			break;
		}
	}

	/**
	 * 设置背景音量
	 */
	public static void setBgMusic(float volume) {
		// The volume is applied only while music is playing, so a call made while stopped has no
		// effect.
		if (AudioManager.isBackgroundPlaying()) {
			AudioManager.setBackgroundVolume(volume);
		}
	}

	/**
	 * 游戏音效
	 */
	public static void playGameMSC(int code) {
		// All effects are skipped when EN_SOUND is false. Codes outside 0 to 8 play nothing.
		if(App.EN_SOUND){
			switch (code) {
			case 0:
				AudioManager.playEffect(MSC_BTN_CLICK);
				break;
			case 1:
				AudioManager.playEffect(MSC_LAYON);
				break;
			case 2:
				AudioManager.playEffect(MSC_FALL);
				break;
			case 3:
				AudioManager.playEffect(MSC_BUILD);
				break;
			case 4:
				AudioManager.playEffect(MSC_DEL);
				break;
			case 5:
				AudioManager.playEffect(MSC_COIN);
				break;
			case 6:
				AudioManager.playEffect(MSC_COIN_ADDED);
				break;
			case 7:
				AudioManager.playEffect(MSC_PASSED);
				break;
			case 8:
				AudioManager.playEffect(MSC_FAILED);
				break;
			}
		}	
	}	
	
	/**************************
	 *获取当前时间
	 * 
	 **************************/
	public static long getCurrentTime(){
		// Wall-clock milliseconds, so the value can jump if the device clock is changed.
		return System.currentTimeMillis();
	}
	
	/**************************
	 *除法运行
	 * 
	 **************************/
	public static float divide(float x, float y){
		// Float division never throws. A y of 0 gives Infinity, or NaN when x is also 0.
		return x/y;
	}
	
	/**
	 * 长整型相除
	 */
	public static float divideLong(long x, long y){
		// Both longs are widened to double before dividing, so the fraction that long division
		// would drop is kept. For example, 1500 and 1000 give 1.5 rather than 1, and a zero
		// divisor yields Infinity or NaN instead of throwing.
		double X = x;
		double Y = y;
		double t1 = X / Y ;
		// The result is narrowed to float, which keeps only about seven significant digits.
		return (float)t1;
	}
}
