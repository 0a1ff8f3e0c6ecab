/*
 * Reads remote settings through the Umeng online-config API (MobclickAgent) when the activity is
 * created, and may start KenelService to fetch data. Subclasses then call adRequest to place a
 * Google banner, either as a floating window or inside a LinearLayout, and loadParams to start
 * push notifications through a class loaded by reflection. baseParams is filled in onCreate, so
 * both calls are only valid after super.onCreate has run. googleAdmobView is shared by every ad
 * method: the pause and resume callbacks, hiddenAd and showAd toggle its visibility, and onDestroy
 * tears it down. The banner and push paths both wait until a configured delay has passed since
 * install.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lantavik.lib.util.ConfigParser;
import com.lantavik.lib.ui.FloatImageView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class BaseActivity extends Activity {
	protected Context mContext;
	protected FloatImageView floatImageView;
	
	protected GameApplication app;
	protected long installTime;
	/**
	 * Parsed "base_params" group; the keys read in this class are banner_ad_alpha, json_hour,
	 * ad_delay, banner_ad_id, banner_ad_type and banner_ad_switch, each cast to String.
	 */
	protected Map baseParams;
	/**
	 * Parsed "on_launcher" group; onCreate checks it for null and emptiness before reading it.
	 */
	protected Map launcherParams;
	
	protected AdView googleAdmobView;
	/**
	 * Starting value only: initParams replaces it with banner_ad_alpha, or with 1.0 when that key
	 * is missing or not a number. It becomes the window alpha of the floating banner.
	 */
	protected float adAlpha = 0.8f;
	
	/**
	 * Needs app to be set already, because installTime is read from it; onCreate assigns app
	 * before calling this.
	 */
	private void initParams(){
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setSessionContinueMillis(1000 * 60);
		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(false);
		MobclickAgent.updateOnlineConfig(this);
		
		baseParams = ConfigParser.parse(MobclickAgent.getConfigParams(this, "base_params"));
		DEBUG.debug("baseParams:" + baseParams);
		
		String adalpha = (String)baseParams.get("banner_ad_alpha");
		// A missing key passes null to parseFloat, which throws as well, so both the null case and
		// the malformed case end at full opacity.
		try {
			adAlpha = Float.parseFloat(adalpha);
		}catch(Exception e) {
			adAlpha = 1.0f;
		}
		
		installTime = app.getInstallRecord().getInstallTime();
		
		launcherParams = ConfigParser.parse(MobclickAgent.getConfigParams(this, "on_launcher"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mContext = this;
		app = (GameApplication)getApplication();
		// exitFlag is a static on GameApplication, so creating any subclass clears it for the
		// whole process.
		GameApplication.exitFlag = false;
		
		// Must run after app is assigned and before the lines below, which read baseParams.
		initParams();
		// The record is updated after initParams, so installTime holds the value read before this
		// update.
		app.getInstallRecord().update();
		// shouldFetchData receives the raw json_hour string and 120,000 ms (two minutes). When it
		// returns true, KenelService is started with the action "FetchDataReceiver".
		if(app.shouldFetchData((String)baseParams.get("json_hour"), 1000 * 60 * 2)){
			Intent intent = new Intent(this,KenelService.class);
			intent.setAction("FetchDataReceiver");
			startService(intent);
		}
		if(launcherParams != null && launcherParams.size() > 0){
			String on = (String)launcherParams.get("exe");
			"on".equals(on);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The WindowManager comes from the application context, the same one adRequest(int, String)
	 * used to add the floating banner. Any exception from destroy or removeView is ignored, so the
	 * destroy callback still completes.
	 */
	protected void onDestroy(){
		super.onDestroy();
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		
		try {
			if (googleAdmobView != null) {
				googleAdmobView.destroy();
				windowManager.removeView(googleAdmobView);
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// The floating banner is a separate window, so it has to be hidden explicitly here and
		// shown again in onResume.
		if(googleAdmobView != null){
			googleAdmobView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(googleAdmobView != null){
			googleAdmobView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows a banner as a floating window placed by the gravity in position, for example
	 * Constant.LEFT_BOTTOM. Nothing happens on a 240x320 screen. Otherwise the ad_delay setting,
	 * given in seconds, must have passed since install: "10800" becomes 10,800,000 ms (three
	 * hours). A missing or non-numeric value keeps the default of 86,400,000 ms (one day).
	 */
	protected void adRequest(int position,String admobId) {
		if (!isSmallScreen()) {
			boolean showAd = false;
			long installtime = app.getInstallRecord().getInstallTime();
			String adDelay = (String) baseParams.get("ad_delay");
			long delayTime = 24 * 60 * 60 * 1000l;
			String adPublishId = (String) baseParams.get("banner_ad_id");
			String adType = (String) baseParams.get("banner_ad_type");
			long now = System.currentTimeMillis();
			try {
				// Long.parseLong(null) also throws NumberFormatException, so a missing key is
				// handled the same way as a bad one.
				delayTime = Long.parseLong(adDelay) * 1000;
			} catch (NumberFormatException e) {
			}
			// An install time of 0 or less never shows an ad. After trimming, a switch value of
			// off, 0 or false in any letter case vetoes the ad.
			if (installtime > 0 && (now - installtime) > delayTime) {
				showAd = true;

				String adswitch = (String) baseParams.get("banner_ad_switch");

				if (adswitch != null) {
					adswitch = adswitch.trim();
				}

				if ("off".equalsIgnoreCase(adswitch)
						|| "0".equalsIgnoreCase(adswitch)
						|| "false".equalsIgnoreCase(adswitch)) {
					showAd = false;
				}
			}
			if (showAd) {
				// The activity is made fullscreen before the overlay window is added.
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);   
				WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
				// TYPE_PHONE puts the banner in its own window above the application's windows.
				// NOT_TOUCH_MODAL and NOT_FOCUSABLE let touches outside the banner, and key input,
				// go to the windows beneath it.
				wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
				wmParams.format = PixelFormat.RGBA_8888;
				wmParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				wmParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL| 
				                 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
				wmParams.alpha = adAlpha;
				wmParams.gravity = position;
				
				// When both banner_ad_id and banner_ad_type are set, only the type "admob"
				// (case-sensitive) shows a banner, and it uses the configured id; any other type
				// shows nothing. If either value is empty, the banner uses the admobId argument
				// instead.
				if(!TextUtils.isEmpty(adPublishId) && !TextUtils.isEmpty(adType)){
					if(adType.equals("admob")){
						WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
						googleAdmobView = new AdView(this, AdSize.BANNER, adPublishId);
						windowManager.addView(googleAdmobView, wmParams);
						googleAdmobView.loadAd(new AdRequest());
					}
				}else{
					WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
					googleAdmobView = new AdView(this, AdSize.BANNER, admobId);
					windowManager.addView(googleAdmobView, wmParams);
					googleAdmobView.loadAd(new AdRequest());
				}
			}
		}
	}
	
	/**
	 * Uses the same screen, delay, switch and id rules as the window version, but adds the banner
	 * to ll with wrap-content size. This path sets no alpha and no fullscreen flag.
	 */
	protected void adRequest(LinearLayout ll,String admobId){
		if(!isSmallScreen()){
			boolean showAd = false;
			long installtime = app.getInstallRecord().getInstallTime();
			String adDelay = (String)baseParams.get("ad_delay");
			String adPublishId = (String)baseParams.get("banner_ad_id");
			String adType = (String)baseParams.get("banner_ad_type");
			long delayTime = 24*60*60*1000l;
			long now = System.currentTimeMillis();
			try{
				delayTime = Long.parseLong(adDelay) * 1000;
			}catch(NumberFormatException e){}
			if(installtime > 0 && (now - installtime) > delayTime){
				showAd = true;
				String adswitch = (String)baseParams.get("banner_ad_switch");
				
				if(adswitch != null){
					adswitch = adswitch.trim();
				}
				
				if("off".equalsIgnoreCase(adswitch) || "0".equalsIgnoreCase(adswitch) 
						|| "false".equalsIgnoreCase(adswitch)){
					showAd = false;
				}
			}
			if(showAd){
				if(!TextUtils.isEmpty(adPublishId) && !TextUtils.isEmpty(adType)){
					if(adType.equals("admob")){
						googleAdmobView = new AdView(this, AdSize.BANNER, adPublishId);
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						AdRequest adRequest = new AdRequest();
						ll.addView(googleAdmobView, lp);
						googleAdmobView.loadAd(adRequest);
					}
				}else{
					googleAdmobView = new AdView(this, AdSize.BANNER, admobId);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					AdRequest adRequest = new AdRequest();
					ll.addView(googleAdmobView, lp);
					googleAdmobView.loadAd(adRequest);
				}
			}
		}
	}
	
	/**
	 * hidden google ad view
	 */
	
	protected void hiddenAd(){
		if(googleAdmobView != null){
			googleAdmobView.setVisibility(View.GONE);
		}
	}
	
	protected void showAd(){
		if(googleAdmobView != null){
			googleAdmobView.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * check the screen of the phone
	 * @return true:small false:large
	 */
	public boolean isSmallScreen(){
		DisplayMetrics metric = getResources().getDisplayMetrics();
		int height = metric.heightPixels;
		int width = metric.widthPixels;
		return (width == 240 && height == 320)||(height == 240 && width == 320);
	}
	
	/**
	 * Runs only when a push class name is set and the install delay (same ad_delay rule as
	 * adRequest) has passed. A forcing value of "true", "1" or "on" (exact case, not trimmed) sets
	 * showDialog to false for good. While showDialog is true, each successful push raises
	 * airpushExecuteCount until it reaches airpush_policy_count; then showDialog is cleared. For
	 * example, with a policy of "2", calls 1 and 2 push and count, call 3 clears the flag, and
	 * from call 4 on every call pushes without counting.
	 */
	protected void loadParams(){
		if(TextUtils.isEmpty(app.airpushClassName)){
			return;
		}
		boolean showAd = false;
		long installtime = app.getInstallRecord().getInstallTime();
		String adDelay = (String)baseParams.get("ad_delay");
		long now = System.currentTimeMillis();
		long delayTime = 24*60*60*1000l;
		try{
			delayTime = Long.parseLong(adDelay) * 1000;
		}catch(NumberFormatException e){}
		if(installtime > 0 && (now - installtime) > delayTime){
			showAd = true;
		}
		if(showAd){
			try {
				Map pushParams = ConfigParser.parse(MobclickAgent.getConfigParams(this,
						"push_ad_params"));
				SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String airpush_force = (String)pushParams.get("airpush_force");
				SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("firstTime", Context.MODE_PRIVATE);
				if("true".equals(airpush_force) || "1".equals(airpush_force) || "on".equals(airpush_force)){
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.putBoolean("showDialog", false);
					edit.commit();
				}
				boolean showDialog = sharedPreferences.getBoolean("showDialog", true);
				int airpush_count=3;
				try{
					// A missing key throws on parse and keeps the default of 3. This value only
					// gates the whole block: 0 or less starts nothing.
					airpush_count = Integer.parseInt((String)pushParams.get("airpush_count"));
				}catch(Exception e){}
				if(airpush_count > 0){
					if(showDialog){
						String airpush_policy_count = (String)pushParams.get("airpush_policy_count");
						int airpushExecuteCount = defaultSharedPreferences.getInt("airpushExecuteCount", 0);
						// With an empty policy count, nothing is started while showDialog is still
						// true. A non-numeric policy throws, and the outer catch prints the error.
						if(!TextUtils.isEmpty(airpush_policy_count)){
							if(airpushExecuteCount < Integer.parseInt(airpush_policy_count.trim())){
								if(startPush()){
									SharedPreferences.Editor editor = defaultSharedPreferences.edit();
									
									editor.putInt("airpushExecuteCount", ++airpushExecuteCount);
									editor.commit();
								}
							}else{
								SharedPreferences.Editor editor = sharedPreferences.edit();
								editor.putBoolean("showDialog", false);
								editor.commit();
							}
						}
					}else{
						startPush();
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Derives the listener type by replacing "Airpush" in the class name with
	 * "AdCallbackListener", so "a.b.Airpush" becomes "a.b.AdCallbackListener". It builds the
	 * object with the application context and a null listener, then calls
	 * startPushNotification(false). Returns false on any failure. getDeclaredMethod finds only a
	 * method declared on that exact class, not an inherited one.
	 */
	private boolean startPush(){
		boolean success = false;
		try{
			Class airpushClass = Class.forName(app.airpushClassName);
			Class listenerClass = Class.forName(new String(app.airpushClassName).replaceAll("Airpush", "AdCallbackListener"));
			
			Constructor constructor = airpushClass.getConstructor(new Class[]{Context.class,listenerClass});
			Object airpush = constructor.newInstance(new Object[]{getApplicationContext(),null});
			
			Method startPushNotification = airpush.getClass().getDeclaredMethod("startPushNotification", new Class[]{boolean.class});
			startPushNotification.invoke(airpush, new Object[]{new Boolean(false)});
			success = true;
		}catch(Exception e){}
		return success;
	}
}
