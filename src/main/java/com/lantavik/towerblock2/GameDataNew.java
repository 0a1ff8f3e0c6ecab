/*
 * Moves the game's saved state between the engine's key-value preferences and static fields on App
 * and GameUtilsV2. That state is the money total, the best score, the music and sound switches,
 * purchase flags for maps 2 to 12, and, for each of the twelve levels, per-slot lists of colour,
 * man and time values. Each get method reads preferences into the fields and each save method
 * writes the fields back, so the fields are the working copy and the preferences the durable one.
 * GetAllData has to run before other code reads or sets the level lists, because those fields are
 * only filled here.
 */
package com.lantavik.towerblock2;

import com.abc.scene.GameUtilsV2;
import com.wiyun.engine.utils.PrefUtil;

import java.util.ArrayList;

public class GameDataNew {
	/**
	 * Preference keys. The per-level list keys are built from DATA_MAN, DATA_COLOR or DATA_TIME
	 * plus LEVEL and INDEX, and DATA_BOUGHT gets the map number appended. Renaming any of these
	 * strings leaves data already saved under the old key unread.
	 */
	public final static String DATA_MAN = "man";
	public final static String DATA_COLOR = "color";
	public final static String DATA_TIME = "time";
	public final static String DATA_BOUGHT = "bought";
	public final static String DATA_MONEY = "money";
	public static final String DATA_SOUND = "sound";
	public static final String DATA_MUSIC = "music";
	public static final String DATA_MAX_SCORE = "MAX_SCORE";

	/**
	 * Nk is the slot count for level k: how many entries its man, colour and time lists get on
	 * load, and how many keys are read and written for it.
	 */
	public static final int N1 = 20;
	public static final int N2 = 12;
	public static final int N3 = 16;
	public static final int N4 = 14;
	public static final int N5 = 16;
	public static final int N6 = 14;
	public static final int N7 = 12;
	public static final int N8 = 13;
	public static final int N9 = 13;
	public static final int N10 = 16;
	public static final int N11 = 13;
	public static final int N12 = 14;
	/**
	 * Index 0 holds a 0 so that ARRAY[level] maps levels 1 to 12 straight to their counts; e.g.
	 * ARRAY[3] is N3 = 16. A level above 12 or below 0 throws ArrayIndexOutOfBoundsException in
	 * every list method, and level 0 gives 0 slots.
	 */
	public final static int[] ARRAY ={0,
		N1,
		N2,
		N3,
		N4,
		N5,
		N6,
		N7,
		N8,
		N9,
		N10,
		N11,
		N12};

	public final static String INDEX = "index";
	public final static String LEVEL = "level";



	/* ----------------------MAX_SCORE---------------- */

	public static int getMaxScore() {
		// Falls back to 5000 when no best score has been stored.
		return PrefUtil.getIntPref(DATA_MAX_SCORE, 5000);
	}

	public static void saveMaxScore() {
		// Writes only when the money total reaches the stored best. With 5000 stored, AllMoney
		// 6200 is saved and 4000 leaves it alone; an equal value rewrites the same number.
		if(App.AllMoney>=getMaxScore()){
			PrefUtil.setIntPref(DATA_MAX_SCORE, App.AllMoney);
		}
	}

	/* ----------------------MUSIC & SOUND---------------- */

	public static void getMusicData() {
		// Both switches default to on when they have never been saved.
		App.EN_MUSIC = PrefUtil.getBoolPref(DATA_MUSIC, true);
		App.EN_SOUND = PrefUtil.getBoolPref(DATA_SOUND, true);
	}

	public static void saveMusicData() {
		PrefUtil.setBoolPref(DATA_MUSIC, App.EN_MUSIC);
		PrefUtil.setBoolPref(DATA_SOUND, App.EN_SOUND);
	}

	/* ----------------------BOUGHT---------------- */

	public static void getBoughtData(){
		// The key is "bought" with the map number appended, e.g. "bought2", and flags never saved
		// read as false. No flag is loaded for map 1.
		App.FLAG_BOUGHT_MAP2 = PrefUtil.getBoolPref(DATA_BOUGHT+2, false);
		App.FLAG_BOUGHT_MAP3 = PrefUtil.getBoolPref(DATA_BOUGHT+3, false);
		App.FLAG_BOUGHT_MAP4 = PrefUtil.getBoolPref(DATA_BOUGHT+4, false);
		App.FLAG_BOUGHT_MAP5 = PrefUtil.getBoolPref(DATA_BOUGHT+5, false);
		App.FLAG_BOUGHT_MAP6 = PrefUtil.getBoolPref(DATA_BOUGHT+6, false);
		App.FLAG_BOUGHT_MAP7 = PrefUtil.getBoolPref(DATA_BOUGHT+7, false);
		App.FLAG_BOUGHT_MAP8 = PrefUtil.getBoolPref(DATA_BOUGHT+8, false);
		App.FLAG_BOUGHT_MAP9 = PrefUtil.getBoolPref(DATA_BOUGHT+9, false);
		App.FLAG_BOUGHT_MAP10 = PrefUtil.getBoolPref(DATA_BOUGHT+10, false);
		App.FLAG_BOUGHT_MAP11 = PrefUtil.getBoolPref(DATA_BOUGHT+11, false);
		App.FLAG_BOUGHT_MAP12 = PrefUtil.getBoolPref(DATA_BOUGHT+12, false);
	}

	public static void saveBoughtData(){
		// Writes under the same keys getBoughtData reads, so the two sets of map numbers must stay
		// in step.
		PrefUtil.setBoolPref(DATA_BOUGHT+2, App.FLAG_BOUGHT_MAP2);
		PrefUtil.setBoolPref(DATA_BOUGHT+3, App.FLAG_BOUGHT_MAP3);
		PrefUtil.setBoolPref(DATA_BOUGHT+4, App.FLAG_BOUGHT_MAP4);
		PrefUtil.setBoolPref(DATA_BOUGHT+5, App.FLAG_BOUGHT_MAP5);
		PrefUtil.setBoolPref(DATA_BOUGHT+6, App.FLAG_BOUGHT_MAP6);
		PrefUtil.setBoolPref(DATA_BOUGHT+7, App.FLAG_BOUGHT_MAP7);
		PrefUtil.setBoolPref(DATA_BOUGHT+8, App.FLAG_BOUGHT_MAP8);
		PrefUtil.setBoolPref(DATA_BOUGHT+9, App.FLAG_BOUGHT_MAP9);
		PrefUtil.setBoolPref(DATA_BOUGHT+10, App.FLAG_BOUGHT_MAP10);
		PrefUtil.setBoolPref(DATA_BOUGHT+11, App.FLAG_BOUGHT_MAP11);
		PrefUtil.setBoolPref(DATA_BOUGHT+12, App.FLAG_BOUGHT_MAP12);
	}

	/* ----------------------MONEY---------------- */

	public static void getMoneyData() {
		// With nothing stored, the total starts at MONEY_BASIC (5000), the same figure used as the
		// default best score.
		App.AllMoney = PrefUtil.getIntPref(DATA_MONEY, App.MONEY_BASIC);
	}

	public static void saveMoneyData() {
		// Stores the current total unconditionally, unlike saveMaxScore.
		PrefUtil.setIntPref(DATA_MONEY, App.AllMoney);
	}

	/* ----------------------COLOR---------------- */

	public static void getColorListData(int GameLevel) {
		// Reads ARRAY[GameLevel] entries. For level 3, j runs from 0 to 15 and keys go from
		// "color_level3_index0" to "color_level3_index15"; a missing key reads as 0.
		int N = ARRAY[GameLevel];
		ArrayList<Integer> colorArrayList = new ArrayList<Integer>();
		// Prints the slot count to standard output on every load.
		System.out.println("N:"+N);
		for (int j = 0; j < N; j++) {
			/*
			 * level是从1到12，但是索引是从0开始的哦
			 */
			int indexNum = PrefUtil.getIntPref(DATA_COLOR+ "_"+LEVEL +GameLevel+"_"+INDEX+j, 0);

			colorArrayList.add(indexNum);
		}

		// Replaces the level's list object rather than filling the existing one, so a reference to
		// the old list taken before this call no longer sees the stored values. Level 0 builds an
		// empty list that is assigned nowhere.
		if(GameLevel==1) GameUtilsV2.colorListMap1=colorArrayList;
		if(GameLevel==2) GameUtilsV2.colorListMap2=colorArrayList;
		if(GameLevel==3) GameUtilsV2.colorListMap3=colorArrayList;
		if(GameLevel==4) GameUtilsV2.colorListMap4=colorArrayList;
		if(GameLevel==5) GameUtilsV2.colorListMap5=colorArrayList;
		if(GameLevel==6) GameUtilsV2.colorListMap6=colorArrayList;
		if(GameLevel==7) GameUtilsV2.colorListMap7=colorArrayList;
		if(GameLevel==8) GameUtilsV2.colorListMap8=colorArrayList;
		if(GameLevel==9) GameUtilsV2.colorListMap9=colorArrayList;
		if(GameLevel==10) GameUtilsV2.colorListMap10=colorArrayList;
		if(GameLevel==11) GameUtilsV2.colorListMap11=colorArrayList;
		if(GameLevel==12) GameUtilsV2.colorListMap12=colorArrayList;
	}

	public static void saveColorListData(int GameLevel) {
		// The empty list created below is kept only when GameLevel is outside 1 to 12; otherwise
		// the level's shared list replaces it.
		int N = ARRAY[GameLevel];
		ArrayList<Integer> colorArrayList = new ArrayList<Integer>();
		if(GameLevel==1) colorArrayList=GameUtilsV2.colorListMap1;
		if(GameLevel==2) colorArrayList=GameUtilsV2.colorListMap2;
		if(GameLevel==3) colorArrayList=GameUtilsV2.colorListMap3;
		if(GameLevel==4) colorArrayList=GameUtilsV2.colorListMap4;
		if(GameLevel==5) colorArrayList=GameUtilsV2.colorListMap5;
		if(GameLevel==6) colorArrayList=GameUtilsV2.colorListMap6;
		if(GameLevel==7) colorArrayList=GameUtilsV2.colorListMap7;
		if(GameLevel==8) colorArrayList=GameUtilsV2.colorListMap8;
		if(GameLevel==9) colorArrayList=GameUtilsV2.colorListMap9;
		if(GameLevel==10) colorArrayList=GameUtilsV2.colorListMap10;
		if(GameLevel==11) colorArrayList=GameUtilsV2.colorListMap11;
		if(GameLevel==12) colorArrayList=GameUtilsV2.colorListMap12;

		// The bound comes from ARRAY, not the list size, so the level's list must be non-null and
		// hold at least N entries or get throws; entries beyond N are never written.
		for (int j = 0; j < N; j++) {
			int indexNum = colorArrayList.get(j);
			PrefUtil.setIntPref(DATA_COLOR+ "_"+LEVEL +GameLevel+"_"+INDEX+j, indexNum);
		}

	}

	/* ----------------------MAN---------------- */

	public static void getManListData(int GameLevel) {
		// Same scheme as the colour lists, with keys like "man_level1_index0" and 0 for slots
		// never saved.
		int N = ARRAY[GameLevel];
		ArrayList<Integer> manArrayList = new ArrayList<Integer>();
		for (int j = 0; j < N; j++) {
			int indexNum = PrefUtil.getIntPref(DATA_MAN+ "_"+LEVEL +GameLevel+"_"+INDEX+j, 0);
			manArrayList.add(indexNum);
		}

		// As with colours, the field gets a new list object on every load.
		if(GameLevel==1) GameUtilsV2.manListMap1=manArrayList;
		if(GameLevel==2) GameUtilsV2.manListMap2=manArrayList;
		if(GameLevel==3) GameUtilsV2.manListMap3=manArrayList;
		if(GameLevel==4) GameUtilsV2.manListMap4=manArrayList;
		if(GameLevel==5) GameUtilsV2.manListMap5=manArrayList;
		if(GameLevel==6) GameUtilsV2.manListMap6=manArrayList;
		if(GameLevel==7) GameUtilsV2.manListMap7=manArrayList;
		if(GameLevel==8) GameUtilsV2.manListMap8=manArrayList;
		if(GameLevel==9) GameUtilsV2.manListMap9=manArrayList;
		if(GameLevel==10) GameUtilsV2.manListMap10=manArrayList;
		if(GameLevel==11) GameUtilsV2.manListMap11=manArrayList;
		if(GameLevel==12) GameUtilsV2.manListMap12=manArrayList;
	}

	public static void saveManListData(int GameLevel) {
		// Only level 0, with N = 0, reaches the loop without an exception while keeping the empty
		// list below.
		int N = ARRAY[GameLevel];
		ArrayList<Integer> manArrayList = new ArrayList<Integer>();
		if(GameLevel==1) manArrayList=GameUtilsV2.manListMap1;
		if(GameLevel==2) manArrayList=GameUtilsV2.manListMap2;
		if(GameLevel==3) manArrayList=GameUtilsV2.manListMap3;
		if(GameLevel==4) manArrayList=GameUtilsV2.manListMap4;
		if(GameLevel==5) manArrayList=GameUtilsV2.manListMap5;
		if(GameLevel==6) manArrayList=GameUtilsV2.manListMap6;
		if(GameLevel==7) manArrayList=GameUtilsV2.manListMap7;
		if(GameLevel==8) manArrayList=GameUtilsV2.manListMap8;
		if(GameLevel==9) manArrayList=GameUtilsV2.manListMap9;
		if(GameLevel==10) manArrayList=GameUtilsV2.manListMap10;
		if(GameLevel==11) manArrayList=GameUtilsV2.manListMap11;
		if(GameLevel==12) manArrayList=GameUtilsV2.manListMap12;

		// Needs the level's man list loaded first, non-null and with at least N entries.
		for (int j = 0; j < N; j++) {
			int indexNum = manArrayList.get(j);
			PrefUtil.setIntPref(DATA_MAN+ "_"+LEVEL +GameLevel+"_"+INDEX+j , indexNum);
		}

	}

	/* ----------------------TIME---------------- */

	public static void getTimeListData(int GameLevel) {
		// Time values are read as longs, defaulting to 0L, under keys like "time_level7_index2".
		// GameTime.resetTime overwrites entries of these lists with the current time.
		int N = ARRAY[GameLevel];
		ArrayList<Long> timeArrayList = new ArrayList<Long>();
		for (int j = 0; j < N; j++) {
			long indexNum = PrefUtil.getLongPref(DATA_TIME+ "_"+LEVEL +GameLevel+"_"+INDEX+j, 0L);
			timeArrayList.add(indexNum);
		}

		if(GameLevel==1) GameUtilsV2.timeListMap1=timeArrayList;
		if(GameLevel==2) GameUtilsV2.timeListMap2=timeArrayList;
		if(GameLevel==3) GameUtilsV2.timeListMap3=timeArrayList;
		if(GameLevel==4) GameUtilsV2.timeListMap4=timeArrayList;
		if(GameLevel==5) GameUtilsV2.timeListMap5=timeArrayList;
		if(GameLevel==6) GameUtilsV2.timeListMap6=timeArrayList;
		if(GameLevel==7) GameUtilsV2.timeListMap7=timeArrayList;
		if(GameLevel==8) GameUtilsV2.timeListMap8=timeArrayList;
		if(GameLevel==9) GameUtilsV2.timeListMap9=timeArrayList;
		if(GameLevel==10) GameUtilsV2.timeListMap10=timeArrayList;
		if(GameLevel==11) GameUtilsV2.timeListMap11=timeArrayList;
		if(GameLevel==12) GameUtilsV2.timeListMap12=timeArrayList;
	}

	/**
	 * Persists the level's time values, including those stamped by GameTime.resetTime since the
	 * last load.
	 */
	public static void saveTimeListData(int GameLevel) {
		int N = ARRAY[GameLevel];
		ArrayList<Long> timeArrayList = new ArrayList<Long>();
		if(GameLevel==1) timeArrayList=GameUtilsV2.timeListMap1;
		if(GameLevel==2) timeArrayList=GameUtilsV2.timeListMap2;
		if(GameLevel==3) timeArrayList=GameUtilsV2.timeListMap3;
		if(GameLevel==4) timeArrayList=GameUtilsV2.timeListMap4;
		if(GameLevel==5) timeArrayList=GameUtilsV2.timeListMap5;
		if(GameLevel==6) timeArrayList=GameUtilsV2.timeListMap6;
		if(GameLevel==7) timeArrayList=GameUtilsV2.timeListMap7;
		if(GameLevel==8) timeArrayList=GameUtilsV2.timeListMap8;
		if(GameLevel==9) timeArrayList=GameUtilsV2.timeListMap9;
		if(GameLevel==10) timeArrayList=GameUtilsV2.timeListMap10;
		if(GameLevel==11) timeArrayList=GameUtilsV2.timeListMap11;
		if(GameLevel==12) timeArrayList=GameUtilsV2.timeListMap12;

		// As with the other lists, the loop runs to ARRAY[GameLevel], so the list must hold at
		// least that many entries.
		for (int j = 0; j < N; j++) {
			long indexNum = timeArrayList.get(j);
			PrefUtil.setLongPref(DATA_TIME + "_"+LEVEL +GameLevel+"_"+INDEX+j, indexNum);
		}

	}


	/* ----------------------ALL---------------- */
	public static void GetAllData(){

		// Scalars load first, then each list kind for levels 1 through 12. Afterwards every
		// level's colour, man and time field holds a list of exactly ARRAY[level] entries.
		getMoneyData();
		getMusicData();
		getBoughtData();

		// This bound of 12 is repeated in SaveAllData and has to stay one less than ARRAY's
		// length, or ARRAY lookups throw.
		int MaxGameLevel = 12;
		for( int i = 1 ; i <= MaxGameLevel ; i++){
			getColorListData(i);
		}
		for( int i = 1 ; i <= MaxGameLevel ; i++){
			getManListData(i);
		}
		for( int i = 1 ; i <= MaxGameLevel ; i++){
			getTimeListData(i);
		}
	}

	/**
	 * When flag is true every level is written, otherwise only GameUtilsV2.GameLevel. Money, sound
	 * and bought flags are written either way, while the best score is not written here.
	 */
	public static void SaveAllData(boolean flag){

		saveMoneyData();
		saveMusicData();
		saveBoughtData();

		if(flag){
			int MaxGameLevel = 12;
			for( int i = 1 ; i <= MaxGameLevel ; i++){
				saveColorListData(i);
			}
			for( int i = 1 ; i <= MaxGameLevel ; i++){
				saveManListData(i);
			}
			for( int i = 1 ; i <= MaxGameLevel ; i++){
				saveTimeListData(i);
			}
		}else {
			// GameUtilsV2.GameLevel must be between 0 and 12, with its lists loaded, or the ARRAY
			// lookup or list reads throw.
			saveColorListData(GameUtilsV2.GameLevel);
			saveManListData(GameUtilsV2.GameLevel);
			saveTimeListData(GameUtilsV2.GameLevel);
		}
	}

}
