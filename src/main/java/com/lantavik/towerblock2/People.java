/*
 * Computes troop capacities per colour and level, and turns a level's current troop count into a
 * star rating and a progress fraction. getCapcity picks a capacity from GameUtilsV2.GameLevel,
 * switching to the larger set from level 7. getManNumbers sums a level's per-slot counts from
 * GameUtilsV2's manListMap lists. getStarRate and getStarProgScale compare that sum with the
 * level's ALLNUM_MAP total. All totals are fixed when the class loads, from the capacity fields.
 */
package com.lantavik.towerblock2;

import com.abc.scene.GameUtilsV2;

public class People {
	
	/**
	 * Every capacity below is a multiple of UNIT, computed once when the class loads, so changing
	 * UNIT later does not update them. With UNIT at 8 they are 64, 144 and 224, and from level 7 on
	 * 104, 184 and 264.
	 */
	public static int UNIT=8;
	//红蓝黄兵容量
	public static int CAPCITY_RED=UNIT*8;
	public static int CAPCITY_BLUE=UNIT*18;
	public static int CAPCITY_YELLOW=UNIT*28;
	
	//关卡7及以后
	public static int CAPCITY_RED_7=UNIT*13;
	public static int CAPCITY_BLUE_7=UNIT*23;
	public static int CAPCITY_YELLOW_7=UNIT*33;
	
	/**
	 * Twenty colour-1 slots at 64 each give 1280.
	 */
	public static int ALLNUM_MAP1=CAPCITY_RED*20;
	
	/**
	 * Each multiplier is a colour's slot count, and each sum matches the N that getManNumbers uses
	 * for that level, here 4+4+4=12, giving 256+576+896=1728. Changing a map's slots means
	 * changing both places.
	 */
	public static int ALLNUM_MAP2=CAPCITY_RED*4+CAPCITY_BLUE*4+CAPCITY_YELLOW*4;
	public static int ALLNUM_MAP3=CAPCITY_RED*10+CAPCITY_BLUE*3+CAPCITY_YELLOW*3;
	public static int ALLNUM_MAP4=CAPCITY_RED*8+CAPCITY_BLUE*3+CAPCITY_YELLOW*3;
	public static int ALLNUM_MAP5=CAPCITY_RED*9+CAPCITY_BLUE*4+CAPCITY_YELLOW*3;
	
	public static int ALLNUM_MAP6=CAPCITY_RED*6+CAPCITY_BLUE*4+CAPCITY_YELLOW*4;
	
	/**
	 * Levels 7 to 12 use the level-7 capacities, as getCapcity does: 104*3+184*6+264*3=2208.
	 */
	public static int ALLNUM_MAP7=CAPCITY_RED_7*3+CAPCITY_BLUE_7*6+CAPCITY_YELLOW_7*3;
	public static int ALLNUM_MAP8=CAPCITY_RED_7*3+CAPCITY_BLUE_7*8+CAPCITY_YELLOW_7*2;
	public static int ALLNUM_MAP9=CAPCITY_RED_7*6+CAPCITY_BLUE_7*4+CAPCITY_YELLOW_7*3;
	
	/**
	 * No colour-1 slots here: 184*8+264*8=3584.
	 */
	public static int ALLNUM_MAP10=CAPCITY_RED_7*0+CAPCITY_BLUE_7*8+CAPCITY_YELLOW_7*8;
	public static int ALLNUM_MAP11=CAPCITY_RED_7*0+CAPCITY_BLUE_7*7+CAPCITY_YELLOW_7*6;
	public static int ALLNUM_MAP12=CAPCITY_RED_7*6+CAPCITY_BLUE_7*4+CAPCITY_YELLOW_7*4;
	
	/**
	 * 容量方法
	 * @param color
	 */
	public static int  getCapcity(int color){
		int num=0;
		// The level comes from shared state rather than a parameter; below 7 the base set applies,
		// and an unknown colour returns 0.
		if(GameUtilsV2.GameLevel<7){
			switch (color) {
			case 1:
				num=CAPCITY_RED;
				break;
			case 2:
				num=CAPCITY_BLUE;
				break;
			case 3:
				num=CAPCITY_YELLOW;
				break;
			default:
				break;
			}
		}else{
			switch (color) {
			case 1:
				num=CAPCITY_RED_7;
				break;
			case 2:
				num=CAPCITY_BLUE_7;
				break;
			case 3:
				num=CAPCITY_YELLOW_7;
				break;
			default:
				break;
			}
		}
		return num;
	}
	
	public static int getManNumbers(int step){
		//获取该关卡的兵数量
		int mapman=0;
		int N=0;
		// N is that level's slot count, so each list must hold at least N entries; a step outside
		// 1 to 12 returns 0.
		switch (step) {
		case 1:
			N=20;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap1.get(i);
			}
			break;
		case 2:
			N=12;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap2.get(i);
			}
			break;
		case 3:
			N=16;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap3.get(i);
			}
			break;
		case 4:
			N=14;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap4.get(i);
			}
			break;
		case 5:
			N=16;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap5.get(i);
			}
			
			break;
		case 6:
			N=14;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap6.get(i);
			}
			break;
		case 7:
			N=12;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap7.get(i);
			}
			break;
		case 8:
			N=13;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap8.get(i);
			}
			break;
		case 9:
			N=13;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap9.get(i);
			}
			break;
		case 10:
			N=16;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap10.get(i);
			}
			break;
		case 11:
			N=13;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap11.get(i);
			}
			break;
		case 12:
			N=14;
			for(int i=0;i<N;i++){
				mapman+=GameUtilsV2.manListMap12.get(i);
			}
			break;
		default:
			break;
		}
		return mapman;
	}
	
	//星级判断
	public static int getStarRate(int GAME_STEP){
		int rate=0;
		
		int number=getManNumbers(GAME_STEP);//获取数量
		
		// Thresholds are fractions of the level total: for level 1 (1280) they are 384, 768 and
		// 1280, so a sum of 500 gives 1 star.
		float r1=0.3f;//0星和1星分界点
		float r2=0.6f;//1星和2星分界点
		// With r3 at 1.0, three stars need the sum to reach the full total.
		float r3=1.0f;//2星和3星分界点
		
		switch (GAME_STEP) {
		case 1:
			// The int count is compared with a float product, so 383 stays 0 stars and 384 reaches
			// 1.
			if(number<ALLNUM_MAP1*r1)
				rate=0;
			else if(number>=ALLNUM_MAP1*r1 && number<ALLNUM_MAP1*r2)
				rate=1;
			else if(number>=ALLNUM_MAP1*r2 && number<ALLNUM_MAP1*r3)
				rate=2;
			else if(number>=ALLNUM_MAP1*r3)
				rate=3;
			
			break;
		case 2:
			if(number<ALLNUM_MAP2*r1)
				rate=0;
			else if(number>=ALLNUM_MAP2*r1 && number<ALLNUM_MAP2*r2)
				rate=1;
			else if(number>=ALLNUM_MAP2*r2 && number<ALLNUM_MAP2*r3)
				rate=2;
			else if(number>=ALLNUM_MAP2*r3)
				rate=3;
			break;
		case 3:
			if(number<ALLNUM_MAP3*r1)
				rate=0;
			else if(number>=ALLNUM_MAP3*r1 && number<ALLNUM_MAP3*r2)
				rate=1;
			else if(number>=ALLNUM_MAP3*r2 && number<ALLNUM_MAP3*r3)
				rate=2;
			else if(number>=ALLNUM_MAP3*r3)
				rate=3;
			break;
		case 4:
			if(number<ALLNUM_MAP4*r1)
				rate=0;
			else if(number>=ALLNUM_MAP4*r1 && number<ALLNUM_MAP4*r2)
				rate=1;
			else if(number>=ALLNUM_MAP4*r2 && number<ALLNUM_MAP4*r3)
				rate=2;
			else if(number>=ALLNUM_MAP4*r3)
				rate=3;
			break;
		case 5:
			if(number<ALLNUM_MAP5*r1)
				rate=0;
			else if(number>=ALLNUM_MAP5*r1 && number<ALLNUM_MAP5*r2)
				rate=1;
			else if(number>=ALLNUM_MAP5*r2 && number<ALLNUM_MAP5*r3)
				rate=2;
			else if(number>=ALLNUM_MAP5*r3)
				rate=3;
			break;
		case 6:
			if(number<ALLNUM_MAP6*r1)
				rate=0;
			else if(number>=ALLNUM_MAP6*r1 && number<ALLNUM_MAP6*r2)
				rate=1;
			else if(number>=ALLNUM_MAP6*r2 && number<ALLNUM_MAP6*r3)
				rate=2;
			else if(number>=ALLNUM_MAP6*r3)
				rate=3;
			break;
		case 7:
			if(number<ALLNUM_MAP7*r1)
				rate=0;
			else if(number>=ALLNUM_MAP7*r1 && number<ALLNUM_MAP7*r2)
				rate=1;
			else if(number>=ALLNUM_MAP7*r2 && number<ALLNUM_MAP7*r3)
				rate=2;
			else if(number>=ALLNUM_MAP7*r3)
				rate=3;
			break;
		case 8:
			if(number<ALLNUM_MAP8*r1)
				rate=0;
			else if(number>=ALLNUM_MAP8*r1 && number<ALLNUM_MAP8*r2)
				rate=1;
			else if(number>=ALLNUM_MAP8*r2 && number<ALLNUM_MAP8*r3)
				rate=2;
			else if(number>=ALLNUM_MAP8*r3)
				rate=3;
			break;
		case 9:
			if(number<ALLNUM_MAP9*r1)
				rate=0;
			else if(number>=ALLNUM_MAP9*r1 && number<ALLNUM_MAP9*r2)
				rate=1;
			else if(number>=ALLNUM_MAP9*r2 && number<ALLNUM_MAP9*r3)
				rate=2;
			else if(number>=ALLNUM_MAP9*r3)
				rate=3;
			break;
		case 10:
			if(number<ALLNUM_MAP10*r1)
				rate=0;
			else if(number>=ALLNUM_MAP10*r1 && number<ALLNUM_MAP10*r2)
				rate=1;
			else if(number>=ALLNUM_MAP10*r2 && number<ALLNUM_MAP10*r3)
				rate=2;
			else if(number>=ALLNUM_MAP10*r3)
				rate=3;
			break;
		case 11:
			if(number<ALLNUM_MAP11*r1)
				rate=0;
			else if(number>=ALLNUM_MAP11*r1 && number<ALLNUM_MAP11*r2)
				rate=1;
			else if(number>=ALLNUM_MAP11*r2 && number<ALLNUM_MAP11*r3)
				rate=2;
			else if(number>=ALLNUM_MAP11*r3)
				rate=3;
			break;
		case 12:
			if(number<ALLNUM_MAP12*r1)
				rate=0;
			else if(number>=ALLNUM_MAP12*r1 && number<ALLNUM_MAP12*r2)
				rate=1;
			else if(number>=ALLNUM_MAP12*r2 && number<ALLNUM_MAP12*r3)
				rate=2;
			else if(number>=ALLNUM_MAP12*r3)
				rate=3;
			break;
	   // A step outside 1 to 12 leaves the rating at 0.
	   default:
			break;
		}
		return rate;
	}
	
	//获取星星进度条
	public static float getStarProgScale(int GAME_STEP){
		// Stays 0 for a step outside 1 to 12.
		float finished=0.0f;
		int number=getManNumbers(GAME_STEP);//获取数量
		switch (GAME_STEP) {
		case 1:
			finished=App.divide(number,ALLNUM_MAP1);
			break;
		case 2:
			finished=App.divide(number,ALLNUM_MAP2);
			break;
		case 3:
			finished=App.divide(number,ALLNUM_MAP3);
			break;
		case 4:
			finished=App.divide(number,ALLNUM_MAP4);
			break;
		case 5:
			finished=App.divide(number,ALLNUM_MAP5);
			break;
		case 6:
			finished=App.divide(number,ALLNUM_MAP6);
			break;
		case 7:
			finished=App.divide(number,ALLNUM_MAP7);
			break;
		case 8:
			finished=App.divide(number,ALLNUM_MAP8);
			break;
		case 9:
			finished=App.divide(number,ALLNUM_MAP9);
			break;
		case 10:
			finished=App.divide(number,ALLNUM_MAP10);
			break;
		case 11:
			finished=App.divide(number,ALLNUM_MAP11);
			break;
		case 12:
			finished=App.divide(number,ALLNUM_MAP12);
			break;
		default:
			break;
		}
		
		//进度不超过1
		if(finished>=1.0f)
			finished=1.0f;
		
		return finished;
	}
}
