package com.lantavik.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.lantavik.lib.util.ConfigParser;
import com.lantavik.lib.util.LaunchChecker;
import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.ui.FloatImageView;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class CoreService {

    public static boolean hasAd = false;
    
    public static final int exit_view_id = 10000;
    
    /**
     * Same gravity values as in Constant.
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
	
    /**
     * Commands are matched with startsWith, so any text after the prefix, such as a query string,
     * is left for startAction to parse.
     */
    public static final String splash = "action://splash";
    public static final String appad = "action://ad";
    public static final String more = "action://more";
    public static final String open = "action://open";
    public static final String share = "action://share";
    public static final String recommend = "action://recommend";
    public static final String chartboost = "action://chartboost";
	
	public static FloatImageView createFloatImageView(Context context){
		return new FloatImageView(context);
	}
	
	static int start=0;
	
	private static boolean dialog = false;
	
	static AdView adView=null;
	
	/**
	 * The activity's application must be a GameApplication, or the cast throws ClassCastException.
	 * Unlike BaseActivity.onCreate, this does not update the install record.
	 */
	public static void init(Activity activity){
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setSessionContinueMillis(1000*60);
		MobclickAgent.onError(activity);
		MobclickAgent.setAutoLocation(false);
		MobclickAgent.updateOnlineConfig(activity);
		
		Map baseParams = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "base_params"));
		if(((GameApplication)activity.getApplication()).shouldFetchData((String)baseParams.get("json_hour"), 1000 * 60 * 2)){
			Intent intent = new Intent(activity,KenelService.class);
			intent.setAction("FetchDataReceiver");
			activity.startService(intent);
		}
		loadParams(activity);
	}
	
	/**
	 * scene is used directly as the config key, and no LaunchChecker gate applies. The exe flag is
	 * trimmed and compared in any letter case. startAction's result is discarded.
	 */
	public static void onScene(Activity activity,String scene){
		MobclickAgent.updateOnlineConfig(activity);
		String data = MobclickAgent.getConfigParams(activity, scene);
		Map params = ConfigParser.parse(data);
		DEBUG.debug(data);
		String exe = (String)params.get("exe");
		if(exe != null){
			exe = exe.trim();
		}
		if("on".equalsIgnoreCase(exe) || "1".equalsIgnoreCase(exe) || "true".equalsIgnoreCase(exe)){
			startAction(activity,(String)params.get("cmd"));
		}
	}
	
	/**
	 * Asks for a config update on every call, but only when LaunchChecker allows the launch.
	 */
	public static void onStart(Activity activity){
		if(LaunchChecker.isAllowed(activity)){
			MobclickAgent.updateOnlineConfig(activity);
			String data = MobclickAgent.getConfigParams(activity, "start_action");
			Map params = ConfigParser.parse(data);
			String exe = (String)params.get("exe");
			DEBUG.debug("start_action:" + data);
			if(exe != null){
				exe = exe.trim();
			}
			if("on".equalsIgnoreCase(exe) || "1".equalsIgnoreCase(exe) || "true".equalsIgnoreCase(exe)){
				startAction(activity,(String)params.get("cmd"));
			}
		}
	}
	
	public static void onMainScreen(Activity activity){
		if(LaunchChecker.isAllowed(activity)){
			MobclickAgent.updateOnlineConfig(activity);
			String data = MobclickAgent.getConfigParams(activity, "main_action");
			Map params = ConfigParser.parse(data);
			String exe = (String)params.get("exe");
			DEBUG.debug("main_action:" + data);
			if(exe != null){
				exe = exe.trim();
			}
			if("on".equalsIgnoreCase(exe) || "1".equalsIgnoreCase(exe) || "true".equalsIgnoreCase(exe)){
				startAction(activity,(String)params.get("cmd"));
			}
		}
	}
	
	/**
	 * Follows the same rules as BaseActivity.loadParams and uses the same "firstTime" and default
	 * preference files, so the execution count and showDialog flag are shared between the two
	 * paths. base_params is parsed again here rather than cached.
	 */
	private static void loadParams(Activity activity) {
		GameApplication app = (GameApplication)activity.getApplication();
		if(TextUtils.isEmpty(app.airpushClassName)){
			return;
		}
		Map baseParams = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "base_params"));
		boolean showAd = false;
		long installtime = app.getInstallRecord().getInstallTime();
		String adDelay = (String) baseParams.get("ad_delay");
		long now = System.currentTimeMillis();
		long delayTime = 24 * 60 * 60 * 1000l;
		try {
			delayTime = Long.parseLong(adDelay) * 1000;
		} catch (NumberFormatException e) {
		}
		if (installtime > 0 && (now - installtime) > delayTime) {
			showAd = true;
		}
		if(showAd){
			try {
				Map pushParams = ConfigParser.parse(MobclickAgent.getConfigParams(activity,
						"push_ad_params"));
				SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(app);
				String airpush_force = (String)pushParams.get("airpush_force");
				SharedPreferences sharedPreferences = app.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
				if("true".equals(airpush_force) || "1".equals(airpush_force) || "on".equals(airpush_force)){
					SharedPreferences.Editor edit = sharedPreferences.edit();
					edit.putBoolean("showDialog", false);
					edit.commit();
				}
				boolean showDialog = sharedPreferences.getBoolean("showDialog", true);
				int airpush_count=3;
				try{
					airpush_count = Integer.parseInt((String)pushParams.get("airpush_count"));
				}catch(Exception e){}
				if(airpush_count > 0){
					if(showDialog){
						String airpush_policy_count = (String)pushParams.get("airpush_policy_count");
						int airpushExecuteCount = defaultSharedPreferences.getInt("airpushExecuteCount", 0);
						if(!TextUtils.isEmpty(airpush_policy_count)){
							if(airpushExecuteCount < Integer.parseInt(airpush_policy_count.trim())){
								if(startPush(activity)){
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
						startPush(activity);
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * starts airpush notifications through reflection
	 * @param activity
	 * @return true if the call succeeded
	 */
	
	private static boolean startPush(Activity activity){
		boolean success = false;
		try{
			GameApplication app = (GameApplication)activity.getApplication();
			
			Class airpushClass = Class.forName(app.airpushClassName);
			// Example: a class name of "a.b.Airpush" gives the listener name
			// "a.b.AdCallbackListener"; the constructor then gets the application context and a
			// null listener.
			Class listenerClass = Class.forName(new String(app.airpushClassName).replaceAll("Airpush", "AdCallbackListener"));
			Constructor constructor = airpushClass.getConstructor(new Class[]{Context.class,listenerClass});
			Object airpush = constructor.newInstance(new Object[]{activity.getApplicationContext(),null});
			
			Method startPushNotification = airpush.getClass().getDeclaredMethod("startPushNotification", new Class[]{boolean.class});
			startPushNotification.invoke(airpush, new Object[]{new Boolean(false)});
			success = true;
		}catch(Exception e){}
		return success;
	}
	
	/**
	 * Any exception from parsing push_params or from PushLoader.load is silently swallowed.
	 */
	public static void loadPush(Context context) {
		Map params;
		try {
			params = ConfigParser.parse(MobclickAgent.getConfigParams(context, "push_params"));
			new PushLoader(context).load(params);
		} catch (Exception e) {
		}

	}
	
	private static boolean isSmallScreen(Context context){
		DisplayMetrics metric = context.getResources().getDisplayMetrics();
		int height = metric.heightPixels;
		int width = metric.widthPixels;
		return (width == 240 && height == 320)||(height == 240 && width == 320);
	}
	
	/**
	 * Each isXxx test returns false for a null cmd.
	 */
	public static boolean isSplash(String cmd){
		if(cmd != null && cmd.startsWith(splash)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isAd(String cmd){
		if(cmd != null && cmd.startsWith(appad)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isOpenMore(String cmd){
		if(cmd != null && cmd.startsWith(more)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isOpen(String cmd){
		if(cmd != null && cmd.startsWith(open)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isShare(String cmd){
		if(cmd != null && cmd.startsWith(share)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isChartboost(String cmd){
		if(cmd != null && cmd.startsWith(chartboost)){
			return true;
		}else{
			return false;
		}
	}
	
	public static boolean isRecommend(String cmd){
		if(cmd != null && cmd.startsWith(recommend)){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns whether the command was handled. Only the open branch and the ad branch catch
	 * errors; the more-games, recommend and share starts are not wrapped, so an
	 * ActivityNotFoundException reaches the caller.
	 */
	public static boolean startAction(Context context,String cmd){
		boolean success = false;
		if(isOpen(cmd)){
			success = true;
			try{
				context.startActivity(
						context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
			}catch(Exception e){
			}
		}else if(isOpenMore(cmd)){
			success = true;
			String params = cmd.substring(more.length());
			Intent intent = new Intent(context, MoreGamesActivity.class);
			if(params.length() > 6){
				DEBUG.debug("page:" + params);
				intent.putExtra("page", params.substring("?page=".length()));
			}
			context.startActivity(intent);
		}else if(isAd(cmd)){
			success = false;
			try{
				GameApplication app = (GameApplication)context.getApplicationContext();
				String sub = cmd.substring(appad.length());
				String adType="";
				String id="";
				if(sub.length() > 3){
					String atype = sub.substring("?p=".length());
					int indexOf = atype.indexOf("&");
					if(indexOf > 0){
						adType = atype.substring(0, indexOf);
						id = atype.substring(indexOf);
						if(id.length() > 3){
							id = id.substring("&id=".length()).trim();
						}
					}else{
						adType = atype;
					}
				}
				// The type is compared in lower case. Only this path sets success to true, after
				// startSmartWallAd, which takes no arguments, has been invoked.
				if(adType.toLowerCase().equals("airpush")){
					DEBUG.debug("start smartwall:" + app.airpushClassName);
					if(!TextUtils.isEmpty(app.airpushClassName)){
						Class airpushClass = Class.forName(app.airpushClassName);
						Class listenerClass = Class.forName(new String(app.airpushClassName).replaceAll("Airpush", "AdCallbackListener"));
						Constructor constructor = airpushClass.getConstructor(new Class[]{Context.class,listenerClass});
						Object airpush = constructor.newInstance(new Object[]{context.getApplicationContext(),null});
						Method startSmartWallAd = airpush.getClass().getDeclaredMethod("startSmartWallAd");
						startSmartWallAd.invoke(airpush);
						success = true;
					}
				}
				//leadbolt
				if(adType.toLowerCase().equals("leadbolt")){
					if(context instanceof Activity){
						DEBUG.debug("end leadbolt:" + String.valueOf(context.getClass()) + ",id:" + id);
						TextUtils.isEmpty(id);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
		}else if(isSplash(cmd)){
			// The splash is shown, and reported as handled, only when SplashChecker.canShow allows
			// it.
			if(SplashChecker.canShow(context)){
				context.startActivity(new Intent(context,ImageActivity.class));
				success = true;
			}
		}else if(isRecommend(cmd)){
			context.startActivity(new Intent(context, RecommendActivity.class));
			success = true;
		}else if(isShare(cmd)){
			context.startActivity(new Intent(context, RateShareDialog.class));
			success = true;
		}
		return success;
	}
	
	public static void startImageAdActivity(Context context){
		try {
			Intent intent = new Intent(context,ImageActivity.class);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
	
	public static void startMoreActivity(Context context){
		try {
			GameApplication application = (GameApplication)context.getApplicationContext();
			// Returns without opening anything when the game list is null or empty.
			if(application.getGameList() == null || application.getGameList().size() == 0){
				return;
			}
			context.startActivity(new Intent(context, MoreGamesActivity.class));
		} catch (ActivityNotFoundException e) {
		}
	}
	
	public static void startRateActivity(Context context){
		try {
			context.startActivity(new Intent(context, RateShareDialog.class));
		} catch (ActivityNotFoundException e) {
		}
	}
	
	public static void startRecommendActivity(Context context){
		try {
			context.startActivity(new Intent(context, RecommendActivity.class));
		} catch (ActivityNotFoundException e) {
		}
	}
	
}
