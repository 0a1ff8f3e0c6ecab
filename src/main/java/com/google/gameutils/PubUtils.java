/*
 * Static entry points that forward the total money or an achievement index to the shared PubAD,
 * but only once sign-in has succeeded.
 */
package com.google.gameutils;

import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.MainActivity;

public class PubUtils {

	public static void submit(){
		if( MainActivity.ad.ggs_connect_succed )	MainActivity.ad.of_subimit_score(App.AllMoney );
	} 
	
	public static void submitAchievement(int what){
		if(MainActivity.ad.ggs_connect_succed)	MainActivity.ad.of_subimit_achievement(what);
	} 
}
