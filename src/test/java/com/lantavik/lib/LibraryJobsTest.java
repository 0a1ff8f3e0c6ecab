package com.lantavik.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.LinearLayout;

import com.appflood.AppFlood;
import com.common.event.ApBanner;
import com.common.event.ImBanner;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import stub.server.FileServer;

/**
 * The library's jobs from their public entry points, against the SDK stand-ins, online parameters
 * from the setting and the file server on 127.0.0.1. JSON in these tests is written with ' for ",
 * and @ for the server's base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
	/** A 1x1 PNG. */
	static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
	static final long HOUR = 3600000;

	static GameApplication app;
	static FileServer server;
	static File served;
	Activity activity;

	@Before
	public void setUp() {
		reset();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		SDK.onResume(activity); // as the game's activity does
	}

	@After
	public void tearDown() {
		cleanUp();
	}

	/** A new en_server version -> update task -> config and loaders -> item JSON and images cached. */
	@Test
	public void remoteConfigUpdateFillsTheListsAndCachesItemsAndImages() throws Exception {
		serve("config.json", "{'ads':[{'pname':'a.ad','url':'@ad.json','file':'ad.json'}],"
				+ "'splashes':[{'pname':'a.sp','url':'@sp.json','file':'sp.json'}],"
				+ "'games':[{'pname':'a.gm','url':'@gm.json','file':'gm.json'}],"
				+ "'banners':[{'pname':'a.bn','url':'@bn.png'}]}",
				"ad.json", "{'pname':'a.ad','img':'@ad.png','title':'Ad'}",
				"sp.json", "{'pname':'a.sp','img':'@sp.png'}",
				"gm.json", "{'pname':'a.gm','img':'@gm.png'}",
				"ad.png", "", "sp.png", "", "gm.png", "", "bn.png", "");
		params("en_server", "{'version':'2','url':'@config.json'}");
		await(() -> app.adItems.size() == 1 && app.splashItems.size() == 1 && app.gameItems.size() == 1
				&& cached("ad.png") && cached("sp.png") && cached("gm.png") && cached("bn.png")
				&& app.getFileStreamPath("ad.json").exists() && app.getFileStreamPath("sp.json").exists());
		assertEquals("a.ad", ((AdItem) app.adItems.get(0)).pname);
		assertEquals("a.sp", ((SplashItem) app.splashItems.get(0)).pname);
		assertEquals("a.bn", app.getBanner(0).pname);
		assertTrue(app.getFileStreamPath("gm.json").exists());
		assertEquals("2", app.getController().getVersion());
	}

	/** The banner network comes from banner_ctrl, and nothing shows before ad_delay has passed. */
	@Test
	public void bannerShowsAdmobAirpushOrSelfOnceAdDelayHasPassed() throws Exception {
		launchedAgo(HOUR);
		params("ad_ctrl", "{'ad_delay':'7200'}", "banner_ctrl", "{'admob':1}");
		SDK.onCreate(activity);
		SDK.adRequestBanner(activity, Constant.CENTER_BOTTOM);
		assertNull(SDK.banner_AM);

		params("ad_ctrl", "{'ad_delay':'60'}", "banner_ctrl", "{'admob':1}");
		SDK.onCreate(activity);
		SDK.adRequestBanner(activity, Constant.CENTER_BOTTOM);
		assertTrue(inWindow(SDK.banner_AM));
		SDK.onDestroy(activity);

		// self: the banner entry's cached image; a tap opens its market page
		cache("bn.png");
		install("config.json", "{'banners':[{'pname':'a.bn','url':'http://127.0.0.1:9/bn.png'}]}");
		await(() -> !app.bannerItems.isEmpty());
		params("banner_ctrl", "{'self':1}");
		SDK.adRequestBanner(activity, Constant.CENTER_BOTTOM);
		assertTrue(inWindow(SDK.banner_MV));
		assertNotNull(((BitmapDrawable) SDK.banner_MV.getDrawable()).getBitmap());
		SDK.banner_MV.performClick();
		assertEquals("market://details?id=a.bn", shadowOf(activity).getNextStartedActivity().getDataString());
		SDK.onDestroy(activity);

		// last, and visible: a loaded airpush banner checks 150 ms later whether it still is
		SDK.onResume(activity);
		params("banner_ctrl", "{'airpush':1}");
		SDK.adRequestBanner(activity, Constant.CENTER_BOTTOM);
		idle();
		assertTrue(inWindow(SDK.banner_AP));
	}

	/** The banner of BaseActivity subclasses: adRequest after base_params ad_delay, unless switched off. */
	@Test
	public void baseActivityAdRequestShowsAdmobBannerAfterItsDelay() throws Exception {
		launchedAgo(HOUR);
		params("base_params", "{'ad_delay':'7200'}");
		BaseActivity early = Robolectric.buildActivity(BaseActivity.class).setup().get();
		early.adRequest(Constant.CENTER_BOTTOM, "id");
		assertNull(early.googleAdmobView);

		params("base_params", "{'ad_delay':'60','banner_ad_switch':'OFF'}");
		BaseActivity off = Robolectric.buildActivity(BaseActivity.class).setup().get();
		off.adRequest(Constant.CENTER_BOTTOM, "id");
		assertNull(off.googleAdmobView);

		params("base_params", "{'ad_delay':'60'}");
		ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
		BaseActivity on = controller.get();
		LinearLayout layout = new LinearLayout(on);
		on.adRequest(layout, "id");
		assertSame(on.googleAdmobView, layout.getChildAt(0));
		on.adRequest(Constant.CENTER_BOTTOM, "id");
		View banner = on.googleAdmobView;
		assertTrue(inWindow(banner));
		controller.pause().stop().destroy(); // the window banner goes with its activity
		assertFalse(inWindow(banner));
	}

	/**
	 * The ngs_ctrl network is preloaded and showGameAd shows it; once dismissed the next one
	 * is cached, so gameAdAction follows ngs_ctrl only after a real show. A failed load falls back to
	 * AdMob.
	 */
	@Test
	public void gameAdFromNgsCtrlIsPreloadedShownAndFallsBackToAdmob() throws Exception {
		params("ngs_ctrl", "{'inmobi':1}");
		SDK.onCreate(activity);
		idle();
		assertEquals("inmobi", SDK.gameAdAction);

		System.setProperty("ads.fill.airpush", "false");
		params("ngs_ctrl", "{'airpush':1}");
		SDK.showGameAd(activity);
		idle();
		assertEquals("admob", SDK.gameAdAction);

		params("ngs_ctrl", "{'appflood':1}");
		SDK.showGameAd(activity);
		idle();
		assertEquals("appflood", SDK.gameAdAction);
		int shown = AppFlood.fullScreenCount();
		SDK.showGameAd(activity);
		assertEquals(shown + 1, AppFlood.fullScreenCount());
	}

	/** CoreService.loadPush posts the picked item (push_params count caps it); SDK.init starts pushClassName. */
	@Test
	public void loadPushPostsThePickedItemAndInitStartsThePushClass() throws Exception {
		install("config.json", "{'ads':[{'pname':'a.ad','file':'ad.json'}]}",
				"ad.json", "{'pname':'a.ad','title':'New game','text':'Try it','notify_id':7}");
		await(() -> app.adItems.size() == 1);
		params("push_params", "{'count':'1','interval':'0'}");
		CoreService.loadPush(app);
		NotificationManager manager = app.getSystemService(NotificationManager.class);
		assertEquals("New game", shadowOf(manager).getNotification(7).tickerText);
		manager.cancelAll();
		CoreService.loadPush(app);
		assertEquals(0, shadowOf(manager).size());

		launchedAgo(4 * HOUR);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		SDK.init(activity);
		assertEquals(1, prefs.getInt("airpushExecuteCount", 0));
		app.pushClassName = "com.example.Missing";
		SDK.init(activity);
		assertEquals(1, prefs.getInt("airpushExecuteCount", 0));
	}

	/** ApBanner and ImBanner hand their banner (or a failure) to the mediation listener. */
	@Test
	public void mediationCustomEventsServeTheirBannerToTheListener() throws Exception {
		Mediation ap = new Mediation();
		new ApBanner().requestBannerAd(ap, activity, "ap", "", AdSize.BANNER, new MediationAdRequest(), null);
		idle();
		assertSame(SDK.banner_AP, ap.ad);

		// ImBanner runs while the AdMob banner loads, and puts the InMobi banner in the window
		launchedAgo(4 * HOUR);
		params("banner_ctrl", "{'admob':1}");
		SDK.adRequestBanner(activity, Constant.CENTER_BOTTOM);
		Mediation im = new Mediation();
		new ImBanner().requestBannerAd(im, activity, "im", "", AdSize.BANNER, new MediationAdRequest(), null);
		idle();
		assertNotNull(im.ad);
		assertTrue(inWindow(SDK.banner_IM));

		// no fill: the listener is told; ImBanner puts a new AdMob banner up instead
		System.setProperty("ads.fill", "false");
		Object admob = SDK.banner_AM;
		new ApBanner().requestBannerAd(ap, activity, "ap", "", AdSize.BANNER, new MediationAdRequest(), null);
		new ImBanner().requestBannerAd(im, activity, "im", "", AdSize.BANNER, new MediationAdRequest(), null);
		idle();
		assertEquals(1, ap.failed);
		assertEquals(1, im.failed);
		assertNotSame(admob, SDK.banner_AM);
		assertTrue(inWindow(SDK.banner_AM));
	}

	static class Mediation implements CustomEventBannerListener {
		View ad;
		int failed;

		public void onReceivedAd(View view) {
			ad = view;
		}

		public void onFailedToReceiveAd() {
			failed++;
		}

		public void onClick() {
		}

		public void onDismissScreen() {
		}
	}

	/** Resets the statics the tests rely on (the application is new for each test). */
	static void reset() {
		app = (GameApplication) RuntimeEnvironment.getApplication();
		Constant.ad_delay = (int) (3 * HOUR);
		Constant.push_interval = (int) (2 * HOUR);
		Constant.push_expire_date = "";
		Constant.push_count = 5;
		Constant.TAG = new String[0];
		SDK.start = false;
		SDK.pos = 0;
		SDK.hasDefault = false;
		SDK.gameAdAction = null;
		SDK.banner_AM = null;
		SDK.banner_AP = null;
		SDK.banner_IM = null;
		SDK.banner_MV = null;
		cleanUp();
	}

	/** Stops the server and drops the settings, so no other test sees them. */
	static void cleanUp() {
		for (String p : new String[] { "online.params", "ads.fill", "ads.fill.airpush", "ads.fill.inmobi" }) {
			System.clearProperty(p);
		}
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	static String json(String text) {
		return text.replace('\'', '"').replace("@", server == null ? "" : server.getBaseUrl());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Online parameters (name, JSON pairs) as the analytics SDK delivers them, listener included. */
	static void params(String... pairs) throws IOException {
		Properties params = new Properties();
		for (int i = 0; i < pairs.length; i += 2) {
			params.setProperty(pairs[i], json(pairs[i + 1]));
		}
		File file = File.createTempFile("online", ".properties");
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			params.store(out, null);
		}
		System.setProperty("online.params", file.getPath());
		MobclickAgent.updateOnlineConfig(app);
		idle();
	}

	/** Serves files (name, text pairs; *.png get the PNG) from a new folder on 127.0.0.1. */
	static void serve(String... pairs) throws IOException {
		served = Files.createTempDirectory("served").toFile();
		server = new FileServer(served, 0);
		server.start();
		for (int i = 0; i < pairs.length; i += 2) {
			write(new File(served, pairs[i]), pairs[i + 1]);
		}
	}

	/** Installs a local config as the application loads it: files (name, text pairs), then installConfig. */
	static void install(String... pairs) throws IOException {
		for (int i = 0; i < pairs.length; i += 2) {
			write(app.getFileStreamPath(pairs[i]), pairs[i + 1]);
		}
		app.installConfig();
	}

	static void write(File file, String text) throws IOException {
		Files.write(file.toPath(), file.getName().endsWith(".png") ? PNG : json(text).getBytes(StandardCharsets.UTF_8));
	}

	/** Puts the PNG in the image cache under the name downloadImage gives an URL ending in fileName. */
	static void cache(String fileName) throws IOException {
		Files.write(new File(GameApplication.cachePath, "img-" + fileName.hashCode()).toPath(), PNG);
	}

	static boolean cached(String fileName) {
		return new File(GameApplication.cachePath, "img-" + fileName.hashCode()).exists();
	}

	static void launchedAgo(long millis) {
		app.getSharedPreferences("game_application", 0).edit()
				.putLong("first_launch", System.currentTimeMillis() - millis).commit();
	}

	static boolean inWindow(View view) {
		return view != null && view.getParent() != null;
	}

	/** Waits (10 s at most) for the pool threads to reach a state. */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); Thread.sleep(20)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
	}
}
