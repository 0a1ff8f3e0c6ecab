package com.abc.scene;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;

import com.appflood.AppFlood;
import com.google.android.gms.games.GamesClient;
import com.google.gameutils.GameHelper;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.Player;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.box2d.Box2D;
import com.wiyun.engine.box2d.dynamics.Body;
import com.wiyun.engine.box2d.dynamics.BodyDef;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A round of tower building (MainGameSceneV2), played through the engine view: level 1, red house.
 * The tower grows along x; a block's sideways place is its y. Drops are at least a real second
 * apart, since the game measures that on the wall clock.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
	private Player player;
	private MainGameSceneV2 round;
	private long lastDrop;

	@Before
	public void reset() {
		// Statics that outlive a round in this sandbox.
		Box2D.PTM = 32;
		MenuSceneV2.DEFAULT_INDEX = 1; // level 1's page
		GameUtilsV2.FLAG_CONTACT = GameUtilsV2.FLAG_MOVE = GameUtilsV2.FLAG_MOVEBACK = false;
		GameUtilsV2.BACK_TIMES = 0;
		MainGameSceneV2.GAME_PAUSED_TIMES = 0;
		AudioManager.getEffects().clear();
	}

	/** Launch, Play, level 1, the red house on the map. */
	private void startRound() {
		player = new Player().launch();
		player.tap(180, 400); // Play
		player.tap(((MenuSceneV2) running()).sprite_lv1);
		player.frames(2);
		player.tap(480 * 0.7229f, 800 * 0.82375f);
		round = (MainGameSceneV2) running();
	}

	private static Node running() {
		return Director.getInstance().getRunningScene();
	}

	/** How far the hanging block is to the side of the tower top (of the wall's middle at first). */
	private float offset() {
		int n = round.spriteList.size();
		float top = n == 0 ? round.s.height / 2 : round.spriteList.get(n - 1).getPositionY();
		return round.moveSprite.getPositionY() - top;
	}

	/** A touch on the play field, a real second after the last drop. */
	private void touch() {
		long wait = lastDrop + 1001 - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		player.tap(100, 100);
		lastDrop = System.currentTimeMillis();
	}

	/**
	 * Waits until the hanging block is lo..hi px to the side of the tower top, and if far, in the
	 * half of its swing away from the tower (beyond the swing's centre at 0.3 w), then drops it.
	 */
	private void dropAt(float lo, float hi, boolean far) {
		for (int i = 0; i < 600; i++) {
			float d = Math.abs(offset());
			if (d >= lo && d <= hi && (!far || round.moveSprite.getPositionX() >= round.s.width * 0.3f))
				break;
			player.frames(1);
		}
		float d = Math.abs(offset());
		assertTrue("block at " + d, d >= lo && d <= hi);
		touch();
	}

	private void dropAt(float lo, float hi) {
		dropAt(lo, hi, false);
	}

	private int lives() {
		return (round.life1Sprite.isVisible() ? 1 : 0) + (round.life2Sprite.isVisible() ? 1 : 0)
				+ (round.life3Sprite.isVisible() ? 1 : 0);
	}

	/** The people flying in to the tower. */
	private int figures() {
		int n = 0;
		for (Node c : round.houseLayer.getChildren())
			if (c instanceof Sprite && (res(c) == R.drawable.nanhai || res(c) == R.drawable.nvhai))
				n++;
		return n;
	}

	private static int res(Node sprite) {
		return ((Sprite) sprite).getTexture().getResId();
	}

	private static int lastEffect() {
		List<Integer> e = AudioManager.getEffects();
		return e.get(e.size() - 1);
	}

	private static void collect(Node n, Class<?> type, List<Node> out) {
		if (type.isInstance(n))
			out.add(n);
		for (Node c : n.getChildren())
			collect(c, type, out);
	}

	private static List<Node> all(Node root, Class<?> type) {
		List<Node> out = new ArrayList<Node>();
		collect(root, type, out);
		return out;
	}

	/** The result dialog (win or fail) once the camera is back: its image, men, floors. */
	private Sprite resultDialog(int floors) {
		player.seconds(4);
		assertEquals(1, round.win_fail_BK.getScaleX(), 1e-4);
		assertEquals(round.s.width / 2, round.moveLayer.getPositionX(), 0.5f);
		assertFalse(AudioManager.isBackgroundPlaying());
		Sprite dialog = (Sprite) round.win_fail_BK.getChildren().get(0);
		List<Node> numbers = all(dialog, AtlasLabel.class);
		assertEquals("" + GameUtilsV2.TOWER_MAN, ((AtlasLabel) numbers.get(0)).getText());
		assertEquals("" + floors, ((AtlasLabel) numbers.get(1)).getText());
		return dialog;
	}

	/** Lands a first floor at the side of the wall, then misses the given number of times. */
	private void missAfterAFirstFloor(int misses) {
		dropAt(30, 34);
		player.frames(30);
		for (int i = 1; i <= misses; i++) {
			dropAt(55, 64);
			player.frames(30);
			assertEquals(3 - i, lives());
		}
	}

	// A touch drops the hanging block; not within a second, nor while one falls.
	@Test
	public void touchDropsTheSwingingBlock() {
		startRound();
		float x = round.moveSprite.getPositionX() + round.moveLayer.getPositionX();
		float y = round.moveSprite.getPositionY();
		touch();
		assertEquals(1, round.tmpbodyList.size());
		Body block = round.tmpbodyList.get(0);
		assertEquals(2, block.getType());
		assertEquals(y, block.getPosition().y * Box2D.PTM, 0.01f);
		assertTrue(block.getPosition().x * Box2D.PTM < x);
		assertFalse(round.moveSprite.isVisible() || round.moveSprite2.isVisible());

		touch(); // in flight
		assertEquals(1, round.tmpspriteList.size());
		player.frames(30);
		assertEquals(1, round.bodyList.size());
		assertTrue(round.moveSprite2.isVisible());
		player.tap(100, 100); // within a second of the last touch
		assertEquals(0, round.tmpbodyList.size());
		touch();
		assertEquals(1, round.tmpbodyList.size());
	}

	// A hit is placed; the bar grows, the camera follows, people fly in (fewer off centre).
	@Test
	public void hitJoinsTheTower() {
		startRound();
		dropAt(0, 10);
		player.frames(30);
		float camera = round.moveLayer.getPositionX();
		dropAt(0, 3);
		player.frames(25);
		assertEquals(2, round.bodyList.size());
		assertEquals(0, round.tmpbodyList.size());
		assertEquals(0, round.bodyList.get(1).getType());
		assertEquals(0.2f, round.progSprite.getScaleY(), 1e-4);
		assertEquals(App.MSC_LAYON, lastEffect());
		int centred = GameUtilsV2.TOWER_MAN;
		assertTrue(centred >= 7);
		assertEquals(centred, figures());
		player.seconds(2);
		assertTrue(round.moveLayer.getPositionX() > camera);
		assertEquals(0, figures());

		dropAt(28, 34);
		player.frames(25);
		assertEquals(3, round.bodyList.size());
		int offCentre = GameUtilsV2.TOWER_MAN - centred;
		assertTrue(offCentre >= 1 && offCentre <= 2);
		assertEquals(offCentre, figures());
	}

	// A block off by more than the tolerance is pushed off and costs a life.
	@Test
	public void offsetBlockIsPushedOffAndCostsALife() {
		startRound();
		missAfterAFirstFloor(1);
		assertEquals(1, round.bodyList.size());
		assertEquals(1, round.tmpbodyList.size());
		assertTrue(AudioManager.getEffects().contains(App.MSC_FALL));
		Body missed = round.tmpbodyList.get(0);
		assertEquals(2, missed.getType());
		player.frames(30);
		assertTrue(missed.getPosition().x < round.bodyList.get(0).getPosition().x - 10);
		assertTrue(round.life2Sprite.isVisible() && !round.life3Sprite.isVisible());
		dropAt(0, 3); // touch works again
		player.frames(25);
		assertEquals(2, round.bodyList.size());
	}

	// The last floor wins; the dialog shows people and floors; OK goes to the map to build.
	@Test
	public void lastFloorWinsAndOkGoesToTheMapToBuild() {
		startRound();
		for (int i = 1; i <= GameUtilsV2.X_MAX; i++) {
			dropAt(0, 3);
			player.frames(25);
			assertEquals(i, round.bodyList.size());
		}
		// The top floor is the top piece, sized as such.
		assertEquals(R.drawable.h_red3, res(round.spriteList.get(GameUtilsV2.X_MAX - 1)));
		float top = Texture2D.make(R.drawable.h_red3).getHeight() * App.scale_house * 0.754f;
		assertEquals(top, round.WIDTH_HOUSE * Box2D.PTM, 0.01f);
		touch(); // the tower is full
		assertEquals(0, round.tmpbodyList.size());

		Sprite dialog = resultDialog(GameUtilsV2.X_MAX);
		assertEquals(R.drawable.success_dialog, res(dialog));
		assertTrue(GameUtilsV2.TOWER_MAN > 0);
		assertTrue(AudioManager.getEffects().contains(App.MSC_PASSED));
		player.tap(all(dialog, Button.class).get(0));
		assertTrue(running() instanceof MapSceneV2);
		assertTrue(GameUtilsV2.FLAG_BUILD);
	}

	// Three misses fail; OK goes to the map without building.
	@Test
	public void threeMissesFailAndOkGoesToTheMapWithoutBuilding() {
		startRound();
		missAfterAFirstFloor(3);
		Sprite dialog = resultDialog(1);
		assertEquals(R.drawable.shibai_dialog, res(dialog));
		assertTrue(AudioManager.getEffects().contains(App.MSC_FAILED));
		player.tap(all(dialog, Button.class).get(0));
		assertTrue(running() instanceof MapSceneV2);
		assertFalse(GameUtilsV2.FLAG_BUILD);
	}

	// Back pauses; resume continues; menu leaves the round, its price spent.
	@Test
	public void backPausesResumeContinuesMenuLeaves() {
		startRound();
		player.back();
		assertEquals(R.drawable.zanting_dialog, res(round.pausedBK.getChildren().get(2)));
		float y = round.moveSprite.getPositionY();
		player.frames(20);
		assertEquals(y, round.moveSprite.getPositionY(), 0);
		touch();
		assertEquals(0, round.tmpbodyList.size());

		Node overlay = round.pausedBK;
		player.tap(all(overlay, Button.class).get(1));
		assertNull(overlay.getParent());
		player.frames(20);
		assertNotEquals(y, round.moveSprite.getPositionY(), 0.1f);
		touch();
		assertEquals(1, round.tmpbodyList.size());

		player.back();
		player.tap(all(round.pausedBK, Button.class).get(0));
		assertTrue(running() instanceof MenuSceneV2);
		assertEquals(5000 - App.PRICE_RED, App.AllMoney);
		assertFalse(GameUtilsV2.colorListMap1.contains(App.HOUSE_COLOR));
	}

	// The result's Google button shows the best score; it signs in, then opens the leaderboard.
	@Test
	public void resultGoogleButtonShowsBestScoreAndOpensLeaderboard() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("MAX_SCORE", 7654).commit();
		startRound();
		missAfterAFirstFloor(3);
		resultDialog(1);
		Node google = round.win_fail_BK.getChildren().get(1);
		assertEquals("7654", Player.digits(google.getChildren().get(0)));

		player.tap(google);
		IntentForResult signIn = shadowOf(player.activity).getNextStartedActivityForResult();
		assertEquals(GameHelper.RC_SIGN_IN, signIn.requestCode);
		player.signIn().tap(google);
		IntentForResult board = shadowOf(player.activity).getNextStartedActivityForResult();
		assertEquals(9002, board.requestCode);
		assertEquals(GamesClient.ACTION_SHOW_LEADERBOARD, board.intent.getAction());
		assertEquals(player.activity.getString(R.string.leaderboard_top_coins),
				board.intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
	}

	// Every third pause, win or fail shows the game ad.
	@Test
	public void everyThirdPauseWinOrFailShowsTheGameAd() {
		RuntimeEnvironment.getApplication().getSharedPreferences("mobclick_online_params", Context.MODE_PRIVATE)
				.edit().putString("ngs_ctrl", "{\"appflood\":1}").commit();
		startRound();
		int shown = AppFlood.fullScreenCount();
		for (int i = 0; i < 2; i++) {
			player.back();
			player.tap(all(round.pausedBK, Button.class).get(1));
		}
		assertEquals(shown, AppFlood.fullScreenCount());
		missAfterAFirstFloor(3);
		assertEquals(shown + 1, AppFlood.fullScreenCount());
	}

	// Rule: a block further off the top floor than half its width (0.4 from level 7) is a miss,
	// -1 on the +y side, 1 on the other.
	@Test
	public void missToleranceByLevel() {
		startRound();
		Body top = body(0);
		round.WIDTH_HOUSE = 1;
		GameUtilsV2.GameLevel = 6;
		assertEquals(0, round.checkOffset(body(0.45f), top));
		assertEquals(0, round.checkOffset(body(-0.5f), top));
		assertEquals(1, round.checkOffset(body(-0.55f), top));
		assertEquals(-1, round.checkOffset(body(0.55f), top));
		GameUtilsV2.GameLevel = 7;
		assertEquals(-1, round.checkOffset(body(0.45f), top));
		assertEquals(0, round.checkOffset(body(0.4f), top));
		assertEquals(1, round.checkOffset(body(-0.45f), top));
	}

	private Body body(float y) {
		BodyDef def = BodyDef.make();
		def.setPosition(100, y);
		return round.mWorld.createBody(def);
	}

	// Rule: a drop without contact for 25 frames (50 from five floors) is a miss and hides a life,
	// given back when the block lands late. A slow world (few pixels a metre) makes falls long.
	@Test
	public void noContactMissWaitsLongerFromFiveFloors() {
		Box2D.PTM = 8;
		startRound();
		for (int floors = 0; floors <= 5; floors++) {
			dropAt(0, 3, true);
			player.frames(26);
			assertEquals("floors " + floors, floors < 5 ? 2 : 3, lives());
			assertEquals(1, round.tmpbodyList.size());
			player.frames(40);
			assertEquals(floors + 1, round.bodyList.size());
			assertEquals(3, lives());
			player.frames(60);
		}
	}

	// Rule: floors to build by level and colour; prices by level.
	@Test
	public void floorsAndPricesByLevelAndColour() {
		new Player().launch();
		int[][] floors = { { 10, 20, 30 }, { 15, 25, 35 } };
		for (int level : new int[] { 1, 6, 7, 12 }) {
			for (int colour = 1; colour <= 3; colour++) {
				GameUtilsV2.GameLevel = level;
				App.HOUSE_COLOR = colour;
				GameUtilsV2.SetHouseParameter(Director.getInstance().getWindowSize());
				assertEquals(floors[level <= 6 ? 0 : 1][colour - 1], GameUtilsV2.X_MAX);
			}
			GameUtilsV2.setHousePrice();
			assertArrayEquals(new int[] { 200 + 50 * level, 400 + 100 * level, 600 + 200 * level },
					new int[] { App.PRICE_RED, App.PRICE_BLUE, App.PRICE_YELLOW });
		}
	}
}
