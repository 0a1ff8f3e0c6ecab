/*
 * Robolectric tests that check the library's selection and delivery rules: weighted network and ad
 * picks, filtering by installed package and locale, server-version changes that replace config
 * files, parsing of online parameters, and the four notification forms along with the conditions
 * that suppress a push. The application, params, install, await, write, cache, serve and json come
 * from LibraryJobsTest. Its reset runs before every test and its cleanUp after. Each test sets
 * online parameters or installs config files, waits until the application has loaded the items off
 * the test thread, then asserts on picks or on the notifications recorded by the shadow
 * notification manager.
 */
package com.lantavik.lib;

import static com.lantavik.lib.LibraryJobsTest.app;
import static com.lantavik.lib.LibraryJobsTest.await;
import static com.lantavik.lib.LibraryJobsTest.cache;
import static com.lantavik.lib.LibraryJobsTest.install;
import static com.lantavik.lib.LibraryJobsTest.json;
import static com.lantavik.lib.LibraryJobsTest.params;
import static com.lantavik.lib.LibraryJobsTest.serve;
import static com.lantavik.lib.LibraryJobsTest.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lantavik.lib.model.AdEntry;
import com.lantavik.lib.util.ConfigParser;
import com.lantavik.towerblock2.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The rules the library's jobs rest on; helpers and JSON conventions as in LibraryJobsTest. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {
	@Before
	public void setUp() {
		LibraryJobsTest.reset();
	}

	@After
	public void tearDown() {
		LibraryJobsTest.cleanUp();
	}

	/** A zero weight is never picked; an empty network list means admob, none or a bad one no ad; an "empty" item means no ad. */
	@Test
	public void weightedPicks() throws Exception {
		// With admob and airpush at weight 0, the only non-zero entries are self and inmobi.
		// Twenty draws in a row must all return them, which a single draw could not show.
		params("banner_ctrl", "{'admob':0,'self':2}", "ngs_ctrl", "{'airpush':0,'inmobi':1}");
		for (int i = 0; i < 20; i++) {
			assertEquals("self", app.pickBannerName());
			assertEquals("inmobi", app.pickGameName());
		}
		// An empty banner map falls back to admob, while a game-ad value that is a JSON array
		// rather than an object yields no name at all.
		params("banner_ctrl", "{}", "ngs_ctrl", "[1]");
		assertEquals("admob", app.pickBannerName());
		assertNull(app.pickGameName());
		params();
		assertNull(app.pickBannerName());
		// Launch is moved four hours back, past the three-hour default ad_delay asserted in
		// onlineParametersNeverParseToNull, so the null banner_AM comes from having no network
		// rather than from the delay.
		LibraryJobsTest.launchedAgo(4 * LibraryJobsTest.HOUR);
		SDK.adRequestBanner(Robolectric.buildActivity(Activity.class).setup().get(), Constant.CENTER_BOTTOM);
		assertNull(SDK.banner_AM);

		// a.zero has weight 0 and a.one has none, so a missing weight still counts as pickable and
		// all twenty push picks return a.one.
		install("config.json", "{'ads':[{'pname':'a.zero','file':'z.json','weight':0},{'pname':'a.one','file':'o.json'}]}",
				"z.json", "{'pname':'a.zero'}", "o.json", "{'pname':'a.one'}");
		// Config files load in the background, so the test waits until both items are in before
		// picking.
		await(() -> app.adItems.size() == 2);
		for (int i = 0; i < 20; i++) {
			assertEquals("a.one", app.getPushItem().pname);
		}
		install("config.json", "{'ads':[{'pname':'empty','file':'e.json'}]}", "e.json", "{'pname':'empty'}");
		// Checking the pname as well as the size ensures the list is the one just installed, with
		// the single "empty" item, before the pick returns null.
		await(() -> app.adItems.size() == 1 && "empty".equals(((AdItem) app.adItems.get(0)).pname));
		assertNull(app.getPushItem());
		// each tag a splash has multiplies its weight once, however many tags and picks there are
		params("ad_ctrl", "{'tag':'x,y'}");
		// onCreate reads ad_ctrl, so the tags x and y are set before it runs and before the splash
		// that carries them is installed.
		SDK.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
		install("config.json", "{'splashes':[{'pname':'a.sp','file':'s.json','weight':2}]}", "s.json", "{'pname':'a.sp','tag':'x,y'}");
		await(() -> app.splashItems.size() == 1);
		// The first pick's result is discarded; the second pick and the weight check below show
		// that a repeat pick does not multiply the weight again.
		app.pickSplash();
		assertEquals("a.sp", app.pickSplash().pname);
		// The configured weight of 2 must read 6 after two picks with both tags matching.
		assertEquals(6, ((AdEntry) app.splashEntries.get(0)).weight, 0);
	}

	/** Installed packages and entries for other locales drop out of ad picks and banners, item and entry together. */
	@Test
	public void installedPackagesAndOtherLocalesAreNeverPicked() throws Exception {
		// Each ad tests one case: a.inst is installed, a.out excludes the current locale, a.fr
		// includes only fr_FR, and a.in includes fr_FR and the current locale.
		installed("a.inst");
		// The test's own default locale string, so the include and exclude lists match whatever
		// locale the test runs under.
		String here = Locale.getDefault().toString();
		String[] names = { "a.inst", "a.out", "a.fr", "a.in" };
		String[] locales = { "", ",'exclude_locales':'" + here + "'", ",'include_locales':'fr_FR'",
				",'include_locales':'fr_FR," + here + "'" };
		StringBuilder ads = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			ads.append(i > 0 ? "," : "").append("{'pname':'" + names[i] + "','file':'" + i + ".json'" + locales[i] + "}");
			// Item files are written to app storage first; install then names only config.json,
			// whose entries refer to these files.
			write(app.getFileStreamPath(i + ".json"), "{'pname':'" + names[i] + "'" + locales[i] + "}");
		}
		install("config.json", "{'ads':[" + ads + "],'banners':[{'pname':'a.inst'},{'pname':'a.bn'}]}");
		// All four items load, so the filtering happens when a pick is made, not when the config
		// is read.
		await(() -> app.adItems.size() == 4);
		for (int i = 0; i < 20; i++) {
			assertEquals("a.in", app.getPushItem().pname);
		}
		// Banner slot 0 skips the installed a.inst and yields a.bn.
		assertEquals("a.bn", app.getBanner(0).pname);
	}

	/** The same server version changes nothing; a new one deletes the old version's files, then installs the zip. */
	@Test
	public void changedServerVersionDropsOldFilesAndInstallsTheZip() throws Exception {
		// Seeds the controller's prefs as though version 2 were installed with old.json as its
		// only file.
		app.getSharedPreferences("ad_controller", 0).edit().putString("version", "2").putString("files", "old.json").commit();
		write(app.getFileStreamPath("old.json"), "{}");
		serve();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// config.json sits under cfg/ in the zip and z.json at its root; the file list asserted at
		// the end shows both end up under their bare names.
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("cfg/config.json"));
			zip.write(json("{'ads':[{'pname':'a.z','file':'z.json'}]}").getBytes(StandardCharsets.UTF_8));
			zip.putNextEntry(new ZipEntry("z.json"));
			zip.write(json("{'pname':'a.z'}").getBytes(StandardCharsets.UTF_8));
		}
		Files.write(new File(LibraryJobsTest.served, "cfg.zip").toPath(), bytes.toByteArray());

		// Version 2 equals the stored one, so nothing changes and old.json survives.
		params("en_server", "{'version':'2','zip':'@cfg.zip'}");
		assertTrue(app.getFileStreamPath("old.json").exists());
		// Version 3 differs, so old.json is deleted and the zip's files are loaded, after which
		// the stored version and file list describe the new set.
		params("en_server", "{'version':'3','zip':'@cfg.zip'}");
		assertFalse(app.getFileStreamPath("old.json").exists());
		await(() -> app.adItems.size() == 1);
		assertEquals("a.z", ((AdItem) app.adItems.get(0)).pname);
		assertEquals("3", app.getController().getVersion());
		assertEquals("config.json,z.json", app.getController().getConfigFileNames());
	}

	/** Online parameters parse to a map of strings, never null; values that do not parse leave the defaults. */
	@Test
	public void onlineParametersNeverParseToNull() throws Exception {
		// null, empty and non-JSON input such as "ad_delay=30" all give an empty map rather than
		// null, and a JSON number comes back as the string "30".
		assertTrue(ConfigParser.parse(null).isEmpty());
		assertTrue(ConfigParser.parse("").isEmpty());
		assertTrue(ConfigParser.parse("ad_delay=30").isEmpty());
		assertEquals("30", ConfigParser.parse("{\"ad_delay\":30}").get("ad_delay"));

		params("ad_ctrl", "oops", "ad_ids", "{'admob':''}", "base_params", "{'banner_ad_alpha':'x'}");
		// Read before onCreate so the later check proves the empty admob id did not overwrite the
		// existing one.
		String admob = Constant.ID_ADMOB;
		SDK.onCreate(Robolectric.buildActivity(Activity.class).setup().get());
		// Three hours is the default ad_delay, left in place because ad_ctrl is not JSON.
		assertEquals(3 * LibraryJobsTest.HOUR, Constant.ad_delay);
		assertEquals(admob, Constant.ID_ADMOB);
		// A new BaseActivity keeps an alpha of 1.0 because "x" is not a number.
		assertEquals(1.0f, Robolectric.buildActivity(BaseActivity.class).setup().get().adAlpha, 0);
	}

	/** Item type 0..3 gives the standard, custom, push and image notification; the image form needs the cached splash image. */
	@Test
	public void pushFormsStandardCustomPushAndImage() throws Exception {
		// Both splash images are cached before install so the type-3 pushes can find them.
		cache("sp.png");
		cache("sp2.png");
		install("config.json", "{'splashes':[{'pname':'a.im','file':'sp.json'},{'pname':'a.im2','file':'sp2.json'}]}",
				"sp.json", "{'pname':'a.im','img':'http://127.0.0.1:9/sp.png'}",
				"sp2.json", "{'pname':'a.im2','img':'http://127.0.0.1:9/sp2.png'}");
		await(() -> app.splashItems.size() == 2);
		// An interval of 0 lets four pushes in a row all post;
		// pushIsSkippedWhenExpiredTooSoonOrInstalled shows a non-zero interval blocking a later
		// push.
		Constant.push_interval = 0;
		PushNotifier notifier = new PushNotifier(app);
		// notify_id equals type, so notification n below is the one posted for type n.
		for (int type = 0; type < 4; type++) {
			notifier.push(item("{'pname':'a.im','title':'T','type':" + type + ",'notify_id':" + type + "}"));
		}
		ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
		// Type 0, the standard form, opens the app's market link.
		assertEquals("market://details?id=a.im", intent(manager.getNotification(0)).getDataString());
		assertEquals(R.layout.notification, manager.getNotification(1).contentView.getLayoutId());
		assertEquals(R.layout.push_notify, manager.getNotification(2).contentView.getLayoutId());
		notifier.push(item("{'pname':'a.im2','type':3,'notify_id':5}")); // each image push opens its own item
		// The image file's name ends in "img-" plus the hash of the image's own file name, so
		// a.im2 gets a file separate from a.im's.
		assertTrue(intent(manager.getNotification(5)).getStringExtra("name").endsWith("img-" + "sp2.png".hashCode()));
		Intent image = intent(manager.getNotification(3));
		assertEquals(ImageActivity.class.getName(), image.getComponent().getClassName());
		assertTrue(image.getStringExtra("name").endsWith("img-" + "sp.png".hashCode()));
		// The file named in the extra exists once the push is posted.
		assertTrue(new File(image.getStringExtra("name")).exists());

		// With that file deleted, the next type-3 push for a.im posts nothing under id 4.
		new File(image.getStringExtra("name")).delete();
		notifier.push(item("{'pname':'a.im','type':3,'notify_id':4}"));
		assertNull(manager.getNotification(4));
	}

	/** No push after the expiry date, within the interval, or when its market app or a listed package is installed. */
	@Test
	public void pushIsSkippedWhenExpiredTooSoonOrInstalled() throws Exception {
		// a.inst is installed so that one push is blocked by its packages list and another by its
		// own pname.
		installed("a.inst");
		PushNotifier notifier = new PushNotifier(app);
		Constant.push_interval = 0;
		// A past expiry drops push 1; the empty value set next imposes no expiry, as push 4 shows.
		Constant.push_expire_date = "000101";
		notifier.push(item("{'pname':'a.ok','notify_id':1}"));
		Constant.push_expire_date = "";
		notifier.push(item("{'pname':'a.ok','packages':['a.inst'],'notify_id':2}"));
		notifier.push(item("{'pname':'a.inst','notify_id':3}"));
		// The only push that posts: not expired, nothing installed, interval 0.
		notifier.push(item("{'pname':'a.ok','notify_id':4}"));
		// A one-hour interval right after push 4 makes push 5 too soon, which the count of one
		// notification confirms.
		Constant.push_interval = (int) LibraryJobsTest.HOUR;
		notifier.push(item("{'pname':'a.ok','notify_id':5}"));
		ShadowNotificationManager manager = shadowOf(app.getSystemService(NotificationManager.class));
		assertEquals(1, manager.size());
		assertEquals("market://details?id=a.ok", intent(manager.getNotification(4)).getDataString());
	}

	/**
	 * Registers the package with the shadow package manager so the library's installed checks
	 * report it as present.
	 */
	static void installed(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	/**
	 * Builds an AdItem from test JSON through AdItemParser; parse must run before getResult reads
	 * the result.
	 */
	static AdItem item(String text) {
		AdItemParser parser = new AdItemParser(json(text));
		parser.parse();
		return parser.getResult();
	}

	static Intent intent(Notification notification) {
		// The intent stored in the notification's PendingIntent, which is what a tap would start.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}
}
