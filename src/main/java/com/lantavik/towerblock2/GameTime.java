/*
 * Holds timing constants and stamps the current time into one slot of a level's time list in
 * GameUtilsV2, which GameDataNew later persists; it also flattens a bar sprite.
 */
package com.lantavik.towerblock2;

import com.abc.scene.GameUtilsV2;
import com.wiyun.engine.nodes.Sprite;

public class GameTime {

	/**
	 * 计时器
	 */
	public static long exit_time = 0;

	/**
	 * 三种时间长度：
	 * 时间长蓝色,时间短红色
	 */
	public static final long TIME_BLUE = 120000;
	public static final long TIME_RED = 30000;
	public static final long TIME_YELLOW = 300000;

	/**
	 * 时间的重新初始化
	 * @param index,传过来的数组索引
	 */
	public static void resetTime(int level, int index){

		// 系统当前时间
		long now = App.getCurrentTime();
		// Only levels 1 to 12 are handled, and any other level changes nothing. index must be at
		// most ARRAY[level] - 1 once GameDataNew.GetAllData has loaded the lists, or set throws
		// IndexOutOfBoundsException.
		switch (level)
		{
		case 1:
			GameUtilsV2.timeListMap1.set(index, now);
			break;
		case 2:
			GameUtilsV2.timeListMap2.set(index, now);
			break;
		case 3:
			GameUtilsV2.timeListMap3.set(index, now);
			break;
		case 4:
			GameUtilsV2.timeListMap4.set(index, now);
			break;
		case 5:
			GameUtilsV2.timeListMap5.set(index, now);
			break;
		case 6:
			GameUtilsV2.timeListMap6.set(index, now);
			break;
		case 7:
			GameUtilsV2.timeListMap7.set(index, now);
			// Level 7 alone prints its whole list after the change.
			System.out.println("TIME7(reset):"+GameUtilsV2.timeListMap7);
			break;
		case 8:
			GameUtilsV2.timeListMap8.set(index, now);
			break;
		case 9:
			GameUtilsV2.timeListMap9.set(index, now);
			break;
		case 10:
			GameUtilsV2.timeListMap10.set(index, now);
			break;
		case 11:
			GameUtilsV2.timeListMap11.set(index, now);
			break;
		case 12:
			GameUtilsV2.timeListMap12.set(index, now);
			break;
		default:
			break;
		}
	}
	public void setBarZero(Sprite spr){
		if(spr!=null){
			// A Y scale of 0 flattens the bar vertically while its X scale stays, and a null
			// sprite is ignored.
			spr.setScaleY(0);
		}
	}

}
