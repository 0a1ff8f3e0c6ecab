/*
 * Static helpers and shared global state for a tower-building game drawn with the WiEngine scene
 * graph. Each level 1 to 12 has three parallel lists indexed by house slot: colour, man count and
 * registration time. registerData writes them, getScaleY turns the stored time into a 0 to 1
 * progress fraction, and getThisTowerMoney turns colour and man count into a payout that
 * RunStarAction adds to App.AllMoney. The remaining methods build sprites, buttons, digit labels
 * and short animations, add them to a given parent node and place them. GameLevel picks which
 * lists and slot count are used, and the animation methods set the shared cell size that frameAt
 * reads.
 */
package com.abc.scene;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.abc.utils.GLog;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.GameTime;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class GameUtilsV2 {
	
	public final static String LVSTRING1 = "com.game7.scene.map";
	public final static String LVSTRING2 = "Scene";
	
	public static final int TAG_BLACK_BAR = 1;
	public static final int TAG_GREEN_BAR = 2;
	public static final int FR = 35;
	
	public final static int BASIC_NUMBER = 100;
	
	public final static int Z_FRAME = 0;
	public final static int Z_HOUSE = 1;
	public final static int Z_MONEY = 2;
	
	/**
	 * Cell size read by frameAt. runLayAction and RunStarAction overwrite it each time they load
	 * their strip, so frameAt always cuts cells for whichever strip was loaded last.
	 */
	public static float ITEM_WIDTH;
	public static float ITEM_HEIGHT;
	
	public static int GAME_TIMES = 0;
	public static final int resId_labelman = R.drawable.label_man;
	public static final int resId_mannumber = R.drawable.num_white2;
	
	public static final int STATE_FREE = 0;
	public static final int STATE_ONGOING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_COMPLETED = 3;
	
	public static final int STATE_MISSED = 4;
	public static final int STATE_RESUME = 5;
	
	/**
	 * Current game state, holding one of the STATE_ constants above; it starts as STATE_FREE.
	 */
	public static int STATE = STATE_FREE;
	
	/**
	 * Slot counts for levels 1 to 12. setNumber copies the one for GameLevel into NUMBER.
	 */
	public static final int N1 = 20;
	public static final int N2 = 12;
	public static final int N3 = 16;
	public static final int N4 = 14;
	public static final int N5 = 16;
	
	public static final int N6 = 14;
	public static final int N7 = 12;
	public static final int N8 = 13;
	public static final int N9 = 13;
	public static final int N10 = 16;
	
	public static final int N11 = 13;
	public static final int N12 = 14;
	
	/**
	 * Read from the Director once, when this class is first loaded, so the Director must already
	 * have a context at that point.
	 */
	public static Context context = Director.getInstance().getContext();
	
	/**
	 * Current level. Every switch on it below covers only 1 to 12, so any other value matches no
	 * case.
	 */
	public static int GameLevel = 1;
	
	public static boolean FLAG_MAP = true;
	public static boolean FLAG_BUILD = true;
	
	public static boolean FLAG_UPDATED_MAN = true;
	
	public static boolean FLAG_SWAY = false;
	public static boolean FLAG_SAVE_DATA = false;
	
	/**
	 * Per-level lists indexed by house slot, holding the house colour (1 to 3) written by
	 * registerData and read by getThisTowerMoney.
	 */
	public static ArrayList<Integer> colorListMap1 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap2 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap3 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap4 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap5 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap6 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap7 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap8 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap9 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap10 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap11 = new ArrayList<Integer>();
	public static ArrayList<Integer> colorListMap12 = new ArrayList<Integer>();
	
	/**
	 * Per-level lists holding TOWER_MAN as it was when each slot was registered; getThisTowerMoney
	 * multiplies this count by the colour rate.
	 */
	public static ArrayList<Integer> manListMap1 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap2 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap3 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap4 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap5 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap6 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap7 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap8 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap9 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap10 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap11 = new ArrayList<Integer>();
	public static ArrayList<Integer> manListMap12 = new ArrayList<Integer>();
	
	/**
	 * Per-level lists holding App.getCurrentTime() at registration. getScaleY measures elapsed
	 * time from these values and may pull a future value back to now.
	 */
	public static ArrayList<Long> timeListMap1 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap2 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap3 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap4 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap5 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap6 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap7 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap8 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap9 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap10 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap11 = new ArrayList<Long>();
	public static ArrayList<Long> timeListMap12 = new ArrayList<Long>();
	
	/**
	 * Set per colour and level band by SetHouseParameter.
	 */
	public static int X_MAX = 10;
	
	public static boolean FLAG_CONTACT = false;
	
	public static boolean FLAG_FRESHDATA = true;
	
	public static boolean FLAG_MOVE = false;
	public static boolean FLAG_MOVEBACK = false;
	
	public static boolean FLAG_FLY = true;
	public static boolean FLAG_UPDATE_MONEY = true;
	
	/**
	 * Durations set per colour by SetHouseParameter.
	 */
	public static float MOVE_TIME = 1.0f;
	public static float MOVE_BACK_TIME = 2.0f;
	
	/**
	 * Both are reset to zero by SetHouseParameter; registerData copies TOWER_MAN into the man list
	 * of the slot being registered.
	 */
	public static int TOWER_MAN = 0;
	public static int TOWER_HEIGHT = 0;
	
	
	
	public static int BACK_TIMES = 0;
	
	public static boolean FLAG_SHOW_FRAME = false;
	public static boolean FLAG_GAME_SET = true;
	
	public static float SCALE_MAP = 0.9f;
	
	/**
	 * Upper bound of the slot loop in getIndexList, kept in step with GameLevel by setNumber.
	 */
	public static int NUMBER = 0;
	
	
	
	/**
	 * Copies the slot count for GameLevel into NUMBER; for example, level 3 gives N3 = 16. For a
	 * level outside 1 to 12, NUMBER keeps its previous value.
	 */
	public static void setNumber(){
		switch(GameLevel){
		case 1:
		{
			NUMBER = N1;
		}break;
		case 2:
		{
		
			NUMBER = N2;
		}break;
		case 3:
		{
			
			NUMBER = N3;
		}break;
		case 4:
		{
			
			NUMBER = N4;
		}break;
		case 5:
		{
			
			NUMBER = N5;
		}break;
		case 6:
		{
			
			NUMBER = N6;
		}break;
		case 7:
		{
			
			NUMBER = N7;
		}break;
		case 8:
		{
			
			NUMBER = N8;
		}break;
		case 9:
		{
			
			NUMBER = N9;
		}break;
		case 10:
		{
			
			NUMBER = N10;
		}break;
		case 11:
		{
			
			NUMBER = N11;
		}break;
		case 12:
		{
			
			NUMBER = N12;
		}break;
		}
	}
	
	
	
	public static boolean FLAG_EN_COLLECT = true;		
	
	/**
	 * Resets the tower counters, then sets difficulty values from GameLevel and App.HOUSE_COLOR,
	 * scaling sway by s.height. Levels up to 6 and levels 7 and up use separate tables, and each
	 * level step lowers App.TIME by 0.03 to 0.05. Example: level 3, colour 1 gives App.TIME = 1.7
	 * - 2*0.04 + 1 = 2.62, and a height of 800 gives SwayLength = (int)56.0 = 56. A colour outside
	 * 1 to 3 changes only the counters.
	 */
	public static void SetHouseParameter(WYSize s){
		TOWER_HEIGHT = 0;
		TOWER_MAN = 0;	
		// Added to every App.TIME value, so each one is one higher than its base table entry.
		float m = 1.0f;
		float Height = s.height;
		if(GameLevel <= 6){
			switch(App.HOUSE_COLOR){
			case 1:{ 
				X_MAX = 10;
				App.TIME = 1.7f-(GameLevel-1)*0.04f+m;
				App.SwayLength = (int)(Height*0.07f);
				MOVE_TIME = 1.0f;
				MOVE_BACK_TIME = 2.0f;
				App.scale_house = 0.45f;
			}break;
			case 2:{ 
				X_MAX = 20;
				App.TIME = 1.8f-(GameLevel-1)*0.03f+m;
				App.SwayLength = (int)(Height*0.08f);
				MOVE_TIME = 0.8f;
				MOVE_BACK_TIME = 4.0f;
				App.scale_house = 0.4f;
			}break;
			case 3:{ 
				X_MAX = 30;
				App.TIME = 1.9f-(GameLevel-1)*0.04f+m;
				App.SwayLength = (int)(Height*0.09f);
				MOVE_TIME = 0.5f;
				MOVE_BACK_TIME = 4.0f;
				App.scale_house = 0.43f;
			}break;
			}
		}
		// The step count restarts at level 7, so level 7 with colour 1 gets App.TIME = 1.7 + 1 =
		// 2.7, the same value as level 1.
		if(GameLevel >= 7){
			switch(App.HOUSE_COLOR){
			case 1:{ 
				X_MAX = 15;
				App.TIME = 1.7f-(GameLevel-7)*0.05f+m;
				App.SwayLength = (int)(Height*0.07f);
				MOVE_TIME = 1.0f;
				MOVE_BACK_TIME = 2.0f;
				App.scale_house = 0.45f;
			}break;
			case 2:{ 
				X_MAX = 25;
				App.TIME = 1.8f-(GameLevel-7)*0.04f+m;
				App.SwayLength = (int)(Height*0.08f);
				MOVE_TIME = 0.8f;
				MOVE_BACK_TIME = 4.0f;
				App.scale_house = 0.4f;
			}break;
			case 3:{ 
				X_MAX = 35;
				App.TIME = 1.9f-(GameLevel-7)*0.05f+m;
				App.SwayLength = (int)(Height*0.09f);
				MOVE_TIME = 0.5f;
				MOVE_BACK_TIME = 4.0f;
				App.scale_house = 0.43f;
			}break;
			}
		}
	
	}
	
	/**
	 * Builds a button from two sprites made from tex1 and tex2, filling the first two state slots
	 * and leaving the other two null. It is added to n before it is positioned and scaled.
	 */
	public static Button CreateButton(Context context, Node n, Texture2D tex1, Texture2D tex2,

			TargetSelector ts, WYPoint p, float scale)
	{
		
		Sprite s1 = Sprite.make(tex1);
		Sprite s2 = Sprite.make(tex2);
		Button btn = Button.make(s1, s2, null, null, ts);
		n.addChild(btn);
		btn.setPosition(p);
		btn.setScale(scale);
		return btn;
	}
	
	/**
	 * Same as the overload above, plus a tag through which the parent can find the button later.
	 */
	public static Button CreateButton(Context context, Node n, Texture2D tex1, Texture2D tex2,
			TargetSelector ts, WYPoint p, float scale, int TAG)
	{
		
		Sprite s1 = Sprite.make(tex1);
		Sprite s2 = Sprite.make(tex2);
		Button btn = Button.make(s1, s2, null, null, ts);
		n.addChild(btn);
		btn.setPosition(p);
		btn.setScale(scale);
		btn.setTag(TAG);
		return btn;
	}
	
	/**
	 * Adds a third state sprite, made only when tex3 is not null, and a scale applied while the
	 * button is pressed.
	 */
	public static Button CreateButton(Context context, Node n, Texture2D tex1, Texture2D tex2,Texture2D tex3,
			TargetSelector ts, WYPoint p, float scale, float clickScale, int TAG)
	{
		Button btn = null;
		
		Sprite s1 = Sprite.make(tex1);
		Sprite s2 = Sprite.make(tex2);
		Sprite s3 = null;
		if(tex3 != null){
			s3 = Sprite.make(tex3);
		}
		btn = Button.make(s1, s2, s3, null, ts);	
		n.addChild(btn);
		btn.setPosition(p);
		btn.setScale(scale);
		btn.setClickScale(clickScale);
		btn.setTag(TAG);
		return btn;
		
}
	
	/**
	 * Same as the previous overload plus an anchor point. It returns nothing, so the caller can
	 * reach the button only through TAG.
	 */
	public static void CreateButton(Context context, Node n, Texture2D tex1, Texture2D tex2,Texture2D tex3,
			TargetSelector ts, WYPoint p, float scale, float clickScale, float aX, float aY , int TAG)
	{
		
		
		Sprite s1 = Sprite.make(tex1);
		Sprite s2 = Sprite.make(tex2);
		Sprite s3 = null;
		if(tex3!=null){
			s3 = Sprite.make(tex3);
		}
		Button btn = Button.make(s1, s2, s3, null, ts);	
		n.addChild(btn);
		btn.setPosition(p);
		btn.setScale(scale);
		btn.setClickScale(clickScale);
		btn.setTag(TAG);
		btn.setAnchor(aX, aY);	
		
	}	
	
	/**
	 * Adds a sprite made from tex to n, then sets its scale, tag and position.
	 */
	public static void createSprite(Node n, Texture2D tex, WYPoint p, float scale, int TAG){	
	
		Sprite s = Sprite.make(tex);		
		s.autoRelease();
		n.addChild(s);
		s.setScale(scale);
		s.setTag(TAG);
		s.setPosition(p);
				
	}
	
	/**
	 * Builds a digit label from a strip of ten equal cells, mapped to the characters '0' to '9'.
	 * Example: a 200 px wide strip gives 20 px per digit. Only a non-negative number renders
	 * fully. The label is added to n before it is positioned.
	 */
	public static AtlasLabel setNum(Node n, int number, WYPoint p, AtlasLabel s, 
			float scale, float aX, float aY, int TAG){
		
		// The sprite is loaded only to read the strip's pixel size; the label itself draws from
		// its own Texture2D of the same resource.
		Sprite sp = Sprite.make(R.drawable.num);
		sp.autoRelease();
		float width = sp.getWidth();
		float height = sp.getHeight();
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(int i=0; i<10; i++){
			cm.mapChar(WYRect.make(i*width/10.0f, 0, width/10.0f, height), 48+i);			
			
		}
		AtlasLabel a = AtlasLabel.make(""+number, Texture2D.make(R.drawable.num), cm);
		n.addChild(a);
		a.setPosition(p.x, p.y);
		a.setRotation(90);
		a.setAnchor(aX, aY);
		a.setScale(scale);
		a.setTag(TAG);
		return a;
			
	
	}
	
	/**
	 * Same digit label as setNum, drawn from the fenshu strip, which must also hold ten equal
	 * cells for 0 to 9.
	 */
	public static AtlasLabel setNum_bai(Node n, int number, WYPoint p, AtlasLabel s, 
			float scale, float aX, float aY, int TAG){
		
		Sprite sp = Sprite.make(R.drawable.fenshu);
		sp.autoRelease();
		float width = sp.getWidth();
		float height = sp.getHeight();
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(int i=0; i<10; i++){
			cm.mapChar(WYRect.make(i*width/10.0f, 0, width/10.0f, height), 48+i);			
			
		}
		AtlasLabel a = AtlasLabel.make(""+number, Texture2D.make(R.drawable.fenshu), cm);
		n.addChild(a);
		a.setPosition(p.x, p.y);
		a.setRotation(90);
		a.setAnchor(aX, aY);
		a.setScale(scale);
		a.setTag(TAG);
		return a;
			
	
	}

	/**
	 * Same digit label as setNum, drawn from the num1 strip, which must hold ten equal cells.
	 */
	public static AtlasLabel setNum1(Node n, int number, WYPoint p, AtlasLabel s, 
			float scale, float aX, float aY, int TAG){
		
		Sprite sp = Sprite.make(R.drawable.num1);
		sp.autoRelease();
		float width = sp.getWidth();
		float height = sp.getHeight();
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(int i=0; i<10; i++){
			cm.mapChar(WYRect.make(i*width/10.0f, 0, width/10.0f, height), 48+i);			
			
		}
		AtlasLabel a = AtlasLabel.make(""+number, Texture2D.make(R.drawable.num1), cm);
		n.addChild(a);
		a.setPosition(p.x, p.y);
		a.setRotation(90);
		a.setAnchor(aX, aY);
		a.setScale(scale);
		a.setTag(TAG);
		return a;
			
	
	}

	/**
	 * Adds a house sprite for colour 1 to 3 to parent, tagged with TAG and drawn at Z_HOUSE. A
	 * null p adds nothing. color must be 1, 2 or 3 so that a texture is loaded before house is
	 * used.
	 */
	public static void AddHouse(int color, WYPoint p, Node parent, int TAG){
		
		

				if(p!=null){
				Texture2D house = null;

				switch (color) {
				case 1:
					house = Texture2D.make(R.drawable.h_red);
					break;
				case 2:
					house = Texture2D.make(R.drawable.h_blue);
					break;
				case 3:
					house = Texture2D.make(R.drawable.h_yellow);
					break;
				default:
					break;
				}

				house.autoRelease();
				Sprite h = Sprite.make(house);
				parent.addChild(h);
				h.setPosition(p);

				// The content size is set to 80% of the image, and auto-fit stretches the image to
				// that size, so the house is drawn at 0.8 of its texture size.
				h.setContentSize(h.getWidth() * 0.8f, h.getHeight() * 0.8f);
				h.setAutoFit(true);
				h.setTag(TAG);
				h.setZOrder(Z_HOUSE);
				h.setAnchor(0.38f, 0.62f);
			
				}
	
	}
	
	/**
	 * Builds the same house as the tagged overload without a tag, and hangs a p1 bar on it as a
	 * child. Returns null when p is null; color must be 1 to 3.
	 */
	public static Sprite AddHouse(int color, WYPoint p, Node parent){
		Sprite h = null;
		if(p!=null){
		Texture2D house = null;
		
		switch(color){
		case 1:
		{
			house = Texture2D.make(R.drawable.h_red);
		}break;
		case 2:
		{
			house = Texture2D.make(R.drawable.h_blue);
		}break;
		case 3:
		{
			house = Texture2D.make(R.drawable.h_yellow);
		}break;
		default:
			break;
		}
		
		house.autoRelease();
		h  = Sprite.make(house);
		parent.addChild(h);
		h.setPosition(p);
		
		h.setContentSize(h.getWidth()*0.8f, h.getHeight()*0.8f);
		h.setAutoFit(true);
		h.setZOrder(Z_HOUSE);
		
		h.setAnchor(0.38f, 0.62f);
		
		// The bar position is relative to the house's own size. Example: getWidth 100 and
		// getHeight 200 give (34, 130). Because the bar is a child of the house, it moves with the
		// house.
		WYPoint p_bar = WYPoint.make(h.getWidth()*0.34f, h.getHeight()*0.65f);
		Texture2D prog_bar = Texture2D.make(R.drawable.p1);
		prog_bar.autoRelease();
		Sprite s = Sprite.make(prog_bar);
		h.addChild(s);
		s.setPosition(p_bar);
		s.setContentSize(s.getWidth()*0.3f, s.getHeight()*0.4f);
		s.setAutoFit(true);
		s.setAnchor(0.5f, 1.0f);
		
		}
		return h;
	}
	
	
	/**
	 * Adds a p2 bar at p in front of its siblings, with its vertical scale capped at 1; values
	 * below zero are passed through unchanged. The anchor (0.5, 1.0) is the top centre, so a
	 * smaller scaleY shortens the bar toward that top edge.
	 */
	public static Sprite createProgBar(Node parent, WYPoint p, float scaleY){
		if(scaleY > 1.0f){
			scaleY = 1.0f;
		}

		Texture2D prog_bar = Texture2D.make(R.drawable.p2);
		prog_bar.autoRelease();
		Sprite s = Sprite.make(prog_bar);
		parent.addChild(s);
		parent.bringToFront(s);
		WYPoint px=WYPoint.make(0.0f,0.0f);
		s.setPosition(WYPoint.add(p, px));
		s.setContentSize(s.getWidth()*0.3f, s.getHeight()*0.4f);
		s.setAutoFit(true);
		s.setAnchor(0.5f, 1.0f);
		s.setScale(1.0f, scaleY);
		return s;
	
	}
	
	/**
	 * Returns cell (x, y) of a grid with cells ITEM_WIDTH by ITEM_HEIGHT. Example: with ITEM_WIDTH
	 * 50, frameAt(3, 0) starts at x = 150. The two fields must be set for the intended strip
	 * before this is called.
	 */
	public static WYRect frameAt(int x, int y){
		
		return WYRect.make(x*ITEM_WIDTH, y*ITEM_HEIGHT, ITEM_WIDTH, ITEM_HEIGHT);
		
	}
	
	/**
	 * Plays sound 3 and a six-frame animation at p, 0.15 s per frame (0.9 s in all), then removes
	 * the sprite from pNode when the animation stops.
	 */
	public static void runLayAction(final Node pNode, final WYPoint p) {

		App.playGameMSC(3);;
		Texture2D lay_texture = Texture2D.make(R.drawable.jianzaoxiaoguo);
		lay_texture.autoRelease();
		// The strip holds six frames in one row. For example, a width of 600 gives 100 px cells;
		// this also replaces the shared cell size for every later frameAt call.
		ITEM_WIDTH = lay_texture.getWidth() / 6.0f;
		ITEM_HEIGHT = lay_texture.getHeight() / 1.0f;
		Sprite mSprite = Sprite.make(lay_texture, frameAt(0, 0));
		mSprite.autoRelease();
		mSprite.setPosition(p.x, p.y);
		mSprite.setRotation(90);
		pNode.addChild(mSprite);
		mSprite.setScale(0.8f);
		Animation anim = new Animation(0);
		anim.addFrame(0.15f, frameAt(0, 0), frameAt(1, 0), frameAt(2, 0),
				frameAt(3, 0), frameAt(4, 0), frameAt(5, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		mSprite.runAction(animate);
		animate.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int handle) {
				// The stopped action's target is the animated sprite, so pNode must still be its
				// parent when the animation ends.
				Action a = Action.from(handle);
				Node n = a.getTarget();
				pNode.removeChild(n, true);

			}

			@Override
			public void onStart(int arg0) {

			}
		});
	}

	/**
	 * Adds a coin sprite at p to pNode, turned 90 degrees and at half scale, and returns it so the
	 * caller can move or remove it.
	 */
	public static Sprite createMoney(Node pNode, WYPoint p){
		Sprite s = null;
		Texture2D t = Texture2D.make(R.drawable.coin);
		t.autoRelease();
		s = Sprite.make(t);
		pNode.addChild(s);
		s.setPosition(p);
		s.setRotation(90);
		s.setScale(0.5f);

		return s;

	}
	
	/**
	 * Same coin as above, also tagged so it can be found through pNode.
	 */
	public static Sprite createMoney(Node pNode, WYPoint p, int TAG){
		Sprite s = null;
		Texture2D t = Texture2D.make(R.drawable.coin);
		t.autoRelease();
		s = Sprite.make(t);
		pNode.addChild(s);
		s.setPosition(p);
		s.setRotation(90);
		s.setTag(TAG);
		s.setScale(0.5f);

		return s;

	}
	
	public static void runCoinAction(Node pNode, Sprite s, WYPoint pStart, WYPoint pEnd, int index){

	}

	/**
	 * Plays the six-frame wanmei animation at p. When it stops, the callback removes the sprite,
	 * adds the payout of slot index to App.AllMoney and sets FLAG_UPDATE_MONEY. The payout is read
	 * at stop time, so it uses GameLevel and the list contents as they are 0.9 s after the call,
	 * not at the moment of the call.
	 */
	public static void RunStarAction(final Node pNode, WYPoint p, final int index) {

		Texture2D tex = Texture2D.make(R.drawable.wanmei);
		tex.autoRelease();
		// Overwrites the shared cell size exactly as runLayAction does, because both strips are
		// cut through frameAt.
		ITEM_WIDTH = tex.getWidth() / 6.0f;
		ITEM_HEIGHT = tex.getHeight();
		Sprite sprite = Sprite.make(tex, frameAt(0, 0));
		pNode.addChild(sprite);
		sprite.setPosition(p);
		sprite.setContentSize(sprite.getWidth() * 0.8f, sprite.getHeight()
				* 0.8f);
		sprite.setAutoFit(true);
		pNode.bringToFront(sprite);
		;

		Animation anim = new Animation(0);
		anim.addFrame(0.15f, frameAt(0, 0), frameAt(1, 0), frameAt(2, 0),
				frameAt(3, 0), frameAt(4, 0), frameAt(5, 0));
		Animate animate = (Animate) Animate.make(anim).autoRelease();
		sprite.runAction(animate);
		animate.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int handle) {

				Action a = Action.from(handle);

				Node node = a.getTarget();

				pNode.removeChild(node, true);
				
				int moneys = getThisTowerMoney(index);
				App.AllMoney += moneys;
				FLAG_UPDATE_MONEY = true;
		
			}

			@Override
			public void onStart(int arg0) {

			}
		});

	}

	/**
	 * Shows a plus sign followed by number, slides the pair 480 units along x over 1.5 s, then
	 * removes it. The strip holds eleven equal cells: digits 0 to 9, then the plus sign. Example:
	 * width 220 gives cells 20 px wide. number must be non-negative, because no cell is mapped for
	 * a minus sign.
	 */
	public static void plusAction(final Node pNode, WYPoint p, int number) {
		
		float width, height;
		Texture2D texture2D = Texture2D.make(R.drawable.jiaxxxxfen);
		texture2D.autoRelease();
		Sprite s = Sprite.make(texture2D);
		s.autoRelease();
		width = s.getWidth();
		height = s.getHeight();
		
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(int i=0; i<10; i++){
			// 48 + i is the character code of the digit i, so the label text ""+number picks cells
			// directly.
			cm.mapChar(WYRect.make(i*width/11.0f, 0, width/11.0f, height), 48+i);			
			
		}

		// the eleventh cell of the strip is the plus sign
		Sprite s1 = Sprite.make(texture2D, WYRect.make(10.0f * width/11.0f, 0, width/11.0f,
				height));
		pNode.addChild(s1);
		pNode.bringToFront(s1);

		s1.setRotation(90);
		s1.setPosition(p.x, p.y);
		s1.setScale(0.5f);
		
		// The label is a child of the plus sprite, so it moves, turns and scales with it, and its
		// left edge starts at the plus sign's right edge.
		AtlasLabel a = AtlasLabel.make(""+number, texture2D, cm);
		s1.addChild(a);
		a.setAnchor(0.0f, 0.5f);
		a.setPosition(s1.getWidth(), s1.getHeight()/2.0f);
		
		// Removing s1 when the move ends also removes the label attached to it.
		MoveBy m = (MoveBy) MoveBy.make(1.5f, 480, 0).autoRelease();
		s1.runAction(m);
		m.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStop(int handle) {

				Action a = Action.from(handle);

				Node node = a.getTarget();

				pNode.removeChild(node, true);
				
			}

			@Override
			public void onStart(int arg0) {

			}
		});
	}
	
	/**
	 * Applies a progress value such as getScaleY returns to a bar sprite's vertical scale, capped
	 * at 1. A null sprite is skipped.
	 */
	public static void updateProg(Sprite s, float scaleY){
		if(scaleY >= 1.0f){
			scaleY = 1.0f;
		}
		if(s != null){
		s.setScaleY(scaleY);
		}
	}
	
	/**
	 * Returns the indices, among the first NUMBER slots, whose sprite is present and visible. list
	 * must hold at least NUMBER entries, and null entries are allowed. Example: NUMBER 3 with
	 * [visible, null, hidden] gives [0].
	 */
	public static ArrayList<Integer> getIndexList(ArrayList<Sprite> list){

		ArrayList<Integer> indexList = new ArrayList<Integer>();
		
		for(int i = 0; i < NUMBER; i++){
			Sprite s = list.get(i);
			if(s!=null && s.isVisible()){
				indexList.add(i);
			}	
		}
		
		return indexList;
		 
	}
	
	/**
	 * Returns how far the house at index has progressed through its colour's period, always within
	 * 0.0 to 1.0. The list for the current GameLevel must already hold an entry at index. A stored
	 * time later than now is pulled back to now and written back into the list, so that house
	 * restarts at zero rather than going negative. A color outside 1 to 3 returns 0.0. Example:
	 * color 2, 60000 ms elapsed, gives 60000 / 120000 = 0.5.
	 */
	public static float getScaleY(final int index, int color){
		long ft = 0;
		long ct = 0;
		float scale = 0.0f;
		
		
		ct = App.getCurrentTime();
		// For a GameLevel outside 1 to 12, ft stays 0, so the elapsed time is ct itself.
		switch(GameLevel){
		
		case 1:
			ft = timeListMap1.get(index);
			if(ft > ct){
				timeListMap1.set(index, ct);
				ft = ct;
			}
			break;
		case 2:
			ft = timeListMap2.get(index);
			if(ft > ct){
				timeListMap2.set(index, ct);
				ft = ct;
			}
			break;
		case 3:
			ft = timeListMap3.get(index);
			if(ft > ct){
				timeListMap3.set(index, ct);
				ft = ct;
			}
			break;
		case 4:
			ft = timeListMap4.get(index);
			if(ft > ct){
				timeListMap4.set(index, ct);
				ft = ct;
			}
			break;
		case 5:
			ft = timeListMap5.get(index);
			if(ft > ct){
				timeListMap5.set(index, ct);
				ft = ct;
			}
			break;
		case 6:
			ft = timeListMap6.get(index);
			if(ft > ct){
				timeListMap6.set(index, ct);
				ft = ct;
			}

			break;
		case 7:
			ft = timeListMap7.get(index);
			if(ft > ct){
				timeListMap7.set(index, ct);
				ft = ct;
			}

			break;
		case 8:
			ft = timeListMap8.get(index);
			if(ft > ct){
				timeListMap8.set(index, ct);
				ft = ct;
			}
			break;
		case 9:
			ft = timeListMap9.get(index);
			if(ft > ct){
				timeListMap9.set(index, ct);
				ft = ct;
			}	
			break;
		case 10:
			ft = timeListMap10.get(index);
			if(ft > ct){
				timeListMap10.set(index, ct);
				ft = ct;
			}	
			break;
		case 11:
			ft = timeListMap11.get(index);
			if(ft > ct){
				timeListMap11.set(index, ct);
				ft = ct;
			}	
			break;
		case 12:
			ft = timeListMap12.get(index);
			if(ft > ct){
				timeListMap12.set(index, ct);
				ft = ct;
			}	
			break;
		};
		
		// fraction of the colour's full period (in ms) elapsed since the house was registered
		try{
		
		switch(color){		
		case 1:{
			if(ct-ft >= GameTime.TIME_RED){
				scale = 1.0f;
			}else{
				scale = App.divideLong(ct-ft, GameTime.TIME_RED);
			}
		}break;
		case 2:{
			if(ct-ft >= GameTime.TIME_BLUE){
				scale = 1.0f;
			}else{
				scale = App.divideLong(ct-ft, GameTime.TIME_BLUE);
			}
		}break;
		case 3:{
			if(ct-ft >= GameTime.TIME_YELLOW){
				scale = 1.0f;
			}else{
				scale = App.divideLong(ct-ft, GameTime.TIME_YELLOW);
			}
		}break;			
		
		}
		}catch (Exception e) {
			e.printStackTrace();
			App.LOG("ERROR", "divide error", 0);
		}
		
		// The clamps also cover any value divideLong returns outside 0 to 1; if the division
		// threw, scale is still 0.
		if(scale >= 1.0f){
			scale = 1.0f;
		}
		if(scale < 0.0f){
			scale = 0.0f;
		}
		// Logs the progress of slot 0 only, which keeps the log to one line per call.
		if(index == 0){
			GLog.XX("scale:" + scale);
		}
		
		
		return scale;
	}
	
	/**
	 * Stores the current App.HOUSE_COLOR, time and TOWER_MAN for slot index in the lists of level
	 * step, which is passed in rather than read from GameLevel. It uses set, so each list must
	 * already hold an entry at index. An unknown step writes nothing. getScaleY later measures
	 * from the time written here.
	 */
	public static void registerData(int step, int index){

		long ct = 0;
		ct = App.getCurrentTime();
		switch (step) {
		case 1:
			// Logs the list size for level 1 only, just before the set that needs index to be
			// below that size.
			App.LOG("SIZE", "" + colorListMap1.size(), index);
			colorListMap1.set(index, App.HOUSE_COLOR);
			timeListMap1.set(index, ct);
			manListMap1.set(index, TOWER_MAN);
			break;
		case 2:
			colorListMap2.set(index, App.HOUSE_COLOR);
			timeListMap2.set(index, ct);
			manListMap2.set(index, TOWER_MAN);
			break;
		case 3:
			colorListMap3.set(index, App.HOUSE_COLOR);
			timeListMap3.set(index, ct);
			manListMap3.set(index, TOWER_MAN);
			break;
		case 4:
			colorListMap4.set(index, App.HOUSE_COLOR);
			timeListMap4.set(index, ct);
			manListMap4.set(index, TOWER_MAN);
			break;
		case 5:
			colorListMap5.set(index, App.HOUSE_COLOR);
			timeListMap5.set(index, ct);
			manListMap5.set(index, TOWER_MAN);
			break;
		case 6:
			colorListMap6.set(index, App.HOUSE_COLOR);
			timeListMap6.set(index, ct);
			manListMap6.set(index, TOWER_MAN);
			break;
		case 7:
			colorListMap7.set(index, App.HOUSE_COLOR);
			timeListMap7.set(index, ct);
			manListMap7.set(index, TOWER_MAN);
			break;
		case 8:
			colorListMap8.set(index, App.HOUSE_COLOR);
			timeListMap8.set(index, ct);
			manListMap8.set(index, TOWER_MAN);
			break;
		case 9:
			colorListMap9.set(index, App.HOUSE_COLOR);
			timeListMap9.set(index, ct);
			manListMap9.set(index, TOWER_MAN);
			break;
		case 10:
			colorListMap10.set(index, App.HOUSE_COLOR);
			timeListMap10.set(index, ct);
			manListMap10.set(index, TOWER_MAN);
			break;
		case 11:
			colorListMap11.set(index, App.HOUSE_COLOR);
			timeListMap11.set(index, ct);
			manListMap11.set(index, TOWER_MAN);
			break;
		case 12:
			colorListMap12.set(index, App.HOUSE_COLOR);
			timeListMap12.set(index, ct);
			manListMap12.set(index, TOWER_MAN);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Returns a 0.3 s sequence that moves 10 units toward negative x and then back by the reversed
	 * move, so the node ends where it started.
	 */
	public static Action shakeAction(){
		
		MoveBy mina = (MoveBy) MoveBy.make(0.15f, -10, 0).autoRelease();			
		MoveBy revb = mina.reverse();
		return Sequence.make(mina, revb);

	}
	
	/**
	 * Payout for slot index: the stored man count times a colour rate that rises with GameLevel.
	 * Example: at level 3, red pays 3, blue (int)3.5 = 3 and yellow 4 per man, so a blue house
	 * with 5 men pays 15. For any level of 1 or more, mb truncates to the same value as mr. An
	 * unknown colour or level pays 0, and the lists must hold an entry at index.
	 */
	public static int getThisTowerMoney(int index){
	
		

		int money = 0;
		int temp = 0;
		int mr = GameLevel-1+1;
		int mb = (int)(1.5f+(GameLevel-1));
		int my = GameLevel-1+2;
		
		int color = 0;
		int man_of_house = 0;
		switch(GameLevel){
		
		case 1:
			color = colorListMap1.get(index);
			man_of_house = manListMap1.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 2:
			color = colorListMap2.get(index);
			man_of_house = manListMap2.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 3:
			color = colorListMap3.get(index);
			man_of_house = manListMap3.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 4:
			color = colorListMap4.get(index);
			man_of_house = manListMap4.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 5:
			color = colorListMap5.get(index);
			man_of_house = manListMap5.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 6:
			color = colorListMap6.get(index);
			man_of_house = manListMap6.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 7:
			color = colorListMap7.get(index);
			man_of_house = manListMap7.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 8:
			color = colorListMap8.get(index);
			man_of_house = manListMap8.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 9:
			color = colorListMap9.get(index);
			man_of_house = manListMap9.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 10:
			color = colorListMap10.get(index);
			man_of_house = manListMap10.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 11:
			color = colorListMap11.get(index);
			man_of_house = manListMap11.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		case 12:
			color = colorListMap12.get(index);
			man_of_house = manListMap12.get(index);
			if(color == 1){
				temp = man_of_house * mr;
				money = temp;
			}else if(color == 2){
				temp = man_of_house * mb;
				money = temp;
			}else if(color == 3){
				temp = man_of_house * my;
				money = temp;
			}
			break;
		}

		return money;

	}

	/**
	 * Prices rise linearly with the level. Example: level 4 gives 400 for red, 800 for blue and
	 * 1400 for yellow.
	 */
	public static void setHousePrice() {
		
		App.PRICE_RED = 250 + (GameLevel-1)*50;
		App.PRICE_BLUE = 500 + (GameLevel-1)*100;
		App.PRICE_YELLOW = 800 + (GameLevel-1)*200;

	}

	/**
	 * Subtracts the price of color from App.AllMoney without comparing it to the balance first;
	 * CheckMoney is the matching test. An unknown colour subtracts nothing.
	 */
	public static void SpendMoney(int color) {

		switch (color) {
		case 1:

			App.AllMoney -= App.PRICE_RED;
			break;
		case 2:
			App.AllMoney -= App.PRICE_BLUE;
			break;
		case 3:
			App.AllMoney -= App.PRICE_YELLOW;
			break;

		}
	}

	/**
	 * True when App.AllMoney covers the price of App.HOUSE_COLOR, with an exactly equal balance
	 * counting as enough. Unlike SpendMoney, it reads the colour from App rather than taking it as
	 * an argument. An unknown colour gives false.
	 */
	public static boolean CheckMoney() {
		boolean YN = false;
		switch (App.HOUSE_COLOR) {
		case 1:
			if (App.AllMoney >= App.PRICE_RED) {
				YN = true;
			} else {
				YN = false;
			}
			break;
		case 2:
			if (App.AllMoney >= App.PRICE_BLUE) {
				YN = true;
			} else {
				YN = false;
			}
			break;
		case 3:
			if (App.AllMoney >= App.PRICE_YELLOW) {
				YN = true;
			} else {
				YN = false;
			}
			break;
		}

		return YN;
	}

	public static void destroyAllChildren(Node pNode){
		pNode.removeAllChildren(true);
	}
	
	public static void stopMapActions(Node pNode){
		pNode.stopAllActions(true);
	}
	
	/**
	 * Collapses the bar to zero height, the value getScaleY gives just after registration. A null
	 * bar is skipped.
	 */
	public static void setBarZero(Sprite sBar) {

		if (sBar != null) {
			sBar.setScaleY(0.0f);
		}

	}
	
	/**
	 * The only instance method here. It posts a short toast to the UI thread through the Activity,
	 * so context must be an Activity or the cast throws ClassCastException.
	 */
	public void TOAST(final Context context, final String text){
		
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	
	}
	
	
};
