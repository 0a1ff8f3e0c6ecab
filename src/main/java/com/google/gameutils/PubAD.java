/*
 * Connects the game activity to the Google Play games client: signing in, submitting scores to one
 * leaderboard, unlocking achievements, and opening the leaderboard or achievements screens.
 * Callers post requests as messages on myHandler, which dispatches them to the of_ methods. If a
 * screen is asked for while signed out, the wanted screen is recorded in ggs_connect_succ_do and
 * sign-in starts. onSignInSucceeded then submits MY_MONEY and opens that screen.
 */
package com.google.gameutils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.abc.utils.GLog;
import com.lantavik.towerblock2.MainActivity;
import com.lantavik.towerblock2.R;

public class PubAD {

	private MainActivity activity;
	public String leader_name1 ;
	public int MY_MONEY = 0;
	public static final int MESSAGE_SUBMIT_SCORE = 80001;
	public static final int MESSAGE_SIGNIN= 80002;
	public static final int MESSAGE_SHOW_LEADERBOARD= 80003;
	public static final int MESSAGE_SHOW_ACHIEVEMENT = 80004;
	/**
	 * of_subimit_achievement indexes into this array. Indices 0 and 1 name the same string
	 * resource, so both unlock the same achievement.
	 */
	public static int[] ACHIEVEMENTS = new int[]{
		R.string.achievement_construction_newbie_,
		R.string.achievement_construction_newbie_,
		R.string.achievement_building_owner,
		R.string.achievement_city_owner,
		R.string.achievement_construction_expert, 
		R.string.achievement_construction_tycoon 
	};

	/**
	 * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
	 * that constructs this object, and each of_..._handler call runs there. Unknown message codes
	 * are ignored.
	 */
	public Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {   
			switch (msg.what) {   
				case MESSAGE_SUBMIT_SCORE:  
					Bundle b = msg.getData();
					of_subimit_score(b);
					break;   
				case MESSAGE_SIGNIN: 
					of_signin();
					break;
				case MESSAGE_SHOW_LEADERBOARD: 
					of_show_leaderboard();
					break;
				case MESSAGE_SHOW_ACHIEVEMENT:
					of_show_achievement();
					break;
			} 
		}
	};


	
	public PubAD(int ll , MainActivity activity){
		this.activity = activity ;
		// This single leaderboard id is used for every score submission and for the leaderboard
		// screen.
		leader_name1 = activity.getResources().getString(R.string.leaderboard_top_coins);
	}


	
	// google play 
	public int ggs_connect_succ_do = 0 ;
	/**
	 * Only the two sign-in callbacks set this flag, and PubUtils checks it before submitting
	 * anything.
	 */
	public boolean ggs_connect_succed = false ;
	public int ggs_signin_count = 0  ;
	/**
	 * The failure count is never reset, so the sign-in prompt runs only on the first failure in
	 * this object's life.
	 */
	public void onSignInFailed (){
		Log.i("XXXXX" , "XXXXX  onSignInFailed () called "+ggs_signin_count );
		ggs_connect_succed = false ;
		ggs_signin_count ++ ;
		if (ggs_signin_count ==1 ){
			of_toast_signingoogle();
		}
	}
	public void onSignInSucceeded (){
		Log.i("XXXXX" , "XXXXX  onSignInSucceeded () called " );
		// The stored total is synced on every successful sign-in, before any pending screen opens.
		of_submit_score_all();
		
		// ggs_connect_succ_do holds the screen requested while signed out: 1 for the leaderboard,
		// 2 for achievements, 0 for none. It is cleared after one use, so a later sign-in does not
		// reopen it.
		if (ggs_connect_succ_do == 1 ){ 
			of_show_leaderboard_private();
		}
		if (ggs_connect_succ_do == 2 ){ 
			of_show_achievement_private();
		}
		ggs_connect_succ_do = 0;
		ggs_connect_succed = true  ;
	}

	// 开始登录
	public void of_signin_handler(){
		myHandler.sendEmptyMessage(MESSAGE_SIGNIN);
	}
	
	// 排行榜
	public void of_show_leaderboard_handler(){
		myHandler.sendEmptyMessage(MESSAGE_SHOW_LEADERBOARD);
	}
	
	/**
	 * Packs the values under the keys "model" and "score" for of_subimit_score(Bundle) and posts
	 * them, so submission runs on the handler's thread.
	 */
	public void of_submit_score_handler(int month , int s){  
		Bundle b = new Bundle();
		b.putInt("model", month);
		b.putInt("score", s);
		Message msg = new Message();
		msg.setData(b);
		msg.what = MESSAGE_SUBMIT_SCORE;  
		myHandler.sendMessage(msg);    
	}

	// 开始登录
	public void of_signin(){
		
		// Any exception from sign-in is logged here rather than thrown to the handler.
		try {
			activity.mHelper.beginUserInitiatedSignIn ();	 
		} catch (Exception e) {
			Log.e("XXXXX" , "XXXXX of_signin "+e.toString() );
			e.printStackTrace();
		}
	}
	
	


	// 提交分数
	public void of_subimit_score(Bundle b){
		b.getInt("model");
		int s = b.getInt("score");
		
		try {
			activity.getGamesClient().submitScore(leader_name1, s);
			Log.i("XXXXX" , "XXXXX of_subimit_score - 单独提交 " );
		} catch (Exception e) {
			Log.e("XXXXX" , "XXXXX of_subimit_score "+e.toString() );
			e.printStackTrace();
		}
	}
	
	/**
	 * Submits directly on the calling thread, unlike the message path. Failures are only printed.
	 */
	public void of_subimit_score(int s){
		
		try {
			activity.getGamesClient().submitScore(leader_name1, s);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void of_subimit_achievement( int i  ){
		try {
			// An index outside 0..5 throws inside the try and is swallowed, so nothing is
			// unlocked.
			String ag = activity.getResources().getString(ACHIEVEMENTS[i]);
			activity.getGamesClient().unlockAchievement(ag);
			GLog.XX("成就实现！");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 排行榜
	public void of_show_leaderboard(){
		
		// When signed out, the request is deferred: the target is recorded, sign-in is posted, and
		// onSignInSucceeded opens the screen.
		if (activity.mHelper.isSignedIn() == false){
			ggs_connect_succ_do = 1 ;
			of_signin_handler();
			of_toast_signingoogle();
		}else{
			of_show_leaderboard_private();
		}
	}
	
	// 成就
	public void of_show_achievement(){
		
		// Same deferral as the leaderboard, with target 2.
		if (activity.mHelper.isSignedIn() == false){
			ggs_connect_succ_do = 2 ;
			of_signin_handler();
			of_toast_signingoogle();
		}else{
			of_show_achievement_private();
		}
	}
	
    public void of_toast_signingoogle(){
    }
  
      
  
    protected void of_show_leaderboard_private(){  
        try {  
            // Both screens launch with the same request code, so a result handler cannot tell them
            // apart by code alone.
            Intent in = activity.getGamesClient().getLeaderboardIntent (leader_name1);  
            activity.startActivityForResult(in, 9002);   
        } catch (Exception e) {  
        	e.printStackTrace();
        }  
    }  
      
    protected void of_show_achievement_private(){  
        try {  
            Intent in = activity.getGamesClient().getAchievementsIntent();  
            activity.startActivityForResult(in, 9002);  
        } catch (Exception e) {  
        	e.printStackTrace();
        }  
    }  
    
    // 同步全部的分数
    protected void of_submit_score_all(){
    	// MY_MONEY starts at 0, so it must be set before sign-in succeeds for a real total to be
    	// synced.
    	int s = MY_MONEY ;
    	Log.i("XXXXX" , "XXXXX of_submit_score_all s="+s );
    	try {
    		activity.getGamesClient().submitScore(leader_name1, s);
    	} catch (Exception e) {
    		Log.e("XXXXX" , "XXXXX of_submit_score_all "+e.toString() );
    		e.printStackTrace();
    	}
    }
      
}
