/*
 * Manages a game's ads from static state: it picks a banner network from the application, adds
 * that banner straight to the WindowManager as a floating window over the host activity, and
 * removes it again in the lifecycle hooks. adRequestBanner stores banner_Activity and
 * banner_Placement, and banner_AP, banner_IM and banner_DEFAULT_FUC read both of them, so it must
 * run before those methods. onCreate loads remote settings and ad IDs into Constant, then builds
 * and preloads the full-screen ad that showGameAd later shows. The exit dialogs, splash launchers
 * and the reflective push starter share the same Constant switches and online config.
 */
package com.lantavik.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appflood.AppFlood;
import com.lantavik.lib.model.AdEntry;
import com.lantavik.lib.util.ConfigParser;
import com.lantavik.lib.util.LaunchChecker;
import com.lantavik.lib.util.ResourceHelper;
import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.moreexchange.cache.ImageCache;
import com.lantavik.lib.moreexchange.data.AppData;
import com.lantavik.lib.ui.MoreClickListener;
import com.lantavik.lib.ui.OnCancelListener;
import com.lantavik.lib.ui.OnExitListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.mfbawhkm.yasaacbp153506.AdCallbackListener;
import com.mfbawhkm.yasaacbp153506.AdView;
import com.mfbawhkm.yasaacbp153506.AirPlay;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Every field and method is static, so one set of banners, one exit-dialog flag and one rotation
 * index serve every activity that calls into this class in the process.
 */
@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
public class SDK {
	private static String TAG = "SDK";
	// Produces six-digit year-month-day strings, which compare in date order as plain strings; the
	// splash code compares them with Constant.splash_expire_date.
	private static DateFormat format = new SimpleDateFormat("yyMMdd");
	// Picks the exit dialog layout family; any value other than secondStyle or thirdstyle falls
	// through to the base layouts.
	public static BannerStyle dialogStyle = BannerStyle.secondStyle;
	// These constants are passed to getWmParams as baType to choose which sizing case runs.
	public static final int PL_ADMOB = 0;
	public static final int PL_INMOBI = 1; 
	private static final int PL_AIRPUSH = 2; 
	// The banner views are attached through WindowManager.addView rather than the activity layout,
	// so only WindowManager.removeView detaches them.
	public static AdView banner_AP;
	public static com.google.ads.AdView banner_AM=null;
	public static IMBanner banner_IM;
	public static Activity currentActivity;
	// Written by getWmParams in its PL_INMOBI case and read when banner_IM builds the IMBanner, so
	// getWmParams has to run first, as it does in banner_IM.
	public static int SIZE_IM;
	// Written by getWmParams in its PL_ADMOB case; every call to banner_AM passes getWmParams(...,
	// PL_ADMOB) as an argument, so the size is set before the AdView is built.
	private static AdSize SIZE_AM;

	// The self-hosted image banner that adRequestSelfBanner replaces on each rotation.
	static ImageView banner_MV;
	// Index of the next self-hosted banner; this file only ever increments it.
	public static int pos=0;
	public static Activity banner_Activity;
	public static int banner_Placement;
	// Keeps the self-banner rotation from starting twice, since each rotation schedules its own
	// next step.
	public static boolean start=false;
	// Tracks whether the host activity is in the foreground; the lifecycle and show/hide methods
	// write it, and no method in this file reads it.
	public static boolean isVisible=false;
	// Set when the delayed Airpush loop thread starts, and cleared by banner_AM and onDestroy.
	static boolean isAirpushThread=false;
	private static int times_AP=0;
    // Makes banner_DEFAULT act once; nothing in this file sets it back to false.
    public static boolean hasDefault=false;
    
    // Created during class initialisation, so it binds to the looper of the thread that first
    // loads this class.
    static Handler handler = new MessageHandler();

	// Returns early, in this order, when a banner is already showing, when the screen is exactly
	// 240x320, when no banner network is picked, or when the launch record is too recent. Only
	// after those checks does it store the activity and placement that the network-specific
	// methods read.
	public static void adRequestBanner(Activity activity,final int placement) {
		if(Constant.isShowing_banner){
				return;
		}else if(isSmallScreen(activity)){
			return;
		}
		
		AdApplication applicationContext=((AdApplication) activity.getApplication());
		String network=applicationContext.pickBannerName();
		if(network==null){
			return;
		}
		
		GameApplication app = (GameApplication) activity.getApplication();
		long lastLoad = app.getLaunchRecord().getTime();
		long currTime=System.currentTimeMillis();
		// ad_delay is in milliseconds, because initServerParams multiplies the configured seconds
		// by 1000. With ad_delay 30000 and a launch 45 s ago the banner proceeds; a launch time of
		// 0 always returns here.
		if(!((lastLoad > 0) && (currTime - lastLoad > Constant.ad_delay))){
			return;
		}
		
		// These shared fields must be set before the dispatch below, because banner_AP, banner_IM
		// and the Airpush loop read them instead of taking parameters.
		isAirpushThread=false;
		banner_Activity=activity;
		banner_Placement=placement;
		times_AP=0;

		// Compares network names without regard to case. An unrecognised name, or "self" when the
		// application has no banner at index 0, lands in the final else and gets AdMob.
		if((network!=null)&&("admob".equalsIgnoreCase(network))){
			banner_AM(banner_Activity,getWmParams(banner_Activity, banner_Placement,PL_ADMOB));
		} else 
		if((network!=null)&&("airpush".equalsIgnoreCase(network))){
			System.out.println("==============================air_delay======="+Constant.air_delay);
			// An air_delay of 0 shows the Airpush banner at once on the calling thread; any other
			// value hands it to AirpushLoop on a new thread.
			if(Constant.air_delay==0){
				banner_AP();
			}else{
				isAirpushThread=true;
				new Thread(new AirpushLoop()).start();
			}
		} else 
		if((network!=null)&&("self".equalsIgnoreCase(network))&&(applicationContext.getBanner(0)!=null)){
			// The first self request starts a chain that keeps rescheduling itself, so later calls
			// only set the showing flag below.
			if(!start){
				adRequestSelfBanner(activity,placement);
				start=true;
			}
		}else{
			banner_AM(banner_Activity,getWmParams(banner_Activity, banner_Placement, PL_ADMOB));
		}
		
		// This is set on every path that gets this far, including a self request that was skipped
		// because the rotation was already running.
		Constant.isShowing_banner=true;
	}
	
	// Shows the banner at index pos and then increments pos, so successive calls walk the
	// application's banner list, for example entry 0 and then entry 1. A null entry clears every
	// banner window and retries after refreshTime; otherwise it replaces the image window and
	// schedules the next rotation after the same delay.
	public static void adRequestSelfBanner(final Activity activity,final int placement) {
		AdApplication applicationContext=((AdApplication) activity.getApplication());
		
		final AdEntry entry=applicationContext.getBanner(pos++);
		// A null entry means there is no banner at this index, so every overlay is removed before
		// the retry is scheduled.
		if(entry == null){
			if(banner_MV!=null){
				// Each removal has its own catch because the view may already be detached, and
				// removeView then throws; one failure must not skip the other removals.
				try{
				WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				wm.removeView(banner_MV);
				}catch(Exception e){
					
				}
			}
			if(banner_AM!=null){
				try{
				WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				wm.removeView(banner_AM);
				}catch(Exception e){
					
				}
			}
			if(banner_AP!=null){
				try{
				WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
				wm.removeView(banner_AP);
				}catch(Exception e){
					
				}
			}
			
			// new Handler() binds to the calling thread's looper, so this method must run on a
			// thread that has one, such as the main thread.
			new Handler().postDelayed(new BannerRequestTask(activity, placement),Constant.refreshTime);

			return;
		}
		
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		final WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
		// TYPE_PHONE makes a separate floating window above the activity rather than a child view,
		// which is why the later removal goes through WindowManager.
		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		// Not focusable and not touch-modal, so key events stay with the game and touches outside
		// the banner pass through to it.
		wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		wmParams.alpha = Constant.banner_alpha;
		// The caller's placement value is used directly as the window gravity.
		wmParams.gravity = placement;
		WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		
		// Removing the old image first keeps rotations from stacking windows on top of one
		// another.
		if(banner_MV!=null){
			try{
			wm.removeView(banner_MV);
			}catch(Exception e){
				
			}
		}
		
		banner_MV = new ImageView(activity);
		banner_MV.setOnClickListener(new MarketClickListener(entry, applicationContext, activity));
		String imgName = "img-" + entry.imageUrl;
		int last = entry.imageUrl.lastIndexOf('/');
		if(last>0){
			imgName = "img-" + entry.imageUrl.substring(last+1).hashCode();
		}
		Bitmap bp=ImageCache.getBitmapFromCache(imgName);
		banner_MV.setImageBitmap(bp);
		wm.addView(banner_MV, wmParams);
			new Handler().postDelayed(new SelfBannerRequester(activity, placement),Constant.refreshTime);
	}

	// Tears down any Airpush, InMobi and previous AdMob window, destroys the old AdView, then
	// builds a new AdMob view, attaches it and starts loading. Each teardown step sits in its own
	// try, because any of these fields may be null or not attached.
	public static void banner_AM(Activity activity,WindowManager.LayoutParams wmParams){
		activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		try{
		wm.removeView(banner_AP);
		}catch(Exception e){
			
		}
		try{
		wm.removeView(banner_IM);
		}catch(Exception e){
			
		}
		try{
		wm.removeView(banner_AM);
		}catch(Exception e){
			
		}
		
		try{
		banner_AM.destroy();
		}catch(Exception e){
			
		}
		// Clearing this flag here and in onDestroy is the only way this file signals the Airpush
		// loop thread.
		isAirpushThread=false;
		
		// SIZE_AM is null until getWmParams has run its PL_ADMOB case; callers meet this by
		// passing getWmParams as the wmParams argument.
		banner_AM =  new com.google.ads.AdView(activity, SIZE_AM, Constant.ID_ADMOB);
		// The view is attached before loadAd, so the window exists while the ad loads.
		wm.addView(banner_AM, wmParams);
		banner_AM.setAdListener(new AdMobBannerListener());
		banner_AM.loadAd(new AdRequest());
		Constant.isShowing_banner=true;
	}
	
	// Reads banner_Activity and banner_Placement, so adRequestBanner must have stored them first.
	// It removes only the Airpush and InMobi windows, so an AdMob window added earlier stays
	// attached.
	public static void banner_AP(){
			System.out.println(times_AP+"======================airdelay"+Constant.air_delay);
			
			banner_Activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			WindowManager wm = (WindowManager) banner_Activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			try{
			wm.removeView(banner_AP);
			}catch(Exception e){
				
			}
			try{
			wm.removeView(banner_IM);
			}catch(Exception e){
				
			}
				// The string and boolean arguments are passed as they stand to the Airpush AdView
				// constructor.
				banner_AP= new AdView(banner_Activity,"inappad", "interstitial", false, false, "fade");
				banner_AP.setAdListener(new BannerFallbackListener());
				wm.addView(banner_AP, getWmParams(banner_Activity, banner_Placement,PL_AIRPUSH));
	}
	
	// Only the first call sends message 5 to the static handler, which moves the work onto that
	// handler's thread; every later call is a no-op.
	public static void banner_DEFAULT() {
	    if (!hasDefault) {
	      hasDefault = true;
	      handler.sendEmptyMessage(5);
	    }
	}

	// Reads the stored activity and placement like the other banner methods. banner_AM repeats the
	// Airpush and InMobi removals and also replaces any AdMob view.
	static void banner_DEFAULT_FUC() {
		  System.out.println("======================DEFAULT_BANNER");
	      banner_Activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	      WindowManager wm = (WindowManager)banner_Activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
	      try{
	  		wm.removeView(banner_AP);
	  		}catch(Exception e){
	  			
	  		}
	  		try{
	  		wm.removeView(banner_IM);
	  		}catch(Exception e){
	  			
	  		}

	      banner_AM (banner_Activity, getWmParams(banner_Activity, banner_Placement,PL_ADMOB));
	}

	// Computes window params first, which also sets SIZE_IM for the IMBanner constructor. This
	// method does not add the view itself; the WindowManager and params go to
	// InMobiBannerListener.
	public static void banner_IM(){
			banner_Activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			android.view.WindowManager.LayoutParams wmParams = getWmParams(banner_Activity, banner_Placement,PL_INMOBI);
			WindowManager wm = (WindowManager) banner_Activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			
			try{
				wm.removeView(banner_IM);
				}catch(Exception e){
					
				}
				try{
				wm.removeView(banner_AP);
				}catch(Exception e){
					
				}
				
			 // Initialises InMobi with the banner ID, while initGameAd initialises it with the
			 // full-screen ID, so whichever call ran last sets the ID in effect.
			 InMobi.initialize(banner_Activity, Constant.ID_INMOBI);
				 banner_IM = new IMBanner(banner_Activity, Constant.ID_INMOBI,SIZE_IM);
				banner_IM.setIMBannerListener(new InMobiBannerListener(wm,wmParams));
				banner_IM.loadBanner();
	}

	// Rotation position in the exit-game list, kept across dialog openings. Each opening with
	// games advances it by three: with five games and a start of 0, the slots show 0 and 1 and it
	// ends at 3; next time they show 3 and 4 and it ends at 6, which wraps to 0.
	private static int startIndex = 0;
	// Set when an exit dialog opens and blocks a second one; nothing in this file sets it back to
	// false.
	public static boolean isOpened = false;

	// Returns null without building anything while a dialog is open. Otherwise it hides the AdMob,
	// image and Airpush banners, builds the plain or two-game layout in the chosen style, wires
	// the buttons, shows the dialog and returns it. The InMobi banner is not hidden here.
	public static Dialog exit(Activity activity) {
		currentActivity = activity;

		if (isOpened) return null;
		
		isOpened = true;
		if (banner_AM != null) banner_AM.setVisibility(View.GONE);
		if (banner_MV != null) banner_MV.setVisibility(View.GONE);
		if(banner_AP!=null) banner_AP.setVisibility(View.GONE);
		
		GameApplication applicationContext = (GameApplication) activity.getApplication();
		Dialog customizedDialog = new Dialog(activity, ResourceHelper.getStyleId(activity, "customized_dialog"));

		List<AppData> list = applicationContext.getExitGames();

		// A null or empty exit-game list selects the layout without game slots and hides its
		// "wrapper" view if that view exists.
		if(list==null||list.size()==0){
			if(BannerStyle.secondStyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "exit_dialog_style2"));
			}
			else if(BannerStyle.thirdstyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "exit_dialog_style3"));
			}
			else{
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "exit_dialog"));
			}
			View view = customizedDialog.findViewById(ResourceHelper.getId(activity, "wrapper"));
			if(view!=null){
				view.setVisibility(View.GONE);
			}
			
		}else{
			if(BannerStyle.secondStyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "banner_exit_dialog_style2"));
			}
			else if(BannerStyle.thirdstyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "banner_exit_dialog_style3"));
			}
			else{
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "banner_exit_dialog"));
			}
			
			// Wraps before reading, because the index carried over from the last dialog can be
			// past the end if the list shrank.
			if(startIndex>=list.size()){
				startIndex = 0;
			}
			final AppData data = list.get(startIndex);
			ImageView iconImg = (ImageView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_icon"));
			TextView nameTxt = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_name"));
			TextView descTxt = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_desc"));
			Button btn = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "download"));
			Bitmap bmp = null;
			// A null icon throws inside this try and leaves the icon empty; the name and
			// description are still set below.
			try{
				String name = "img-" + data.icon.hashCode();
				int last = data.icon.lastIndexOf('/');
				if(last>0){
					name = "img-" + data.icon.substring(last+1).hashCode();
				}	
				bmp = ImageCache.getBitmapFromCache(name);		
				iconImg.setImageBitmap(bmp);
			}catch(Exception e){
			}
			nameTxt.setText(data.name);
			descTxt.setText(data.desc);
			
			startIndex++;
			
			MarketLinkClickListener listener = new MarketLinkClickListener(customizedDialog, data,applicationContext,activity);
			btn.setOnClickListener(listener);
			RelativeLayout layout = (RelativeLayout)customizedDialog.findViewById(ResourceHelper.getId(activity, "layout"));
			layout.setOnClickListener(listener);
			
			
			// Wraps again, so a one-game list fills both slots with the same game: index 0,
			// incremented to 1, wrapped back to 0.
			if(startIndex>=list.size()){
				startIndex = 0;
			}
			final AppData data1 = list.get(startIndex);
			ImageView iconImg1 = (ImageView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_icon1"));
			TextView nameTxt1 = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_name1"));
			TextView descTxt1 = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_desc1"));
			Button btn1 = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "download1"));
			Bitmap bmp1 = null;
			try{
				String name1 = "img-" + data1.icon.hashCode();
				int last = data1.icon.lastIndexOf('/');
				if(last>0){
					name1 = "img-" + data1.icon.substring(last+1).hashCode();
				}
				bmp1 = ImageCache.getBitmapFromCache(name1);		
				iconImg1.setImageBitmap(bmp1);
			}catch(Exception e){
			}
			nameTxt1.setText(data1.name);
			descTxt1.setText(data1.desc);
			startIndex++;
			
			RelativeLayout layout1 = (RelativeLayout)customizedDialog.findViewById(ResourceHelper.getId(activity, "layout1"));
			AppDataLinkClickListener listener1 = new AppDataLinkClickListener(customizedDialog, data1,applicationContext,activity);
			layout1.setOnClickListener(listener1);
			btn1.setOnClickListener(listener1);
		}
		
		// The chosen layout must contain ok, yes, no and more; a missing id gives a null Button
		// and the setOnClickListener call throws.
		Button ok = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "ok"));
		ok.setOnClickListener(new DialogDismissClickListener(customizedDialog));
		
		Button yes = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "yes"));
		yes.setOnClickListener(new ExitClickListener(customizedDialog, activity));

		Button no = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "no"));
		no.setOnClickListener(new DialogCloseClickListener(customizedDialog));

		Button btn = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "more"));
		btn.setOnClickListener(new MoreGamesClickListener(customizedDialog, applicationContext,activity));
		
		// The more button is hidden when LaunchChecker.canShowMore returns false.
		if(!LaunchChecker.canShowMore(activity)){
			btn.setVisibility(View.GONE);
		}
		
		customizedDialog.show();
		// The dismiss listener is set after show(); the dialog is only dismissed later, so it is
		// in place by then.
		customizedDialog.setOnDismissListener(new BannerRestoreDismissListener());
		// Runs even on the no-games path, so every opening moves the rotation.
		startIndex++;
		
		return customizedDialog;
	}

	// Behaves like the single-argument exit but reports to caller callbacks. isShowGames false
	// forces the no-games layout, isShowMore false hides the more button, and isCancelable is
	// applied after show().
	public static Dialog exit(Activity activity, OnExitListener onExitListener,
			OnCancelListener onCancelListener, boolean isCancelable, boolean isShowMore,
			MoreClickListener moreClickListener, boolean isShowGames) {
		currentActivity = activity;

		if (isOpened) return null;
		
		isOpened = true;
		if (banner_AM != null) banner_AM.setVisibility(View.GONE);
		if (banner_MV != null) banner_MV.setVisibility(View.GONE);
		if(banner_AP!=null) banner_AP.setVisibility(View.GONE);
		
		GameApplication applicationContext = (GameApplication) activity.getApplication();
		Dialog customizedDialog = new Dialog(activity, ResourceHelper.getStyleId(activity, "customized_dialog"));

		List<AppData> list = applicationContext.getExitGames();
		// Clearing the list sends the rest of the method down the no-games branch even when games
		// exist.
		if(!isShowGames){
			list = null;
		}
		if(list==null||list.size()==0){
			if(BannerStyle.secondStyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "exit_dialog_style2"));
			}
			else if(BannerStyle.thirdstyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "exit_dialog_style3"));
			}
			else{
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "exit_dialog"));
			}
			View view = customizedDialog.findViewById(ResourceHelper.getId(activity, "wrapper"));
			if(view!=null){
				view.setVisibility(View.GONE);
			}
			
		}else{
			if(BannerStyle.secondStyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "banner_exit_dialog_style2"));
			}
			else if(BannerStyle.thirdstyle == dialogStyle){
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "banner_exit_dialog_style3"));
			}
			else{
				customizedDialog.setContentView(ResourceHelper.getLayoutId(activity, "banner_exit_dialog"));
			}
			
			if(startIndex>=list.size()){
				startIndex = 0;
			}
			final AppData data = list.get(startIndex);
			ImageView iconImg = (ImageView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_icon"));
			TextView nameTxt = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_name"));
			TextView descTxt = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_desc"));
			Button btn = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "download"));
			Bitmap bmp = null;
			try{
				String name = "img-" + data.icon.hashCode();
				int last = data.icon.lastIndexOf('/');
				if(last>0){
					name = "img-" + data.icon.substring(last+1).hashCode();
				}	
				bmp = ImageCache.getBitmapFromCache(name);		
				iconImg.setImageBitmap(bmp);
			}catch(Exception e){
			}
			nameTxt.setText(data.name);
			descTxt.setText(data.desc);
			
			startIndex++;
			
			AppDataOpenClickListener listener = new AppDataOpenClickListener(customizedDialog, data, applicationContext, activity);
			RelativeLayout layout = (RelativeLayout) customizedDialog.findViewById(ResourceHelper.getId(activity, "layout"));
			layout.setOnClickListener(listener);
			btn.setOnClickListener(listener);
			
			
			if(startIndex>=list.size()){
				startIndex = 0;
			}
			final AppData data1 = list.get(startIndex);
			ImageView iconImg1 = (ImageView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_icon1"));
			TextView nameTxt1 = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_name1"));
			TextView descTxt1 = (TextView) customizedDialog.findViewById(ResourceHelper.getId(activity, "game_desc1"));
			Button btn1 = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "download1"));
			Bitmap bmp1 = null;
			try{
				String name1 = "img-" + data1.icon.hashCode();
				int last = data1.icon.lastIndexOf('/');
				if(last>0){
					name1 = "img-" + data1.icon.substring(last+1).hashCode();
				}
				bmp1 = ImageCache.getBitmapFromCache(name1);		
				iconImg1.setImageBitmap(bmp1);
			}catch(Exception e){
			}
			nameTxt1.setText(data1.name);
			descTxt1.setText(data1.desc);

			startIndex++;
			
			RelativeLayout layout1 = (RelativeLayout)customizedDialog.findViewById(ResourceHelper.getId(activity, "layout1"));
			AppDataViewClickListener listener1 = new AppDataViewClickListener(customizedDialog, data1, applicationContext, activity);
			layout1.setOnClickListener(listener1);
			btn1.setOnClickListener(listener1);
		}
		
		Button ok = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "ok"));
		ok.setOnClickListener(new CancelButtonClickListener(customizedDialog, onCancelListener));

		Button yes = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "yes"));
		yes.setOnClickListener(new ExitButtonClickListener(customizedDialog, onExitListener));

		Button no = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "no"));
		no.setOnClickListener(new CancelDialogClickListener(customizedDialog, onCancelListener));

		Button btn = (Button) customizedDialog.findViewById(ResourceHelper.getId(activity, "more"));
		btn.setOnClickListener(new MoreButtonClickListener(customizedDialog,
				moreClickListener, applicationContext, activity));
		
		if(!LaunchChecker.canShowMore(activity)){
			btn.setVisibility(View.GONE);
		}
		// This check runs after the LaunchChecker check, so either one can hide the button.
		if(!isShowMore){
			btn.setVisibility(View.GONE);
		}
		customizedDialog.show();
		customizedDialog.setCancelable(isCancelable);
		customizedDialog.setOnDismissListener(new BannerShowDismissListener());
		startIndex++;
		
		return customizedDialog;
	}

	// Set by showFullScreenNew and kept for the LoadCompleteWaiter thread.
	static Activity fullActivity;

	// Reads the "ad_ctrl" and "ad_ids" online-config entries through Umeng, as parsed by
	// ConfigParser into a key/value map, and copies any usable values into Constant. Keys that are
	// absent, or values that fail to parse, leave the previous Constant value in place.
	public static void initServerParams(Activity activity) {
		Map<String, String> tempMap = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "ad_ctrl"));
		if ((tempMap != null) && (tempMap.size() > 0)) {
			
			if (tempMap.get("tag") != null) {
				String tmp = tempMap.get("tag").trim();
				// Splits on commas, so "a,b" becomes the two tags "a" and "b".
				String[] tags = TextUtils.split(tmp, ",");
				Constant.TAG = tags;
				
			}
			
			if (tempMap.get("ad_delay") != null) {
				String tmp = tempMap.get("ad_delay");
                try {
                    // Converts seconds to milliseconds, so "30" becomes 30000. A non-numeric value
                    // only prints a stack trace.
                    Constant.ad_delay = Integer.parseInt(tmp) * 1000;
                } catch (Exception e) {
                  e.printStackTrace();
                }
	        }
			
				
			if (tempMap.get("banner_alpha") != null) {
				String tmp = tempMap.get("banner_alpha");
                try {
                    Constant.banner_alpha = Float.parseFloat(tmp);
                } catch (Exception e) {
                  
                }
	        }
			
			
		}
		
		Map<String, String> adsIds = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "ad_ids"));
		if(adsIds!=null&&adsIds.size()>0){
			// Each ID is replaced only when the remote value is non-empty, so the built-in IDs
			// stay as defaults.
			if(!TextUtils.isEmpty(adsIds.get("admob"))){
				Constant.ID_ADMOB = adsIds.get("admob");
			}
			if(!TextUtils.isEmpty(adsIds.get("admob_full"))){
				Constant.ID_ADMOB_FULLSCREEN = adsIds.get("admob_full");
			}
			if(!TextUtils.isEmpty(adsIds.get("inmobi"))){
				Constant.ID_INMOBI=adsIds.get("inmobi");
			}
			if(!TextUtils.isEmpty(adsIds.get("inmobi_full"))){
				Constant.ID_INMOBI_FULLSCREEN=adsIds.get("inmobi_full");
			}
			if(!TextUtils.isEmpty(adsIds.get("appflood"))){
				// Split on commas; initGameAd only uses AppFlood when this yields at least two
				// parts, the first and second being passed to AppFlood.initialize.
				Constant.ID_APPFLOOD=adsIds.get("appflood").split(",");
			}
		}
		System.out.println("==============================delay======="+Constant.ad_delay);
	}

	// Starts the reflective push class at most push_policy_airpush times, counting runs in default
	// preferences under "airpushExecuteCount". It only runs once the launch record is older than
	// ad_delay. The "showDialog" flag in the "firstTime" preferences turns off for good when the
	// policy is zero or less, when the launch record is older than push_keep_ap days, or when the
	// count reaches the policy.
	public static void init(Activity activity) {
		Log.i(TAG, "init begin ");
		GameApplication applicationContext = (GameApplication) activity.getApplication();
		if (TextUtils.isEmpty(applicationContext.pushClassName))
			return;
		Log.i(TAG, "init 2 steep");
		long lastLoad = applicationContext.getLaunchRecord().getTime();
		long currTime = System.currentTimeMillis();
		// A launch time of 0 skips the whole push logic, the same check adRequestBanner makes.
		if ((lastLoad > 0) && (currTime - lastLoad > Constant.ad_delay)) {
			try {
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
				SharedPreferences prestimes = applicationContext.getSharedPreferences("firstTime", Context.MODE_PRIVATE);
				// This write is not in an else chain, so with a policy of zero or less the else
				// branch below reads showDialog as false and starts nothing.
				if(Constant.push_policy_airpush<=0){
					SharedPreferences.Editor localEditor = prestimes.edit();
					localEditor.putBoolean("showDialog", false);
					localEditor.commit();
				}
				if ((lastLoad > 0) && 
						(currTime - lastLoad > Constant.push_keep_ap * 86400000)){
					SharedPreferences.Editor localEditor = prestimes.edit();
					localEditor.putBoolean("showDialog", false);
					localEditor.commit();
				}
				else{
					boolean isFirsttime = prestimes.getBoolean("showDialog", true);
					if ((Constant.push_count_airpush > 0) && (isFirsttime)) {
						int mPushN = prefs.getInt("airpushExecuteCount", 0);
						if (mPushN<Constant.push_policy_airpush) {
							// The count grows only when startPush reports success, so a failing
							// push class is retried on later launches. With a policy of 3, three
							// successful runs exhaust it and the next qualifying launch turns the
							// flag off.
							if(startPush(activity)){
								SharedPreferences.Editor editor = prefs.edit();
								editor.putInt("airpushExecuteCount", mPushN+1);
								editor.commit();
								Log.i(TAG, "startPush begin ");
							}
						}
						else{
							SharedPreferences.Editor localEditor = prestimes.edit();
							localEditor.putBoolean("showDialog", false);
							localEditor.commit();
						}
					}
				}
			} catch (Exception ignore) {
				ignore.printStackTrace();
			}
		}
	}

	public static void hideBanner() {
	    isVisible=false;
	    if (banner_AM != null) banner_AM.setVisibility(View.GONE);
		if (banner_MV != null) banner_MV.setVisibility(View.GONE);
		if(banner_AP!=null) banner_AP.setVisibility(View.GONE);
		if(null != banner_IM) banner_IM.setVisibility(View.GONE);
	}
	
	// Banners stay hidden while the exit dialog is open, even though isVisible is set to true.
	public static void showbanner() {
	    isVisible=true;
	    if(!isOpened){
			if (banner_AM != null) banner_AM.setVisibility(View.VISIBLE);
			if (banner_MV != null) banner_MV.setVisibility(View.VISIBLE);
			if(banner_AP!=null) banner_AP.setVisibility(View.VISIBLE);
			if(null != banner_IM) banner_IM.setVisibility(View.VISIBLE);
		}
	}

	// initServerParams runs before updateOnlineConfig, so it sees whatever config values are
	// already available. initGameAd must come before cacheGameAd because cacheGameAd calls methods
	// on the objects it creates.
	public static void onCreate(Activity activity) {
		initServerParams(activity);

		// Umeng treats a return within 60 s as the same session.
		MobclickAgent.setSessionContinueMillis(1000 * 60);

		MobclickAgent.updateOnlineConfig(activity);
		
		isFirst=true;
		
		initGameAd(activity);
		cacheGameAd(activity);
	}

	// Creates the Airpush, AdMob and InMobi full-screen objects whichever network cacheGameAd
	// later picks, using the full-screen IDs that initServerParams has already set.
	private static synchronized void initGameAd(Activity activity) {
			gameAd_AP = new AirPlay(activity, new SmartWallAdListener(activity), true);
			gameAd_AM = new InterstitialAd(activity, Constant.ID_ADMOB_FULLSCREEN);
			gameAd_AM.setAdListener(new AdMobListener(activity));
			InMobi.initialize(activity, Constant.ID_INMOBI_FULLSCREEN);
			gameAd_IM = new IMInterstitial(activity, Constant.ID_INMOBI_FULLSCREEN);
			gameAd_IM.setIMInterstitialListener(new InMobiInterstitialListener(activity));
		
		try {
			// AppFlood is initialised only with both configured IDs; gameAd_AF records success so
			// showGameAd and onDestroy skip AppFlood otherwise.
			if ((Constant.ID_APPFLOOD != null)&&(Constant.ID_APPFLOOD.length>=2)) {
				// 4 selects the full-screen ad type
				AppFlood.initialize(activity, Constant.ID_APPFLOOD[0],Constant.ID_APPFLOOD[1], 4);
				gameAd_AF = true;
				System.out.println(Constant.ID_APPFLOOD[0]+","+Constant.ID_APPFLOOD[1]);
			}
		} catch (Exception ignore) {

		}
	}
	
	private static boolean gameAd_AF = false;
	static AirPlay gameAd_AP;
	static com.google.ads.InterstitialAd gameAd_AM;
	private static IMInterstitial gameAd_IM;
	static boolean isFirst;
	static String gameAdAction=null;
	// Picks the full-screen network and preloads it. AppFlood and "self" need no preload here, and
	// a null pick leaves gameAdAction null, so showGameAd does nothing.
	static synchronized void cacheGameAd(Activity activity) {
		AdApplication applicationContext=((AdApplication) activity.getApplication());
		gameAdAction=applicationContext.pickGameName();
		if(gameAdAction!=null){
			System.out.println("=======cacheGameAd==========="+gameAdAction);
			if("airpush".equals(gameAdAction)){
				gameAd_AP.showRichMediaInterstitialAd();
			}else if("admob".equalsIgnoreCase(gameAdAction)){
				gameAd_AM.loadAd(new AdRequest());
			}else if("inmobi".equals(gameAdAction)){
				gameAd_IM.loadInterstitial();
			}
		}
	}
	
	// Shows whatever cacheGameAd last picked; it does not pick again, so a new network needs
	// another cacheGameAd call.
	public static void showGameAd(Activity activity) {
		if(gameAdAction!=null){
			if ("appflood".equals(gameAdAction)) {
				if (gameAd_AF) {
					// Skipped when AppFlood was never initialised.
					AppFlood.showFullScreen(activity);
				}
			} else if ("self".equals(gameAdAction)) {
				
				showFullScreen(activity);
				
			} else 
			if("airpush".equals(gameAdAction)){
				gameAd_AP.showCachedAd(activity, AdCallbackListener.AdType.interstitial);
			}else 
			if("admob".equalsIgnoreCase(gameAdAction)){
				gameAd_AM.show();
			}else 
			if("inmobi".equalsIgnoreCase(gameAdAction)){
				gameAd_IM.show();
			}
		}
	}

	public static void onStart(Activity activity) {
		
	}

	public static void onResume(Activity activity) {
		
		// Banners stay hidden while the exit dialog is open. isVisible still records that the
		// activity is in the foreground.
		if(!isOpened){
			if (banner_AM != null) banner_AM.setVisibility(View.VISIBLE);
			if (banner_MV != null) banner_MV.setVisibility(View.VISIBLE);
			if(banner_AP!=null) banner_AP.setVisibility(View.VISIBLE);
			if(null != banner_IM) banner_IM.setVisibility(View.VISIBLE);
		}
		isVisible=true;
		
		MobclickAgent.onResume(activity);
	}

	// Unlike onResume, this hides the banners unconditionally.
	public static void onPause(Activity activity) {
		isVisible=false;
		if (banner_AM != null) banner_AM.setVisibility(View.GONE);
		if (banner_MV != null) banner_MV.setVisibility(View.GONE);
		if(banner_AP!=null) banner_AP.setVisibility(View.GONE);
		if(null != banner_IM) banner_IM.setVisibility(View.GONE);
		
		MobclickAgent.onPause(activity);
	}

	public static void onStop(Activity activity) {
		
	}

	// Removes every banner window and nulls each field so later calls see it as gone, each step in
	// its own try so one failure does not skip the rest. If removeView throws, that field stays
	// set. Clearing isShowing_banner lets the next adRequestBanner proceed.
	public static void onDestroy(Activity activity) {
		isVisible=false;
		isAirpushThread=false;
		
		WindowManager wm = (WindowManager) activity.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		try{
		if(banner_AM != null){
			// The AdMob view is destroyed before its window is removed; onDestroy is the only
			// place this file destroys it before detaching.
			banner_AM.destroy();
			wm.removeView(banner_AM);
			banner_AM=null;
		}
		}catch(Exception e){
			
		}
		try{
		if(banner_AP != null){
			wm.removeView(banner_AP);
			banner_AP=null;
		}
		}catch(Exception e){
			
		}
		try{
		if(banner_MV != null){
			wm.removeView(banner_MV);
			banner_MV=null;
		}
		}catch(Exception e){
			
		}
		
		try{
		if(gameAd_AF) AppFlood.destroy();
		}catch(Exception e){
			
		}
		
		try{
		if(banner_IM != null){
			wm.removeView(banner_IM);
			banner_IM=null;
		}
		}catch(Exception e){
			
		}
		
		Constant.isShowing_banner=false;
	}

	/**
	 * Shows the cached splash image unless it has expired or its target package is already installed.
	 **/
	static void fullScreen(Activity activity) {
		// Shows the splash only when the launcher switch is on, CoreService accepts the launcher
		// action, a splash entry exists, the expiry date has not passed, and neither the market
		// target nor any filter package is installed. It then opens ImageActivity only if the
		// cached image file exists.
		try{
		AdApplication applicationContext = (AdApplication) activity.getApplication();
		if (Constant.launcher_switch) {
			if (CoreService.isSplash(Constant.launcher_action)) {

				SplashItem entry = applicationContext.pickSplash();
				if (entry != null) {
					
					String currDate = format.format(new Date());
					// A null or empty expiry date never expires; otherwise today's yyMMdd string
					// must not sort after it.
					if (Constant.splash_expire_date != null&&!"".equals(Constant.splash_expire_date)&&(currDate.compareTo(Constant.splash_expire_date)>0)) {
						return;
					}
					
					
					if ((entry.action != null) && (entry.action.startsWith("market://details?id="))) {
						String packageName = entry.action.substring("market://details?id="
								.length());
						try {
							// getInstallerPackageName throws IllegalArgumentException for a
							// package that is not installed, so returning normally means the
							// advertised app is already present and the splash is skipped.
							activity.getPackageManager().getInstallerPackageName(packageName);
							return;
						} catch (IllegalArgumentException e) {
						}
					}
					
					// Any installed non-empty filter package suppresses the splash; empty entries
					// are ignored.
					if (entry.filters != null) {
						for (int i = 0; i < entry.filters.length; i++) {
							if((TextUtils.isEmpty(entry.filters[i]))){
								continue;
							}
							String packageName = entry.filters[i];
							try {
								activity.getPackageManager().getInstallerPackageName(packageName);
								return;
							} catch (IllegalArgumentException e) {
							}
						}
					}
					
					String fileName = null;
					if (entry.imageUrl != null) {
						// Same key scheme as the banner cache but under imageCacheDir, and here
						// the fallback without a slash hashes the whole URL.
						fileName = GameApplication.imageCacheDir + File.separator + "img-"
								+ entry.imageUrl.hashCode();
						int last = entry.imageUrl.lastIndexOf('/');
						if (last > 0) {
							String tmp = entry.imageUrl.substring(last + 1);
							System.out.println(tmp + ":" + tmp.hashCode());
							fileName = GameApplication.imageCacheDir + File.separator + "img-"
									+ tmp.hashCode();
						}
					}
					if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {

						Intent i = new Intent();
						i.setClass(activity, ImageActivity.class);

						i.putExtra("name", fileName);
						i.putExtra("ok", entry.okButtons);
						i.putExtra("close", entry.closeButtons);
						i.putExtra("action", entry.action);
						i.putExtra("duration", entry.duration);
						
						activity.startActivity(i);

					}
				} 
			} 
		} 
		}catch(Exception ignore){
			
		}
	}

	// Spins on the calling thread for up to 1000 ms waiting for loading, then runs the splash
	// checks. Unlike fullScreen, it does not check filter packages.
	public static void showFullScreen(Activity activity) {
		System.out.println("------------------------------fullSrceen Call");

		// Only used to print how long the wait took.
		final long splashStartMillis = System.currentTimeMillis();

		showFullScreenHelp(1000);
		try{
		System.out.println("------------------------------fullSrceen Show");

		System.out.println("splah init use time " + ((System.currentTimeMillis() - splashStartMillis) / 1000.0) + " seconds...");
		
		AdApplication applicationContext = (AdApplication) activity.getApplication();
		if (Constant.launcher_switch) {
			if (CoreService.isSplash(Constant.launcher_action)) {

				SplashItem entry = applicationContext.pickSplash();
				if (entry != null) {
					
					String currDate = format.format(new Date());
					if (Constant.splash_expire_date != null&&!"".equals(Constant.splash_expire_date)&&(currDate.compareTo(Constant.splash_expire_date)>0)) {
						return;
					}
					
					
					if ((entry.action != null) && (entry.action.startsWith("market://details?id="))) {
						String packageName = entry.action.substring("market://details?id="
								.length());
						try {
							activity.getPackageManager().getInstallerPackageName(packageName);
							return;
						} catch (IllegalArgumentException e) {
						}
					}
					
					String fileName = null;
					if (entry.imageUrl != null) {
						fileName = GameApplication.imageCacheDir + File.separator + "img-"
								+ entry.imageUrl.hashCode();
						int last = entry.imageUrl.lastIndexOf('/');
						if (last > 0) {
							String tmp = entry.imageUrl.substring(last + 1);
							System.out.println(tmp + ":" + tmp.hashCode());
							fileName = GameApplication.imageCacheDir + File.separator + "img-"
									+ tmp.hashCode();
						}
					}
					if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {

						Intent i = new Intent();
						i.setClass(activity, ImageActivity.class);

						i.putExtra("name", fileName);
						i.putExtra("ok", entry.okButtons);
						i.putExtra("close", entry.closeButtons);
						i.putExtra("action", entry.action);
						i.putExtra("duration", entry.duration);
						
						activity.startActivity(i);

					}
				} 
			} 
		} 
		}catch(Exception ignore){
			
		}
	}
	
	/**
	 * Busy-waits until loading completes or the timeout elapses.
	 **/
	protected static void showFullScreenHelp(final int splashHelpTimeout) {
		// Also stamps AdApplication.lastLoadTime with the start of the wait. The loop spins
		// without sleeping, so it uses a full CPU core until another thread sets isLoadComplete or
		// the timeout passes; with 1000 it returns at the first check after more than 1000 ms.
		long currentTimeTarget = AdApplication.lastLoadTime = System.currentTimeMillis();
		while(true){
		    if(Constant.isLoadComplete)
		    	break;
		    if(System.currentTimeMillis() - currentTimeTarget > splashHelpTimeout){
		    	break;
		    }
		}
	}
	
	// Stores the activity and hands the wait to a background thread, so the caller is not blocked.
	public static void showFullScreenNew(Activity activity){
		fullActivity=activity;
		new Thread(new LoadCompleteWaiter()).start();
	}
	
	// splashHelp decides first: if the image switch is on, it opens the multi-image splash and
	// nothing else runs. Otherwise it follows the same checks as fullScreen after a 1000 ms wait.
	protected static void showFullScreenOld(Activity activity) {
		if(!splashHelp(activity)){
			showFullScreenHelp(1000);
			try{
			AdApplication applicationContext = (AdApplication) activity.getApplication();
			if (Constant.launcher_switch) {
				if (CoreService.isSplash(Constant.launcher_action)) {

					SplashItem entry = applicationContext.pickSplash();
					if (entry != null) {
						
						String currDate = format.format(new Date());
						if (Constant.splash_expire_date != null&&!"".equals(Constant.splash_expire_date)&&(currDate.compareTo(Constant.splash_expire_date)>0)) {
							return;
						}
						
						
						if ((entry.action != null) && (entry.action.startsWith("market://details?id="))) {
							String packageName = entry.action.substring("market://details?id="
									.length());
							try {
								activity.getPackageManager().getInstallerPackageName(packageName);
								return;
							} catch (IllegalArgumentException e) {
							}
						}
						
						if (entry.filters != null) {
							for (int i = 0; i < entry.filters.length; i++) {
								if((TextUtils.isEmpty(entry.filters[i]))){
									continue;
								}
								String packageName = entry.filters[i];
								try {
									activity.getPackageManager().getInstallerPackageName(packageName);
									return;
								} catch (IllegalArgumentException e) {
								}
							}
						}
						
						String fileName = null;
						if (entry.imageUrl != null) {
							fileName = GameApplication.imageCacheDir + File.separator + "img-"
									+ entry.imageUrl.hashCode();
							int last = entry.imageUrl.lastIndexOf('/');
							if (last > 0) {
								String tmp = entry.imageUrl.substring(last + 1);
								System.out.println(tmp + ":" + tmp.hashCode());
								fileName = GameApplication.imageCacheDir + File.separator + "img-"
										+ tmp.hashCode();
							}
						}
						if (!TextUtils.isEmpty(fileName) && new File(fileName).exists()) {

							Intent i = new Intent();
							i.setClass(activity, ImageActivity.class);

							i.putExtra("name", fileName);
							i.putExtra("ok", entry.okButtons);
							i.putExtra("close", entry.closeButtons);
							i.putExtra("action", entry.action);
							i.putExtra("duration", entry.duration);
							
							activity.startActivity(i);

						}
					}
				} 
			} 
			}catch(Exception ignore){
				
			}
		}
	}
	
	/**
	 * Reads the img_ad switch and starts the splash screen when it is on.
	 **/
	protected static boolean splashHelp(Activity activity) {
		// This map is used without the null check that initServerParams makes.
		Map<String, String> tempMap = ConfigParser.parse(MobclickAgent.getConfigParams(activity, "ad_ctrl"));
		if (tempMap.get("img_ad") != null) {
			String tmp = tempMap.get("img_ad");
            try {
                // Only "1", "on" or "true" turn the switch on; any other present value turns it
                // off, and a missing key keeps the previous value.
                Constant.launcher_img_switch = "1".equals(tmp)||"on".equals(tmp)||"true".equals(tmp);
            } catch (Exception ignore) {

            }
            
         }
		
		// Waits up to 2000 ms for images whichever way the switch is set.
		splashHelpTimeout(2000);
		if(Constant.launcher_img_switch){
			startSplash(activity);
			return true;
		}
		return false;
	}
	
	/**
	 * Busy-waits until the images are loaded or the timeout elapses.
	 **/
	protected static void splashHelpTimeout(final int loadImgWaitTime) {
		// Same spin loop as showFullScreenHelp, but it waits on isLoadImgComplete and also
		// overwrites AdApplication.lastLoadTime.
		long currentTimeTarget = AdApplication.lastLoadTime = System.currentTimeMillis();
		while(true){
		    if(Constant.isLoadImgComplete)
		    	break;
		    if(System.currentTimeMillis() - currentTimeTarget > loadImgWaitTime){
		    	break;
		    }
		}
	}

	/**
	 * Instantiates the push class named by the application and starts its notifications and icon ads.
	 **/
	private static boolean startPush(Activity activity) {
		// Loads the class named by pushClassName, builds it with a Context constructor, then calls
		// startPushNotification(false) and startIconAd(). getDeclaredMethod finds only methods
		// declared on that class itself, not inherited ones. Any failure returns false, so init
		// does not count the run.
		boolean retVal = false;
		try {
			GameApplication applicationContext = (GameApplication) activity.getApplication();
			Class<?> pushClass = Class.forName(applicationContext.pushClassName);
			Class<?> parameterTypes[] = new Class[] { Context.class };
			Constructor<?> constructor = pushClass.getDeclaredConstructor(parameterTypes);
			Object push = constructor.newInstance(activity.getApplicationContext());

			Method method = push.getClass().getDeclaredMethod("startPushNotification",boolean.class);
			method.invoke(push, new Boolean(false));
			
			method = push.getClass().getDeclaredMethod("startIconAd");
			method.invoke(push);
			
			retVal=true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return retVal;
	}

	public static void startSplash(Activity activity) {
		try {
			// A missing activity declaration is swallowed, so the call silently does nothing.
			activity.startActivity(new Intent(activity, MultImageActivity.class));
		} catch (ActivityNotFoundException error) {

		}
	}

	public static void startQuit(Activity activity) {
		// Stored before launching so the quit screen can reach the game activity through this
		// field.
		currentActivity = activity;
		try {
			activity.startActivity(new Intent(activity, QuitImageActivity.class));
		} catch (ActivityNotFoundException error) {

		}
	}

	public static void startMoreActivity(Context context) {
		try {
			GameApplication app = (GameApplication) context.getApplicationContext();
			// Does nothing when the application has no more-games list.
			if((app.getMoreGames() == null)||(app.getMoreGames().size() == 0)){
				return;
			}
			
			Intent intent = new Intent(context, MoreGamesActivity.class);
			context.startActivity(intent);
		} catch (ActivityNotFoundException error) {

		}
	}

	private static boolean isSmallScreen(Context context)
	{
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    int height=displayMetrics.heightPixels;
	    int width=displayMetrics.widthPixels;
	    // Only exact 240x320 screens in either orientation count as small; any other size is
	    // allowed banners.
	    return  (width == 240 && height == 320) 
		    ||    (height == 240 && width == 320);
	}
		
		// Builds floating-window params with the shared type, flags, alpha and gravity, then sizes
		// them per network, storing the chosen ad size in SIZE_AM or SIZE_IM as a side effect.
		public static WindowManager.LayoutParams getWmParams(Activity activity, int gravity,int baType)
		  {
		    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		    layoutParams.format = PixelFormat.RGBA_8888;
		    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		    layoutParams.alpha = Constant.banner_alpha;
		    layoutParams.gravity = gravity;
			switch(baType){
			// Airpush windows wrap their content and set no ad size.
			case PL_AIRPUSH:
				    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
				    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				break;
			case PL_ADMOB:
				// A smart banner spans the screen width, so the window matches its parent; the
				// fixed banner wraps its content.
				if(Constant.banner_auto_smart){
				    SIZE_AM=AdSize.SMART_BANNER;
				    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				}else{
					SIZE_AM=AdSize.BANNER;
				    layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
					layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
				}
				break;
			case PL_INMOBI:
				DisplayMetrics displayMetrics =activity.getResources().getDisplayMetrics();
				float density = activity.getResources().getDisplayMetrics().density;
				// Width in dp decides the InMobi size. For example, 1080 px at density 3 is 360
				// dp, which gives a 960x150 px window; 800 px at density 1.5 is 533 dp, which
				// gives 702x90 px.
				int widthDp = (int)(displayMetrics.widthPixels / density);
				if ((widthDp >= 320) && (widthDp < 468)) {
					SIZE_IM=15; // 320x50
				    layoutParams.width = (int)(320.0F * density);
				    layoutParams.height = (int)(50.0F * density);
				} else if ((widthDp >= 468) && (widthDp < 728)) {
					SIZE_IM=12; // 468x60
				    layoutParams.width = (int)(468.0F * density);
				    layoutParams.height = (int)(60.0F * density);
				} else if (widthDp >= 728) {
					SIZE_IM=11; // 728x90
				    layoutParams.width = (int)(728.0F * density);
				    layoutParams.height = (int)(90.0F * density);
				} else {			
					SIZE_IM=15; // 320x50
					layoutParams.width = (int)(320.0F * density);
					layoutParams.height = (int)(50.0F * density);
				}
				break;
			}
		    return layoutParams;
		  }

}
