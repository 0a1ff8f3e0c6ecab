package com.lantavik.towerblock2;

/**
 * Saves or loads every stored value through GameData, in the same order both ways: money, sound
 * settings, map purchases, then maps 1 to 12. Each map has its own put and get call, so adding a
 * map needs a new line in both methods.
 */
public class AllGameData {

	/**************************
	 * 全部存储数据操作
	 * 
	 **************************/
	public static void saveAllData(){
		//存入数据1
		GameData.putMoneyData();	
		//存入数据2
		GameData.putMusicData();
		//存入数据3
		GameData.putBoughtData();
		//存入数据5,MAP1
		GameData.putDataMap1();
		//存入数据6,MAP2
		GameData.putDataMap2();
		//存入数据7,MAP3
		GameData.putDataMap3();
		//存入数据8,MAP4
		GameData.putDataMap4();
		//存入数据9,MAP5
		GameData.putDataMap5();
		//存入数据10,MAP6
		GameData.putDataMap6();
		//存入数据11,MAP7
		GameData.putDataMap7();
		//存入数据12,MAP8
		GameData.putDataMap8();
		
		//存入数据13,MAP9
		GameData.putDataMap9();
		//存入数据14,MAP10
		GameData.putDataMap10();
		
		//存入数据15,MAP11
		GameData.putDataMap11();
		
		//存入数据16,MAP12
		GameData.putDataMap12();
	}
	
	/**************************
	 *全部读取数据操作
	 * 
	 **************************/
	public static void getAllData(){
		//读取金钱数据
		GameData.getMoneyData();
		//读取音效数据
		GameData.getMusicData();
		//读取地图购买信息
		GameData.getBoughtData();
		//读取地图数据1,MAP1
		GameData.getDataMap1();
		//读取地图数据2,MAP2
		GameData.getDataMap2();
		//读取地图数据3,MAP3
		GameData.getDataMap3();
		
		//读取地图数据4,MAP4
		GameData.getDataMap4();
		
		//读取地图数据5,MAP5
		GameData.getDataMap5();
		
		//读取地图数据6,MAP6
		GameData.getDataMap6();
		//读取地图数据7,MAP7
		GameData.getDataMap7();
		//读取地图数据8,MAP8
		GameData.getDataMap8();
		
		//读取地图数据9,MAP9
		GameData.getDataMap9();
		//读取地图数据10,MAP10
		GameData.getDataMap10();
		
		//读取地图数据11,MAP11
		GameData.getDataMap11();
		
		//读取地图数据12,MAP12
		GameData.getDataMap12();
	}
}
