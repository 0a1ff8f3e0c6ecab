/*
 * Runs one round of a tower-stacking game as a WiEngine scene backed by a Box2D world whose
 * gravity pulls along negative x, so the tower grows toward +x from a wall near the left edge. A
 * touch turns the swinging crane piece into a dynamic body and sprite held in the tmp lists. A
 * contact makes Fresh either fix that block in the tower lists or knock it off, and a tick
 * countdown ends a drop that never lands. Fresh runs every tick: it steps the world, copies body
 * poses onto sprites, then acts on STATE and the static flags in GameUtilsV2, which touch,
 * contact, button and action callbacks set. Misses stay in tmpbodyList and each costs a life;
 * three misses or a full tower of X_MAX floors scroll the view back and open a result dialog whose
 * buttons replace the scene.
 */
package com.abc.scene;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.abc.utils.GLog;
import com.abc.utils.GameButton;
import com.abc.utils.GameLabel;
import com.abc.utils.GameSprite;
import com.lantavik.lib.SDK;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.BOX;
import com.lantavik.towerblock2.GameDataNew;
import com.lantavik.towerblock2.GamePlayAction;
import com.lantavik.towerblock2.MainActivity;
import com.lantavik.towerblock2.MyNode;
import com.lantavik.towerblock2.R;
import com.google.gameutils.PubUtils;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.DelayTime;
import com.wiyun.engine.actions.Follow;
import com.wiyun.engine.actions.Hypotrochoid;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.box2d.collision.EdgeShape;
import com.wiyun.engine.box2d.collision.PolygonShape;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.box2d.dynamics.Fixture;
import com.wiyun.engine.box2d.dynamics.World;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.INodeVirtualMethods;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYHypotrochoidConfig;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;
import com.wiyun.engine.utils.Utilities;

import java.util.ArrayList;
import java.util.Random;

public class MainGameSceneV2 extends Scene implements
		World.IContactListener, INodeVirtualMethods {

	/**
	 * Static, so it counts pauses, wins and losses across every instance of this scene; showPopAd
	 * shows an ad on every third count.
	 */
	public static int GAME_PAUSED_TIMES = 0;
	/**
	 * Button index for the Google leaderboard; onButtonClick leaves BACK_TIMES alone for this
	 * index.
	 */
	public final static int XX_GOOGLE = 4;

	// 屏幕属性集
	public com.wiyun.engine.types.WYSize s = Director.getInstance()
			.getWindowSize();
	public Context context = Director.getInstance().getContext();

	// 游戏背景Sprite
	Sprite gamebgSprite = null;

	// 两个个图层，一个用于装载
	public Layer houseLayer = null;
	/**
	 * Carries the crane pieces, hook and HUD; the scene's Follow action tracks this layer, so
	 * changing its x scrolls the view.
	 */
	public Layer moveLayer = null;

	// 几个级别
	int TGA_WALL = 1;
	/**
	 * Z orders put the wall below moveLayer and moveLayer below houseLayer, so placed blocks draw
	 * over the crane layer.
	 */
	public int z_wall = 1;
	public int z_move = 2;
	public int z_house = 3;
	public int z_dialog = 4;

	// 游戏顶部标签
	public Sprite coinsSprite = null;
	public Sprite manSprite = null;
	public Sprite progBgSprite = null;
	public Sprite progSprite = null;
	public Sprite life1Sprite = null;
	public Sprite life2Sprite = null;
	public Sprite life3Sprite = null;

	// 楼房属性集
	public float ITEM_WIDTH;
	/**
	 * Cell size used by frameAt; each animation method overwrites both before slicing its own
	 * sheet, so they hold the sizes of whichever sheet ran last.
	 */
	public float ITEM_HEIGHT;
	/**
	 * Wall measurements in pixels that place the two ground edges: w1/h1 for the nearer edge
	 * spanning the full wall height, w0/h0 for the edge at the full wall width spanning 0.857 of
	 * that height.
	 */
	float w0_edge = 0, h0_edge = 0;
	float w1_edge = 0, h1_edge = 0;

	/**
	 * Shape of the next block in metres, set by init_KuanGao or init_ZuiHou_KuanGao before each
	 * drop: w1 and w2 are the widths of its +x and -x faces, hh its extent along x; wR and hR are
	 * the scaled sprite size in pixels.
	 */
	public float w1 = 0;
	public float w2 = 0;
	public float hh = 0;
	public float wR = 0;
	public float hR = 0;
	/**
	 * WIDTH_HOUSE is the mean of w1 and w2 and sets the overhang tolerance in checkOffset;
	 * HEIGHT_HOUSE equals hh and offsets the landing and fall effects.
	 */
	public float WIDTH_HOUSE = 0;
	public float HEIGHT_HOUSE = 0;

	// 摇摆物体属性集
	public Sprite moveSprite = null;
	/**
	 * One crane piece per floor kind (first, middle, last); all three sway together and setVisible
	 * shows one of them.
	 */
	public Sprite moveSprite2 = null;
	public Sprite moveSprite3 = null;

	// 吊钩
	public Sprite hookSprite = null;

	// 游戏集合
	public ArrayList<Body> tmpbodyList = new ArrayList<Body>();
	/**
	 * bodyList/spriteList hold placed floors at matching indexes; tmpbodyList/tmpspriteList hold
	 * the block in flight plus every missed block, so after a drop settles their size is the miss
	 * count.
	 */
	public ArrayList<Body> bodyList = new ArrayList<Body>();
	public ArrayList<Sprite> tmpspriteList = new ArrayList<Sprite>();
	public ArrayList<Sprite> spriteList = new ArrayList<Sprite>();

	// 掉落的集合
	public ArrayList<Body> bodyList_Fall = new ArrayList<Body>();
	public ArrayList<Sprite> spriteList_Fall = new ArrayList<Sprite>();

	/**
	 * Tick countdown for a drop: a touch sets 25 or 50, each ONGOING Fresh subtracts one, and
	 * reaching zero while the drop is still pending ends it without a contact.
	 */
	int MYTIME = 50;
	int Times = 0, lastTimes = 0;
	/**
	 * False from an accepted touch until the drop is settled by a contact or by the countdown;
	 * while false, touches are ignored.
	 */
	public boolean flag_touchEN = true;

	public ColorLayer win_fail_BK = null;
	public ColorLayer pausedBK = null;

	WYPoint p_center = WYPoint.make(s.width / 2, s.height / 2);
	public Layer dialogLayer = null;

	float gb_scale = 0.5f;
	/**
	 * Fixed point right of the screen from which getJiaoDu aims the hook.
	 */
	WYPoint pivotPoint = WYPoint.make(s.width * 1.2f, s.height / 2);
	/**
	 * Overhang of the last checked block as a fraction of half the block width; the FLAG_FLY step
	 * uses it to size the crowd.
	 */
	float OFFSET = 0;

	/**
	 * Time of the last touch that passed the debounce in wyTouchesBegan.
	 */
	public long exitTime = 0;

	/**
	 * Pixel x of the wall; both ground edges are measured from it.
	 */
	float wallX;

	// ------------物理世界变量---------------//
	public Box2D mBox2D;
	public World mWorld;
	public Body mGroundBody;
	/**
	 * Two vertical ground segments the first block lands on; both are destroyed once the first
	 * floor is fixed.
	 */
	public EdgeShape es1, es0;

	public int mStepCount;

	/**
	 * Builds the backdrop, wall, ground edges, physics world, HUD and crane in that order, then
	 * sets STATE_ONGOING and schedules Fresh; the scene is 100 screens wide so the camera can
	 * scroll along the tower.
	 */
	public MainGameSceneV2() {

		setContentSize(s.width * 100, s.height);
		Activity _activity = (Activity) Director.getInstance().getContext();
		// Logging and PubUtils.submit are posted to the Android UI thread from the engine thread.
		_activity.runOnUiThread(new Runnable() {
			public void run() {

				GLog.XX("App.AllMoney:" + App.AllMoney);

				PubUtils.submit();
			}
		});

		// //////////////////////////////
		// 1.初始化数据
		// //////////////////////////////

		/** 游戏背景贴图 */
		gamebgSprite = Sprite.make(R.drawable.playbg);
		gamebgSprite.autoRelease();
		addChild(gamebgSprite);
		gamebgSprite.setPosition(WYPoint.make(s.width / 2, s.height / 2));
		gamebgSprite.setContentSize(s.width, s.height);
		gamebgSprite.setAutoFit(true);

		// /游戏远处远景图
		Texture2D tex = Texture2D.make(R.drawable.playbg2);
		tex.autoRelease();
		Texture2D tex_x = Texture2D.make(R.drawable.playbg3);
		tex_x.autoRelease();
		// Seven tiles, i = 1..7, alternate playbg2 on odd i and playbg3 on even i at x = i screen
		// widths, covering the screens to the right of the first.
		for (int i = 1; i < 8; i++) {
			Sprite bgSprite;
			if (i % 2 != 0) {
				bgSprite = Sprite.make(tex);
			} else {
				bgSprite = Sprite.make(tex_x);
			}
			this.addChild(bgSprite);
			bgSprite.setContentSize(s.width, s.height);
			bgSprite.setAutoFit(true);
			bgSprite.setAnchor(0, 0);
			bgSprite.setPosition(s.width * i, 0);
		}

		// 建立第一个楼层
		Texture2D tex_wall = Texture2D.make(R.drawable.wall);
		tex_wall.autoRelease();
		float Width = tex_wall.getWidth();
		float Height = tex_wall.getHeight();
		// Wall is half the screen tall with its aspect kept: a 100x400 texture on a 480-tall
		// screen gives 60x240.
		WYSize size_wall = WYSize.make(s.height / 2 * Width / Height,
				s.height * 0.5f);

		// 5 px on a 480-wide screen, scaled to the width: 800 wide gives about 8.3.
		wallX = s.width * 5.0f / 480.0f;
		WYPoint p = WYPoint.make(wallX, s.height / 2);
		Sprite sp = GameSprite.make(R.drawable.wall, p, gamebgSprite,
				size_wall, 0, 0.5f);
		sp.setTag(TGA_WALL);
		sp.setZOrder(z_wall);

		// Edge sizes come from the child tagged TGA_WALL under gamebgSprite.
		Node wallNode = gamebgSprite.getChild(TGA_WALL);
		w0_edge = wallNode.getWidth();
		w1_edge = wallNode.getWidth() * 0.52f;
		h1_edge = wallNode.getHeight();
		h0_edge = h1_edge * 0.857f;

		// 用于存放已搭好的楼层
		houseLayer = ColorLayer.make_2();
		houseLayer.autoRelease();
		addChild(houseLayer);

		houseLayer.setAnchor(0, 0.5f);
		houseLayer.setPosition(0, 0);

		houseLayer.setContentSize(s.width * 100, s.height);
		houseLayer.setZOrder(z_house);

		// 初始化World
		mBox2D = Box2D.make();
		mBox2D.setDebugDraw(false);
		mWorld = mBox2D.getWorld();
		addChild(mBox2D);
		mWorld.setContactListener(this);

		// Gravity points along -x, toward the wall; the game is laid out sideways, so a block's y
		// offset from the floor below is its sideways overhang.
		mWorld.setGravity(-200, 0);

		mBox2D.setPosition(0, 0);
		BodyDef bodyDef = BodyDef.make();
		// Body with no fixtures of its own yet; the two edge fixtures below are attached to it.
		mGroundBody = mBox2D.getWorld().createBody(bodyDef);
		bodyDef.destroy();

		// Define the ground shape.
		es1 = EdgeShape.make();
		es0 = EdgeShape.make();

		// Segment at 52% of the wall width, spanning the full wall height centred on s.height/2;
		// every coordinate is converted to metres for Box2D.
		es1.setEndpoints(getMeter(wallX + w1_edge),
				getMeter(s.height * 0.5f + h1_edge * 0.5f),
				getMeter(wallX + w1_edge),
				getMeter(s.height * 0.5f - h1_edge * 0.5f));
		Fixture f = mGroundBody.createFixture(es1, 0.0f);
		f.setFriction(1);

		// Segment at the full wall width, spanning 85.7% of the wall height.
		es0.setEndpoints(getMeter(wallX + w0_edge),
				getMeter(s.height * 0.5f + h0_edge * 0.5f),
				getMeter(wallX + w0_edge),
				getMeter(s.height * 0.5f - h0_edge * 0.5f));
		Fixture f1 = mGroundBody.createFixture(es0, 0.0f);
		f1.setFriction(1);

		// 第二图层，用于存储移动物体
		moveLayer = ColorLayer.make_2();
		moveLayer.autoRelease();
		addChild(moveLayer);
		moveLayer.setAnchor(0, 0);
		// moveLayer starts at x = s.width/2; the HUD positions below subtract s.width/2 to cancel
		// this, and YunDong_BACK returns the layer here.
		moveLayer.setPosition(s.width / 2, 0);
		moveLayer.setContentSize(s.width, s.height);
		moveLayer.setZOrder(z_move);

		// 初始化硬币图层
		coinsSprite = Sprite.make(R.drawable.coinlabel);
		coinsSprite.autoRelease();
		// Coin label at 450/480 of the width; on a 480-wide screen its layer x is 450 - 240 = 210.
		WYPoint p_coin = WYPoint.make(s.width * 450.0f / 480.0f - s.width / 2,
				s.height);
		float scale_coin = 0.7f;
		MyNode.createSprite(moveLayer, coinsSprite, scale_coin, p_coin, 0.5f,
				1f, -1);

		AtlasLabel atlasLabel_money = null;
		WYPoint point = WYPoint.make(coinsSprite.getWidth() * 0.5f,
				coinsSprite.getHeight() * 0.4f);
		GameUtilsV2.setNum(coinsSprite, App.AllMoney, point, atlasLabel_money,
				0.6f, 0.5f, 0.5f, -1);

		// 高度标识
		manSprite = Sprite.make(R.drawable.manbar);
		manSprite.autoRelease();
		WYPoint p_man = WYPoint.make(s.width * 450.0f / 480.0f - s.width / 2,
				s.height * 0.7f);
		float scale_man = 0.7f;
		MyNode.createSprite(moveLayer, manSprite, scale_man, p_man, 0.5f, 1f,
				-1);
		manSprite.setVisible(false);

		// 进度条
		float a = 0.7f;
		progBgSprite = Sprite.make(R.drawable.probg);
		progBgSprite.autoRelease();
		WYPoint p_progBgSprite = WYPoint.make(s.width * 450.0f / 480.0f
				- s.width / 2, s.height * 300.0f / 800.0f);
		MyNode.createSprite(moveLayer, progBgSprite, a, p_progBgSprite, 0.5f,
				1f, -1);

		// Progress fill; ShuaxinData sets its y scale to floors built over X_MAX.
		progSprite = Sprite.make(R.drawable.pro);
		progSprite.autoRelease();
		WYPoint p_progSprite = WYPoint.make(s.width * 450.0f / 480.0f
				- s.width / 2, s.height * 300.0f / 800.0f
				- progBgSprite.getHeight() * 0.18f);
		MyNode.createSprite(moveLayer, progSprite, a, p_progSprite, 0.5f, 1f,
				-1, 1.0f, 0);

		Sprite jinbei = Sprite.make(R.drawable.jiangbei);
		jinbei.autoRelease();
		WYPoint point_jinbei = WYPoint.make(s.width * 450.0f / 480.0f
				- s.width / 2, s.height * 300.0f / 800.0f);
		MyNode.createSprite(moveLayer, jinbei, a, point_jinbei, 0.5f, 1f, -1);

		// 添加血条
		Texture2D tex1 = Texture2D.make(R.drawable.xue);
		tex1.autoRelease();

		// Three life icons share one texture, stacked 0.7 icon heights apart around 0.85 of the
		// screen height; setXuetiao hides them as misses add up.
		life1Sprite = Sprite.make(tex1);
		float lifeHeight = life1Sprite.getHeight();
		WYPoint p1 = WYPoint.make(s.width * 0.835f - s.width / 2, s.height
				* 0.85f + 0.7f * lifeHeight);
		MyNode.createSprite(moveLayer, life1Sprite, 0.6f, p1, 0.5f, 0.5f, -1);

		life2Sprite = Sprite.make(tex1);
		WYPoint p2 = WYPoint.make(s.width * 0.835f - s.width / 2,
				s.height * 0.85f);
		MyNode.createSprite(moveLayer, life2Sprite, 0.6f, p2, 0.5f, 0.5f, -1);

		life3Sprite = Sprite.make(tex1);
		WYPoint p3 = WYPoint.make(s.width * 0.835f - s.width / 2, s.height
				* 0.85f - 0.7f * lifeHeight);
		MyNode.createSprite(moveLayer, life3Sprite, 0.6f, p3, 0.5f, 0.5f, -1);

		// Camera follows moveLayer inside a box 100 screens wide, so moving that layer scrolls the
		// whole scene.
		Follow fAction = Follow.make(moveLayer, 0, 0, (int) (s.width * 100),
				(int) s.height);
		fAction.autoRelease();
		runAction(fAction);

		GameUtilsV2.SetHouseParameter(s);

		// 用于设置建楼的位置
		p = WYPoint.make(s.width / 2, s.height / 2 + 1000);
		// The crane pieces must exist before create_GouZi, which reads moveSprite's position.
		create_YunDong_Sprite(p);
		create_GouZi();

		_activity.runOnUiThread(new Runnable() {
			public void run() {

				PubUtils.submit();

			}
		});

		App.setBgMusic(0.5f);
		// Touches are accepted only in STATE_ONGOING.
		GameUtilsV2.STATE = GameUtilsV2.STATE_ONGOING;
		setKeyEnabled(true);
		setTouchEnabled(true);
		// Schedules Fresh as this scene's per-tick update.
		schedule(new TargetSelector(this, "Fresh(float)", new Object[] { 0f }));
	}

	/**
	 * Per-tick driver; callbacks only raise flags or set STATE, and this method does the work on
	 * the following tick, so each flag is read once and cleared.
	 */
	public void Fresh(float dt) {
		// Each step is a fixed 1/60 s with 10 velocity and 10 position iterations, whatever dt is.
		// Physics and sprite syncing run on every tick regardless of STATE, so pausing (STATE_PAUSED)
		// stops node actions but not the bodies.
		mWorld.step(0.016666668f, 10, 10);

		mWorld.clearForces();

		// Each pair of lists is walked by shared index, so body and sprite lists must stay the
		// same length.
		GengXin_SpritePostion_TMP();
		GengXin_SpritePostion();
		// 更新吊钩位置
		WYPoint pm = WYPoint.make(moveSprite.getPositionX(),
				moveSprite.getPositionY());
		// Hook sits one hook width to the right of the visible crane piece and turns toward
		// pivotPoint.
		if (hookSprite != null) {
			hookSprite.setPosition(moveSprite.getPositionX()
					+ hookSprite.getWidth(), moveSprite.getPositionY());
			hookSprite.setRotation(getJiaoDu(pm));
		}

		// 1.判断游戏是否暂停需要更新
		if (GameUtilsV2.FLAG_GAME_SET) {
			GameUtilsV2.FLAG_GAME_SET = false;
		}

		switch (GameUtilsV2.STATE) {
		case GameUtilsV2.STATE_ONGOING:

			// FLAG_SWAY, raised by a good placement, stays up until this next ONGOING tick.
			if (GameUtilsV2.FLAG_SWAY) {
				GameUtilsV2.FLAG_SWAY = false;
			}

			// FLAG_FRESHDATA, raised by a contact or the countdown, updates the progress bar and
			// life icons one tick later.
			if (GameUtilsV2.FLAG_FRESHDATA) {
				ShuaxinData();
				GameUtilsV2.FLAG_FRESHDATA = false;
			}

			// FLAG_FLY is raised in the placement branch below, so the crowd spawns on the tick
			// after the block is fixed, at the newest floor's pixel position.
			if (GameUtilsV2.FLAG_FLY) {
				int size = bodyList.size();
				if (size >= 1) {
					WYPoint p = bodyList.get(size - 1).getPosition();
					p = Meter2Pix(p);
					GLog.XX("OFFSET:" + OFFSET);

					// Larger overhang, fewer figures: OFFSET 0 gives 8, OFFSET 0.6 gives
					// (int)(8*0.4) = 3, OFFSET 1 gives 0; each figure starts 0.1 s after the one
					// before and adds one to TOWER_MAN.
					int mans = (int) (8 * (1 - OFFSET));
					GLog.XX("MANS:" + mans);

					for (int i = 0; i < mans; i++) {
						if ((new Random().nextInt(2)) == 0) {
							fly_NaiHai(p.x, p.y, i * 0.1f);
						} else {
							fly_Nvhai(p.x, p.y, i * 0.1f);
						}
						GameUtilsV2.TOWER_MAN++;
					}
				}
				GameUtilsV2.FLAG_FLY = false;
			}

			// 判断该次建楼是否成功
			// 安放或摔倒

			if (GameUtilsV2.FLAG_CONTACT) {
				Times++;

				// With no floors yet, the contact is taken as the block at tmp index 0 reaching
				// the ground; it is fixed wherever it lands, with no overhang check.
				if (bodyList.size() == 0) {
					// 第一步落地
					// 赶紧放置的bodyList中
					Body b0 = tmpbodyList.get(0);
					BOX.setBodyStatic(b0);
					bodyList.add(b0);

					// 静止第一个房子
					Sprite s0 = tmpspriteList.get(0);
					spriteList.add(s0);

					// 清空临时集合
					tmpbodyList.clear();
					tmpspriteList.clear();

					// 删除地面的fixture
					if (mGroundBody.getFirstFixture() != null) {
						// The ground body holds the two edge fixtures made in the constructor, so
						// two removals take both es1 and es0 away; each null check skips the call
						// when no fixture is left.
						mGroundBody.destroyFixture(mGroundBody
								.getFirstFixture());
					}

					if (mGroundBody.getFirstFixture() != null) {
						mGroundBody.destroyFixture(mGroundBody
								.getFirstFixture());
					}
					// The next drop uses the middle piece.
					setVisible(2);

					// Landing effect goes half a house height toward the wall from the body
					// centre, converted to pixels.
					WYPoint px = WYPoint.make(bodyList.get(0).getPosition().x
							- HEIGHT_HOUSE / 2, bodyList.get(0).getPosition().y);
					run_AnFang_Action(Meter2Pix(px));

					App.playGameMSC(1);
					Director.getInstance().getRunningScene()
							.runAction(GameUtilsV2.shakeAction());

				} else if (bodyList.size() > 0) {

					// Newest dropped block, since misses stay earlier in the list, against the
					// current top floor.
					Body b1 = tmpbodyList.get(tmpbodyList.size() - 1);
					Body b2 = bodyList.get(bodyList.size() - 1);
					WYPoint p = b1.getPosition();
					WYPoint p_fall = b1.getPosition();
					// Fall effect point: half a block height toward the wall from the block
					// centre.
					p_fall = WYPoint.make(p_fall.x - HEIGHT_HOUSE * 0.5f,
							p_fall.y);
					// checkOffset gives -1 or 1 when the overhang exceeds the tolerance and 0
					// otherwise.
					switch (checkOffset(b1, b2)) {
					case -1:
						// Impulse point moves half a block width to the overhanging +y side, so
						// the -x push tips the block off that way; case 1 mirrors it to -y.
						p = WYPoint.make(p.x, p.y + WIDTH_HOUSE * 0.5f);
						send_Push(b1, p);
						GamePlayAction.runFallAction(houseLayer,
								Meter2Pix(p_fall));
						App.playGameMSC(2);
						break;
					case 1:
						p = WYPoint.make(p.x, p.y - WIDTH_HOUSE * 0.5f);
						send_Push(b1, p);
						GamePlayAction.runFallAction(houseLayer,
								Meter2Pix(p_fall));
						App.playGameMSC(2);
						break;
					default:
						// Accepted: the block becomes static and moves to the tower lists, a
						// camera scroll is requested, and unless the tower is now full the crowd
						// effect follows next tick.
						GameUtilsV2.FLAG_SWAY = true;
						App.playGameMSC(1);

						BOX.setBodyStatic(b1);
						// Fangjin_BodyList finds b1 by identity in tmpbodyList and moves its
						// sprite with it.
						Fangjin_BodyList(b1);

						GameUtilsV2.FLAG_MOVE = true;

						int size = bodyList.size();
						WYPoint px = WYPoint.make(bodyList.get(size - 1)
								.getPosition().x - HEIGHT_HOUSE / 2, bodyList
								.get(size - 1).getPosition().y);
						run_AnFang_Action(Meter2Pix(px));

						// A full tower gets no crowd; the end of YunDong's scroll then starts the
						// move back.
						if (bodyList.size() != GameUtilsV2.X_MAX) {
							GameUtilsV2.FLAG_FLY = true;
						}
						break;

					}

					// Crane shows the last piece when one floor is left and the middle piece while
					// more remain; when full no branch runs and the crane stays hidden from the
					// touch.
					if (bodyList.size() == GameUtilsV2.X_MAX - 1) {
						setVisible(3);
					} else if (bodyList.size() < GameUtilsV2.X_MAX - 1) {
						setVisible(2);
					}
				}

				// The drop is settled: touches are re-enabled and the HUD refresh is due next
				// tick.
				flag_touchEN = true;
				GameUtilsV2.FLAG_FRESHDATA = true;
				GameUtilsV2.FLAG_CONTACT = false;
			}

			// 游戏时间判断：倒数
			MYTIME--;

			// Countdown ended with no contact: the drop is closed, and because the block stays in
			// tmpbodyList the refresh next tick removes a life. With MYTIME set to 25 this happens
			// on the 25th ONGOING tick after the touch.
			if (MYTIME <= 0 && flag_touchEN == false) {
				MYTIME = 0;

				// 说明很久没有接触
				App.playGameMSC(2);
				flag_touchEN = true;
				GameUtilsV2.FLAG_FRESHDATA = true;
				if (bodyList.size() == GameUtilsV2.X_MAX - 1) {
					setVisible(3);
				}
				if (bodyList.size() > 0 && bodyList.size() < GameUtilsV2.X_MAX - 1) {
					setVisible(2);
				}
			}

			// 用户数据移动
			if (GameUtilsV2.FLAG_MOVE) {
				// Scroll is requested by a placement and started once.
				YunDong();
				GameUtilsV2.FLAG_MOVE = false;
			}

			// Round end: save data on the UI thread, scroll moveLayer back, hide the crane and
			// hook, and pick the result state, which the next tick turns into the dialog.
			if (GameUtilsV2.FLAG_MOVEBACK) {
				// 记录用户数据
				Activity _activity = (Activity) Director.getInstance()
						.getContext();
				_activity.runOnUiThread(new Runnable() {
					public void run() {
						GameDataNew.SaveAllData(false);
					}
				});

				App.play_BG_MSC(2);
				YunDong_BACK();
				setInvisible();
				hookSprite.setVisible(false);
				if (bodyList.size() == GameUtilsV2.X_MAX) {
					App.playGameMSC(7);
					GameUtilsV2.STATE = GameUtilsV2.STATE_COMPLETED;
				}
				// Both checks always run. If the tower is full and three misses are counted at
				// once, STATE_MISSED wins because it is set last.
				if (tmpbodyList.size() == 3) {
					App.playGameMSC(8);
					GameUtilsV2.STATE = GameUtilsV2.STATE_MISSED;
				}
				GameUtilsV2.FLAG_MOVEBACK = false;
			}
			break;

		// Pause: actions stop and the dialog is built, then STATE_FREE idles so this runs once per
		// pause until a button sets STATE_RESUME.
		case GameUtilsV2.STATE_PAUSED:
			zantingGame();
			ZantingBK();
			showPopAd();
			GameUtilsV2.STATE = GameUtilsV2.STATE_FREE;
			break;

		// Win and loss set FLAG_BUILD to true and false, then switch to STATE_FREE before building
		// the dialog, so it is built only once.
		case GameUtilsV2.STATE_COMPLETED:
			GameUtilsV2.FLAG_BUILD = true;
			GameUtilsV2.STATE = GameUtilsV2.STATE_FREE;
			Win_Fail_BK(GameUtilsV2.STATE_COMPLETED);
			showPopAd();
			break;

		case GameUtilsV2.STATE_MISSED:
			GameUtilsV2.FLAG_BUILD = false;
			GameUtilsV2.STATE = GameUtilsV2.STATE_FREE;
			Win_Fail_BK(GameUtilsV2.STATE_MISSED);
			showPopAd();
			break;

		// Reached after button 3 on the pause dialog; actions restart and play continues.
		case GameUtilsV2.STATE_RESUME:
			HuifuGame();
			GameUtilsV2.STATE = GameUtilsV2.STATE_ONGOING;
			break;

		default:
			break;
		}

		mStepCount++;

	}

	/**
	 * Called on each pause and round end; the static counter hits a multiple of 3 on every third
	 * call (3, 6, ...), and only then posts the ad to the UI thread.
	 */
	public void showPopAd() {
		GAME_PAUSED_TIMES++;
		if (GAME_PAUSED_TIMES % 3 == 0) {

			((Activity) Director.getInstance().getContext())
					.runOnUiThread(new Runnable() {
						public void run() {
							System.out.println("yes paused");
							SDK.showGameAd((Activity) Director.getInstance()
									.getContext());
						}
					});
		}
	}

	public void zantingGame() {
		pauseAllActions(true);
	}

	public void HuifuGame() {
		resumeAllActions(true);
	}

	/**
	 * Builds the pause overlay in houseLayer; BACK_TIMES goes up so onBackButton stops handling
	 * back while it is shown.
	 */
	public void ZantingBK() {
		GameUtilsV2.BACK_TIMES++;
		// Any earlier overlay is removed first, so repeated pauses leave just one.
		if (pausedBK != null) {
			houseLayer.removeChild(pausedBK, true);
			pausedBK = null;
		}
		float scale_dialog = 0.8f;
		pausedBK = ColorLayer.make_2();
		pausedBK.autoRelease();
		pausedBK.setContentSize(s.width, s.height);
		houseLayer.addChild(pausedBK);
		// houseLayer sits at the origin while the camera follows moveLayer, so moveLayer.x -
		// s.width/2 places the overlay over the current view.
		pausedBK.setPosition(moveLayer.getPositionX() - s.width / 2, 0);

		// Two 100-alpha black layers stack for a darker tint than one gives.
		ColorLayer cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0, 100));
		cLayer0.autoRelease();
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(s.width, s.height);
		pausedBK.addChild(cLayer0);

		cLayer0 = ColorLayer.make(WYColor4B.make(0, 0, 0, 100));
		cLayer0.autoRelease();
		cLayer0.setPosition(0, 0);
		cLayer0.setContentSize(s.width, s.height);
		pausedBK.addChild(cLayer0);

		Texture2D tex = Texture2D.make(R.drawable.zanting_dialog);
		tex.autoRelease();
		Sprite dialog = Sprite.make(tex);
		dialog.autoRelease();

		dialog.setPosition(pausedBK.getWidth() / 2, pausedBK.getHeight() / 2);
		pausedBK.addChild(dialog);
		dialog.setScale(scale_dialog);

		float w_dialog = dialog.getWidth();
		float h_dialog = dialog.getHeight();

		// 菜单
		Texture2D tex1 = Texture2D.make(R.drawable.menu1);
		tex1.autoRelease();
		Texture2D tex2 = Texture2D.make(R.drawable.menu2);
		tex2.autoRelease();

		WYPoint.makeZero();
		// Positions are fractions of the scaled dialog size; the upper button calls
		// onButtonClick(2), menu, and the lower one onButtonClick(3), resume.
		WYPoint p = WYPoint.make(w_dialog * 0.25f, h_dialog * 0.75f);
		TargetSelector ts = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 2 });
		GameUtilsV2.CreateButton(context, dialog, tex1, tex2, ts, p, 1f);

		// 继续
		tex1 = Texture2D.make(R.drawable.resume1);
		tex1.autoRelease();
		tex2 = Texture2D.make(R.drawable.resume2);
		tex2.autoRelease();

		WYPoint.makeZero();
		p = WYPoint.make(w_dialog * 0.25f, h_dialog * 0.25f);
		TargetSelector ts1 = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { 3 });
		GameUtilsV2.CreateButton(context, dialog, tex1, tex2, ts1, p, 1f);

	}

	/**
	 * Progress fill scales to floors over X_MAX, so 4 of 10 gives 0.4; the life icons then follow
	 * the miss count.
	 */
	public void ShuaxinData() {

		// 高度更新
		progSprite.setScaleY(bodyList.size()
				* App.divide(1, GameUtilsV2.X_MAX));

		// 血条变化：

		setXuetiao();
	}

	/**
	 * Icons shown = 3 - misses, with misses taken as tmpbodyList.size(); the third miss hides all
	 * of them and requests the round-end move. Sizes above 3 match no branch and change nothing.
	 */
	public void setXuetiao() {
		// 血条变化
		if (tmpbodyList.size() == 0) {
			// 设置血条
			life1Sprite.setVisible(true);
			life2Sprite.setVisible(true);
			life3Sprite.setVisible(true);

		} else if (tmpbodyList.size() == 1) {
			life1Sprite.setVisible(true);
			life2Sprite.setVisible(true);
			life3Sprite.setVisible(false);

		} else if (tmpbodyList.size() == 2) {
			life1Sprite.setVisible(true);
			life2Sprite.setVisible(false);
			life3Sprite.setVisible(false);

		} else if (tmpbodyList.size() == 3) {
			// 触发返回运镜
			life1Sprite.setVisible(false);
			life2Sprite.setVisible(false);
			life3Sprite.setVisible(false);

			GameUtilsV2.FLAG_MOVEBACK = true;
		}
	}

	/**
	 * Sheet cell (x, y) at the current ITEM_WIDTH/ITEM_HEIGHT; a 700-px sheet of 7 gives
	 * ITEM_WIDTH 100 and frameAt(3, 0) = (300, 0, 100, h).
	 */
	public WYRect frameAt(int x, int y) {
		return WYRect.make(x * ITEM_WIDTH, y * ITEM_HEIGHT, ITEM_WIDTH,
				ITEM_HEIGHT);
	}

	/**
	 * One figure runs in from the top or bottom screen edge to (x, y) on the tower after a delay
	 * of duration, and removes itself from houseLayer on arrival.
	 */
	public void fly_NaiHai(float x, float y, float duration) {
		// side 0 starts above the screen, up to 99 px past s.height, and is flipped; side 1 starts
		// up to 99 px below 0.
		int side = new Random().nextInt(2);
		Texture2D tex = Texture2D.make(R.drawable.nanhai);
		tex.autoRelease();

		ITEM_WIDTH = tex.getWidth() / 7.0f;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boySprite = Sprite.make(tex, frameAt(0, 0));

		boySprite.autoRelease();
		// Parked 1000 px below the target while the delay runs, until the MoveTo sets its start
		// point.
		boySprite.setPosition(x, y - 1000);
		boySprite.setRotation(90);
		if (side == 0) {
			boySprite.setFlipX(true);
		}
		houseLayer.addChild(boySprite);
		boySprite.setScale(gb_scale);
		Animation anim = new Animation(0);
		anim.autoRelease();
		// Seven frames of 0.2 s looped for as long as the figure lives.
		anim.addFrame(0.2f,
				frameAt(0, 0), frameAt(1, 0), frameAt(2, 0), frameAt(3, 0),
				frameAt(4, 0), frameAt(5, 0), frameAt(6, 0));
		Animate a = (Animate) Animate.make(anim).autoRelease();
		RepeatForever r = (RepeatForever) RepeatForever.make(a).autoRelease();
		boySprite.runAction(r);

		DelayTime d = (DelayTime) DelayTime.make(duration).autoRelease();
		MoveTo m = null;
		if (side == 0) {
			m = MoveTo.make(1.0f, x, s.height + new Random().nextInt(100), x, y);
			m.autoRelease();
		}

		if (side == 1) {
			m = MoveTo.make(1.0f, x, 0 - new Random().nextInt(100), x, y);
			m.autoRelease();
		}

		Sequence seq = Sequence.make(d, m);

		boySprite.runAction(seq);

		m.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStart(int arg0) {

			}

			// Removed with cleanup when its move ends.
			public void onStop(int handle) {
				Action a = Action.from(handle);
				Node node = a.getTarget();
				houseLayer.removeChild(node, true);
			}

		});

	}

	/**
	 * Same as fly_NaiHai with the nvhai sheet, except side 1 is the flipped one and the start is
	 * exactly at the screen edge, s.height or 0.
	 */
	public void fly_Nvhai(float x, float y, float duration) {
		int side = new Random().nextInt(2);
		Texture2D tex = Texture2D.make(R.drawable.nvhai);
		tex.autoRelease();

		ITEM_WIDTH = tex.getWidth() / 7.0f;
		ITEM_HEIGHT = tex.getHeight();
		Sprite boySprite = Sprite.make(tex, frameAt(0, 0));

		boySprite.autoRelease();
		boySprite.setPosition(x, y - 1000);
		boySprite.setRotation(90);
		if (side == 1) {
			boySprite.setFlipX(true);
		}
		houseLayer.addChild(boySprite);
		boySprite.setScale(gb_scale);

		Animation anim = new Animation(0);
		anim.autoRelease();
		anim.addFrame(0.2f,
				frameAt(0, 0), frameAt(1, 0), frameAt(2, 0), frameAt(3, 0),
				frameAt(4, 0), frameAt(5, 0), frameAt(6, 0));
		Animate a = (Animate) Animate.make(anim).autoRelease();
		RepeatForever r = (RepeatForever) RepeatForever.make(a).autoRelease();
		boySprite.runAction(r);

		DelayTime d = (DelayTime) DelayTime.make(duration).autoRelease();
		MoveTo m = null;
		if (side == 0) {
			m = MoveTo.make(1.0f, x, s.height, x, y);
			m.autoRelease();
		}

		if (side == 1) {
			m = MoveTo.make(1.0f, x, 0, x, y);
			m.autoRelease();
		}

		Sequence seq = Sequence.make(d, m);

		boySprite.runAction(seq);

		m.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStart(int arg0) {

			}

			public void onStop(int handle) {
				Action a = Action.from(handle);
				Node node = a.getTarget();
				houseLayer.removeChild(node, true);
			}

		});
	}

	/**
	 * Scrolls moveLayer so the top floor's far face stays no nearer than 150 px before the layer's
	 * x. Layer at 400 gives X0 250; a top floor at 300 with half height 40 px gives lastX 340 and
	 * a scroll of 90; lastX of 250 or less leaves the layer where it is.
	 */
	public void YunDong() {
		X0 = moveLayer.getPositionX() - 150;
		Sprite sprite = spriteList.get(spriteList.size() - 1);
		float lastX = sprite.getPositionX() + getPix(HEIGHT_HOUSE) / 2;
		if (lastX <= X0) {
			// 不移动
			System.out.println("no move");
		} else {
			float dY = lastX - X0;
			MoveBy m0 = MoveBy.make(GameUtilsV2.MOVE_TIME, dY, 0f);
			m0.autoRelease();
			moveLayer.runAction(m0);
			m0.setCallback(new Action.Callback() {

				public void onUpdate(int arg0, float arg1) {

				}

				@Override
				public void onStart(int arg0) {

				}

				// On a full tower the move back and result dialog start only after this scroll
				// finishes.
				public void onStop(int arg0) {

					if (bodyList.size() == GameUtilsV2.X_MAX) {
						GameUtilsV2.FLAG_MOVEBACK = true;
					}

				}

			});

		}
	}

	/**
	 * X0 is YunDong's scroll threshold; X1 is the layer x when the move back starts.
	 */
	float X0, X1;

	/**
	 * Scrolls moveLayer back to x = s.width/2 over MOVE_BACK_TIME, then pops the result overlay
	 * from scale 0 to 1 with a short bounce to 0.9 and back.
	 */
	public void YunDong_BACK() {

		X1 = moveLayer.getPositionX();
		MoveBy m0 = MoveBy.make(GameUtilsV2.MOVE_BACK_TIME, -(X1 - s.width / 2),
				0f);
		m0.autoRelease();
		moveLayer.runAction(m0);

		m0.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {

			}

			@Override
			public void onStart(int arg0) {

			}

			public void onStop(int arg0) {

				ScaleTo scaleTo1 = (ScaleTo) ScaleTo.make(0.5f, 0.0f, 1.0f)
						.autoRelease();
				ScaleTo scaleTo2 = (ScaleTo) ScaleTo.make(0.1f, 1.0f, 0.9f)
						.autoRelease();
				ScaleTo scaleTo3 = (ScaleTo) ScaleTo.make(0.1f, 0.9f, 1.0f)
						.autoRelease();

				Sequence seq = Sequence.make(scaleTo1, scaleTo2, scaleTo3);
				// Win_Fail_BK builds the overlay on the tick after this move starts; if none
				// exists when the move ends, nothing is scaled.
				if (win_fail_BK != null) {
					win_fail_BK.runAction(seq);
				}
			}
		});
	}

	/**
	 * Moves the body, and the sprite at the same index, from the tmp lists to the end of the tower
	 * lists, keeping each pair aligned; body must be in tmpbodyList.
	 */
	public void Fangjin_BodyList(Body body) {
		int i = tmpbodyList.indexOf(body);

		Sprite sprite = tmpspriteList.get(i);

		bodyList.add(body);
		spriteList.add(sprite);

		tmpbodyList.remove(i);
		tmpspriteList.remove(i);
	}

	/**
	 * Copies each in-flight or missed body's pose onto its sprite: position from metres to pixels,
	 * angle from radians to degrees and negated for the node rotation.
	 */
	public void GengXin_SpritePostion_TMP() {

		for (int i = 0; i < tmpbodyList.size(); i++) {
			Body body = tmpbodyList.get(i);
			Sprite sprite = tmpspriteList.get(i);
			sprite.setPosition(Meter2Pix(body.getPosition()));
			sprite.setRotation(-Utilities.r2d(body.getAngle()));
		}
	}

	/**
	 * Same copy for the placed floors.
	 */
	public void GengXin_SpritePostion() {
		for (int i = 0; i < bodyList.size(); i++) {
			Body body = bodyList.get(i);
			Sprite sprite = spriteList.get(i);
			sprite.setPosition(Meter2Pix(body.getPosition()));
			sprite.setRotation(-Utilities.r2d(body.getAngle()));
		}
	}

	/**
	 * Hook angle in degrees from pivotPoint to p1; atan2(dx, dy) measures from the y axis, so p1
	 * straight below the pivot gives 0 and p1 level with it on the left gives 90.
	 */
	public float getJiaoDu(WYPoint p1) {
		// 获取角度，用于更新吊钩的角度

		float deltaX = pivotPoint.x - p1.x;
		float deltaY = pivotPoint.y - p1.y;
		double angle = Math.atan2(deltaX, deltaY);

		return Utilities.r2d((float) angle);
	}

	/**
	 * Conversions use mBox2D's scale, so they need the world created in the constructor.
	 */
	public float getMeter(float p) {
		return mBox2D.pixel2Meter(p);
	}

	public float getPix(float m) {
		return mBox2D.meter2Pixel(m);
	}

	public WYPoint Meter2Pix(WYPoint p) {
		return WYPoint.make(mBox2D.meter2Pixel(p.x), mBox2D.meter2Pixel(p.y));
	}

	public WYPoint Pix2Meter(WYPoint p) {
		return WYPoint.make(mBox2D.pixel2Meter(p.x), mBox2D.pixel2Meter(p.y));
	}

	// 根据楼层类型计算房子的宽和高
	public void init_KuanGao(int x) {

		// Sizes the next non-last block: x == 1 uses the first-floor texture, any other x the
		// middle one. HOUSE_COLOR must be 1, 2 or 3, or tex stays null.
		Texture2D tex = null;
		if (x == 1) {
			switch (App.HOUSE_COLOR) {
			case 1:
				tex = Texture2D.make(R.drawable.h_red1);
				break;
			case 2:
				tex = Texture2D.make(R.drawable.h_blue1);
				break;
			case 3:
				tex = Texture2D.make(R.drawable.h_yellow1);
				break;
			}

		} else {
			switch (App.HOUSE_COLOR) {
			case 1:
				tex = Texture2D.make(R.drawable.h_red2);
				break;
			case 2:
				tex = Texture2D.make(R.drawable.h_blue2);
				break;
			case 3:
				tex = Texture2D.make(R.drawable.h_yellow2);
				break;
			}

		}
		tex.autoRelease();
		Sprite sprite = Sprite.make(tex);

		// The sprite is only measured at scale_house; it is not added to any node here.
		sprite.setContentSize(sprite.getWidth() * App.scale_house,
				sprite.getHeight() * App.scale_house);
		sprite.setAutoFit(true);

		// Face widths are fixed fractions of the sprite height per colour, and the extent along x
		// is the sprite width, so the body follows the image; a red first floor with hR 100 px
		// gives w1 76.3 and w2 73.68 px.
		wR = sprite.getWidth();
		hR = sprite.getHeight();
		if (x == 1) {
			switch (App.HOUSE_COLOR) {
			case 1:
				w1 = hR * 0.763f;
				w2 = hR * 0.7368f;

				break;

			case 2:
				w1 = hR * 0.8547f;
				w2 = hR * 0.769f;
				break;
			case 3:
				w1 = hR * 0.92f;
				w2 = hR * 0.86f;
				break;
			}
		} else {

			switch (App.HOUSE_COLOR) {
			case 1:
				w1 = hR * 0.825f;
				w2 = hR * 0.754f;
				break;

			case 2:
				w1 = hR * 0.8632f;
				w2 = hR * 0.8632f;
				break;
			case 3:
				w1 = hR * 0.92f;
				w2 = hR * 0.86f;
				break;
			}
		}

		hh = wR;

		// Converted to metres for Box2D; in the red example WIDTH_HOUSE is the metre value of
		// about 75 px.
		w1 = getMeter(w1);
		w2 = getMeter(w2);
		hh = getMeter(hh);
		WIDTH_HOUSE = (w1 + w2) * 0.5f;
		HEIGHT_HOUSE = hh;
	}

	/**
	 * Sizes the last block from the colour's third texture as a rectangle, so w2 = w1; the same
	 * HOUSE_COLOR rule applies.
	 */
	public void init_ZuiHou_KuanGao() {

		Texture2D tex = null;
		switch (App.HOUSE_COLOR) {
		case 1:
			tex = Texture2D.make(R.drawable.h_red3);
			break;
		case 2:
			tex = Texture2D.make(R.drawable.h_blue3);
			break;
		case 3:
			tex = Texture2D.make(R.drawable.h_yellow3);
			break;
		}

		tex.autoRelease();
		Sprite sprite = Sprite.make(tex);

		sprite.setContentSize(sprite.getWidth() * App.scale_house,
				sprite.getHeight() * App.scale_house);
		sprite.setAutoFit(true);

		wR = sprite.getWidth();
		hR = sprite.getHeight();

		switch (App.HOUSE_COLOR) {
		case 1:
			w1 = hR * 0.754f;
			break;

		case 2:
			w1 = hR * 0.88f;
			break;
		case 3:
			w1 = hR * 0.81f;
			break;
		}
		w2 = w1;
		hh = wR;
		w1 = getMeter(w1);
		w2 = getMeter(w2);
		hh = getMeter(hh);

		WIDTH_HOUSE = (w1 + w2) * 0.5f;
		HEIGHT_HOUSE = hh;
	}

	/**
	 * Hook is added to moveLayer at the first crane piece, anchored at 20% of its height; Fresh
	 * repositions and turns it each tick.
	 */
	public void create_GouZi() {
		Texture2D tex_hook = Texture2D.make(R.drawable.gouzi);
		tex_hook.autoRelease();
		hookSprite = Sprite.make(tex_hook);

		moveLayer.addChild(hookSprite);

		hookSprite.setAnchor(0.5f, 0.2f);
		hookSprite.setPosition(moveSprite.getPositionX(),
				moveSprite.getPositionY());
		hookSprite.setScale(0.7f);
	}

	/**
	 * Builds the three crane pieces, one per floor kind, all at p + (0, 1000) and all running the
	 * same endless ellipse over App.TIME: radii SwayLength and -0.6 * SwayLength, 0 to 360
	 * degrees, centred at (0.3 * s.width, s.height / 2). Started together with equal settings,
	 * they sway in step, so switching visibility swaps the piece in place. HOUSE_COLOR must be 1
	 * to 3 here too.
	 */
	public void create_YunDong_Sprite(WYPoint p) {
		float scale = 0.6f;

		Texture2D tex = null;
		switch (App.HOUSE_COLOR) {
		case 1:
			tex = Texture2D.make(R.drawable.h_red1);
			break;
		case 2:
			tex = Texture2D.make(R.drawable.h_blue1);
			break;
		case 3:
			tex = Texture2D.make(R.drawable.h_yellow1);
			break;
		}

		tex.autoRelease();
		moveSprite = Sprite.make(tex);
		moveLayer.addChild(moveSprite);

		WYPoint padd = WYPoint.make(0, 1000);
		moveSprite.setPosition(WYPoint.add(p, padd));

		moveSprite.setContentSize(moveSprite.getWidth() * App.scale_house,
				moveSprite.getHeight() * App.scale_house);
		moveSprite.setAutoFit(true);
		moveSprite.setZOrder(4);

		WYHypotrochoidConfig m_ellipse = WYHypotrochoidConfig.makeEllipse(
				App.SwayLength, -App.SwayLength * scale, 0, 360.0f, s.width
						/ 2.0f * 3 / 5, s.height / 2.0f);

		Hypotrochoid a = Hypotrochoid.make(App.TIME, m_ellipse);
		a.autoRelease();
		Action repeat = (Action) RepeatForever.make(a).autoRelease();

		moveSprite.runAction(repeat);

		tex = null;
		switch (App.HOUSE_COLOR) {
		case 1:
			tex = Texture2D.make(R.drawable.h_red2);
			break;
		case 2:
			tex = Texture2D.make(R.drawable.h_blue2);
			break;
		case 3:
			tex = Texture2D.make(R.drawable.h_yellow2);
			break;
		}

		tex.autoRelease();
		moveSprite2 = Sprite.make(tex);
		moveLayer.addChild(moveSprite2);

		padd = WYPoint.make(0, 1000);
		moveSprite2.setPosition(WYPoint.add(p, padd));

		moveSprite2.setContentSize(moveSprite2.getWidth() * App.scale_house,
				moveSprite2.getHeight() * App.scale_house);
		moveSprite2.setAutoFit(true);
		moveSprite2.setZOrder(4);

		m_ellipse = WYHypotrochoidConfig.makeEllipse(App.SwayLength,
				-App.SwayLength * scale, 0, 360.0f, s.width / 2.0f * 3 / 5,
				s.height / 2.0f);
		a = Hypotrochoid.make(App.TIME, m_ellipse);
		a.autoRelease();
		Action repeat1 = (Action) RepeatForever.make(a).autoRelease();
		moveSprite2.runAction(repeat1);

		tex = null;
		switch (App.HOUSE_COLOR) {
		case 1:
			tex = Texture2D.make(R.drawable.h_red3);
			break;
		case 2:
			tex = Texture2D.make(R.drawable.h_blue3);
			break;
		case 3:
			tex = Texture2D.make(R.drawable.h_yellow3);
			break;
		}

		tex.autoRelease();
		moveSprite3 = Sprite.make(tex);
		moveLayer.addChild(moveSprite3);

		padd = WYPoint.make(0, 1000);
		moveSprite3.setPosition(WYPoint.add(p, padd));

		moveSprite3.setContentSize(moveSprite3.getWidth() * App.scale_house,
				moveSprite3.getHeight() * App.scale_house);
		moveSprite3.setAutoFit(true);
		moveSprite3.setZOrder(4);

		m_ellipse = WYHypotrochoidConfig.makeEllipse(App.SwayLength,
				-App.SwayLength * scale, 0, 360.0f, s.width / 2.0f * 3 / 5,
				s.height / 2.0f);
		a = Hypotrochoid.make(App.TIME, m_ellipse);
		a.autoRelease();
		Action repeat2 = (Action) RepeatForever.make(a).autoRelease();
		moveSprite3.runAction(repeat2);

		// Ends with only the first-floor piece shown.
		setInvisible();
		setVisible(1);

	}

	/**
	 * Shows one crane piece: 1 first, 2 middle, 3 last; any other value, or any piece still null,
	 * changes nothing.
	 */
	public void setVisible(int x) {
		if (moveSprite != null && moveSprite2 != null && moveSprite3 != null)
			switch (x) {
			case 1:
				moveSprite.setVisible(true);
				moveSprite2.setVisible(false);
				moveSprite3.setVisible(false);
				break;
			case 2:
				moveSprite.setVisible(false);
				moveSprite2.setVisible(true);
				moveSprite3.setVisible(false);
				break;
			case 3:
				moveSprite.setVisible(false);
				moveSprite2.setVisible(false);
				moveSprite3.setVisible(true);
				break;
			}
	}

	public void setInvisible() {
		moveSprite.setVisible(false);
		moveSprite2.setVisible(false);
		moveSprite3.setVisible(false);
	}

	@Override
	protected boolean onBackButton() {
		// While a pause or result dialog is up BACK_TIMES is above 0, so back is not consumed
		// here; button presses set it to 0 again.
		if (GameUtilsV2.BACK_TIMES > 0) {
			return false;
		}
		// STATE_PAUSED makes the next Fresh pause actions, show the pause dialog and set STATE_FREE,
		// which idles until a button sets STATE_RESUME.
		GameUtilsV2.STATE = GameUtilsV2.STATE_PAUSED;
		return true;

	}

	/**
	 * Dialog buttons: 0 (win OK) and 1 (loss OK) go to the map with FLAG_BUILD true or false, 2
	 * goes to the menu, 3 resumes, 4 opens the leaderboard or sign-in.
	 */
	public void onButtonClick(int index) {
		App.LOG("click", "game click", index);
		App.playGameMSC(0);

		switch (index) {
		// Scene lists and children are cleared before the map scene replaces this one.
		case 0:
			resume_YongHu_Data();
			TiaoZhuan_MapScene();
			GameUtilsV2.FLAG_MAP = true;

			GameUtilsV2.FLAG_BUILD = true;

			GameUtilsV2.FLAG_SHOW_FRAME = true;
			GameUtilsV2.FLAG_SAVE_DATA = true;
			break;
		case 1:
			resume_YongHu_Data();
			TiaoZhuan_MapScene();
			GameUtilsV2.FLAG_MAP = true;

			GameUtilsV2.FLAG_BUILD = false;

			GameUtilsV2.FLAG_SAVE_DATA = true;
			break;
		case 2:
			resume_YongHu_Data();
			TiaoZhuan_MenuScene();

			break;
		case 3:
			// Resuming removes the pause overlay and sets STATE_RESUME. The next Fresh then resumes
			// actions and returns to STATE_ONGOING.
			ShanChu_Dialog(houseLayer, pausedBK);
			pausedBK = null;
			GameUtilsV2.STATE = GameUtilsV2.STATE_RESUME;
			break;
		case MainGameSceneV2.XX_GOOGLE:
			System.out.println("XX_GOOGLE");
			// Signed in, the leaderboard is shown; otherwise sign-in starts.
			if (MainActivity.ad.ggs_connect_succed) {
				MainActivity.ad.of_show_leaderboard();
			} else {
				MainActivity.ad.of_signin();
			}
			break;
		}

		// Every button except the Google one lets back be handled again; the Google one leaves its
		// dialog up.
		if (index != XX_GOOGLE) {
			GameUtilsV2.BACK_TIMES = 0;
		}
	}

	public static float DP(float v) {
		return ResolutionIndependent.resolveDp(v);
	}

	/**
	 * Detaches every child, mBox2D included, and stops all actions, both with cleanup.
	 */
	public void cleanChildren$Actions() {
		removeAllChildren(true);
		stopAllActions(true);
	}

	public void ShanChu_Dialog(Node pNode, Node n) {
		if (n != null) {
			pNode.removeChild(n, true);
		}
	}

	public void TiaoZhuan_MapScene() {
		MapSceneV2 sceneV2 = new MapSceneV2();
		sceneV2.autoRelease(true);
		Director.getInstance().replaceScene(sceneV2);
	}

	public void TiaoZhuan_MenuScene() {
		MenuSceneV2 sceneV2 = new MenuSceneV2();
		sceneV2.autoRelease(true);
		Director.getInstance().replaceScene(sceneV2);
	}

	// -------------Box2D用的API-----------------//

	public Body create_SiBianXing(WYPoint p, WYPoint corner0, WYPoint corner1,
			WYPoint corner2, WYPoint corner3) {

		// Sprite is made first and joins tmpspriteList in step with the body that joins
		// tmpbodyList below.
		create_DuiYing_Sprite(p);

		// p is in houseLayer pixels; the body sits at the metre equivalent.
		WYPoint point = Pix2Meter(p);
		WYPoint[] vertices = new WYPoint[4];
		PolygonShape ps = PolygonShape.make();

		// Corners are local offsets in metres: the +x face is w1 wide, the -x face w2 wide, hh
		// apart.
		vertices[0] = corner2;
		vertices[1] = corner0;
		vertices[2] = corner3;
		vertices[3] = corner1;

		ps.setVertices(vertices);
		BodyDef bdf = BodyDef.make();
		bdf.setPosition(point.x, point.y);
		// Type 2 is Box2D's dynamic body.
		bdf.setType(2);

		Body body = mWorld.createBody(bdf);
		bdf.destroy();
		// Density 0 here; Box2D gives a dynamic body with no mass a mass of 1, until send_Push
		// sets a density.
		Fixture f = body.createFixture(ps, 0.0f);
		f.setFriction(1);
		f.setRestitution(0.0f);
		body.resetMassData();

		tmpbodyList.add(body);
		return body;
	}

	public Body create_ZuiHou_Body(WYPoint p, float w, float h) {
		create_DuiYing_Sprite(p);
		WYPoint point = Pix2Meter(p);

		PolygonShape ps = PolygonShape.make();

		// Rectangle with half-extents hh/2 along x and w/2 along y, as the last floor has equal
		// faces.
		ps.setAsBox(h * 0.5f, 0.5f * w);

		BodyDef bdf = BodyDef.make();
		bdf.setPosition(point.x, point.y);
		bdf.setType(2);

		Body body = mWorld.createBody(bdf);

		bdf.destroy();

		Fixture f = body.createFixture(ps, 0.0f);
		f.setFriction(1);
		f.setRestitution(0.0f);
		body.resetMassData();

		tmpbodyList.add(body);
		return body;
	}

	/**
	 * Texture follows the floor index spriteList.size(): 0 first, X_MAX-1 last, else middle;
	 * HOUSE_COLOR outside 1 to 3 leaves tex null. wR and hR are overwritten too.
	 */
	public void create_DuiYing_Sprite(WYPoint p) {

		Texture2D tex = null;
		switch (App.HOUSE_COLOR) {
		case 1:
			if (spriteList.size() == 0) {
				tex = Texture2D.make(R.drawable.h_red1);
			} else if (spriteList.size() == GameUtilsV2.X_MAX - 1) {
				tex = Texture2D.make(R.drawable.h_red3);
			} else {
				tex = Texture2D.make(R.drawable.h_red2);
			}

			break;
		case 2:
			if (spriteList.size() == 0) {
				tex = Texture2D.make(R.drawable.h_blue1);
			} else if (spriteList.size() == GameUtilsV2.X_MAX - 1) {
				tex = Texture2D.make(R.drawable.h_blue3);
			} else {
				tex = Texture2D.make(R.drawable.h_blue2);
			}
			break;
		case 3:
			if (spriteList.size() == 0) {
				tex = Texture2D.make(R.drawable.h_yellow1);
			} else if (spriteList.size() == GameUtilsV2.X_MAX - 1) {
				tex = Texture2D.make(R.drawable.h_yellow3);
			} else {
				tex = Texture2D.make(R.drawable.h_yellow2);
			}
			break;
		}

		tex.autoRelease();
		Sprite sprite = Sprite.make(tex);
		houseLayer.addChild(sprite);
		sprite.setPosition(p);

		sprite.setContentSize(sprite.getWidth() * App.scale_house,
				sprite.getHeight() * App.scale_house);
		sprite.setAutoFit(true);

		wR = sprite.getWidth();
		hR = sprite.getHeight();

		tmpspriteList.add(sprite);

	}

	/**
	 * Landing effect at p in scene coordinates: six cells of a 3x2 sheet at 0.1 s each, rotated
	 * 90, removed from the scene when done.
	 */
	public void run_AnFang_Action(WYPoint p) {
		System.out.println("run lay action");

		Texture2D tex = Texture2D.make(R.drawable.laydown);
		tex.autoRelease();
		// Shared cell size must be set before any frameAt call.
		ITEM_WIDTH = tex.getWidth() / 3.0f;
		ITEM_HEIGHT = tex.getHeight() / 2.0f;
		Sprite aSprite = Sprite.make(tex, frameAt(0, 0));
		aSprite.autoRelease();

		aSprite.setPosition(p.x, p.y);
		aSprite.setRotation(90);
		addChild(aSprite);
		aSprite.setScale(0.4f);
		// Brought to the front of the scene so it draws over the tower layers.
		this.bringToFront(aSprite);

		Animation anim = new Animation(0);
		anim.addFrame(0.1f,
				frameAt(0, 0), frameAt(1, 0), frameAt(2, 0), frameAt(0, 1),
				frameAt(1, 1), frameAt(2, 1));
		Animate a = (Animate) Animate.make(anim).autoRelease();
		aSprite.runAction(a);

		a.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStart(int arg0) {

			}

			public void onStop(int handle) {
				Action a = Action.from(handle);
				Node node = a.getTarget();
				removeChild(node, true);
				System.out.println("run lay action*****************");
			}

		});

	}

	/**
	 * Same kind of one-shot effect with a 6x1 sheet.
	 */
	public void runFallAction(WYPoint p) {

		Texture2D tex = Texture2D.make(R.drawable.diaoxiaaction);
		tex.autoRelease();
		ITEM_WIDTH = tex.getWidth() / 6.0f;
		ITEM_HEIGHT = tex.getHeight() / 1.0f;
		Sprite aSprite = Sprite.make(tex, frameAt(0, 0));
		aSprite.autoRelease();

		aSprite.setPosition(p.x, p.y);
		aSprite.setRotation(90);
		addChild(aSprite);
		aSprite.setScale(0.4f);

		Animation anim = new Animation(0);
		anim.addFrame(0.1f,
				frameAt(0, 0), frameAt(1, 0), frameAt(2, 0), frameAt(3, 0),
				frameAt(4, 0), frameAt(5, 0));
		Animate a = (Animate) Animate.make(anim).autoRelease();
		aSprite.runAction(a);

		a.setCallback(new Action.Callback() {

			public void onUpdate(int arg0, float arg1) {
			}

			@Override
			public void onStart(int arg0) {

			}

			public void onStop(int handle) {
				Action a = Action.from(handle);
				Node node = a.getTarget();
				removeChild(node, true);
			}

		});

	}

	/**
	 * Gives the block density 0.1, recomputes its mass, then pushes it toward the wall with
	 * impulse (-5, 0) at p; at an off-centre p the push also spins it.
	 */
	public void send_Push(Body body, WYPoint p) {
		body.getFirstFixture().setDensity(0.1f);
		body.resetMassData();
		body.applyLinearImpulse(WYPoint.make(-5, 0), p);
	}

	/**
	 * Compares the block's y with the top floor's: an overhang above WIDTH_HOUSE * a, where a is
	 * 0.5 or 0.4 from level 7 on, gives -1 on the +y side and 1 on the -y side, else 0. With
	 * WIDTH_HOUSE 2 and a 0.5, dy 1.2 gives -1 and dy -0.6 gives 0.
	 */
	public int checkOffset(Body b1, Body b2) {
		// 人为判断图片上下左右移动范围
		int LR = 0;
		float dy;
		float a = 0.5f;
		if (GameUtilsV2.GameLevel >= 7) {
			a = 0.4f;
		}

		if (b1.getPosition().y >= b2.getPosition().y) {
			dy = (b1.getPosition().y - b2.getPosition().y);
			if (Math.abs(dy) > WIDTH_HOUSE * a) {
				LR = -1;

			}

		} else {
			dy = (b1.getPosition().y - b2.getPosition().y);
			if (Math.abs(dy) > WIDTH_HOUSE * a) {
				LR = 1;

			}
		}
		// Overhang over half the width: |dy| 0.6 against 1 gives 0.6. When 0 is returned OFFSET is
		// at most 2a, so at most 1 below level 7 and the crowd count stays 0 to 8.
		OFFSET = App.divide(Math.abs(dy), WIDTH_HOUSE * 0.5f);

		return LR;
	}

	/**
	 * Builds the result overlay in houseLayer: dialog, OK button (index 0 on win, 1 on loss),
	 * Google high-score button with the saved best score, and numbers for figures and floors.
	 * BACK_TIMES goes up so back is not handled while it is shown.
	 */
	public void Win_Fail_BK(int gameState) {
		GameUtilsV2.BACK_TIMES++;
		if (win_fail_BK != null) {
			removeChild(win_fail_BK, true);
			win_fail_BK = null;
		}

		float scale_btn = 0.8f;
		float scale_dialog = 0.8f;

		win_fail_BK = ColorLayer.make_2();
		win_fail_BK.autoRelease();
		win_fail_BK.setContentSize(s.width, s.height);
		houseLayer.addChild(win_fail_BK);

		Texture2D tex = null;
		TargetSelector ts_ok = null;
		// gameState must be STATE_COMPLETED or STATE_MISSED, or tex stays null.
		if (gameState == GameUtilsV2.STATE_COMPLETED) {
			tex = Texture2D.make(R.drawable.success_dialog);
			ts_ok = new TargetSelector(this, "onButtonClick(int)",
					new Object[] { 0 });
		} else if (gameState == GameUtilsV2.STATE_MISSED) {
			tex = Texture2D.make(R.drawable.shibai_dialog);
			ts_ok = new TargetSelector(this, "onButtonClick(int)",
					new Object[] { 1 });
		}

		tex.autoRelease();

		Sprite dialog = Sprite.make(tex);

		dialog.setPosition(win_fail_BK.getWidth() * 0.6f,
				win_fail_BK.getHeight() / 2);
		win_fail_BK.addChild(dialog);
		dialog.setScale(scale_dialog);

		Sprite okSprite = Sprite.make(R.drawable.ok1);
		okSprite.autoRelease();
		Sprite okSprite_click = Sprite.make(R.drawable.ok2);
		okSprite_click.autoRelease();

		Button btn_ok = Button.make(okSprite, okSprite_click, null, null,
				ts_ok);
		dialog.addChild(btn_ok);
		btn_ok.setPosition(dialog.getWidth() * 0.2f, dialog.getHeight() * 0.5f);
		btn_ok.setScale(scale_btn);
		btn_ok.setRotation(90);

		// 谷歌服务
		TargetSelector ts_g = new TargetSelector(this, "onButtonClick(int)",
				new Object[] { XX_GOOGLE });

		// Google button sits at 0.2 of the width, left of the dialog placed at 0.6.
		WYPoint p_google = WYPoint.make(s.width * 0.2f, s.height / 2);
		Button btn_g = GameButton.make(R.drawable.google_label_highscore, ts_g,
				win_fail_BK, p_google, 0.6f, true);

		WYPoint p_score = WYPoint.make(btn_g.getWidth() * 0.25f,
				btn_g.getHeight() * 0.7f);
		GameLabel.makeNumber(btn_g, R.drawable.fenshu,
				GameDataNew.getMaxScore(), p_score, 1f);

		WYPoint point = WYPoint.make(dialog.getWidth() * 0.63986f,
				dialog.getHeight() * 0.328f);

		AtlasLabel atlasLabel1 = null;
		GameUtilsV2.setNum(dialog, GameUtilsV2.TOWER_MAN, point, atlasLabel1,
				1f, 0.5f, 0.5f, 0);

		// Floor count is stored in TOWER_HEIGHT before it is shown.
		GameUtilsV2.TOWER_HEIGHT = bodyList.size();

		point = WYPoint.make(dialog.getWidth() * 0.4545f,
				dialog.getHeight() * 0.328f);

		AtlasLabel atlasLabel2 = null;
		GameUtilsV2.setNum(dialog, GameUtilsV2.TOWER_HEIGHT, point,
				atlasLabel2, 1f, 0.5f, 0.5f, 0);
		// 先隐藏，返回运镜结束后再放大显示
		win_fail_BK.setScale(0.0f);
	}

	/**
	 * Empties the six lists and all child nodes before a scene change, leaving FLAG_CONTACT false
	 * and FLAG_FRESHDATA true.
	 */
	public void resume_YongHu_Data() {
		tmpbodyList.clear();
		bodyList.clear();
		tmpspriteList.clear();
		spriteList.clear();
		spriteList_Fall.clear();
		bodyList_Fall.clear();

		// 重置碰撞标志
		GameUtilsV2.FLAG_CONTACT = false;
		GameUtilsV2.FLAG_FRESHDATA = true;

		cleanChildren$Actions();
	}

	/**
	 * Drop trigger: after the debounce, a touch in STATE_ONGOING with room left and no drop
	 * pending turns the visible crane piece into a falling block and hides the crane.
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		System.out.println("touch began");

		// Touches within 1000 of the last passed one are rejected; any touch past that updates
		// exitTime even if it is rejected below.
		if (App.getCurrentTime() - exitTime <= 1000) {
			return false;
		}
		exitTime = App.getCurrentTime();

		if (GameUtilsV2.STATE == GameUtilsV2.STATE_ONGOING) {
			if (bodyList.size() == GameUtilsV2.X_MAX || flag_touchEN == false)
				return false;
			flag_touchEN = false;
			// Countdown is 25 ticks for the first five floors, 50 after.
			if (bodyList.size() < 5) {
				MYTIME = 25;
			} else {
				MYTIME = 50;
			}

			// Block kind by floors built: 0 first, up to X_MAX-2 middle, X_MAX-1 last; this sets
			// w1, w2 and hh, which the body below needs.
			if (bodyList.size() == 0) {
				init_KuanGao(1);
			} else if (bodyList.size() > 0
					&& bodyList.size() < GameUtilsV2.X_MAX - 1) {
				init_KuanGao(2);
			} else {
				init_ZuiHou_KuanGao();
			}

			// The crane piece lives in moveLayer; adding the layer's x gives its houseLayer
			// position, since houseLayer sits at the origin.
			WYPoint pm = WYPoint.make(moveSprite.getPositionX()
					+ moveLayer.getPositionX(), moveSprite.getPositionY());

			if (bodyList.size() == GameUtilsV2.X_MAX - 1) {
				create_ZuiHou_Body(pm, w1, hh);
			} else {
				create_SiBianXing(pm, WYPoint.make(hh / 2, w1 / 2),
						WYPoint.make(hh / 2, -w1 / 2),
						WYPoint.make(-hh / 2, w2 / 2),
						WYPoint.make(-hh / 2, -w2 / 2));
			}
			setInvisible();
			return true;
		}
		return false;
	}

	// ====================== IContactListener =====================//

	public void beginContact(int contactPointer) {
		// Any contact start in the world raises the flag; the callback fires inside mWorld.step,
		// and Fresh handles the flag on its next tick.
		GameUtilsV2.FLAG_CONTACT = true;
	}

	public void endContact(int contactPointer) {
	}

	public void postSolve(int contactPointer, int impulse) {
	}

	public void preSolve(int contactPointer, int manifold) {
	}

	@Override
	public void jDraw() {

	}

	@Override
	public void jOnEnter() {
		// Logs and bumps the shared GAME_TIMES counter on each entry, then lists unreleased engine
		// objects.
		Log.e("NullScene", "jOnEnter:" + GameUtilsV2.GAME_TIMES++);
		Director.printUnreleasedObjects();
	}

	@Override
	public void jOnEnterTransitionDidFinish() {

	}

	@Override
	public void jOnExit() {
	}
}
