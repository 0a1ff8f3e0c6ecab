/*
 * Hosts the game engine and starts the game: createLayer supplies a loading layer that preloads
 * resources on a worker thread, asks for a banner ad on the UI thread, then swaps in MainScene on
 * the GL thread. The lifecycle callbacks forward to SDK and the GameHelper, and onStop saves game
 * data. The static PubAD in ad is shared state: MainScene reads its connection flag while it is
 * being built, so onCreate must have run first. Sign-in results go to ad first and are then
 * followed by PubUtils.submit().
 */
package com.lantavik.towerblock2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.abc.utils.GLog;
import com.abc.utils.GameRes;
import com.abc.utils.GameSprite;
import com.abc.utils.LoadUtils;
import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.google.android.gms.games.GamesClient;
import com.google.gameutils.GameHelper;
import com.google.gameutils.PubAD;
import com.google.gameutils.PubUtils;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class MainActivity extends ComActivity implements GameHelper.GameHelperListener{
	// Google api
	public static final int XX_RANKS = 6;
	public static PubAD ad;
	//google api.
	public GameHelper mHelper;
    public static boolean flag_help = false;
    private Layer mLayer = null;
    int TAG_BG1 = 10;
    int TAG_BG2 = 11;
    int TAG_GM1 = 100;
    int TAG_GM2 = 101;
    int TAG_HELP = 102;
    int TAG_PLAY = 200;
    int TAG_EXIT = 201;
    Button btn_exit = null;
	Button btn_play = null;
	Sprite startSprite = null;
	//help
	public ColorLayer helpLayer = null;
	@Override
	protected Layer createLayer() {
		mLayer = new MyLayer();
		return mLayer;
	}
	// loading layer: preloads resources, then switches to the main scene
	class MyLayer extends Layer{

		/**
		 * Field initializers run before the constructor body, so p_center is ready when the
		 * loading sprite is placed.
		 */
		WYSize windowSize = Director.getInstance().getWindowSize();
	    Context context = Director.getInstance().getContext();
	    WYPoint p_center = WYPoint.make(windowSize.width / 2, windowSize.height / 2);
		public MyLayer() {
			GLog.XX("MyLayer");
			GameSprite.make(R.drawable.loading, p_center, this, windowSize);
			// Preloading runs off the GL thread so the loading sprite can stay on screen. The two
			// posts below run only after preLoad returns.
			Director.getInstance().runThread(new Runnable() {
				@Override
				public void run() {
					LoadUtils.preLoad(GameRes.resId);
					Activity tmpContext = (Activity)Director.getInstance().getContext();
					// The banner request is posted to the Android UI thread instead of running on
					// the loader thread.
					tmpContext.runOnUiThread(new Runnable() {

						public void run() {
							SDK.adRequestBanner(MainActivity.this, Constant.CENTER_BOTTOM);
						}
					});
					// Scene replacement is posted to the engine's GL thread, where the scene graph
					// is changed.
					Director.getInstance().runOnGLThread(new Runnable() {
						
						@Override
						public void run() {
							MainScene scene = new MainScene();
							scene.autoRelease(true);
							Director.getInstance().replaceScene(scene);
						}
					});
				}
			});
			setKeyEnabled(true);
		}

		@Override
		protected boolean onBackButton() {
			return false;
		}
		
	}
	//ShareData
	public static SharedPreferences preference;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Arms the one-shot flag that MainScene.update reads to start the background music.
        App.flag_main = true;
        // Game data is loaded before any scene reads it.
        GameDataNew.GetAllData();
        SDK.onCreate(this);
        SDK.showFullScreen(this);
        SDK.init(this);
        GLog.XX("onCreate");
        // ad must exist before MainScene is constructed, because MainScene reads
        // ad.ggs_connect_succed in its constructor and in every update.
        ad = new PubAD(0, this);	// connect google service.
        //google api
        mHelper = new GameHelper(this);
        mHelper.setup(this, 1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDK.onPause(this);
		GLog.XX("onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDK.onResume(this);
		GLog.XX("onResume");
	}

	@Override
	protected void onStop() {
		super.onStop();
        // Data is saved on every stop, not only when the player leaves through the menu.
        GameDataNew.SaveAllData(true);
        SDK.onStop(this);
        GLog.XX("onStop");
        //google api
        mHelper.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SDK.onDestroy(this);
		GLog.XX("onDestroy");
	}

	@Override
	protected void onStart() {
		super.onStart();
		SDK.onStart(this);
		//google api
		mHelper.onStart(this);
		GLog.XX("onStart");
	}

	@Override
	public void onActivityResult(int request, int response, Intent data) {
		// Results are forwarded so GameHelper sees the results of activities it started.
		super.onActivityResult(request, response, data);
		//google api
		mHelper.onActivityResult(request, response, data);
	}

	public GamesClient getGamesClient() {
		return mHelper.getGamesClient();
	}

	@Override
	public void onSignInFailed() {
		
		ad.onSignInFailed();
	}
	@Override
	public void onSignInSucceeded() {
		// PubAD is told of the result first, so that the connected flag lets the score through.
		GLog.XX("App.AllMoney:"+App.AllMoney);
		ad.onSignInSucceeded();
		PubUtils.submit();
	}
}
