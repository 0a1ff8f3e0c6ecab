package com.abc.scene;

import static com.abc.scene.LevelMenuTest.openMenu;
import static com.abc.scene.LevelMenuTest.running;
import static com.abc.scene.LevelMenuTest.saved;
import static com.abc.scene.LevelMenuTest.sprites;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.abc.utils.GameLabel;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.GameDataNew;
import com.lantavik.towerblock2.Player;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Set;

/** A level's map: choosing a house colour, building after a win, collecting income, saving. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {
	static final float W = 480, H = 800;
	static final float RED_X = 0.7229f * W, BLUE_X = 0.45f * W, YELLOW_X = 0.177f * W, HOUSE_Y = 0.82375f * H;

	@Before
	public void resetStatics() {
		MenuSceneV2.DEFAULT_INDEX = 1; // static: level 1's tile must be on the page shown
	}

	/** Launch, Play, then the tile of level 1 (always open). */
	static MapSceneV2 openLevelOne(Player p) {
		p.tap(openMenu(p).sprite_lv1);
		return (MapSceneV2) running();
	}

	/** Saves a house of level 1 at cell i, built (or last collected) `ago` ms before now. */
	static void savedHouse(SharedPreferences.Editor e, int i, int color, int men, long ago) {
		e.putInt("color_level1_index" + i, color).putInt("man_level1_index" + i, men)
				.putLong("time_level1_index" + i, System.currentTimeMillis() - ago);
	}

	static Player tapCell(Player p, MapSceneV2 map, int i) {
		WYPoint c = map.cubePointList_ok.getPointAt(i);
		return p.tap(c.x, c.y);
	}

	@Test
	public void aColourNeedsRoomOnTheMapThenItIsPaidAndTheRoundStarts() {
		Player p = new Player();
		MapSceneV2 map = openLevelOne(p); // no houses yet, 5000 coins
		p.tap(BLUE_X, HOUSE_Y); // blue goes next to a red house: none
		assertEquals(1, sprites(map, R.drawable.tip_blue).size());
		p.tap(YELLOW_X, HOUSE_Y); // yellow needs a red and a blue neighbour
		assertEquals(1, sprites(map, R.drawable.tip_double).size());
		assertEquals(map, running());
		assertEquals(5000, App.AllMoney);

		p.tap(RED_X, HOUSE_Y);
		assertTrue(running() instanceof MainGameSceneV2);
		assertEquals(App.HOUSE_RED, App.HOUSE_COLOR);
		assertEquals(4750, App.AllMoney);
	}

	/** Below 1000 a price label holds the symbol and three digits, zero-padded below 100. */
	@Test
	public void priceLabelBelowAHundredHoldsTheSymbolAndThreeDigits() {
		MapSceneV2 map = openLevelOne(new Player());
		Sprite label = GameLabel.makeDollar(map, R.drawable.salewithdollar, 42, WYPoint.make(0, 0), 1);
		assertEquals(4 * GameLabel.ITEM_WIDTH, label.getWidth(), 0);
	}

	@Test
	public void tooFewCoinsShowsTheMoneyTip() {
		saved().edit().putBoolean("bought2", true).putInt("money", 550).commit();
		Player p = new Player();
		p.tap(openMenu(p).sprite_lv2);
		MapSceneV2 map = (MapSceneV2) running();
		p.tap(BLUE_X, HOUSE_Y); // level 2 always has blue cells; 600 coins wanted
		p.tap(YELLOW_X, HOUSE_Y); // 1000 wanted
		assertEquals(2, sprites(map, R.drawable.tips).size());
		assertTrue(sprites(map, R.drawable.tip_blue).isEmpty());
		assertEquals(map, running());
		assertEquals(550, App.AllMoney);
	}

	@Test
	public void afterAWinTheHouseIsBuiltOnAFramedCell() {
		SharedPreferences.Editor e = saved().edit();
		savedHouse(e, 0, 1, 10, 0); // a red house, so blue may go beside it (cells 1 and 5)
		for (int i = 10; i < 16; i++)
			savedHouse(e, i, 3, 0, 0); // yellow: level 1's colours add up to 19
		for (int level = 2; level <= 12; level++)
			for (int i = 0; i < GameDataNew.ARRAY[level]; i++)
				e.putInt("color_level" + level + "_index" + i, 1); // every other level full of red
		e.commit();
		Player p = new Player();
		openLevelOne(p);
		p.signIn();
		p.tap(BLUE_X, HOUSE_Y);
		MainGameSceneV2 game = (MainGameSceneV2) running();

		// A whole round cannot be played blind. This is how its win path leaves things: the
		// people it earned, the round over (FLAG_MOVEBACK: save, pan back) and STATE 3 (tower
		// full), which turns into the win dialog, scaled in once the pan is back.
		GameUtilsV2.TOWER_MAN = 100;
		GameUtilsV2.FLAG_MOVEBACK = true;
		p.frames(1);
		GameUtilsV2.STATE = GameUtilsV2.STATE_COMPLETED;
		p.seconds(5);
		assertEquals(4500, saved().getInt("money", 0)); // saved at the round's end
		p.tap(firstButton(game.win_fail_BK)); // OK

		MapSceneV2 map = (MapSceneV2) running();
		assertEquals(2, map.frameSprites.size());
		assertEquals(2, sprites(map, R.drawable.sel_b1).size());
		tapCell(p, map, 6); // not framed
		assertEquals(0, (int) GameUtilsV2.colorListMap1.get(6));

		long before = System.currentTimeMillis();
		tapCell(p, map, 5);
		Sprite house = at(map, 5, R.drawable.h_blue);
		Node tag = sprites(house, R.drawable.label_man).get(0); // people / capacity
		assertEquals("100", ((Label) tag.getChildren().get(0)).getText());
		assertEquals("144", ((Label) tag.getChildren().get(1)).getText());
		assertEquals(0, map.frameSprites.size());
		assertTrue(sprites(map, R.drawable.sel_b1).isEmpty());
		assertEquals(2, (int) GameUtilsV2.colorListMap1.get(5));
		assertEquals(100, (int) GameUtilsV2.manListMap1.get(5));
		long built = GameUtilsV2.timeListMap1.get(5);
		assertTrue(built >= before && built <= System.currentTimeMillis());
		SharedPreferences s = saved();
		assertEquals(2, s.getInt("color_level1_index5", 0));
		assertEquals(100, s.getInt("man_level1_index5", 0));
		assertEquals(built, s.getLong("time_level1_index5", 0));

		Set<String> done = p.activity.getGamesClient().getUnlockedAchievements();
		assertTrue(done.contains(p.activity.getString(R.string.achievement_construction_newbie_)));
		assertTrue(done.contains(p.activity.getString(R.string.achievement_city_owner))); // 21 >= 20
		assertTrue(done.contains(p.activity.getString(R.string.achievement_construction_tycoon)));
		assertEquals(3, done.size());

		tapCell(p, map, 1); // framed before, but the build is used up
		assertEquals(0, (int) GameUtilsV2.colorListMap1.get(1));
	}

	@Test
	public void housesFillWithTimeThenTheirCoinPaysOut() {
		SharedPreferences.Editor e = saved().edit().putInt("money", 6000);
		savedHouse(e, 0, 1, 40, 15000); // red fills in 30 s
		savedHouse(e, 5, 2, 40, 60000); // blue in 120 s
		savedHouse(e, 10, 3, 40, 150000); // yellow in 300 s
		savedHouse(e, 15, 3, 50, 301000); // full
		e.commit();
		Player p = new Player();
		MapSceneV2 map = openLevelOne(p);
		int[] houses = {R.drawable.h_red, R.drawable.h_blue, R.drawable.h_yellow};
		for (int k = 0; k < 3; k++) {
			float bar = bar(map, 5 * k, houses[k]).getScaleY();
			assertTrue("bar " + k + " at " + bar, bar > 0.45f && bar < 0.9f);
			assertNull(at(map, 5 * k, R.drawable.coin));
		}
		assertEquals(1, bar(map, 15, R.drawable.h_yellow).getScaleY(), 0);
		Sprite coin = at(map, 15, R.drawable.coin);
		assertTrue(coin.isVisible());

		long before = System.currentTimeMillis();
		tapCell(p, map, 15);
		assertEquals(6000, App.AllMoney); // the coin is still flying
		assertEquals(6000, saved().getInt("MAX_SCORE", 0));
		assertEquals(0, bar(map, 15, R.drawable.h_yellow).getScaleY(), 0);
		assertTrue(GameUtilsV2.timeListMap1.get(15) >= before);

		p.seconds(1);
		assertEquals(6100, App.AllMoney); // 50 people x 2 (yellow on level 1)
		assertEquals("6100", Player.digits(map.moneySprite));
		assertFalse(coin.isVisible());
		tapCell(p, map, 15); // nothing left to collect
		p.seconds(1);
		assertEquals(6100, App.AllMoney);

		// a full period later the coin is back
		GameUtilsV2.timeListMap1.set(15, System.currentTimeMillis() - 300000);
		p.frames(40);
		assertTrue(coin.isVisible());
	}

	@Test
	public void backOnTheMapReturnsToTheLevelMenu() {
		Player p = new Player();
		openLevelOne(p);
		p.back();
		assertTrue(running() instanceof MenuSceneV2);
	}

	@Test
	public void progressComesBackWhenTheActivityIsRecreated() {
		SharedPreferences.Editor e = saved().edit().putInt("money", 7000);
		savedHouse(e, 0, 3, 50, 400000);
		e.commit();
		Player p = new Player().launch();
		p.tap(428, 750).tap(428, 670); // music off, sound off
		p.back(); // the main menu's back saves on a worker thread (and asks to exit)
		Director.getInstance().joinThreads();
		assertFalse(saved().getBoolean("music", true));
		assertFalse(saved().getBoolean("sound", true));

		p.tap(180, 400); // Play
		MenuSceneV2 menu = (MenuSceneV2) running();
		p.tap(menu.buySprite2).tap(menu.sprite_lv1);
		MapSceneV2 map = (MapSceneV2) running();
		long before = System.currentTimeMillis();
		tapCell(p, map, 0).seconds(1); // collect 100
		long collected = GameUtilsV2.timeListMap1.get(0);
		assertTrue(collected >= before);
		p.controller.pause().stop().destroy(); // stop saves everything

		// a new process starts from nothing but the saved data
		App.AllMoney = 0;
		App.EN_MUSIC = App.EN_SOUND = true;
		App.FLAG_BOUGHT_MAP2 = false;
		GameUtilsV2.colorListMap1 = new ArrayList<Integer>();
		GameUtilsV2.manListMap1 = new ArrayList<Integer>();
		GameUtilsV2.timeListMap1 = new ArrayList<Long>();
		new Player().launch();
		assertEquals(1100, App.AllMoney);
		assertFalse(App.EN_MUSIC);
		assertFalse(App.EN_SOUND);
		assertTrue(App.FLAG_BOUGHT_MAP2);
		assertEquals(20, GameUtilsV2.colorListMap1.size());
		assertEquals(3, (int) GameUtilsV2.colorListMap1.get(0));
		assertEquals(50, (int) GameUtilsV2.manListMap1.get(0));
		assertEquals(collected, (long) GameUtilsV2.timeListMap1.get(0));
	}

	/** The sprite with image resId placed on cell i of the map, or null. */
	static Sprite at(MapSceneV2 map, int i, int resId) {
		WYPoint c = map.cubePointList_ok.getPointAt(i);
		for (Node n : map.getChildren())
			if (n instanceof Sprite && ((Sprite) n).getTexture().getResId() == resId
					&& n.getPositionX() == c.x && n.getPositionY() == c.y)
				return (Sprite) n;
		return null;
	}

	/** The income bar (tag 2) of the house on cell i. */
	static Node bar(MapSceneV2 map, int i, int houseResId) {
		return at(map, i, houseResId).getChild(2);
	}

	private static Button firstButton(Node root) {
		for (Node n : root.getChildren()) {
			if (n instanceof Button)
				return (Button) n;
			Button b = firstButton(n);
			if (b != null)
				return b;
		}
		return null;
	}
}
