package com.lantavik.towerblock2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.google.android.gms.games.GamesClient;
import com.google.gameutils.GameHelper;
import com.lantavik.lib.SDK;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.sound.AudioManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Function;

/** The start and the main menu (MainScene), played through the engine view. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private Player player;

	@Before
	public void reset() {
		// Statics that outlive a launch in this sandbox.
		SDK.isOpened = false;
		SDK.banner_AM = null;
		MainScene.flag_help = false;
		AudioManager.stopBackgroundMusic();
		AudioManager.getEffects().clear();
	}

	private MainScene launch() {
		player = new Player().launch();
		return menu();
	}

	private static MainScene menu() {
		return (MainScene) Director.getInstance().getRunningScene();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/** The first button in a node's tree (the OK of the help panel, the button of a Google dialog). */
	private static Button button(Node root) {
		if (root instanceof Button)
			return (Button) root;
		for (Node child : root.getChildren()) {
			Button b = button(child);
			if (b != null)
				return b;
		}
		return null;
	}

	private static Button[] buttons(MainScene s) {
		return new Button[] { s.btn_exit, s.btn_play, s.btn_music, s.btn_sound, s.btn_help, s.btn_google_plus,
				s.btn_ranks, s.btn_achievement };
	}

	private Intent nextStarted() {
		return shadowOf(player.activity).getNextStartedActivity();
	}

	/** The pending activity for result: asserts its request code and returns its intent. */
	private Intent nextForResult(int requestCode) {
		IntentForResult started = shadowOf(player.activity).getNextStartedActivityForResult();
		assertNotNull(started);
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	/** Answers the Play Games sign-in screen with OK. */
	private void answerSignIn() {
		nextForResult(GameHelper.RC_SIGN_IN);
		player.activity.onActivityResult(GameHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		player.frames(2);
	}

	// The loading layer hands over to the main menu, with money and settings from preferences.
	@Test
	public void launchShowsMainMenu() {
		prefs().edit().putInt("money", 7300).putBoolean("music", true).putBoolean("sound", false).commit();
		// A banner network and a first launch long ago, so the banner request goes through.
		prefs("mobclick_online_params").edit().putString("banner_ctrl", "{\"admob\":1}").commit();
		prefs("game_application").edit().putLong("first_launch", 1).commit();

		MainScene s = launch();

		assertNotNull(s);
		assertEquals(7300, App.AllMoney);
		assertTrue(App.EN_MUSIC);
		assertFalse(App.EN_SOUND);
		assertFalse(s.startSprite.getChild(s.TAG_BG2).isVisible());
		assertTrue(s.startSprite.getChild(s.TAG_GM2).isVisible());
		assertTrue(AudioManager.isBackgroundPlaying());
		assertEquals(R.raw.msc_bg1, AudioManager.getBackgroundMusic());
		assertNotNull(SDK.banner_AM);
		assertTrue(SDK.banner_AM.isAttachedToWindow());
	}

	@Test
	public void rateOpensTheMarketPage() {
		MainScene s = launch();
		player.tap(s.btn_exit);
		Intent i = nextStarted();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals(Uri.parse("market://details?id=com.lantavik.towerblock2"), i.getData());
	}

	@Test
	public void musicAndSoundToggleAndSurviveRestart() {
		MainScene s = launch();
		assertTrue(AudioManager.isBackgroundPlaying());
		player.tap(s.btn_music);
		assertFalse(App.EN_MUSIC);
		assertTrue(s.startSprite.getChild(s.TAG_BG2).isVisible());
		assertFalse(AudioManager.isBackgroundPlaying());
		player.tap(s.btn_sound);
		assertFalse(App.EN_SOUND);
		assertTrue(s.startSprite.getChild(s.TAG_GM2).isVisible());
		// Both clicks were heard: sound was still on when each button was pressed.
		assertEquals(2, AudioManager.getEffects().size());

		player.controller.pause().stop().destroy();
		App.EN_MUSIC = App.EN_SOUND = true; // as a new process starts
		s = launch();
		assertFalse(App.EN_MUSIC);
		assertFalse(App.EN_SOUND);
		assertTrue(s.startSprite.getChild(s.TAG_BG2).isVisible());
		assertTrue(s.startSprite.getChild(s.TAG_GM2).isVisible());
		assertFalse(AudioManager.isBackgroundPlaying());

		// Music back on starts the track; with sound off the click is silent.
		player.tap(s.btn_music);
		assertTrue(AudioManager.isBackgroundPlaying());
		assertFalse(s.startSprite.getChild(s.TAG_BG2).isVisible());
		assertEquals(2, AudioManager.getEffects().size());
	}

	@Test
	public void helpOpensAndOkCloses() {
		MainScene s = launch();
		player.tap(s.btn_help);
		assertNotNull(s.helpLayer);
		assertTrue(MainScene.flag_help);
		for (Button b : buttons(s))
			assertFalse(b.isEnabled());
		player.tap(button(s.helpLayer));
		assertNull(s.helpLayer);
		assertFalse(MainScene.flag_help);
		for (Button b : buttons(s))
			assertTrue(b.isEnabled());
	}

	// The sign-in button; the score is submitted at sign-in.
	@Test
	public void signInButtonSignsInAndSubmitsTheScore() {
		MainScene s = launch();
		player.tap(s.btn_google_plus);
		assertNotNull(s.dialogLayer);
		player.tap(button(s.dialogLayer));
		assertNull(s.dialogLayer);
		answerSignIn();
		assertTrue(MainActivity.ad.ggs_connect_succed);
		GamesClient games = player.activity.getGamesClient();
		assertEquals(Long.valueOf(App.AllMoney), games.getBestScore(player.activity.getString(R.string.leaderboard_top_coins)));
		assertFalse(s.btn_google_plus.isEnabled());
	}

	// Ranks and achievements sign in first when needed, then open their screen.
	@Test
	public void ranksAndAchievementsOpenAfterSignIn() {
		signInThenShow(s -> s.btn_ranks, GamesClient.ACTION_SHOW_LEADERBOARD, s -> s.btn_achievement,
				GamesClient.ACTION_SHOW_ACHIEVEMENTS);
		player.controller.pause().stop().destroy();
		prefs("gamehelper").edit().clear().commit(); // signed out
		signInThenShow(s -> s.btn_achievement, GamesClient.ACTION_SHOW_ACHIEVEMENTS, s -> s.btn_ranks,
				GamesClient.ACTION_SHOW_LEADERBOARD);
	}

	/** Not signed in: first's dialog, sign-in, then its screen; signed in: then's screen at once. */
	private void signInThenShow(Function<MainScene, Button> first, String firstScreen, Function<MainScene, Button> then,
			String thenScreen) {
		MainScene s = launch();
		player.tap(first.apply(s));
		assertNotNull(s.dialogLayer);
		player.tap(button(s.dialogLayer));
		assertNull(s.dialogLayer);
		answerSignIn();
		assertScreen(firstScreen);
		player.tap(then.apply(s));
		assertNull(s.dialogLayer);
		assertScreen(thenScreen);
	}

	private void assertScreen(String action) {
		Intent shown = nextForResult(9002);
		assertEquals(action, shown.getAction());
		String board = action.equals(GamesClient.ACTION_SHOW_LEADERBOARD)
				? player.activity.getString(R.string.leaderboard_top_coins) : null;
		assertEquals(board, shown.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
	}

	// Back first closes an open Google dialog; then it saves everything and asks to exit.
	@Test
	public void backClosesDialogThenSavesAndOpensExitDialog() {
		MainScene s = launch();
		player.tap(s.btn_music);
		App.AllMoney = 4321;
		player.tap(s.btn_ranks);
		player.back();
		Director.getInstance().joinThreads();
		assertNull(s.dialogLayer);
		assertTrue(s.btn_play.isEnabled());
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(prefs().contains("money"));

		player.back();
		Director.getInstance().joinThreads();
		player.frames(2);
		assertEquals(4321, prefs().getInt("money", 0));
		assertFalse(prefs().getBoolean("music", true));
		assertTrue(prefs().contains("color_level12_index13"));
		Dialog exit = ShadowDialog.getLatestDialog();
		assertNotNull(exit);
		assertTrue(exit.isShowing());
	}

	// Rules: help and the Google dialogs disable the buttons; help also blocks back.
	@Test
	public void helpAndDialogsBlockButtonsAndHelpBlocksBack() {
		MainScene s = launch();
		player.tap(s.btn_help);
		player.tap(s.btn_exit);
		assertNull(nextStarted());
		player.back();
		Director.getInstance().joinThreads();
		assertNotNull(s.helpLayer);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(prefs().contains("money"));
		player.tap(button(s.helpLayer));

		player.tap(s.btn_achievement);
		for (Button b : buttons(s))
			assertFalse(b.isEnabled());
		player.tap(s.btn_help);
		assertNull(s.helpLayer);
	}

	// Rule: once connected the sign-in button stays disabled, after dialogs and in a new menu.
	@Test
	public void signInButtonStaysDisabledOnceConnected() {
		MainScene s = launch();
		player.tap(s.btn_google_plus);
		player.tap(button(s.dialogLayer));
		answerSignIn();
		player.tap(s.btn_help);
		player.tap(button(s.helpLayer));
		assertTrue(s.btn_play.isEnabled());
		assertFalse(s.btn_google_plus.isEnabled());

		// A restart signs in silently; the new menu's button is disabled too.
		player.controller.pause().stop().destroy();
		s = launch();
		assertTrue(MainActivity.ad.ggs_connect_succed);
		assertFalse(s.btn_google_plus.isEnabled());
		player.tap(s.btn_google_plus);
		assertNull(s.dialogLayer);
	}
}
