/*
 * Builds the level-select menu: a background, coin and star totals, and twelve level tiles split
 * over two swipeable layers, six per page, each locked level with two locked variants, price
 * labels and buy buttons. The constructor lays everything out from fractions of the window size,
 * then schedules update. On its first frame and after every purchase, update rebuilds the totals
 * and runs the freshStep methods, which pick each tile's look from the App.FLAG_STATE_MAP values.
 * Touches go through onDown for a press effect and onSingleTapUp, which routes to
 * onButtonClick_toMap or onButtonClick_Buy. State is shared through static fields of App, GameData
 * and GameUtilsV2, and the static DEFAULT_INDEX carries the chosen page from one menu instance to
 * the next.
 */
package com.abc.scene;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import com.abc.utils.GLog;
import com.abc.utils.GameAction;
import com.abc.utils.GameLabel;
import com.abc.utils.GamePageControl;
import com.abc.utils.GameSprite;
import com.abc.utils.GameStar;
import com.abc.utils.StateCheck;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.GameData;
import com.lantavik.towerblock2.People;
import com.lantavik.towerblock2.R;
import com.google.gameutils.PubUtils;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 游戏开始界面
 */
public class MenuSceneV2 extends Scene implements  INodeVirtualMethods {

	/**
	 * Page index shown when the next menu is built; it is static so it outlives this scene. It
	 * starts at 1, the page control callback writes the page the user swipes to, and
	 * onButtonClick_toMap sets 1 for levels 1 to 6 or 0 for levels 7 to 12.
	 */
	public static int DEFAULT_INDEX = 1;
	
	/**
	 * Read once when the object is built; every layout position below is a fraction of this size,
	 * e.g. 0.75 of a 480-high window puts a row at y = 360.
	 */
	WYSize windowSize= Director.getInstance().getWindowSize();

	public Sprite bgSprite=null;
	
	public AtlasLabel labelAtlas_coin = null;
	
	/**
	 * Page indicators attached to the page control; update enlarges the one that matches
	 * DEFAULT_INDEX and shrinks the other.
	 */
	public Sprite spriteIndex1 = null;
	public Sprite spriteIndex2 = null;
	
	public final int HIGH_0 = 0;
	public final int HIGH_1 = 1;
	public final int HIGH_2 = 2;
	
	/**
	 * Page control that holds both page layers; the two indicator sprites are added to it as well.
	 */
	public PageControl pc = null;
	public Button btn_lv1 = null;
	public Button btn_lv2 = null;
	public Button btn_lv3 = null;
	public Button btn_lv4 = null;
	public Button btn_lv5 = null;
	public Button btn_lv6 = null;
	public Button btn_lv7 = null;
	public Button btn_lv8 = null;
	public Button btn_lv9 = null;
	public Button btn_lv10 = null;
	public Button btn_lv11 = null;

	/**
	 * Normal tile for each level. The locked variants below sit at the same position on the same
	 * layer and all stay visible, so whichever one freshStep brings to front is the one the player
	 * sees.
	 */
	public Sprite sprite_lv1 = null;
	public Sprite sprite_lv2 = null;
	public Sprite sprite_lv3 = null;
	public Sprite sprite_lv4 = null;
	public Sprite sprite_lv5 = null;
	public Sprite sprite_lv6 = null;
	public Sprite sprite_lv7 = null;
	public Sprite sprite_lv8 = null;
	public Sprite sprite_lv9 = null;
	public Sprite sprite_lv10 = null;
	public Sprite sprite_lv11 = null;
	public Sprite sprite_lv12 = null;

	/**
	 * Locked look used when a level's state is 3, paired with the disabled buy button.
	 */
	public Sprite sprite_lv1_dis0 = null;
	public Sprite sprite_lv2_dis0 = null;
	public Sprite sprite_lv3_dis0 = null;
	public Sprite sprite_lv4_dis0 = null;
	public Sprite sprite_lv5_dis0 = null;
	public Sprite sprite_lv6_dis0 = null;
	public Sprite sprite_lv7_dis0 = null;
	public Sprite sprite_lv8_dis0 = null;
	public Sprite sprite_lv9_dis0 = null;
	public Sprite sprite_lv10_dis0 = null;
	public Sprite sprite_lv11_dis0 = null;
	public Sprite sprite_lv12_dis0 = null;

	/**
	 * Locked look used when a level's state is 2, paired with the active buy button.
	 */
	public Sprite sprite_lv1_dis1 = null;
	public Sprite sprite_lv2_dis1 = null;
	public Sprite sprite_lv3_dis1 = null;
	public Sprite sprite_lv4_dis1 = null;
	public Sprite sprite_lv5_dis1 = null;
	public Sprite sprite_lv6_dis1 = null;
	public Sprite sprite_lv7_dis1 = null;
	public Sprite sprite_lv8_dis1 = null;
	public Sprite sprite_lv9_dis1 = null;
	public Sprite sprite_lv10_dis1 = null;
	public Sprite sprite_lv11_dis1 = null;
	public Sprite sprite_lv12_dis1 = null;
	
	/**
	 * Drawable ids for the normal tiles; level 1 has no locked ids because it is never locked in
	 * this scene.
	 */
	int normallv1 = R.drawable.guan1;
	int normallv2 = R.drawable.guan2;
	int normallv3 = R.drawable.guan3;
	int normallv4 = R.drawable.guan4;
	int normallv5 = R.drawable.guan5;
	int normallv6 = R.drawable.guan6;
	int normallv7 = R.drawable.guan7;
	int normallv8 = R.drawable.guan8;
	int normallv9 = R.drawable.guan9;
	int normallv10 = R.drawable.guan10;
	int normallv11 = R.drawable.guan11;
	int normallv12 = R.drawable.guan12;

	int dis0_lv2 = R.drawable.guan2_dis0;
	int dis0_lv3 = R.drawable.guan3_dis0;
	int dis0_lv4 = R.drawable.guan4_dis0;
	int dis0_lv5 = R.drawable.guan5_dis0;
	int dis0_lv6 = R.drawable.guan6_dis0;
	int dis0_lv7 = R.drawable.guan7_dis0;
	int dis0_lv8 = R.drawable.guan8_dis0;
	int dis0_lv9 = R.drawable.guan9_dis0;
	int dis0_lv10 = R.drawable.guan10_dis0;
	int dis0_lv11 = R.drawable.guan11_dis0;
	int dis0_lv12 = R.drawable.guan12_dis0;
	
	int dis1_lv2 = R.drawable.guan2_dis1;
	int dis1_lv3 = R.drawable.guan3_dis1;
	int dis1_lv4 = R.drawable.guan4_dis1;
	int dis1_lv5 = R.drawable.guan5_dis1;
	int dis1_lv6 = R.drawable.guan6_dis1;
	int dis1_lv7 = R.drawable.guan7_dis1;
	int dis1_lv8 = R.drawable.guan8_dis1;
	int dis1_lv9 = R.drawable.guan9_dis1;
	int dis1_lv10 = R.drawable.guan10_dis1;
	int dis1_lv11 = R.drawable.guan11_dis1;
	int dis1_lv12 = R.drawable.guan12_dis1;
	
	/**
	 * Digit images for labels: ridLv for the progress labels on normal tiles, ridDis0 and ridDis1
	 * for the numbers drawn on the two locked variants.
	 */
	int ridLv = R.drawable.num2;
	int ridDis0 = R.drawable.num_white;
	int ridDis1 = R.drawable.num_white;
	int ridGolden = R.drawable.num_golden;
	
	/**
	 * Active buy button for levels 2 to 12; tapUpGoTo acts on a tap on it only when that level's
	 * state is 2.
	 */
	public Sprite buySprite2 = null;
	public Sprite buySprite3 = null;
	public Sprite buySprite4 = null;
	public Sprite buySprite5 = null;
	public Sprite buySprite6 = null;
	public Sprite buySprite7 = null;
	public Sprite buySprite8 = null;
	public Sprite buySprite9 = null;
	public Sprite buySprite10 = null;
	public Sprite buySprite11 = null;
	public Sprite buySprite12 = null;
	
	/**
	 * Disabled buy button drawn at the same spot as the active one; freshStep shows it only for
	 * state 3.
	 */
	public Sprite buySprite2_dis = null;
	public Sprite buySprite3_dis = null;
	public Sprite buySprite4_dis = null;
	public Sprite buySprite5_dis = null;
	public Sprite buySprite6_dis = null;
	public Sprite buySprite7_dis = null;
	public Sprite buySprite8_dis = null;
	public Sprite buySprite9_dis = null;
	public Sprite buySprite10_dis = null;
	public Sprite buySprite11_dis = null;
	public Sprite buySprite12_dis = null;
	
	/**
	 * flag_menu asks the next update to rescale the page indicators; it starts true and is set on
	 * each page change. flag_fresh asks it to rebuild totals and tile states; it starts true, so
	 * the first frame refreshes, and each purchase sets it again.
	 */
	public boolean flag_menu = true;
	public boolean flag_fresh = true;
	
	public int pageIndex = 1;
	
	/**
	 * The indicator for the current page uses scaleBig, the other one scaleSmall.
	 */
	public float scaleBig = 1.4f;
	public float scaleSmall = 1.0f;
	
	/**
	 * Levels 1 to 6 are added to page1Layer and levels 7 to 12 to page2Layer; both layers are
	 * handed to the page control.
	 */
	public Layer page1Layer = null;
	public Layer page2Layer = null;
	
	public float size = 0.8f;	
	
	public int STAR_1 = 1;
	public int STAR_2 = 2;
	public int STAR_3 = 3;
	
	/**
	 * Current total labels, kept so setMoneyNumber and setRateNumber can remove the old label
	 * before adding its replacement.
	 */
	Sprite moneySprite = null;
	Sprite starSprite = null;
	Sprite   testSprite   = null;
	boolean flag_test  = false;
	/**
	 * Incremented once per update call.
	 */
	int frameCount     = 0;
	/**
	 * Size of level 1's tile, reused as the unit for the price labels, second numbers and
	 * buy-button offsets on every tile.
	 */
	float Width;
	float Height;
		
	/**
	 * 构造函数
	 */
	public MenuSceneV2(){
		//---override JNI--//
		this.setJavaVirtualMethods(this);
		
		// The constructor builds the whole menu in one pass before any frame runs. Progress data
		// is loaded first; on failure an error is logged and the menu is still built from whatever
		// GameData then holds.
		try {
			GameData.GetProgData();				
		}catch(Exception e){
			GLog.XX("获取关卡数据错误");
			GLog.XX("获取关卡数据错误");
		}
		
		// Runs before any freshStep call below, which read the App.FLAG_STATE_MAP values; update
		// repeats the same order when it refreshes.
		StateCheck.make();
		
		//背景	
		bgSprite = GameSprite.make(R.drawable.menu_bg,WYPoint.make(windowSize.width/2f,windowSize.height/2f),this,windowSize);

		// Both labels are built here and again on the first frame, since flag_fresh starts true;
		// each call removes the label it replaces.
		setMoneyNumber();
		setRateNumber();
		
	    Sprite.make(R.drawable.in1);
        Sprite.make(R.drawable.in2);
        
        page1Layer= Layer.make();
        page2Layer = Layer.make();
        
		// scale sizes the tiles and buy buttons; scale_label2 sizes the page-1 price labels.
		float scale = 0.6f;
		float scale_label2 = 0.8f;
		
		// A and B are the right and left column x fractions, 0.70 and 0.35 once d is added; rows
		// sit at 0.75, 0.5 and 0.25 of the height. For an 800 by 480 window, level 1 lands at
		// (560, 360) and level 6 at (280, 120).
		float d = 0.02f;
		
		float A=0.680f + d;
		float B=0.330f + d;
		
		WYPoint p;
		p = WYPoint.make(windowSize.width*A, windowSize.height*0.75f);
		sprite_lv1 = GameSprite.make(normallv1, p, page1Layer, scale);
		// Taken from this first tile only; every later label and button offset uses the same size.
		Width = sprite_lv1.getWidth();
		Height = sprite_lv1.getHeight();
		// Progress label built from GameData.PROG_S1 and 20, placed at 22% of the tile's width and
		// half its height.
		GameLabel.makeStepProg(sprite_lv1, ridLv, GameData.PROG_S1, 20, WYPoint.make(sprite_lv1.getWidth()*0.22f, sprite_lv1.getHeight()*0.5f) ,scale);
		int step = 1;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		// Stars for level 1 come from People.getStarRate(1) and are attached to page1Layer.
		GameStar.make(People.getStarRate(step),sprite_lv1,page1Layer);
		
		// Level 2 creates its sprites in the order normal, dis1, dis0, while later levels create
		// dis0 before dis1. The default stacking therefore differs, but freshStep2 settles which
		// one is in front for states 1 to 3.
		p = WYPoint.make(windowSize.width*A, windowSize.height/2);
		sprite_lv2 = GameSprite.make(normallv2, p, page1Layer, scale);
		sprite_lv2_dis1 = GameSprite.make(dis1_lv2, p, page1Layer, scale);
		sprite_lv2_dis0 = GameSprite.make(dis0_lv2, p, page1Layer, scale);
		GameLabel.makeStepProg(sprite_lv2, ridLv, GameData.PROG_S2, 12, WYPoint.make(sprite_lv2.getWidth()*0.22f, sprite_lv2.getHeight()*0.5f) ,scale);
		float a_price = 0.20f;
		float b_price = 0.45f;
		// The same 6000 is drawn on both locked variants at 20% of Width and 45% of Height, so it
		// shows whichever variant is in front; onButtonClick_Buy subtracts the same amount for
		// level 2.
		GameLabel.makeNumber(sprite_lv2_dis0,ridDis0,6000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		GameLabel.makeNumber(sprite_lv2_dis1,ridDis1,6000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		
		int normalbuy = R.drawable.buy1;
		int disablebuy = R.drawable.buy2;
		// The buy button sits Width*0.62 left of the tile centre, e.g. 124 to the left for a
		// 200-wide tile. normalbuy and disablebuy are set again to the same drawables before each
		// level.
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite2 = GameSprite.make(normalbuy, p, page1Layer, scale);
		buySprite2_dis = GameSprite.make(disablebuy, p, page1Layer, scale);
		
		// Must come after the buy sprites are created, because freshStep2 sets their visibility;
		// it gives level 2 its starting look from App.FLAG_STATE_MAP2.
		freshStep2();
		step = 2;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv2,page1Layer);
		
		// Levels 3 to 6 repeat the level 2 pattern: tile and two locked variants, progress label,
		// price on both variants, buy buttons to the left, freshStep, then stars. Their prices are
		// 9000, 12000, 15000 and 30000.
		p = WYPoint.make(windowSize.width*A, windowSize.height*0.25f);
		sprite_lv3 = GameSprite.make(normallv3, p, page1Layer, scale);
		sprite_lv3_dis0 = GameSprite.make(dis0_lv3, p, page1Layer, scale);
		sprite_lv3_dis1 = GameSprite.make(dis1_lv3, p, page1Layer, scale);
		GameLabel.makeStepProg(sprite_lv3, ridLv, GameData.PROG_S3, 16, WYPoint.make(sprite_lv3.getWidth()*0.22f, sprite_lv3.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv3_dis0,ridDis0,9000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		GameLabel.makeNumber(sprite_lv3_dis1,ridDis1,9000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite3 = GameSprite.make(normalbuy, p, page1Layer, scale);
		buySprite3_dis = GameSprite.make(disablebuy, p, page1Layer, scale);
		freshStep3();
		step = 3;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv3,page1Layer);
		
		// Second column of page 1 starts here, at x fraction B.
		p = WYPoint.make(windowSize.width*B, windowSize.height*0.75f);
		sprite_lv4 = GameSprite.make(normallv4, p, page1Layer, scale);
		sprite_lv4_dis0 = GameSprite.make(dis0_lv4, p, page1Layer, scale);
		sprite_lv4_dis1 = GameSprite.make(dis1_lv4, p, page1Layer, scale);
		GameLabel.makeStepProg(sprite_lv4, ridLv, GameData.PROG_S4, 14, WYPoint.make(sprite_lv4.getWidth()*0.22f, sprite_lv4.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv4_dis0,ridDis0,12000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		GameLabel.makeNumber(sprite_lv4_dis1,ridDis1,12000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite4 = GameSprite.make(normalbuy, p, page1Layer, scale);
		buySprite4_dis = GameSprite.make(disablebuy, p, page1Layer, scale);
		freshStep4();
		step = 4;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv4,page1Layer);
		
		p = WYPoint.make(windowSize.width*B, windowSize.height*0.5f);
		sprite_lv5 = GameSprite.make(normallv5, p, page1Layer, scale);
		sprite_lv5_dis0 = GameSprite.make(dis0_lv5, p, page1Layer, scale);
		sprite_lv5_dis1 = GameSprite.make(dis1_lv5, p, page1Layer, scale);
		GameLabel.makeStepProg(sprite_lv5, ridLv, GameData.PROG_S5, 16, WYPoint.make(sprite_lv5.getWidth()*0.22f, sprite_lv5.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv5_dis0,ridDis0,15000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		GameLabel.makeNumber(sprite_lv5_dis1,ridDis1,15000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite5 = GameSprite.make(normalbuy, p, page1Layer, scale);
		buySprite5_dis = GameSprite.make(disablebuy, p, page1Layer, scale);
		freshStep5();
		step = 5;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv5,page1Layer);
		
		// Level 6 is the last tile on page 1, and its 30000 price is higher than level 7's 20000.
		p = WYPoint.make(windowSize.width*B, windowSize.height*0.25f);
		sprite_lv6 = GameSprite.make(normallv6, p, page1Layer, scale);
		sprite_lv6_dis0 = GameSprite.make(dis0_lv6, p, page1Layer, scale);
		sprite_lv6_dis1 = GameSprite.make(dis1_lv6, p, page1Layer, scale);
		GameLabel.makeStepProg(sprite_lv6, ridLv, GameData.PROG_S6, 14, WYPoint.make(sprite_lv6.getWidth()*0.22f, sprite_lv6.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv6_dis0,ridDis0,30000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		GameLabel.makeNumber(sprite_lv6_dis1,ridDis1,30000,WYPoint.make(Width*a_price,Height*b_price),scale_label2);
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite6 = GameSprite.make(normalbuy, p, page1Layer, scale);
		buySprite6_dis = GameSprite.make(disablebuy, p, page1Layer, scale);
		freshStep6();
		step = 6;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv6,page1Layer);
		
		
		// Page 2 layout: prices move to 63.7% of the tile height with scale3 0.70, and a second
		// number is drawn at 20% of Width and 20% of Height.
		float c_price = 0.637f;
		float a_star = 0.20f;
		float b_star = 0.20f;
		float a1 = 0.215f;
		float a2 = 0.710f;
		
		float scale3 = 0.70f;
		
		// Level 7 opens page 2 in the same slot that level 1 uses on page 1.
		p = WYPoint.make(windowSize.width*A, windowSize.height*0.75f);
		sprite_lv7 = GameSprite.make(normallv7, p, page2Layer, scale);
		sprite_lv7_dis0 = GameSprite.make(dis0_lv7, p, page2Layer, scale);
		sprite_lv7_dis1 = GameSprite.make(dis1_lv7, p, page2Layer, scale);
		
		WYPoint pStar1 = WYPoint.make(Width*a1, Height*a2);
		
		GameLabel.makeStepProg(sprite_lv7, ridLv, GameData.PROG_S7, 12, WYPoint.make(sprite_lv7.getWidth()*0.22f, sprite_lv7.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv7_dis0, ridDis0, 20000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv7_dis1, ridDis1, 20000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		// Second number on both locked variants: 13 here, then 15, 17, 19, 21 and 23 for levels 8
		// to 12.
		GameLabel.makeNumber(sprite_lv7_dis0, ridDis0, 13, WYPoint.make(Width*a_star,Height*b_star), scale3);
		GameLabel.makeNumber(sprite_lv7_dis1, ridDis1, 13, WYPoint.make(Width*a_star,Height*b_star), scale3);
		
		
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		// Same Width*0.62 left offset as on page 1, so each buy button sits beside its own tile on
		// page2Layer.
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite7 = GameSprite.make(normalbuy, p, page2Layer, scale);
		buySprite7_dis = GameSprite.make(disablebuy, p, page2Layer, scale);
		freshStep7();
		step = 7;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv7,page2Layer);
		
		
		p = WYPoint.make(windowSize.width*A, windowSize.height/2);
		sprite_lv8 = GameSprite.make(normallv8, p, page2Layer, scale);
		sprite_lv8_dis0 = GameSprite.make(dis0_lv8, p, page2Layer, scale);
		sprite_lv8_dis1 = GameSprite.make(dis1_lv8, p, page2Layer, scale);

		pStar1 = WYPoint.make(Width*a1, Height*a2);
		
		GameLabel.makeStepProg(sprite_lv8, ridLv, GameData.PROG_S8, 13, WYPoint.make(sprite_lv8.getWidth()*0.22f, sprite_lv8.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv8_dis0, ridDis0, 30000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv8_dis1, ridDis1, 30000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv8_dis0, ridDis0, 15, WYPoint.make(Width*a_star,Height*b_star), scale3);
		GameLabel.makeNumber(sprite_lv8_dis1, ridDis1, 15, WYPoint.make(Width*a_star,Height*b_star), scale3);
		
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite8 = GameSprite.make(normalbuy, p, page2Layer, scale);
		buySprite8_dis = GameSprite.make(disablebuy, p, page2Layer, scale);
		freshStep8();
		step = 8;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv8,page2Layer);
		
		p = WYPoint.make(windowSize.width*A, windowSize.height*0.25f);
		sprite_lv9 = GameSprite.make(normallv9, p, page2Layer, scale);
		sprite_lv9_dis0 = GameSprite.make(dis0_lv9, p, page2Layer, scale);
		sprite_lv9_dis1 = GameSprite.make(dis1_lv9, p, page2Layer, scale);

		pStar1 = WYPoint.make(Width*a1, Height*a2);
		
		GameLabel.makeStepProg(sprite_lv9, ridLv, GameData.PROG_S9, 13, WYPoint.make(sprite_lv9.getWidth()*0.22f, sprite_lv9.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv9_dis0, ridDis0, 40000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv9_dis1, ridDis1, 40000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv9_dis0, ridDis0, 17, WYPoint.make(Width*a_star,Height*b_star), scale3);
		GameLabel.makeNumber(sprite_lv9_dis1, ridDis1, 17, WYPoint.make(Width*a_star,Height*b_star), scale3);
		
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite9 = GameSprite.make(normalbuy, p, page2Layer, scale);
		buySprite9_dis = GameSprite.make(disablebuy, p, page2Layer, scale);
		freshStep9();
		step = 9;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv9,page2Layer);
		
		// Page 2's second column, in the same slots as levels 4 to 6 on page 1.
		p = WYPoint.make(windowSize.width*B, windowSize.height*0.75f);
		sprite_lv10 = GameSprite.make(normallv10, p, page2Layer, scale);
		sprite_lv10_dis0 = GameSprite.make(dis0_lv10, p, page2Layer, scale);
		sprite_lv10_dis1 = GameSprite.make(dis1_lv10, p, page2Layer, scale);

		pStar1 = WYPoint.make(Width*a1, Height*a2);
		
		GameLabel.makeStepProg(sprite_lv10, ridLv, GameData.PROG_S10, 16, WYPoint.make(sprite_lv10.getWidth()*0.22f, sprite_lv10.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv10_dis0, ridDis0, 50000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv10_dis1, ridDis1, 50000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv10_dis0, ridDis0, 19, WYPoint.make(Width*a_star,Height*b_star), scale3);
		GameLabel.makeNumber(sprite_lv10_dis1, ridDis1, 19, WYPoint.make(Width*a_star,Height*b_star), scale3);
		
		
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite10 = GameSprite.make(normalbuy, p, page2Layer, scale);
		buySprite10_dis = GameSprite.make(disablebuy, p, page2Layer, scale);
		freshStep10();
		step = 10;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv10,page2Layer);
		
		p = WYPoint.make(windowSize.width*B, windowSize.height*0.5f);
		sprite_lv11 = GameSprite.make(normallv11, p, page2Layer, scale);
		sprite_lv11_dis0 = GameSprite.make(dis0_lv11, p, page2Layer, scale);
		sprite_lv11_dis1 = GameSprite.make(dis1_lv11, p, page2Layer, scale);

		pStar1 = WYPoint.make(Width*a1, Height*a2);
		
		GameLabel.makeStepProg(sprite_lv11, ridLv, GameData.PROG_S11, 13, WYPoint.make(sprite_lv11.getWidth()*0.22f, sprite_lv11.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv11_dis0, ridDis0, 60000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv11_dis1, ridDis1, 60000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv11_dis0, ridDis0, 21, WYPoint.make(Width*a_star,Height*b_star), scale3);
		GameLabel.makeNumber(sprite_lv11_dis1, ridDis1, 21, WYPoint.make(Width*a_star,Height*b_star), scale3);
		
		
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite11 = GameSprite.make(normalbuy, p, page2Layer, scale);
		buySprite11_dis = GameSprite.make(disablebuy, p, page2Layer, scale);
		freshStep11();
		step = 11;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv11,page2Layer);
		
		p = WYPoint.make(windowSize.width*B, windowSize.height*0.25f);
		sprite_lv12 = GameSprite.make(normallv12, p, page2Layer, scale);
		sprite_lv12_dis0 = GameSprite.make(dis0_lv12, p, page2Layer, scale);
		sprite_lv12_dis1 = GameSprite.make(dis1_lv12, p, page2Layer, scale);

		pStar1 = WYPoint.make(Width*a1, Height*a2);
		
		GameLabel.makeStepProg(sprite_lv12, ridLv, GameData.PROG_S12, 14, WYPoint.make(sprite_lv12.getWidth()*0.22f, sprite_lv12.getHeight()*0.5f) ,scale);
		GameLabel.makeNumber(sprite_lv12_dis0, ridDis0, 70000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv12_dis1, ridDis1, 70000, WYPoint.make(Width*a_price,Height*c_price), scale3);
		GameLabel.makeNumber(sprite_lv12_dis0, ridDis0, 23, WYPoint.make(Width*a_star,Height*b_star), scale3);
		GameLabel.makeNumber(sprite_lv12_dis1, ridDis1, 23, WYPoint.make(Width*a_star,Height*b_star), scale3);
		
		
		normalbuy = R.drawable.buy1;
		disablebuy = R.drawable.buy2;
		p = WYPoint.sub(p, WYPoint.make(Width*0.62f, 0));
		buySprite12 = GameSprite.make(normalbuy, p, page2Layer, scale);
		buySprite12_dis = GameSprite.make(disablebuy, p, page2Layer, scale);
		// Last freshStep call in the constructor. After it every buy sprite exists, so update's
		// calls to freshStep2 to freshStep12 find all their sprites set.
		freshStep12();
		
		step = 12;
		System.out.println("map"+step+" rate:"+People.getStarRate(step));
		GameStar.make(People.getStarRate(step),sprite_lv12,page2Layer);
		
		//滑动生成
		pc = GamePageControl.make(page1Layer, page2Layer,windowSize,this);
		
		// Opens on the page stored in the static DEFAULT_INDEX, so returning from a level shows
		// the page that level is on.
		pc.setInitialPage(DEFAULT_INDEX);
		
		
		//回调函数
		pc.setCallback(new PageControl.IPageControlCallback() {
            @Override
            public void onPagePositionChanged(int pageControlPointer, int pagePointer, float offset) {
            } 
			@Override
			public void onPageClicked(int pageControlPointer, int index) {
			} 
			@Override
			public void onPageChanged(int pageControlPointer, int index) {
		        // Records the swiped-to page for update and for the next menu instance; flag_menu
		        // makes the next update resize the indicators.
		        DEFAULT_INDEX = index;
		        flag_menu = true;
			} 
       });
		
		//翻页标记
		WYPoint p1 = WYPoint.make(windowSize.width*0.08f,windowSize.height*0.55f);
		WYPoint p2 = WYPoint.make(windowSize.width*0.08f,windowSize.height*0.45f);
		// Indicators sit at 8% of the width, at 55% and 45% of the height, and are added to the
		// page control rather than to a page layer.
		int rid1 = R.drawable.in1;
		new TargetSelector(this, "onButtonClick_toMap(int)", new Object[] {101});
		spriteIndex1 = GameSprite.make(rid1, p1, pc, 0.8f);

		int rid2 = R.drawable.in2;
		new TargetSelector(this, "onButtonClick_toMap(int)", new Object[] {102});		
		spriteIndex2 = GameSprite.make(rid2, p2, pc, 0.8f);
		
		//背景音乐
		App.setBgMusic(1.0f);
		
		// Turns on the gesture handling that delivers onDown and onSingleTapUp to this scene.
		setGestureEnabled(true);
        
        ((Activity) Director.getInstance().getContext())
				.runOnUiThread(new Runnable() {
					// Posted to the Android UI thread through the Director's context, which must
					// be an Activity for the cast above to succeed.
					public void run() {
						GLog.XX("App.AllMoney:"+App.AllMoney);
		                PubUtils.submit();
					}
				});
		
		// Scheduled last, after every sprite it touches exists; from here on the scheduler calls
		// update repeatedly.
		TargetSelector ts = new TargetSelector(this, "update(float)", new Object[] {0.0f});
		schedule(ts);
	}
	/**
	 * Replaces the coin total label: the previous label is removed with cleanup, then a new one is
	 * built from App.AllMoney near the top-right corner, rotated 90 degrees and scaled to 0.6.
	 * Repeated calls leave only one label.
	 */
	public void setMoneyNumber(){
		if(moneySprite != null){
			this.removeChild(moneySprite, true);
			moneySprite = null;
		}
		
		int resId = R.drawable.num;
		float x = 0.9375f;
		float y = 0.87f;
		WYPoint p_num = WYPoint.make(windowSize.width*x, windowSize.height*y);
		moneySprite = GameLabel.make6(this,resId,App.AllMoney,p_num,0.8f);
		moneySprite.setRotation(90);
		moneySprite.setScale(0.6f);
	}

	/**
	 * Recomputes App.AllStar from GameStar.getAllStar() and rebuilds the star total label beside
	 * the coin label, using the same remove-then-add steps as setMoneyNumber. App.AllStar is
	 * written here, so other code that reads it sees the newly computed sum.
	 */
	public void setRateNumber(){

		if(starSprite != null){
			this.removeChild(starSprite, true);
			starSprite = null;
		}
		App.AllStar = GameStar.getAllStar();
		
		int resId = R.drawable.num;
		float x = 0.820f;
		float y = 0.92f;
		WYPoint p_num = WYPoint.make(windowSize.width*x, windowSize.height*y);
		// With flag_test set, the value written to App.AllStar and shown is 50 instead of the
		// computed sum.
		if(flag_test)
			App.AllStar = 50;
		starSprite = GameLabel.make2(this,resId,App.AllStar,p_num,0.8f);
		starSprite.setRotation(90);
		starSprite.setScale(0.6f);
	}
	

	/**
	 * Press handler: converts the touch from view coordinates to the engine's GL coordinates, then
	 * lets downAction play a press effect. Returning true marks the event as handled.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		final float touchX = e.getX();
		final float touchY = e.getY();
		WYPoint tp = Director.getInstance().convertToGL(touchX, touchY);
		downAction(tp);	
		
		return true;
	}
	
	/**
	 * Tap handler: same coordinate conversion, then tapUpGoTo decides whether to enter or buy a
	 * level.
	 */
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		final float touchX = e.getX();
		final float touchY = e.getY();
		WYPoint tp = Director.getInstance().convertToGL(touchX, touchY);
		tapUpGoTo(tp);
		
		return true;
	}

	
	/**
	 * Runs on each scheduled call. Both blocks are gated by one-shot flags, so the indicator
	 * resize and the full refresh happen once per request rather than every frame.
	 */
	public void update(float d){
		if(flag_menu){
			// Index 1 enlarges spriteIndex1 to 1.4 and sets spriteIndex2 to 1.0; any other index
			// does the reverse.
			if(DEFAULT_INDEX == 1){
				spriteIndex1.setScale(scaleBig);
		        spriteIndex2.setScale(scaleSmall);
			}
			else{
		    	spriteIndex2.setScale(scaleBig);
				spriteIndex1.setScale(scaleSmall);
			}
			flag_menu = false;
		}
		
		if(flag_fresh){
			setMoneyNumber();
			setRateNumber();
			
			// StateCheck.make runs before the freshStep calls, so they read the App.FLAG_STATE_MAP
			// values as they stand after it. Level 1 has no freshStep because it has no locked
			// variants.
			StateCheck.make();
			
			freshStep2();
			freshStep3();
			freshStep4();
			freshStep5();
			freshStep6();
			freshStep7();
			freshStep8();
			freshStep9();
			freshStep10();
			freshStep11();
			freshStep12();
			// Cleared only after the whole refresh, so one purchase leads to exactly one rebuild
			// on the next frame.
			flag_fresh = false;
		}
		frameCount++;
	}

	
	
	/**
	 * Press feedback. The first sprite in the chain that contains the point gets the effect, with
	 * level tiles tested before buy buttons. Level 1 always scales to 1.1, levels 2 to 12 scale
	 * only in state 1, and buy buttons get the click scale in any state.
	 */
	public void downAction(WYPoint tp) {
		if(sprite_lv1.hitTest(tp.x,tp.y)){
			GameAction.makeScale(1.1f, sprite_lv1);
		} else if(sprite_lv2.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP2 == 1)
				GameAction.makeScale(1.1f,sprite_lv2);
		}  else if(sprite_lv3.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP3 == 1)
				GameAction.makeScale(1.1f,sprite_lv3);
		}  else if(sprite_lv4.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP4 == 1)
				GameAction.makeScale(1.1f,sprite_lv4);
		}  else if(sprite_lv5.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP5 == 1)
				GameAction.makeScale(1.1f,sprite_lv5);
		}  else if(sprite_lv6.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP6 == 1)
				GameAction.makeScale(1.1f,sprite_lv6);
		}  else if(sprite_lv7.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP7 == 1)
				GameAction.makeScale(1.1f,sprite_lv7);
		}  else if(sprite_lv8.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP8 == 1)
				GameAction.makeScale(1.1f,sprite_lv8);
		}  else if(sprite_lv9.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP9 == 1)
				GameAction.makeScale(1.1f,sprite_lv9);
		}  else if(sprite_lv10.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP10 == 1)
				GameAction.makeScale(1.1f,sprite_lv10);
		}   else if(sprite_lv11.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP11 == 1)
				GameAction.makeScale(1.1f,sprite_lv11);
		}   else if(sprite_lv12.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP12 == 1)
				GameAction.makeScale(1.1f,sprite_lv12);
		}  else if(buySprite2.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite2);
		}else if(buySprite3.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite3);
		}else if(buySprite4.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite4);
		}else if(buySprite5.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite5);
		}else if(buySprite6.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite6);
		}else if(buySprite7.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite7);
		}else if(buySprite8.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite8);
		}else if(buySprite9.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite9);
		}else if(buySprite10.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite10);
		}else if(buySprite11.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite11);
		}else if(buySprite12.hitTest(tp.x,tp.y)){
			GameAction.makeClickScale(buySprite12);
		} 
	}
	
	
	/**
	 * Tap routing in the same order as downAction. Level 1 always enters, other tiles enter only
	 * in state 1, and a buy button buys only in state 2. For example, with App.FLAG_STATE_MAP5 at
	 * 3, a tap on buySprite5 matches its branch, does nothing, and the chain stops there.
	 */
	public void tapUpGoTo(WYPoint tp) {
		if(sprite_lv1.hitTest(tp.x,tp.y)){
			GameAction.makeCallFunc("onButtonClick_toMap(int)", 1, this);
		} else if(sprite_lv2.hitTest(tp.x,tp.y)){	
			if(App.FLAG_STATE_MAP2 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 2, this);
		}  else if(sprite_lv3.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP3 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 3, this);
		}  else if(sprite_lv4.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP4 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 4, this);		
		}  else if(sprite_lv5.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP5 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 5, this);
		}  else if(sprite_lv6.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP6 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 6, this);
		}  else if(sprite_lv7.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP7 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 7, this);
		}  else if(sprite_lv8.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP8 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 8, this);
		}  else if(sprite_lv9.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP9 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 9, this);
		}  else if(sprite_lv10.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP10 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 10, this);
		}   else if(sprite_lv11.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP11 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 11, this);
		}   else if(sprite_lv12.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP12 == 1)
				GameAction.makeCallFunc("onButtonClick_toMap(int)", 12, this);
		}  else if(buySprite2.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP2 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 2, this);
		}else if(buySprite3.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP3 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 3, this);
		}else if(buySprite4.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP4 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 4, this);
		}else if(buySprite5.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP5 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 5, this);
		}else if(buySprite6.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP6 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 6, this);
		}else if(buySprite7.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP7 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 7, this);
		}else if(buySprite8.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP8 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 8, this);
		}else if(buySprite9.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP9 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 9, this);
		}else if(buySprite10.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP10 == 2)	
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 10, this);
		}else if(buySprite11.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP11 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 11, this);
		}else if(buySprite12.hitTest(tp.x,tp.y)){
			if(App.FLAG_STATE_MAP12 == 2)
				GameAction.makeCallFunc("onButtonClick_Buy(int)", 12, this);
		}
	}

	// 状态 1: 关卡可进入, 2: 显示购买按钮, 3: 显示禁用的购买按钮
	public void freshStep2(){
		// The three tile sprites share one position and stay visible, so bringing one to the front
		// picks what is seen: normal for state 1, dis1 for 2, dis0 for 3. Any other value changes
		// nothing and keeps the previous look and buy-button visibility.
		switch (App.FLAG_STATE_MAP2) {
		case 1:
			page1Layer.bringToFront(sprite_lv2);
			buySprite2.setVisible(false);
			buySprite2_dis.setVisible(false);
			break;
		case 2:
			page1Layer.bringToFront(sprite_lv2_dis1);
			buySprite2.setVisible(true);
			buySprite2_dis.setVisible(false);
			break;
		case 3:
			page1Layer.bringToFront(sprite_lv2_dis0);
			buySprite2.setVisible(false);
			buySprite2_dis.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same three-state mapping as freshStep2, for level 3 on page1Layer.
	 */
	public void freshStep3(){
		switch (App.FLAG_STATE_MAP3) {
		case 1:
			page1Layer.bringToFront(sprite_lv3);
			buySprite3.setVisible(false);
			buySprite3_dis.setVisible(false);
			break;
		case 2:
			page1Layer.bringToFront(sprite_lv3_dis1);
			buySprite3.setVisible(true);
			buySprite3_dis.setVisible(false);
			break;
		case 3:
			page1Layer.bringToFront(sprite_lv3_dis0);
			buySprite3.setVisible(false);
			buySprite3_dis.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 4 on page1Layer.
	 */
	public void freshStep4(){
		switch (App.FLAG_STATE_MAP4) {
		case 1:
			page1Layer.bringToFront(sprite_lv4);
			buySprite4.setVisible(false);
			buySprite4_dis.setVisible(false);
			break;
		case 2:
			page1Layer.bringToFront(sprite_lv4_dis1);
			buySprite4.setVisible(true);
			buySprite4_dis.setVisible(false);
			break;
		case 3:
			page1Layer.bringToFront(sprite_lv4_dis0);
			buySprite4.setVisible(false);
			buySprite4_dis.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 5 on page1Layer.
	 */
	public void freshStep5(){
		switch (App.FLAG_STATE_MAP5) {
		case 1:
			page1Layer.bringToFront(sprite_lv5);
			buySprite5.setVisible(false);
			buySprite5_dis.setVisible(false);
			break;
		case 2:
			page1Layer.bringToFront(sprite_lv5_dis1);
			buySprite5.setVisible(true);
			buySprite5_dis.setVisible(false);
			break;
		case 3:
			page1Layer.bringToFront(sprite_lv5_dis0);
			buySprite5.setVisible(false);
			buySprite5_dis.setVisible(true); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 6, the last level on page1Layer.
	 */
	public void freshStep6(){
		switch (App.FLAG_STATE_MAP6) {
		case 1:
			page1Layer.bringToFront(sprite_lv6);
			buySprite6.setVisible(false); 
			buySprite6_dis.setVisible(false);
			break;
		case 2:
			page1Layer.bringToFront(sprite_lv6_dis1);
			buySprite6.setVisible(true);
			buySprite6_dis.setVisible(false); 
			break;
		case 3:
			page1Layer.bringToFront(sprite_lv6_dis0);
			buySprite6.setVisible(false);
			buySprite6_dis.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Page-2 version: bringToFront is called on page2Layer, the layer the level 7 sprites were
	 * added to.
	 */
	public void freshStep7(){
		switch (App.FLAG_STATE_MAP7) {
		case 1:
			page2Layer.bringToFront(sprite_lv7);
			buySprite7.setVisible(false); 
			buySprite7_dis.setVisible(false);
			break;
		case 2:
			page2Layer.bringToFront(sprite_lv7_dis1);
			buySprite7.setVisible(true);
			buySprite7_dis.setVisible(false); 
			break;
		case 3:
			page2Layer.bringToFront(sprite_lv7_dis0);
			buySprite7.setVisible(false);
			buySprite7_dis.setVisible(true);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 8 on page2Layer.
	 */
	public void freshStep8(){
		switch (App.FLAG_STATE_MAP8) {
		case 1:
			page2Layer.bringToFront(sprite_lv8);
			buySprite8.setVisible(false); 
			buySprite8_dis.setVisible(false);
			break;
		case 2:
			page2Layer.bringToFront(sprite_lv8_dis1);
			buySprite8.setVisible(true);
			buySprite8_dis.setVisible(false); 
			break;
		case 3:
			page2Layer.bringToFront(sprite_lv8_dis0);
			buySprite8.setVisible(false);
			buySprite8_dis.setVisible(true); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 9 on page2Layer.
	 */
	public void freshStep9(){
		switch (App.FLAG_STATE_MAP9) {
		case 1:
			page2Layer.bringToFront(sprite_lv9);
			buySprite9.setVisible(false); 
			buySprite9_dis.setVisible(false);
			break;
		case 2:
			page2Layer.bringToFront(sprite_lv9_dis1);
			buySprite9.setVisible(true);
			buySprite9_dis.setVisible(false); 
			break;
		case 3:
			page2Layer.bringToFront(sprite_lv9_dis0);
			buySprite9.setVisible(false);
			buySprite9_dis.setVisible(true); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 10 on page2Layer.
	 */
	public void freshStep10(){
		switch (App.FLAG_STATE_MAP10) {
		case 1:
			page2Layer.bringToFront(sprite_lv10);
			buySprite10.setVisible(false); 
			buySprite10_dis.setVisible(false);
			break;
		case 2:
			page2Layer.bringToFront(sprite_lv10_dis1);
			buySprite10.setVisible(true);
			buySprite10_dis.setVisible(false); 
			break;
		case 3:
			page2Layer.bringToFront(sprite_lv10_dis0);
			buySprite10.setVisible(false);
			buySprite10_dis.setVisible(true); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 11 on page2Layer.
	 */
	public void freshStep11(){
		switch (App.FLAG_STATE_MAP11) {
		case 1:
			page2Layer.bringToFront(sprite_lv11);
			buySprite11.setVisible(false); 
			buySprite11_dis.setVisible(false);
			break;
		case 2:
			page2Layer.bringToFront(sprite_lv11_dis1);
			buySprite11.setVisible(true);
			buySprite11_dis.setVisible(false); 
			break;
		case 3:
			page2Layer.bringToFront(sprite_lv11_dis0);
			buySprite11.setVisible(false);
			buySprite11_dis.setVisible(true); 
			break;
		default:
			break;
		}
	}
	
	/**
	 * Same mapping for level 12, the last level on page2Layer.
	 */
	public void freshStep12(){
		switch (App.FLAG_STATE_MAP12) {
		case 1:
			page2Layer.bringToFront(sprite_lv12);
			buySprite12.setVisible(false); 
			buySprite12_dis.setVisible(false);
			break;
		case 2:
			page2Layer.bringToFront(sprite_lv12_dis1);
			buySprite12.setVisible(true);
			buySprite12_dis.setVisible(false); 
			break;
		case 3:
			page2Layer.bringToFront(sprite_lv12_dis0);
			buySprite12.setVisible(false);
			buySprite12_dis.setVisible(true); 
			break;
		default:
			break;	
		}
	}
	
	/**
	 * Enters the chosen level. GameLevel is assigned before the GameUtilsV2 setup calls and before
	 * MapSceneV2 is built, so all of them run with the new level already in place; this scene is
	 * then replaced.
	 */
	public void onButtonClick_toMap(int index) {
		GameUtilsV2.GameLevel = index;
		GameUtilsV2.setNumber();
		GameUtilsV2.setHousePrice();
		
		GameUtilsV2.FLAG_BUILD = false;
		GameUtilsV2.FLAG_MAP = true;
		
		App.playGameMSC(0);  //音乐
		
		System.out.println("goto map :"+GameUtilsV2.GameLevel);
		
		// Remembers the page holding this level for the next menu: 1 for levels 1 to 6, 0
		// otherwise, e.g. level 9 stores 0.
		if(GameUtilsV2.GameLevel <= 6)
			DEFAULT_INDEX = 1;
		else
			DEFAULT_INDEX = 0;
		
		MapSceneV2 scene = new MapSceneV2();
		scene.autoRelease(true);
		Director.getInstance().replaceScene(scene);
	}
	
	/**
	 * Buys a level: marks it bought in App and subtracts its price, the same amount drawn on its
	 * locked tile. The menu is not redrawn here; flag_fresh makes the next update rebuild the
	 * totals and rerun StateCheck and the freshStep methods. An index outside 2 to 12 changes no
	 * flag or balance, but still sets flag_fresh, plays the sound and checks the achievement.
	 */
	public void onButtonClick_Buy(int index) {
		flag_fresh = true;
		
		App.playGameMSC(0);
		System.out.println("buy:"+index);
		
		switch (index) {
		case 2:
			App.FLAG_BOUGHT_MAP2 = true;
			App.AllMoney -= 6000;
			break;
		case 3:
			App.FLAG_BOUGHT_MAP3 = true;
			App.AllMoney -= 9000;
			break;
		case 4:
			App.FLAG_BOUGHT_MAP4 = true;
			App.AllMoney -= 12000;
			break;
		case 5:
			App.FLAG_BOUGHT_MAP5 = true;
			App.AllMoney -= 15000;
			break;
		case 6:
			App.FLAG_BOUGHT_MAP6 = true;
			App.AllMoney -= 30000;
			break;
		case 7:
			App.FLAG_BOUGHT_MAP7 = true;
			App.AllMoney -= 20000;
			break;
		case 8:
			App.FLAG_BOUGHT_MAP8 = true;
			App.AllMoney -= 30000;
			break;
		case 9:
			App.FLAG_BOUGHT_MAP9 = true;
			App.AllMoney -= 40000;
			break;
		case 10:
			App.FLAG_BOUGHT_MAP10 = true;
			App.AllMoney -= 50000;
			break;
		case 11:
			App.FLAG_BOUGHT_MAP11 = true;
			App.AllMoney -= 60000;
			break;
		case 12:
			App.FLAG_BOUGHT_MAP12 = true;
			App.AllMoney -= 70000;
			break;
		default:
			break;
		}
		// Checked after every purchase, so once two or more levels are bought, each later purchase
		// submits achievement 4 again; e.g. buying level 2 and then level 5 gives a count of 2 on
		// the second purchase.
		if(getUnlockNum() >= 2)
			PubUtils.submitAchievement(4);
	}
	
	/**
	 * Counts the true values among App.FLAG_BOUGHT_MAP2 to FLAG_BOUGHT_MAP12, copied into an array
	 * at call time. The result ranges from 0 to 11, and level 1 is never counted.
	 */
	public int getUnlockNum() {
		int COUNT = 0;
		boolean[] FLAG_BOUGHT_MAP = new boolean[] { App.FLAG_BOUGHT_MAP2,
				App.FLAG_BOUGHT_MAP3, App.FLAG_BOUGHT_MAP4,
				App.FLAG_BOUGHT_MAP5, App.FLAG_BOUGHT_MAP6,
				App.FLAG_BOUGHT_MAP7, App.FLAG_BOUGHT_MAP8,
				App.FLAG_BOUGHT_MAP9, App.FLAG_BOUGHT_MAP10,
				App.FLAG_BOUGHT_MAP11, App.FLAG_BOUGHT_MAP12 };
		
		for (int i = 0; i < FLAG_BOUGHT_MAP.length; i++) {
			if (FLAG_BOUGHT_MAP[i])
				COUNT++;
		}
		return COUNT;
	}
	
	@Override
	public void jDraw() {
		
	}

	/**
	 * Called when the scene enters. It logs GameUtilsV2.GAME_TIMES before incrementing it, so the
	 * value shown is the count before this entry, then prints the engine's unreleased objects.
	 */
	@Override
	public void jOnEnter() {
		Log.e("NullScene","jOnEnter:"+GameUtilsV2.GAME_TIMES++);
		Director.printUnreleasedObjects();
	}

	@Override
	public void jOnEnterTransitionDidFinish() {
		
	}

	@Override
	public void jOnExit() {
		
	}
	


}
