/*
 * Robolectric tests that open the library's screens and dialogs through their public entry points,
 * then drive them with clicks, touches and looper time. Covered are the exit dialog in each
 * BannerStyle with and without games, the more-games list, rate/share, splash, recommend, quit and
 * multi-image screens, CoreService action links, notification layouts and the feature-test
 * activity. Games come from an app_list.json written to app storage, and icons from PNGs placed in
 * GameApplication.cachePath under ImageCache keys, so cached and uncached icons can be told apart.
 * setUp resets the SDK statics and builds a plain host activity for each test; started and link
 * pop the next started activity from a shadow to check what a click opened.
 */
package com.lantavik.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.lantavik.lib.model.BannerItem;
import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.moreexchange.cache.ImageCache;
import com.lantavik.lib.util.ResourceHelper;
import com.lantavik.towerblock2.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stub.server.FileServer;

/** The library's screens and dialogs, opened from their entry points (SDK, CoreService, the activities). */
@RunWith(RobolectricTestRunner.class)
// As on a device: getInstallerPackageName throws for a package that is not installed (the splash checks it).
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class LibraryScreensTest {
	/**
	 * The market links of the two games from twoGames; openGame maps the name shown in a slot to
	 * one of them.
	 */
	private static final String G1 = "market://details?id=a.g1", G2 = "market://details?id=a.g2";
	/**
	 * The test application, cast to GameApplication for its item lists, installConfig and cache
	 * path.
	 */
	private GameApplication app;
	/**
	 * Host activity built fresh for each test; screens it starts are read back with started or
	 * link.
	 */
	private Activity game;

	@Before
	public void setUp() {
		// SDK statics outlive a test in this sandbox.
		SDK.isOpened = false;
		SDK.dialogStyle = BannerStyle.secondStyle;
		SDK.banner_AM = null;
		SDK.banner_AP = null;
		SDK.currentActivity = null;
		// Zeroed so a show in an earlier test does not count against per-interval checks such as
		// the repeated splash in coreServiceCommandsStartTheirScreens.
		AdApplication.lastShowTime = 0;
		app = (GameApplication) RuntimeEnvironment.getApplication();
		game = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		// featureTestButtonsRunTheJobsTheyName points this property at a temp params file;
		// clearing it keeps that file from feeding later tests.
		System.clearProperty("online.params");
	}

	// --- helpers ---

	private int id(String name) {
		return ResourceHelper.getId(app, name);
	}

	private static void idle() {
		// Runs pending main-looper tasks so posted clicks and dismissals take effect before the
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void write(File file, String text) throws IOException {
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private static void png(File file, int size) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// Writes a blank size-by-size ARGB PNG, enough for the image loaders to decode a
			// bitmap.
			Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** An image as AdApplication.downloadImage caches it. */
	private static void cache(String url) throws IOException {
		// The file name comes from ImageCache.keyOf(url), so a lookup by the same url finds the
		// file.
		png(new File(GameApplication.cachePath, ImageCache.keyOf(url)), 8);
	}

	/** The app list behind the exit and more games: g1 (icon cached) and g2 (icon not cached). */
	private void twoGames() throws IOException {
		// Only g1's icon is cached, which lets tests tell a loaded icon from a missing one.
		write(app.getFileStreamPath("app_list.json"), "[" + game("g1", "http://h/g1.png", G1) + ","
				+ game("g2", "http://h/g2.png", G2) + "]");
		cache("http://h/g1.png");
	}

	private static String game(String name, String icon, String action) {
		// Values are concatenated without escaping, so they must not contain quotes.
		return "{\"icon\":\"" + icon + "\",\"name\":\"" + name + "\",\"desc\":\"about " + name + "\",\"action\":\"" + action + "\"}";
	}

	/** The Play Store with a launcher activity, so links are pinned to it and rating is offered. */
	private void installPlay() {
		// The launcher filter makes Play resolve as a launcher activity; tests then expect market
		// links pinned to com.android.vending and the rate button shown.
		ComponentName play = new ComponentName("com.android.vending", "com.android.vending.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(play);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(play, filter);
	}

	/** The local config with one splash (image cached, ok = top half, close = bottom half, 3 s), loaded as at launch. */
	private void installSplash(String expiry) throws Exception {
		// ok covers y 0 to 4 and close covers y 4 to 8 of the 8-pixel image, so touches at a
		// quarter and at three quarters of the view's height land on ok and on close respectively.
		write(app.getFileStreamPath("config.json"), "{\"splash_expire_date\":\"" + expiry
				+ "\",\"splashes\":[{\"pname\":\"a.s\",\"file\":\"s1.json\"}]}");
		write(app.getFileStreamPath("s1.json"), "{\"img\":\"http://h/s1.png\",\"action\":\"market://details?id=a.s\","
				+ "\"pname\":\"a.s\",\"duration\":\"3\",\"ok\":[\"0\",\"0\",\"8\",\"4\"],\"close\":[\"0\",\"4\",\"8\",\"8\"]}");
		cache("http://h/s1.png");
		// Cleared before installConfig so the loop waits for this load rather than seeing a flag
		// left by an earlier one.
		Constant.isLoadComplete = false;
		app.installConfig();
		// Polls up to 500 times at 10 ms, about five seconds, for the background load; the assert
		// fails if it never completes.
		for (int i = 0; i < 500 && !Constant.isLoadComplete; i++) {
			Thread.sleep(10);
		}
		assertTrue(Constant.isLoadComplete);
	}

	private Intent started(Activity from, Class<?> type) {
		// getNextStartedActivity pops the intent, so successive calls check starts in order and
		// the same start cannot be matched twice.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started, expected " + type.getSimpleName(), intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String link(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Every link is expected to open as ACTION_VIEW, and its data string is the url the
		// callers compare.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	/** True when the image view shows a bitmap (setImageBitmap(null) leaves an empty drawable). */
	private static boolean hasImage(View view) {
		Drawable drawable = ((ImageView) view).getDrawable();
		// A BitmapDrawable holding a null bitmap counts as empty; any other non-null drawable
		// counts as an image.
		return drawable != null && (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() != null);
	}

	/** The dialog shows the named layout (each has its own background colour). */
	private void assertLayout(String name, Dialog dialog) {
		View root = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		View expected = LayoutInflater.from(app).inflate(ResourceHelper.getLayoutId(app, name), null);
		// The expected layout is inflated separately and the two background colours compared; the
		// layout name is the failure message.
		assertEquals(name, ((ColorDrawable) expected.getBackground()).getColor(), ((ColorDrawable) root.getBackground()).getColor());
	}

	private void click(Dialog dialog, String name) {
		// The click's effects are posted, hence the idle; every button tested through here must
		// close the dialog.
		dialog.findViewById(id(name)).performClick();
		idle();
		assertFalse(dialog.isShowing());
	}

	/** Taps a game (its row or button) in the exit dialog and checks that the game shown in that slot opens. */
	private void openGame(Dialog dialog, String view, String nameView) {
		// The name is read before the click because the game order in the slots is not fixed; the
		// shown name decides the expected link.
		String name = text(dialog, id(nameView));
		click(dialog, view);
		assertEquals(name.equals("g1") ? G1 : G2, link(game));
	}

	private static String text(Object owner, int id) {
		// Takes a dialog or a view, since list rows and applied RemoteViews are plain views.
		View view = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((View) owner).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	// --- exit dialog ---

	@Test
	public void exitDialogWithoutGamesShowsEachStylesPlainLayout() {
		// Assigning an AdView to banner_AM lets the test see the dialog hide the banner and
		// restore it on close.
		View banner = SDK.banner_AM = new AdView(game, AdSize.BANNER, "b");
		String[] layouts = { "exit_dialog", "exit_dialog_style2", "exit_dialog_style3" };
		// layouts is indexed by ordinal, so it must follow the order of BannerStyle's constants.
		for (BannerStyle style : BannerStyle.values()) {
			SDK.dialogStyle = style;
			Dialog dialog = SDK.exit(game);
			assertSame(dialog, ShadowDialog.getLatestDialog());
			assertLayout(layouts[style.ordinal()], dialog);
			assertNull(dialog.findViewById(id("game_name")));
			// No more games to list: more is hidden.
			assertEquals(View.GONE, dialog.findViewById(id("more")).getVisibility());
			assertEquals(View.GONE, banner.getVisibility());
			// While one exit dialog is showing, a second exit call returns null.
			assertNull("one exit dialog at a time", SDK.exit(game));
			// The normal style has an ok button where the others have no; either one only closes,
			// restoring the banner and leaving the game running.
			click(dialog, style == BannerStyle.normal ? "ok" : "no");
			assertEquals(View.VISIBLE, banner.getVisibility());
			assertFalse(game.isFinishing());
		}
		// The style is left at the loop's last value; yes finishes the activity and kills the
		// process, which the shadow only records.
		Dialog dialog = SDK.exit(game);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		click(dialog, "yes");
		assertTrue(game.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void exitDialogWithGamesShowsTwoGamesInEachStyleAndOpensTheirLinks() throws IOException {
		twoGames();
		String[] layouts = { "banner_exit_dialog", "banner_exit_dialog_style2", "banner_exit_dialog_style3" };
		for (BannerStyle style : BannerStyle.values()) {
			SDK.dialogStyle = style;
			Dialog dialog = SDK.exit(game);
			assertLayout(layouts[style.ordinal()], dialog);
			assertEquals(View.VISIBLE, dialog.findViewById(id("more")).getVisibility());
			// The two slots show both games, whichever comes first; only g1's icon is cached.
			String first = text(dialog, id("game_name")), second = text(dialog, id("game_name1"));
			// Joining the two names in sorted order makes the check independent of which slot each
			// game lands in.
			assertEquals("g1g2", first.compareTo(second) < 0 ? first + second : second + first);
			assertEquals("about " + first, text(dialog, id("game_desc")));
			assertEquals("about " + second, text(dialog, id("game_desc1")));
			// The cached icon must show in whichever slot g1 took, and the other slot must stay
			// empty.
			assertTrue(hasImage(dialog.findViewById(id(first.equals("g1") ? "game_icon" : "game_icon1"))));
			assertFalse(hasImage(dialog.findViewById(id(first.equals("g1") ? "game_icon1" : "game_icon"))));
			// secondStyle is tapped through its download1 button and the other styles through the
			// first slot's layout row.
			if (style == BannerStyle.secondStyle) {
				openGame(dialog, "download1", "game_name1");
			} else {
				openGame(dialog, "layout", "game_name");
			}
			// SDK.isOpened is false again once the dialog has closed.
			assertFalse(SDK.isOpened);
		}
	}

	@Test
	public void sevenArgumentExitCallsTheGivenListenersAndHonoursItsFlags() throws IOException {
		twoGames();
		// Counters bumped by the listeners, compared as whole arrays after the clicks.
		int[] calls = new int[3]; // exit, cancel, more
		// showGames false: the plain layout although there are games; not cancelable; more shown.
		Dialog dialog = SDK.exit(game, () -> calls[0]++, () -> calls[1]++, false, true, () -> calls[2]++, false);
		assertNull(dialog.findViewById(id("game_name")));
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals(View.VISIBLE, dialog.findViewById(id("more")).getVisibility());
		// With a more listener, tapping more calls it and starts no screen.
		click(dialog, "more");
		assertArrayEquals(new int[] { 0, 0, 1 }, calls);
		assertNull(shadowOf(game).getNextStartedActivity());

		// Flipping the three flags gives the game layout, a cancelable dialog and a hidden more
		// button.
		dialog = SDK.exit(game, () -> calls[0]++, () -> calls[1]++, true, false, null, true);
		assertTrue(shadowOf(dialog).isCancelable());
		assertEquals(View.GONE, dialog.findViewById(id("more")).getVisibility());
		openGame(dialog, "download", "game_name");
		// A third dialog exercises the other slot through the row of game_name1.
		openGame(SDK.exit(game, null, null, true, true, null, true), "layout1", "game_name1");

		// One dialog per button: yes counts an exit, no and ok count a cancel, which with the
		// earlier more call gives {1, 2, 1}.
		for (String button : new String[] { "yes", "no", "ok" }) {
			click(SDK.exit(game, () -> calls[0]++, () -> calls[1]++, true, true, null, true), button);
		}
		assertArrayEquals(new int[] { 1, 2, 1 }, calls);
		// When an exit listener is given, yes neither finishes the game nor kills the process.
		assertFalse(game.isFinishing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		// Without a more listener, more opens the more-games screen.
		click(SDK.exit(game, null, null, true, true, null, false), "more");
		started(game, MoreGamesActivity.class);
	}

	// --- more games, rate/share ---

	@Test
	public void moreGamesListsTheGamesAndOpensTheTappedOne() throws IOException {
		// With no app_list.json yet, nothing starts.
		SDK.startMoreActivity(game);
		assertNull("no games, no screen", shadowOf(game).getNextStartedActivity());
		twoGames();
		click(SDK.exit(game), "more");
		started(game, MoreGamesActivity.class);
		SDK.startMoreActivity(game);
		// The start from the more button was popped just above, so this pops the one from
		// startMoreActivity and builds the screen from it.
		MoreGamesActivity more = Robolectric.buildActivity(MoreGamesActivity.class, started(game, MoreGamesActivity.class)).setup().get();
		ListView list = (ListView) more.findViewById(id("pager"));
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("g1", text(row, id("appName")));
		assertEquals("about g1", text(row, id("appDesc")));
		assertTrue(hasImage(row.findViewById(id("appIcon"))));
		assertFalse(hasImage(list.getAdapter().getView(1, null, list).findViewById(id("appIcon"))));
		// Position 1 is g2; it is the position, not the row view passed in, that decides which
		// game opens.
		list.performItemClick(row, 1, 1);
		assertEquals(G2, link(more));
		// With Play installed a market link opens in Play.
		installPlay();
		// Position 0 is g1, and with Play installed the intent is now pinned to Play's package.
		list.performItemClick(row, 0, 0);
		Intent intent = shadowOf(more).getNextStartedActivity();
		assertEquals(G1, intent.getDataString());
		assertEquals("com.android.vending", intent.getComponent().getPackageName());
	}

	@Test
	public void rateShareDialogRatesSharesOrCancelsAndRecordsRateClicked() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		RateShareDialog dialog = Robolectric.buildActivity(RateShareDialog.class).setup().get();
		// Without Play the rate button is hidden; cancel finishes with no start and no
		// rate_clicked record.
		assertEquals("no Play, no rating", View.GONE, dialog.findViewById(id("dialog_rate_btn")).getVisibility());
		dialog.findViewById(id("dialog_cancel_btn")).performClick();
		assertTrue(dialog.isFinishing());
		assertNull(shadowOf(dialog).getNextStartedActivity());
		assertFalse(prefs.getBoolean("rate_clicked", false));

		installPlay();
		dialog = Robolectric.buildActivity(RateShareDialog.class).setup().get();
		View rate = dialog.findViewById(id("dialog_rate_btn"));
		assertEquals(View.VISIBLE, rate.getVisibility());
		rate.performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), link(dialog));
		assertTrue(dialog.isFinishing());
		assertTrue(prefs.getBoolean("rate_clicked", false));

		dialog = Robolectric.buildActivity(RateShareDialog.class).setup().get();
		assertEquals("rated once, not offered again", View.GONE, dialog.findViewById(id("dialog_rate_btn")).getVisibility());
		// Prefs are cleared first so the check after share shows that share itself sets
		// rate_clicked.
		prefs.edit().clear().commit();
		dialog.findViewById(id("dialog_share_btn")).performClick();
		Intent share = shadowOf(dialog).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// The text names the app between # marks and ends with its store link.
		assertTrue(text, text.startsWith("Playing #" + app.getString(ResourceHelper.getStringId(app, "app_name")) + "# on my "));
		assertTrue(text, text.endsWith("details?id=" + app.getPackageName()));
		assertTrue(dialog.isFinishing());
		assertTrue(prefs.getBoolean("rate_clicked", false));
	}

	// --- splash ---

	private ImageActivity splash() {
		// showFullScreen starts ImageActivity; the popped intent then builds the screen so its
		// extras reach onCreate.
		SDK.showFullScreen(game);
		return Robolectric.buildActivity(ImageActivity.class, started(game, ImageActivity.class)).setup().get();
	}

	private static void touch(ImageActivity activity, float yFraction) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(view instanceof SplashView);
		// A single ACTION_UP at mid-width serves as the tap; yFraction chooses the ok or the close
		// band.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() * yFraction, 0));
	}

	@Test
	public void splashImageOpensItsActionClosesOrTimesOutAndHonoursExpiry() throws Exception {
		installSplash("991231");
		ImageActivity activity = splash();
		// The duration of "3" in the splash file arrives as an int extra.
		Intent intent = activity.getIntent();
		assertEquals("market://details?id=a.s", intent.getStringExtra("action"));
		assertEquals(3, intent.getIntExtra("duration", 0));
		// A quarter of the height falls in ok's band, which opens the action and finishes.
		touch(activity, 0.25f);
		assertEquals("market://details?id=a.s", link(activity));
		assertTrue(activity.isFinishing());

		activity = splash();
		// Three quarters of the height falls in close's band, which finishes and starts nothing.
		touch(activity, 0.75f);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());

		activity = splash();
		// With a 3-second duration, 2.9 s leaves the splash showing and 3.1 s in total closes it.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2900));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
		assertTrue(activity.isFinishing());

		// With a past expiry, showFullScreen starts nothing.
		installSplash("000101");
		SDK.showFullScreen(game);
		assertNull("expired", shadowOf(game).getNextStartedActivity());
	}

	// --- recommend, quit, multi-image ---

	@Test
	public void recommendDownloadsTheIconAndOpensTheGame() throws Exception {
		File folder = Files.createTempDirectory("recommend").toFile(), icon = new File(folder, "r1.png");
		folder.deleteOnExit();
		icon.deleteOnExit();
		png(icon, 8);
		// Serves the temp folder over local HTTP; port 0 lets the server pick a free port.
		FileServer server = new FileServer(folder, 0);
		server.start();
		try {
			// The icon url points at the server, so the screen must download the image.
			write(app.getFileStreamPath("app_list.json"), "[" + game("r1", server.getBaseUrl() + "r1.png", G1) + "]");
			CoreService.startRecommendActivity(game);
			RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, started(game, RecommendActivity.class)).setup().get();
			assertEquals("r1", text(recommend.getWindow().getDecorView(), id("r_dlg_title")));
			assertEquals("about r1", text(recommend.getWindow().getDecorView(), id("r_dlg_desc")));
			// Polls up to about five seconds, idling the looper each time so the download's UI
			// update is applied.
			for (int i = 0; i < 500 && !hasImage(recommend.imageView); i++) {
				Thread.sleep(10);
				idle();
			}
			assertTrue("icon downloaded", hasImage(recommend.imageView));
			recommend.findViewById(id("r_dlg_download")).performClick();
			assertEquals(G1, link(recommend));
			assertTrue(recommend.isFinishing());
		} finally {
			// Stopped before the second screen, which must then show the icon from local storage.
			server.stop();
		}
		// Now the icon is stored and shows without the server; cancel only closes.
		RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		idle();
		assertTrue(hasImage(recommend.imageView));
		recommend.findViewById(id("r_dlg_cancel")).performClick();
		assertTrue(recommend.isFinishing());
		assertNull(shadowOf(recommend).getNextStartedActivity());
	}

	@Test
	public void quitAndMultiImageScreensShowCachedGamesAndCloseWithoutAnExitDialog() throws IOException {
		for (String name : new String[] { "q1", "q2" }) {
			// Games go straight into gameItems, and only q1's image is cached.
			BannerItem item = new BannerItem();
			item.imageUrl = "http://h/" + name + ".png";
			item.pname = item.packageName = "a." + name;
			app.gameItems.add(item);
		}
		cache("http://h/q1.png");
		SDK.startQuit(game);
		QuitImageActivity quit = Robolectric.buildActivity(QuitImageActivity.class, started(game, QuitImageActivity.class)).setup().get();
		ViewGroup container = (ViewGroup) quit.findViewById(id("container"));
		// q2 has no cached image, so only q1 gets a view in the container.
		assertEquals("only the cached image", 1, container.getChildCount());
		container.getChildAt(0).performClick();
		assertEquals("market://details?id=a.q1", link(quit));
		// no closes only the quit screen; yes below also finishes the game.
		quit.findViewById(id("no")).performClick();
		assertTrue(quit.isFinishing());
		assertFalse(game.isFinishing());

		SDK.startQuit(game);
		quit = Robolectric.buildActivity(QuitImageActivity.class, started(game, QuitImageActivity.class)).setup().get();
		quit.findViewById(id("yes")).performClick();
		assertTrue(quit.isFinishing());
		assertTrue("quit ends the game", game.isFinishing());

		SDK.startSplash(game);
		MultImageActivity multi = Robolectric.buildActivity(MultImageActivity.class, started(game, MultImageActivity.class)).setup().get();
		// The multi-image screen also shows one child, the single cached image, and hides its yes
		// button.
		assertEquals(1, ((ViewGroup) multi.findViewById(id("container"))).getChildCount());
		assertEquals(View.GONE, multi.findViewById(id("yes")).getVisibility());
		multi.findViewById(id("no")).performClick();
		assertTrue(multi.isFinishing());
	}

	// --- CoreService commands, notifications, feature test ---

	@Test
	public void coreServiceCommandsStartTheirScreens() {
		assertTrue(CoreService.startAction(game, "action://open"));
		started(game, MainActivity.class);
		assertTrue(CoreService.startAction(game, "action://more?page=2"));
		assertEquals("2", started(game, MoreGamesActivity.class).getStringExtra("page"));
		assertTrue(CoreService.startAction(game, "action://ad?p=airpush&id=7"));
		// leadbolt is not handled, so the call returns false.
		assertFalse(CoreService.startAction(game, "action://ad?p=leadbolt"));
		assertTrue(CoreService.startAction(game, "action://splash"));
		Intent bare = started(game, ImageActivity.class);
		// The bare splash intent carries no image, so the screen finishes at once.
		assertTrue("no image, closes", Robolectric.buildActivity(ImageActivity.class, bare).setup().get().isFinishing());
		// A second splash within the interval is refused.
		assertFalse("once per interval", CoreService.startAction(game, "action://splash"));
		assertTrue(CoreService.startAction(game, "action://recommend"));
		started(game, RecommendActivity.class);
		assertTrue(CoreService.startAction(game, "action://share"));
		started(game, RateShareDialog.class);
		// chartboost is refused, and the final check shows no start is left over.
		assertFalse(CoreService.startAction(game, "action://chartboost"));
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void customAndPushNotificationsUseTheirLayouts() throws IOException {
		// Built by hand rather than parsed, with the image cached so both layouts can show it.
		AdItem item = new AdItem();
		item.title = "New game";
		item.text = "Try it";
		item.imageUrl = "http://h/n1.png";
		item.urls = new String[] { "market://details?id=a.n" };
		item.notifyId = 7;
		cache(item.imageUrl);
		PushNotifier notifier = new PushNotifier(game);
		// Each form posts under the item's notifyId, hence 7 for the custom form and then 8 for
		// the push form.
		notifier.showCustomNotification(item);
		item.notifyId = 8;
		notifier.showPushNotification(item);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification custom = shadowOf(manager).getNotification(7);
		// contentView is a RemoteViews; applying it inflates real views that can be read.
		View view = custom.contentView.apply(app, new FrameLayout(app));
		assertEquals("New game", text(view, id("tv_name")));
		assertEquals("Try it", text(view, id("tv_explain")));
		assertTrue(hasImage(view.findViewById(id("iv_icon"))));
		assertEquals("market://details?id=a.n", shadowOf(custom.contentIntent).getSavedIntent().getDataString());

		view = shadowOf(manager).getNotification(8).contentView.apply(app, new FrameLayout(app));
		assertEquals("New game", text(view, id("textView")));
		assertTrue(hasImage(view.findViewById(id("imageView"))));
	}

	@Test
	public void featureTestButtonsRunTheJobsTheyName() throws Exception {
		// The temp params file gives the game ad only the self network, and the online.params
		// property points at it before the activity starts.
		File params = File.createTempFile("params", ".properties");
		params.deleteOnExit();
		write(params, "ngs_ctrl={\"self\":1}\n");
		System.setProperty("online.params", params.getPath());
		installSplash("991231");
		twoGames();
		FeatureTestActivity test = Robolectric.buildActivity(FeatureTestActivity.class).setup().get();
		// onCreate shows the splash, so that start is popped before the buttons are checked.
		started(test, ImageActivity.class); // its onCreate shows the splash
		for (String button : new String[] { "btn1", "btn10" }) { // splash; game ad ("self": the splash)
			test.findViewById(id(button)).performClick();
			started(test, ImageActivity.class);
		}
		// btn8 opens more games; btn9 shows a dialog and leaves the test activity as
		// SDK.currentActivity.
		test.findViewById(id("btn8")).performClick();
		started(test, MoreGamesActivity.class);
		test.findViewById(id("btn9")).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertSame(test, SDK.currentActivity);
	}
}
