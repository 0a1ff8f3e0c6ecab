package com.abc.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.Player;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The level menu, reached as a player does: launch, Play, then taps and swipes on the engine view. */
@RunWith(RobolectricTestRunner.class)
public class LevelMenuTest {

	@Before
	public void resetStatics() {
		MenuSceneV2.DEFAULT_INDEX = 1; // static: would carry the last test's page
	}

	/** The store GameDataNew reads at launch; tests write a saved game into it first. */
	static SharedPreferences saved() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static Scene running() {
		return Director.getInstance().getRunningScene();
	}

	/** Launches and presses Play on the main menu. */
	static MenuSceneV2 openMenu(Player p) {
		p.launch().tap(180, 400);
		return (MenuSceneV2) running();
	}

	/** The sprites showing image resId anywhere under root. */
	static List<Sprite> sprites(Node root, int resId) {
		List<Sprite> found = new ArrayList<Sprite>();
		for (Node n : root.getChildren()) {
			if (n instanceof Sprite && ((Sprite) n).getTexture().getResId() == resId)
				found.add((Sprite) n);
			found.addAll(sprites(n, resId));
		}
		return found;
	}

	/** Of images stacked on one spot, the one drawn last (in front). */
	private static Node front(Node... stacked) {
		List<Node> order = stacked[0].getParent().getChildren();
		Node top = stacked[0];
		for (Node n : stacked)
			if (order.indexOf(n) > order.indexOf(top))
				top = n;
		return top;
	}

	private static String label(Node owner, int i) {
		return Player.digits(owner.getChildren().get(i));
	}

	@Test
	public void menuShowsMoneyStarsAndEachLevelsState() {
		// 10000 coins; level 3 bought; level 1 has two houses holding 400 of its 1280 people (1 star)
		saved().edit().putInt("money", 10000).putBoolean("bought3", true)
				.putInt("color_level1_index0", 1).putInt("man_level1_index0", 400)
				.putInt("color_level1_index1", 2).commit();
		Player p = new Player();
		MenuSceneV2 m = openMenu(p);

		assertEquals("010000", Player.digits(m.moneySprite));
		assertEquals("01", Player.digits(m.starSprite));
		assertEquals("02/20", label(m.sprite_lv1, 0));
		assertEquals(1, sprites(m.page1Layer, R.drawable.star).size());

		// level 2: affordable (6000 <= 10000), its buy button shown, price on the locked image
		assertEquals(2, App.FLAG_STATE_MAP2);
		assertEquals(m.sprite_lv2_dis1, front(m.sprite_lv2, m.sprite_lv2_dis0, m.sprite_lv2_dis1));
		assertEquals("6000", label(m.sprite_lv2_dis1, 0));
		assertTrue(m.buySprite2.isVisible());
		assertFalse(m.buySprite2_dis.isVisible());
		// level 3: bought, so open, with its built/total and no buy button
		assertEquals(1, App.FLAG_STATE_MAP3);
		assertEquals(m.sprite_lv3, front(m.sprite_lv3, m.sprite_lv3_dis0, m.sprite_lv3_dis1));
		assertEquals("00/16", label(m.sprite_lv3, 0));
		assertFalse(m.buySprite3.isVisible() || m.buySprite3_dis.isVisible());
		// level 4: 12000 is out of reach, so locked with the disabled button
		assertEquals(3, App.FLAG_STATE_MAP4);
		assertEquals(m.sprite_lv4_dis0, front(m.sprite_lv4, m.sprite_lv4_dis0, m.sprite_lv4_dis1));
		assertEquals("12000", label(m.sprite_lv4_dis0, 0));
		assertFalse(m.buySprite4.isVisible());
		assertTrue(m.buySprite4_dis.isVisible());
		// level 7 wants 20000 coins and 13 stars
		assertEquals(3, App.FLAG_STATE_MAP7);
		assertEquals("20000", label(m.sprite_lv7_dis0, 0));
		assertEquals("13", label(m.sprite_lv7_dis0, 1));
	}

	@Test
	public void swipingTurnsThePageAndTheNextMenuOpensOnIt() {
		saved().edit().putBoolean("bought7", true).commit();
		Player p = new Player();
		MenuSceneV2 m = openMenu(p);
		assertEquals(1, m.pc.getCurrentPage()); // levels 1-6
		assertEquals(1.4f, m.spriteIndex1.getScaleX(), 0);
		assertEquals(1.0f, m.spriteIndex2.getScaleX(), 0);

		p.swipe(240, 500, 200); // finger down: the page above (levels 7-12) comes in
		assertEquals(0, m.pc.getCurrentPage());
		assertEquals(0, MenuSceneV2.DEFAULT_INDEX);
		assertEquals(1.0f, m.spriteIndex1.getScaleX(), 0);
		assertEquals(1.4f, m.spriteIndex2.getScaleX(), 0);
		assertEquals(600, Player.centre(m.sprite_lv7).y, 0.5f);

		p.tap(m.sprite_lv7);
		assertTrue(running() instanceof MapSceneV2);
		p.back();
		MenuSceneV2 next = (MenuSceneV2) running();
		assertTrue(next != m);
		assertEquals(0, next.pc.getCurrentPage());
		assertEquals(1.4f, next.spriteIndex2.getScaleX(), 0);
	}

	@Test
	public void buyingAnAffordableLevelPaysAndOpensIt() {
		saved().edit().putInt("money", 20000).commit();
		Player p = new Player();
		MenuSceneV2 m = openMenu(p);
		p.signIn();
		Set<String> achievements = p.activity.getGamesClient().getUnlockedAchievements();

		p.tap(m.buySprite2);
		assertEquals(14000, App.AllMoney);
		assertTrue(App.FLAG_BOUGHT_MAP2);
		assertEquals(1, App.FLAG_STATE_MAP2);
		assertFalse(m.buySprite2.isVisible());
		assertEquals("014000", Player.digits(m.moneySprite));
		assertTrue(achievements.isEmpty()); // one level bought

		p.tap(m.buySprite3);
		assertEquals(5000, App.AllMoney);
		assertEquals(1, App.FLAG_STATE_MAP3);
		assertTrue(achievements.contains(p.activity.getString(R.string.achievement_construction_expert)));

		// level 4 (12000) is now locked: its button does nothing
		assertEquals(3, App.FLAG_STATE_MAP4);
		p.tap(m.buySprite4_dis);
		assertEquals(5000, App.AllMoney);
		assertFalse(App.FLAG_BOUGHT_MAP4);
	}

	@Test
	public void anOpenLevelLeadsToItsMapAndItsRounds() {
		saved().edit().putBoolean("bought2", true).commit();
		Player p = new Player();
		MenuSceneV2 m = openMenu(p);
		p.tap(m.sprite_lv4); // locked
		assertEquals(m, running());

		p.tap(m.sprite_lv2);
		MapSceneV2 map = (MapSceneV2) running();
		assertEquals(2, GameUtilsV2.GameLevel);
		assertEquals(12, map.cubePointList_ok.getCount());
		List<Sprite> tags = sprites(map, R.drawable.sale); // red, blue, yellow
		assertEquals("$300", label(tags.get(0), 0));
		assertEquals("$600", label(tags.get(1), 0));
		assertEquals("$1000", label(tags.get(2), 0));

		p.tap(0.45f * 480, 0.82375f * 800); // blue house
		assertTrue(running() instanceof MainGameSceneV2);
		assertEquals(20, GameUtilsV2.X_MAX); // floors of a blue tower below level 7
		assertEquals(64, App.SwayLength); // 8 % of the height
		assertEquals(2.77f, App.TIME, 1e-4f); // swing period, 0.03 s faster per level
	}
}
