/*
 * Tests the rules behind progress against the game's static state: App holds money, stars, music
 * and sound and the per-level bought and state flags, and GameUtilsV2 holds each level's colour,
 * people and time lists. Each test writes those statics directly, calls the logic under test
 * (StateCheck, People, GameIndex, MyFrame, GameDataNew) and reads the outcome back from the
 * statics or from the default SharedPreferences. The setup must run first, because the store and
 * App's statics hang on the Director's context.
 */
package com.lantavik.towerblock2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.abc.scene.GameUtilsV2;
import com.abc.utils.GameIndex;
import com.abc.utils.GamePoint;
import com.abc.utils.GameStar;
import com.abc.utils.StateCheck;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYPointList;
import com.wiyun.engine.types.WYSize;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules progress rests on: unlocking levels, stars, where houses may go, what is saved. */
@RunWith(RobolectricTestRunner.class)
public class ProgressRulesTest {
	/**
	 * Indexed by level number and used as the expected slot count of that level's lists; for
	 * example, CELLS[12] is the size of level 12's time list.
	 */
	static final int[] CELLS = GameDataNew.ARRAY; // per level, from 1

	@Before
	public void attach() {
		// the store and App's statics hang on the Director's context
		Director.getInstance().attach(Robolectric.buildActivity(Activity.class).create().get());
		GameDataNew.GetAllData(); // empty store: no houses anywhere
	}

	/**
	 * Looks up FLAG_BOUGHT_MAPn and FLAG_STATE_MAPn by name through reflection, runs
	 * StateCheck.make on the chosen money, stars and purchase, and returns the resulting state
	 * code; reflection errors propagate to the test.
	 */
	private static int stateWith(int level, int money, int stars, boolean bought) throws Exception {
		App.AllMoney = money;
		App.AllStar = stars;
		App.class.getField("FLAG_BOUGHT_MAP" + level).setBoolean(null, bought);
		StateCheck.make();
		return App.class.getField("FLAG_STATE_MAP" + level).getInt(null);
	}

	@Test
	public void aLevelOpensWhenBoughtAndIsForSaleOnceMoneyAndStarsReachItsBar() throws Exception {
		// Both arrays are indexed by level, and entries 0 and 1 are never read. For level 8, 29999
		// money gives 3; 30000 money with 15 stars gives 2; a bought level gives 1 even with no
		// money.
		int[] price = {0, 0, 6000, 9000, 12000, 15000, 30000, 20000, 30000, 40000, 50000, 60000, 70000};
		int[] stars = {0, 0, 0, 0, 0, 0, 0, 13, 15, 17, 19, 21, 23};
		for (int n = 2; n <= 12; n++) {
			assertEquals("level " + n, 3, stateWith(n, price[n] - 1, 36, false));
			assertEquals("level " + n, 2, stateWith(n, price[n], stars[n], false));
			// Only levels 7 and up have a star bar, so only they are checked for money without
			// enough stars.
			if (n >= 7)
				assertEquals("level " + n, 3, stateWith(n, 100000, stars[n] - 1, false));
			assertEquals("level " + n, 1, stateWith(n, 0, 0, true));
		}
	}

	@Test
	public void starsRateTheShareOfALevelsCapacityLivingThere() {
		// Each pair is people then expected stars. All the people go in cell 19: 383 gives 0
		// stars, 385 gives 1, 769 gives 2, the full 1280 gives 3, and more than the capacity stays
		// at 3.
		int[][] menToStars = {{383, 0}, {385, 1}, {767, 1}, {769, 2}, {1279, 2}, {1280, 3}, {5000, 3}};
		for (int[] c : menToStars) { // level 1 holds 20 red houses of 64 people: 1280
			GameUtilsV2.manListMap1.set(19, c[0]);
			assertEquals(c[0] + " people", c[1], People.getStarRate(1));
		}
		assertEquals(1.0f, People.getStarProgScale(1), 0);
		// from level 7 the houses are bigger: 1280 of 2208 is one star
		GameUtilsV2.manListMap7.set(0, 1280);
		assertEquals(1, People.getStarRate(7));
		assertEquals(1280f / 2208, People.getStarProgScale(7), 1e-6f);
		// Four stars: three from level 1, still at 5000 people from the last case, plus one from
		// level 7. The call also leaves that total in App.AllStar.
		assertEquals(4, GameStar.getAllStar());
		assertEquals(4, App.AllStar);
		// levels 10 and 11 count all their 16 and 13 cells, at the colour each cell allows at best
		for (int i : GameIndex.getYellowIntegers(10))
			GameUtilsV2.manListMap10.set(i, People.CAPCITY_YELLOW_7);
		assertEquals(1, People.getStarRate(10));
		for (int i : GameIndex.getBlueIntegers(11))
			GameUtilsV2.manListMap11.set(i, People.CAPCITY_BLUE_7);
		// Seven blue cells of 184 each against a capacity of seven blue cells plus six cells at
		// 264.
		assertEquals(7f * 184 / (7 * 184 + 6 * 264), People.getStarProgScale(11), 1e-6f);
	}

	@Test
	public void blueAndYellowGoWhereTheLevelAllows() {
		// levels 2-12: fixed cells; red anywhere
		for (int n = 1; n <= 12; n++) {
			assertEquals(range(CELLS[n]), GameIndex.getRedIntegers(n));
			for (int i : GameIndex.getBlueIntegers(n))
				assertTrue(i < CELLS[n]);
			for (int i : GameIndex.getYellowIntegers(n))
				assertTrue(i < CELLS[n]);
		}
		assertEquals(Arrays.asList(2, 3, 6, 7), GameIndex.getBlueIntegers(2));
		assertEquals(Arrays.asList(0, 2, 4), GameIndex.getBlueIntegers(4));
		assertEquals(Arrays.asList(0, 1, 2, 3, 8, 9, 10, 11), GameIndex.getBlueIntegers(10));
		assertEquals(Arrays.asList(0, 2, 4, 6, 8, 10, 12), GameIndex.getBlueIntegers(11));

		// level 1: beside houses, on its 4 x 5 grid (cell 0 top right, 1 below it, 5 left of it)
		WYPointList grid = GamePoint.setPoint_Level_1(), cells = new WYPointList();
		for (int i = 0; i < grid.getCount(); i++)
			cells.addPoint(GamePoint.changePoint(grid.getPointAt(i), WYSize.make(480, 800)));
		// The distance between two adjacent grid cells, used as the neighbour distance.
		float side = WYPoint.distance(cells.getPointAt(0), cells.getPointAt(1));
		assertTrue(MyFrame.findBlues(cells, side).isEmpty());
		GameUtilsV2.colorListMap1.set(0, 1); // red
		// A red house in cell 0 makes its neighbours 1 and 5 the only blue spots.
		assertEquals(Arrays.asList(1, 5), MyFrame.findBlues(cells, side));
		assertTrue(MyFrame.findYellows(cells, side).isEmpty());
		GameUtilsV2.colorListMap1.set(6, 2); // blue, diagonal to the red
		assertEquals(Arrays.asList(1, 5), MyFrame.findYellows(cells, side));
	}

	@Test
	public void progressIsSavedUnderItsKeysAndReadBack() {
		// a new install
		assertEquals(5000, App.AllMoney);
		assertTrue(App.EN_MUSIC && App.EN_SOUND);
		assertFalse(App.FLAG_BOUGHT_MAP12);
		assertEquals(CELLS[12], GameUtilsV2.timeListMap12.size());

		App.AllMoney = 123456;
		App.EN_MUSIC = false;
		App.FLAG_BOUGHT_MAP12 = true;
		GameUtilsV2.colorListMap12.set(13, 3);
		GameUtilsV2.manListMap12.set(13, 264);
		GameUtilsV2.timeListMap12.set(13, 1234567890123L);
		GameDataNew.SaveAllData(true);
		SharedPreferences s = PreferenceManager.getDefaultSharedPreferences(Director.getInstance().getContext());
		assertEquals(123456, s.getInt("money", 0));
		assertFalse(s.getBoolean("music", true));
		assertTrue(s.getBoolean("bought12", false));
		assertEquals(3, s.getInt("color_level12_index13", 0));
		assertEquals(264, s.getInt("man_level12_index13", 0));
		assertEquals(1234567890123L, s.getLong("time_level12_index13", 0));
		// 533 keys in all, so 173 slots across all levels.
		assertEquals(3 + 11 + 3 * 173, s.getAll().size()); // money, music, sound, bought2-12, 3 per slot

		App.AllMoney = 0;
		App.EN_MUSIC = true;
		App.FLAG_BOUGHT_MAP12 = false;
		// An empty list shows that the load fills the list itself.
		GameUtilsV2.colorListMap12 = new ArrayList<Integer>();
		GameDataNew.GetAllData();
		assertEquals(123456, App.AllMoney);
		assertFalse(App.EN_MUSIC);
		assertTrue(App.FLAG_BOUGHT_MAP12);
		assertEquals(3, (int) GameUtilsV2.colorListMap12.get(13));
		assertEquals(264, (int) GameUtilsV2.manListMap12.get(13));
		assertEquals(1234567890123L, (long) GameUtilsV2.timeListMap12.get(13));

		// the short save writes the current level's lists only
		GameUtilsV2.GameLevel = 3;
		GameUtilsV2.colorListMap3.set(0, 2);
		GameUtilsV2.colorListMap4.set(0, 2);
		GameDataNew.SaveAllData(false);
		assertEquals(2, s.getInt("color_level3_index0", 0));
		// The default of -1 proves the key exists: level 4's 0 comes from the earlier full save
		// and was not overwritten.
		assertEquals(0, s.getInt("color_level4_index0", -1));

		// the best score only rises
		assertEquals(5000, GameDataNew.getMaxScore());
		// Saves 123456; the later save of 4000 must not lower it.
		GameDataNew.saveMaxScore();
		App.AllMoney = 4000;
		GameDataNew.saveMaxScore();
		assertEquals(123456, GameDataNew.getMaxScore());
	}

	private static List<Integer> range(int n) {
		List<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < n; i++)
			list.add(i);
		return list;
	}
}
