/*
 * Builds the main menu as one scene. Each button's TargetSelector calls onButtonClick(int) with
 * its own index, and a switch dispatches on that index. Music and sound state is shown by an
 * overlay sprite, found by tag, that is visible while the option is off. Two modal states, the
 * help layer and the Google prompt in dialogLayer, disable the menu through setGameButton.
 * onBackButton closes the prompt first, and otherwise exits unless help is open. A scheduled
 * update disables the sign-in button once PubAD reports a connection, and starts music when
 * App.flag_main is set.
 */
package com.lantavik.towerblock2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.abc.scene.GameUtilsV2;
import com.abc.scene.MenuSceneV2;
import com.abc.utils.GLog;
import com.abc.utils.GameButton;
import com.abc.utils.GameSprite;
import com.lantavik.lib.SDK;
import com.google.gameutils.PubUtils;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class MainScene extends Scene {
	int TAG_BG1 = 10;
	int TAG_BG2 = 11;
	int TAG_GM1 = 100;
	int TAG_GM2 = 101;
	int TAG_HELP = 102;
	int TAG_PLAY = 200;
	int TAG_EXIT = 201;
	Button btn_exit = null;
	Button btn_play = null;
	Button btn_ranks = null;
	Button btn_google_plus = null;
	Button btn_achievement = null;
	Button btn_music = null;
	Button btn_sound = null;
	Button btn_help = null;
	Sprite startSprite = null;
	/**
	 * These indexes share the onButtonClick switch with the literal cases 0 to 5, so they must not
	 * collide with those.
	 */
	public static final int XX_ACHIEVEMENT = 8;
	public static final int XX_RANKS = 6;
	public static final int XX_SIGN_IN = 7;
	/**
	 * Dialog types, also passed to onGoogle. Each value indexes resId below.
	 */
	public static final int TYPE_SIGN_IN = 0;
	public static final int TYPE_SHOW_RANK = 1;
	public static final int TYPE_SHOW_ACHIEVEMENT = 2;
	/**
	 * Order must match TYPE_SIGN_IN, TYPE_SHOW_RANK and TYPE_SHOW_ACHIEVEMENT, because makeDialog
	 * picks the background with resId[type].
	 */
	public static int[] resId= {R.drawable.google_bk_signin,R.drawable.google_bk_ranks,R.drawable.google_bk_achievements};
	//help
	public ColorLayer helpLayer = null;
    WYSize windowSize = Director.getInstance().getWindowSize();
    Context context = Director.getInstance().getContext();
    WYPoint p_center = WYPoint.make(windowSize.width / 2, windowSize.height / 2);
    public static SharedPreferences preference;
    /**
     * Static, so it keeps its value across MainScene instances. While true, onBackButton does not
     * exit.
     */
    public static boolean flag_help = false;
    public static boolean flag_dialog = false;
    /**
     * Non-null exactly while the Google prompt is open. makeDialog builds a prompt only when this
     * is null, so repeated clicks do not stack prompts.
     */
    public Layer dialogLayer = null;
    public static int INTO_TIMES = 0;
    public MainScene() {
        startSprite = Sprite.make(R.drawable.mainbg);
        startSprite.autoRelease();
        startSprite.setContentSize(windowSize.width, windowSize.height);
        startSprite.setAutoFit(true);
        startSprite.setPosition(windowSize.width / 2, windowSize.height / 2);
        this.addChild(startSprite);
        Texture2D tex1 = null, tex2 = null;
        TargetSelector ts = null;
        float scale_btn = 0.75f;
        WYPoint p = null;
        tex1 = Texture2D.make(R.drawable.rate1);
        tex1.autoRelease();
        tex2 = Texture2D.make(R.drawable.rate2);
        tex2.autoRelease();
        //Exit
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{0});
        // Positions are fractions of a 480x800 design layout. On a 720x1280 window, x = 720*88/480
        // = 132.
        p = WYPoint.make(windowSize.width*88/480, windowSize.height*0.5f);
        btn_exit = GameUtilsV2.CreateButton(context, startSprite, tex1, tex2, ts, p, scale_btn);
        //Play
        tex1 = Texture2D.make(R.drawable.play1);
        tex1.autoRelease();
        tex2 = Texture2D.make(R.drawable.play2);
        tex2.autoRelease();
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{1});
        p = WYPoint.make(windowSize.width*180/480, windowSize.height*0.5f);
        btn_play = GameUtilsV2.CreateButton(context, startSprite, tex1, tex2, ts, p, scale_btn);
        //music
        float DY = 15.0f;
        tex1 = Texture2D.make(R.drawable.music1);
        tex1.autoRelease();
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{2});
        // DY moves this side column left by 15 design pixels: (443-15)/480 puts it at 428/480 of
        // the width.
        p = WYPoint.make(windowSize.width*(443-DY)/480, windowSize.height*750/800);
        // Both states use the same texture. The "off" look comes from the TAG_BG2 sprite added at
        // the same spot, which case 2 of onButtonClick finds by tag.
        btn_music = GameUtilsV2.CreateButton(context, startSprite, tex1, tex1, ts, p, scale_btn,TAG_BG1);
        tex2 = Texture2D.make(R.drawable.music2);
        tex2.autoRelease();
        WYPoint p1 = WYPoint.make(windowSize.width*(443-DY)/480, windowSize.height*750/800);
        Sprite bgSprite2 = Sprite.make(tex2);
        startSprite.addChild(bgSprite2);
        bgSprite2.setPosition(p1);
        bgSprite2.setTag(TAG_BG2);
        bgSprite2.setScale(scale_btn);
        bgSprite2.setVisible(App.EN_MUSIC?false:true);
        //sound
        tex1 = Texture2D.make(R.drawable.sound1);
        tex1.autoRelease();
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{3});
        p = WYPoint.make(windowSize.width*(443-DY)/480, windowSize.height*670/800);
        // Sound follows the same pattern as music, with the TAG_GM2 overlay shown while sound is
        // disabled.
        btn_sound = GameUtilsV2.CreateButton(context, startSprite, tex1, tex1, ts, p, scale_btn,TAG_GM1);
        tex2 = Texture2D.make(R.drawable.sound2);
        tex2.autoRelease();
        p1 = WYPoint.make(windowSize.width*(443-DY)/480, windowSize.height*670/800);
        Sprite gmSprite2 = Sprite.make(tex2);
        startSprite.addChild(gmSprite2);
        gmSprite2.setPosition(p1);
        gmSprite2.setTag(TAG_GM2);
        gmSprite2.setScale(scale_btn);
        gmSprite2.setVisible(App.EN_SOUND?false:true);
        //help
        Texture2D tex = Texture2D.make(R.drawable.help);
        tex.autoRelease();
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{4});
        p = WYPoint.make(windowSize.width*(443-DY)/480, windowSize.height*100/800);
        btn_help = GameUtilsV2.CreateButton(context, startSprite, tex, tex, null, ts, p, scale_btn, scale_btn*1.1f,TAG_HELP);
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{XX_SIGN_IN});
        p = WYPoint.make(windowSize.width *0.58f, windowSize.height * 0.9f);
        btn_google_plus = GameButton.make(R.drawable.google_1, R.drawable.google_1, R.drawable.google_2, ts, this, p, 0.8f);
		// Handles a connection made before this scene was built. update() handles one made later.
		if(MainActivity.ad.ggs_connect_succed)
		{
			btn_google_plus.setEnabled(false);
		}
		GLog.XX("成功？失败--"+MainActivity.ad.ggs_connect_succed);
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{XX_RANKS});
        p = WYPoint.make(windowSize.width *0.18f, windowSize.height * 0.9f);
        btn_ranks = GameButton.make(R.drawable.ranks, ts, this, p, 0.8f, true);
        ts = new TargetSelector(this, "onButtonClick(int)", new Object[]{XX_ACHIEVEMENT});
        p = WYPoint.make(windowSize.width *0.38f, windowSize.height * 0.9f);
        btn_achievement = GameButton.make(R.drawable.achievements, R.drawable.achievements, R.drawable.achievements, ts, this, p, 0.8f);
		// The submit runs on the UI thread each time a menu scene is built, in addition to the
		// call after sign-in in MainActivity.
		Activity tmpContext = (Activity)Director.getInstance().getContext();
		tmpContext.runOnUiThread(new Runnable() {

			public void run() {
				GLog.XX("App.AllMoney:"+App.AllMoney);
				PubUtils.submit();
			}
		});
		INTO_TIMES++;
		GLog.XX("INTO_TIMES:"+INTO_TIMES);
        //open the back key
        this.setKeyEnabled(true);
        // Registers update(float) with the engine scheduler. That is how the connection check and
        // the music start run after construction.
        TargetSelector ts_update = new TargetSelector(this, "update(float)", new Object[]{0.0f});
        schedule(ts_update);
    }
	@Override
	protected boolean onBackButton() {
        // The open prompt takes priority. Closing it leaves handled false. With help open, nothing
        // happens and false is returned.
        boolean handled = false;
		if(dialogLayer!=null)
		{
			removeDialog();
		}
        else if(flag_help==false)
		{
			// Data is saved on a worker thread while SDK.exit is posted to the UI thread. The two
			// run independently, so the save is not awaited before exit.
			Director.getInstance().runThread(new Runnable() {
				
				@Override
				public void run() {
                    //save the data
                    GameDataNew.SaveAllData(true);
				}
			});
			Activity tmpContext = (Activity)Director.getInstance().getContext();
			tmpContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
                    SDK.exit((Activity)Director.getInstance().getContext());
				}
			});
            System.out.println("back button");	
            handled = true;  
		}
        return handled;
	}
	public void update(float d)
	{
		// The sign-in button is disabled only once, when PubAD first reports a connection while
		// the button is still enabled.
		if(MainActivity.ad.ggs_connect_succed)
		if(btn_google_plus!=null)
		if(btn_google_plus.isEnabled())
			btn_google_plus.setEnabled(false);
        // flag_main is a one-shot request, set by MainActivity.onCreate and by the music toggle.
        // Track 1 plays when music is on and track 2 when it is off, then the flag is cleared.
        if(App.flag_main==true)
        {
        	//music
            if(App.EN_MUSIC)App.play_BG_MSC(1);
            else App.play_BG_MSC(2);
            App.flag_main = false;
        }
	}

	public static float DP(float v)           
	{
	        return ResolutionIndependent.resolveDp(v);
	}
	/**
	 * Any existing help layer is removed first, so repeated calls never stack layers. The two
	 * translucent black layers (alpha 100 each) combine into a darker backdrop than one alone
	 * would give.
	 */
	public void helpDialog()
	{
		// 设置提示对话框
		if(helpLayer != null)
		{
			removeChild(helpLayer, true);
			helpLayer = null;
		}
		float scale_btn = 0.8f;
		float scale_dialog = 0.7f;
		helpLayer = ColorLayer.make_2();
		helpLayer.autoRelease();
		helpLayer.setContentSize(windowSize.width, windowSize.height);
		this.addChild(helpLayer);
		// 背景层
		ColorLayer cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0, 100));
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(windowSize.width, windowSize.height);
		helpLayer.addChild(cLayer0);
		cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0, 100));
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(windowSize.width, windowSize.height);
		helpLayer.addChild(cLayer0);
        Texture2D tex = Texture2D.make(R.drawable.bangzhu);
        tex.autoRelease();
		TargetSelector ts_ok = new TargetSelector(this, "onButtonClick(int)", new Object[]{5});
		Sprite dialog = Sprite.make(tex);
		dialog.setPosition(helpLayer.getWidth()/2, helpLayer.getHeight()/2);
		helpLayer.addChild(dialog);
		dialog.setScale(scale_dialog);
		Sprite okSprite = Sprite.make(R.drawable.ok1);
		okSprite.autoRelease();
		Sprite okSprite_click = Sprite.make(R.drawable.ok2);
		okSprite_click.autoRelease();
		Button btn_ok = Button.make(okSprite, okSprite_click,null,null, ts_ok);
		dialog.addChild(btn_ok);
		// The OK button sits at 13% of the dialog width, rotated 90 degrees. It sends index 5,
		// which closes help.
		btn_ok.setPosition(dialog.getWidth()*0.13f, dialog.getHeight()*0.5f);
		btn_ok.setScale(scale_btn);
		btn_ok.setRotation(90.0f);
	}
	/**
	 * The sign-in button is touched only while not connected, so re-enabling the menu never
	 * re-enables sign-in after a connection.
	 */
	public void setGameButton(boolean able)
	{
		btn_exit.setEnabled(able);
		btn_play.setEnabled(able);
		if(!MainActivity.ad.ggs_connect_succed)
		btn_google_plus.setEnabled(able);
		btn_ranks.setEnabled(able);
		btn_music.setEnabled(able);
		btn_sound.setEnabled(able);
		btn_help.setEnabled(able);
		btn_achievement.setEnabled(able);
	}
    public void onButtonClick(int index)
    {
    	// Every click is logged and plays the click sound before the switch, including the dialog
    	// and help OK indexes.
    	App.LOG("click", "按钮", index);
    	App.playGameMSC(0);
        switch(index)
    	{
		case 0: //rate
			// If no activity can handle the market URI, the exception is caught and printed
			// instead of crashing the menu.
			try
		      {
		        Uri u = Uri.parse("market://details?id=com.lantavik.towerblock2");
		        Intent i = new Intent(Intent.ACTION_VIEW, u);
		        Activity activity = (Activity)Director.getInstance().getContext();
		        activity.startActivity(i);
		      }
		      catch (Exception e)
		      {
		        e.printStackTrace();
		      }
			break;
    	case 1://start
            // pushScene keeps this scene on the stack beneath MenuSceneV2, so it can be returned
            // to without rebuilding.
            App.FLAG_MENU = true;
    		MenuSceneV2 scene = new MenuSceneV2();
            scene.autoRelease(true);
            Director.getInstance().pushScene(scene);
    		break;
    	case 2:
    		App.EN_MUSIC = !App.EN_MUSIC;
    	    
			startSprite.getChild(TAG_BG2).setVisible(App.EN_MUSIC?false:true);
			// Re-arms flag_main so the next update switches to the track that matches the new
			// music setting.
			App.flag_main = true;
			break;
    	case 3:
    		App.EN_SOUND = !App.EN_SOUND;
			startSprite.getChild(TAG_GM2).setVisible(App.EN_SOUND?false:true);
			// Sound only flips its flag and overlay; no audio is restarted here.
			break;
    	case 4://help
			helpDialog();
			// The menu is disabled and flag_help is set, so only the OK button (index 5) or back
			// handling applies until help closes.
			setGameButton(false);
			flag_help = true;
			break;
    	case 5://help ok
            if(helpLayer != null)
    		{
    			removeChild(helpLayer, true);
    			helpLayer = null;
    		}
			setGameButton(true);
			flag_help = false;
			break;
    	case XX_RANKS:
    		if(!MainActivity.ad.ggs_connect_succed)
    		{
    			makeDialog(TYPE_SHOW_RANK, this);		
    		}
    		else {
    			// When connected, the leaderboard opens directly. onGoogle then calls
    			// removeDialog, which with no prompt open only re-enables the buttons.
    			onGoogle(TYPE_SHOW_RANK);
			}
    		break;
    	case XX_SIGN_IN:
    		// Sign-in always goes through the prompt, unlike ranks and achievements, which skip it
    		// once connected.
    		makeDialog(TYPE_SIGN_IN, this);
    		break;
    	case XX_ACHIEVEMENT:
    		if(!MainActivity.ad.ggs_connect_succed)
    		{
    			makeDialog(TYPE_SHOW_ACHIEVEMENT, this);		
    		}
    		else {
    			onGoogle(TYPE_SHOW_ACHIEVEMENT);
			}
    		break;
    	default:
            break;
    	}
		
    }
    /**
     * Called directly from onButtonClick and from the prompt's button, whose TargetSelector
     * carries the dialog type. The prompt is always removed afterward.
     */
    public void onGoogle(int index)
	{
		switch(index)
		{
		case TYPE_SIGN_IN:
			MainActivity.ad.of_signin();
			break;
		case TYPE_SHOW_RANK:
			MainActivity.ad.of_show_leaderboard();
			break;
		case TYPE_SHOW_ACHIEVEMENT:
			MainActivity.ad.of_show_achievement();
			break;
		}
		removeDialog();
	}
	/**
	 * parent must be this scene, because removeDialog removes dialogLayer from this. Every call
	 * here passes this.
	 */
	public void makeDialog(int type, Node parent)
	{
		float scale = 0.9f;
		// With scale = 0.9 the dialog is 270x270 dp and the button 48.6x243 dp, a tall narrow strip.
		WYSize size_dialog = WYSize.make(DP(300*scale), DP(300*scale));
		WYSize size_btn = WYSize.make(DP((270*scale)/5), DP(270*scale));
		// 遮罩层
		if(dialogLayer==null)
		{
			dialogLayer = (Layer)ColorLayer.make(WYColor4B.make(0, 0, 0, 100)).
					autoRelease(true);
			parent.addChild(dialogLayer);
			//add touch layer
			ColorLayer layer1 = ColorLayer.make(WYColor4B.make(0, 0, 0, 100));
			dialogLayer.addChild(layer1);
			Sprite sp= GameSprite.make(resId[type],
					p_center, dialogLayer, size_dialog);
			// The prompt button sits at 1/10 of the dialog width and half its height. With scale
			// 0.9 that is 27 dp in from the left edge, vertically centred.
			WYPoint p = WYPoint.make(size_dialog.width/10, size_dialog.height/2);
			TargetSelector ts= new TargetSelector(this, "onGoogle(int)", new Object[]{type});
			
			GameButton.make(R.drawable.google_button_sign_in, ts, sp, p, size_btn);
			setGameButton(false);
		}
	}
	public void removeDialog()
	{
		if(dialogLayer!=null)
		{
			removeChild(dialogLayer, true);
			dialogLayer = null;
		}
		// The menu is re-enabled even when no prompt was open.
		setGameButton(true);
	}
}
