/*
 * Decides whether an AdItem may be shown, then posts it as one of four notification kinds whose
 * tap opens an APK file, a store page, a web URL or an image screen. push runs the shouldPush gate
 * and then either shows the notification at once or, for items flagged installed whose APK is not
 * yet in downloadDir, starts a DownloadTask. That task calls push again once the file is written.
 * The static pendingPushes map marks items whose download was started so push does not start
 * another. Each shown push stores its time in the app settings, and shouldPush reads that time
 * back to enforce Constant.push_interval.
 */
package com.lantavik.lib;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lantavik.lib.util.ResourceHelper;
import com.lantavik.lib.moreexchange.cache.ImageCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

public class PushNotifier {
	/**
	 * Keys are AdItem objects. true means a download was started and has not completed; false
	 * means the file was written. The map is created by the first constructor call and shared by
	 * every instance.
	 */
	public static Map pendingPushes;

	/**
	 * Compared with AdItem.type in push: 0 gives the standard notification, 1 the custom layout, 2
	 * the push_notify layout, and any other value the image notification.
	 */
	public static int TYPE_DEFAULT = 0;
	public static int TYPE_CUSTOM = 1;
	public static int TYPE_PUSH = 2;
	
	/**
	 * Year, month and day are fixed-width digits, so comparing two such strings as text orders
	 * them the same way as the days they stand for.
	 */
	private static DateFormat shortDateFormat = new SimpleDateFormat("yyMMdd");
	/**
	 * Format of the readable last-push time stored beside the millisecond value.
	 */
	private static DateFormat timestampFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");

	/**
	 * On first construction this is filled with the common_push1 drawable id when that resource
	 * exists, and left empty otherwise. iconType 2 picks from it.
	 */
	public static Integer[] customIcons = null;

	private Context context;

	private NotificationManager notificationManager;

	/**
	 * The pool that iconType 0 and 1 pick from at random.
	 */
	public static final int[] defaultIcons = { 
		android.R.drawable.star_on, android.R.drawable.ic_input_add
	};

	protected GameApplication app;
	
	/**
	 * app, context and notificationManager are set only when the application context is a
	 * GameApplication. Every show and push path uses them, so callers are expected to pass such a
	 * context.
	 */
	public PushNotifier(Context context) {
		if(context.getApplicationContext() instanceof GameApplication) {
			this.app = (GameApplication) context.getApplicationContext();
			this.context = context;
			notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Both static fields are set up by whichever instance is built first. The map is
		// synchronized because DownloadTask also writes it from its own run.
		if (pendingPushes == null) {
			pendingPushes = Collections.synchronizedMap(new HashMap());
		}
		if (customIcons == null) {
			List list = new ArrayList();
			// An id of 0 is treated as a missing resource, which leaves the array empty.
			int drawableId = ResourceHelper.getDrawableId(context, "common_push1");
			if (drawableId != 0) {
				list.add(drawableId);
			}
			customIcons = (Integer[]) list.toArray(new Integer[0]);
		}
	}

	/**
	 * Returns true only when all of these hold: the push has not expired, the minimum gap since
	 * the last push has passed, and no advertised app is installed.
	 */
	private boolean shouldPush(AdItem item) {
		//判断push是否过期
		String today = shortDateFormat.format(new Date());
		// A null or empty expiry means the push never expires. Otherwise both sides are yyMMdd
		// strings, so a later day yields a greater string. Pushes are refused only from the day
		// after the expiry day, and the expiry day itself still passes.
		if (Constant.push_expire_date != null && !"".equals(Constant.push_expire_date)
				&& today.compareTo(Constant.push_expire_date) > 0) {
			return false;
		}

		//是否在push的时间间隔内
		long lastPushTime = app.getSettings().getLastPushTime();
		// Both values are epoch milliseconds, so push_interval is read in milliseconds. For
		// example, 3600000 blocks pushes for one hour after the last one.
		if (System.currentTimeMillis() - lastPushTime < Constant.push_interval) {
			return false;
		}

		//判断push的市场链接应用是否已安装
		if (item.urls != null && item.urls.length > 0) {
			for (int i = 0; i < item.urls.length; i++) {
				if (item.urls[i].startsWith("market://details?id=")) {
					String pname = item.urls[i].substring("market://details?id=".length());
					if (app.isPackageInstalled(pname)) {
						return false;
					}
				}
			}
		}

		//判断push的包名对应的application是否已安装
		if (item.packages != null) {
			for (int i = 0; i < item.packages.length; i++) {
				// Empty entries are skipped rather than looked up.
				if (!TextUtils.isEmpty(item.packages[i]) && app.isPackageInstalled(item.packages[i])) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Builds a notification with the system default layout and posts it under item.notifyId, so a
	 * later notification with the same id replaces it.
	 */
	private void showStandardNotification(AdItem item) {
		Notification notification = new Notification();
		// star_on remains the icon whenever the branches below set nothing: a type outside 0 to 3,
		// an empty customIcons for type 2, or a failed lookup for type 3.
		notification.icon = android.R.drawable.star_on;

		if (item.iconType == 0) {
			String packageName = app.getPackageName();
			try {
				app.getPackageManager().getPackageInfo(packageName, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} finally {
				// The pick sits in finally, so the icon comes from defaultIcons whether or not the
				// package lookup throws.
				Random rnd = new Random();
				// With two default icons, nextInt yields 0 or 1, so each icon is equally likely.
				int idx = rnd.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[idx];
			}
		} else if (item.iconType == 1) {
			Random rnd = new Random();
			int idx = rnd.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[idx];
		} else if (item.iconType == 2) {
			if (customIcons != null && customIcons.length > 0) {
				int size = customIcons.length;
				Random rnd = new Random();
				int idx = rnd.nextInt(size);
				notification.icon = customIcons[idx];
			}
		} else if (item.iconType == 3) {
			String packageName = app.getPackageName();
			try {
				// Type 3 uses the host app's own launcher icon.
				PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
				notification.icon = info.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		notification.tickerText = item.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		// Auto-cancel removes the notification once it is tapped.
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		Intent notificationIntent = null;
		if (item.installed) {
			notificationIntent = new Intent(Intent.ACTION_VIEW);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String apkFileName = GameApplication.downloadDir + File.separator + item.pname + ".apk";
			notificationIntent.setDataAndType(Uri.parse("file://" + new File(apkFileName)),
					"application/vnd.android.package-archive");
		} else if (app.hasGooglePlay() && item.urls[0].startsWith("market://")) {
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
			notificationIntent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
		} else if (Locale.getDefault().equals(Locale.CHINA)) {
			if (item.urls.length >= 2) {
				notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[1]));
			} else {
				notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
			}
		} else {
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
		}

		// Request code 100 with no flags means an existing PendingIntent with an equal intent is
		// reused as it is rather than updated.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 100, notificationIntent, 0);
		notification.contentIntent = contentIntent;
		notification.setLatestEventInfo(context, item.title, item.text, contentIntent);
		notificationManager.notify(item.notifyId, notification);
	}
	/**
	 * Returns an ImageActivity intent for the cached splash image of pname. It returns null when
	 * there is no splash entry for pname or the image file is missing. If the APK is already in
	 * downloadDir, the extras ask for autoinstall with duration -1 and carry pname; otherwise the
	 * entry's own action and duration are passed.
	 */
	public Intent buildImageIntent(Context context, String pname) {
		// The application context must be an AdApplication, or the cast throws ClassCastException.
		AdApplication app = (AdApplication) context.getApplicationContext();
		SplashItem adEntry = app.findSplash(pname);
		Intent intent = null;
		if (adEntry != null) {
			// The file name is ImageCache.keyOf of the entry's image URL, so the image must sit in
			// cachePath under that key.
			String imageName = GameApplication.cachePath + File.separator + ImageCache.keyOf(adEntry.imageUrl);
			File image = new File(imageName);
			if (image.exists()) {
				intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, ImageActivity.class);
				intent.putExtra("name", imageName);
				intent.putExtra("ok", adEntry.okButtons);
				intent.putExtra("close", adEntry.closeButtons);
				String apkFileName = GameApplication.downloadDir + File.separator + pname + ".apk";
				File apkFile = new File(apkFileName);
				boolean needInstall = apkFile.exists();
				if (needInstall) {
					intent.putExtra("action", "autoinstall");
					intent.putExtra("duration", -1);
					intent.putExtra("pname", pname);
				} else {
					intent.putExtra("action", adEntry.action);
					intent.putExtra("duration", adEntry.duration);
				}
			}
		}
		return intent;
	}
	public void push(AdItem item) {
		if (shouldPush(item)) {
			// Items flagged installed need their APK in downloadDir before anything is shown. The
			// other items are shown at once and also recorded in the cfg file.
			if (item.installed) {
				String apkFileName = GameApplication.downloadDir + File.separator + item.pname + ".apk";
				File apkFile = new File(apkFileName);
				if (apkFile.exists()) {
					// For types other than 0 to 2, showImageNotification may post nothing when
					// buildImageIntent returns null, yet the push time below is still stored.
					if (item.type == TYPE_DEFAULT) {
						showStandardNotification(item);
					} else if (TYPE_CUSTOM == item.type) {
						showCustomNotification(item);
					} else if (TYPE_PUSH == item.type) {
						showPushNotification(item);
					} else {
						showImageNotification(item);
					}

					//记录push时间
					app.getSettings().setLastPushTime(System.currentTimeMillis());
					// The readable text is formatted from the value read back from settings.
					long lastPushTime = app.getSettings().getLastPushTime();
					app.getSettings().setLastPushTimeText(timestampFormat.format(new Date(lastPushTime)));
				} else if (pendingPushes.get(item) == null || !(Boolean) pendingPushes.get(item)) {
					pendingPushes.put(item, true);
					// DownloadTask gets this notifier so it can call push once the file is
					// written.
					app.runInBackground(new DownloadTask(this, item));
				}
			} else {
				if (item.type == TYPE_DEFAULT) {
					showStandardNotification(item);
				} else if (TYPE_CUSTOM == item.type) {
					showCustomNotification(item);
				} else if (TYPE_PUSH == item.type) {
					showPushNotification(item);
				} else {
					showImageNotification(item);
				}

				//记录push时间
				app.getSettings().setLastPushTime(System.currentTimeMillis());
				long lastPushTime = app.getSettings().getLastPushTime();
				app.getSettings().setLastPushTimeText(timestampFormat.format(new Date(lastPushTime)));
				
				// Only this branch records the item. The downloaded-APK branch above shows and
				// times the push without writing to cfg.
				recordPush(item);
			}
		}
	}
	/**
	 * Adds one entry to configDir/cfg, keyed by the current time in milliseconds, with the package
	 * name as the value. The whole file is loaded and rewritten each time. Two records in the same
	 * millisecond share a key, so the second replaces the first. I/O errors, including a missing
	 * configDir, are printed, and the push goes unrecorded.
	 */
	public void recordPush(AdItem item){
		//记录已推送了的应用
		File cfg = new File(GameApplication.configDir + File.separator + "cfg");
		try {
			// The existing file is loaded first so earlier entries survive the rewrite.
			if(cfg.exists()){
				Properties properties = new Properties();
				try (InputStream is = new FileInputStream(cfg)) {
					properties.load(is);
				}
				properties.setProperty(System.currentTimeMillis() + "", item.pname);
				try (FileOutputStream out = new FileOutputStream(cfg)) {
					properties.save(out, "");
				}
			}else{
				Properties properties = new Properties();
				properties.setProperty(System.currentTimeMillis() + "", item.pname);
				try (FileOutputStream out = new FileOutputStream(cfg)) {
					properties.save(out, "cfg");
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Follows the same icon and tap-target rules as showStandardNotification, but renders through
	 * the notification layout with the title, the text and a cached bitmap.
	 */
	public void showCustomNotification(AdItem item) {
		Notification notification = new Notification();
		
		RemoteViews notificationView = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutId(context, "notification"));
		notification.contentView = notificationView;

		notification.icon = android.R.drawable.star_on;

		if (item.iconType == 0) {
			String packageName = app.getPackageName();
			try {
				app.getPackageManager().getPackageInfo(packageName, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} finally {
				Random rnd = new Random();
				int idx = rnd.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[idx];
			}
		} else if (item.iconType == 1) {
			Random rnd = new Random();
			int idx = rnd.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[idx];
		} else if (item.iconType == 2) {
			if (customIcons != null && customIcons.length > 0) {
				int size = customIcons.length;
				Random rnd = new Random();
				int idx = rnd.nextInt(size);
				notification.icon = customIcons[idx];
			}
		} else if (item.iconType == 3) {
			String packageName = app.getPackageName();
			try {
				PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
				notification.icon = info.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		notification.tickerText = item.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		// Style 3 turns both text views white; other styles keep the layout's colours.
		if (GameApplication.getNotificationStyle() == 3) {
			notificationView.setTextColor(ResourceHelper.getViewId(context, "tv_name"), Color.WHITE);
			notificationView.setTextColor(ResourceHelper.getViewId(context, "tv_explain"), Color.WHITE);
		}
		notificationView.setTextViewText(ResourceHelper.getViewId(context, "tv_name"), item.title);
		notificationView.setTextViewText(ResourceHelper.getViewId(context, "tv_explain"), item.text);
		String imageName = "img-" + item.imageUrl.hashCode();
		int imageNameIndex = item.imageUrl.lastIndexOf('/');
		if (imageNameIndex > 0) {
			imageName = "img-" + item.imageUrl.substring(imageNameIndex + 1).hashCode();
		}
		// On a cache miss, the layout shows the default_icon drawable instead.
		Bitmap icon = ImageCache.getBitmapFromCache(imageName);
		if (icon != null) {
			notificationView.setImageViewBitmap(ResourceHelper.getViewId(context, "iv_icon"), icon);
		} else {
			notificationView.setImageViewResource(ResourceHelper.getViewId(context, "iv_icon"), ResourceHelper.getDrawableId(context, "default_icon"));
		}

		Intent notificationIntent = null;
		// Every intent here carries FLAG_ACTIVITY_NEW_TASK, and each branch attaches its own
		// PendingIntent.
		if (item.installed) {
			notificationIntent = new Intent(Intent.ACTION_VIEW);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String apkFileName = GameApplication.downloadDir + File.separator + item.pname + ".apk";
			notificationIntent.setDataAndType(Uri.parse("file://" + new File(apkFileName)),
					"application/vnd.android.package-archive");
			// Request code 0 with no flags means an equal existing PendingIntent, whether made
			// here or by showPushNotification, is reused unchanged.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		} else if (app.hasGooglePlay() && item.urls[0].startsWith("market://")) {
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notificationIntent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		} else if (Locale.getDefault().equals(Locale.CHINA)) {
			if (item.urls.length >= 2) {
				notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[1]));
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				notification.contentIntent = contentIntent;
			} else {
				notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				notification.contentIntent = contentIntent;
			}
		} else {
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		}

		notificationManager.notify(item.notifyId, notification);
	}
	/**
	 * Shares the custom layout, icon and bitmap steps, but its tap opens ImageActivity through
	 * buildImageIntent. Nothing is posted when that method returns null.
	 */
	public void showImageNotification(AdItem item) {
		Notification notification = new Notification();
		
		RemoteViews notificationView = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutId(context, "notification"));
		notification.contentView = notificationView;

		notification.icon = android.R.drawable.star_on;

		if (item.iconType == 0) {
			String packageName = app.getPackageName();
			try {
				app.getPackageManager().getPackageInfo(packageName, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} finally {
				Random rnd = new Random();
				int idx = rnd.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[idx];
			}
		} else if (item.iconType == 1) {
			Random rnd = new Random();
			int idx = rnd.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[idx];
		} else if (item.iconType == 2) {
			if (customIcons != null && customIcons.length > 0) {
				int size = customIcons.length;
				Random rnd = new Random();
				int idx = rnd.nextInt(size);
				notification.icon = customIcons[idx];
			}
		} else if (item.iconType == 3) {
			String packageName = app.getPackageName();
			try {
				PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
				notification.icon = info.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		notification.tickerText = item.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		if (GameApplication.getNotificationStyle() == 3) {
			notificationView.setTextColor(ResourceHelper.getViewId(context, "tv_name"), Color.WHITE);
			notificationView.setTextColor(ResourceHelper.getViewId(context, "tv_explain"), Color.WHITE);
		}
		notificationView.setTextViewText(ResourceHelper.getViewId(context, "tv_name"), item.title);
		notificationView.setTextViewText(ResourceHelper.getViewId(context, "tv_explain"), item.text);
		String imageName = "img-" + item.imageUrl.hashCode();
		int imageNameIndex = item.imageUrl.lastIndexOf('/');
		if (imageNameIndex > 0) {
			imageName = "img-" + item.imageUrl.substring(imageNameIndex + 1).hashCode();
		}
		Bitmap icon = ImageCache.getBitmapFromCache(imageName);
		if (icon != null) {
			notificationView.setImageViewBitmap(ResourceHelper.getViewId(context, "iv_icon"), icon);
		} else {
			notificationView.setImageViewResource(ResourceHelper.getViewId(context, "iv_icon"), ResourceHelper.getDrawableId(context, "default_icon"));
		}

		Intent notificationIntent = buildImageIntent(app, item.pname);

		if (notificationIntent != null) {
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// If ImageActivity is already in the task, CLEAR_TOP closes the activities above it
			// instead of stacking a new copy.
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Using notifyId as the request code keeps each item's PendingIntent separate, and
			// FLAG_UPDATE_CURRENT replaces the extras of an existing one. Both matter because
			// intent matching ignores extras, so two items' ImageActivity intents would otherwise
			// collide and carry stale image data.
			PendingIntent contentIntent = PendingIntent.getActivity(context, item.notifyId, notificationIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contentIntent;
			notificationManager.notify(item.notifyId, notification);
		}

	}
	/**
	 * Like showCustomNotification, but uses the push_notify layout: textView holds the title and
	 * imageView holds the bitmap. item.text is not shown, and the style-3 colour change is not
	 * applied.
	 */
	public void showPushNotification(AdItem item) {
		Notification notification = new Notification();
		RemoteViews notificationView = new RemoteViews(context.getPackageName(), ResourceHelper.getLayoutId(context, "push_notify"));
		notification.contentView = notificationView;

		notification.icon = android.R.drawable.star_on;

		if (item.iconType == 0) {
			String packageName = app.getPackageName();
			try {
				app.getPackageManager().getPackageInfo(packageName, 0);
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			} finally {
				Random rnd = new Random();
				int idx = rnd.nextInt(defaultIcons.length);
				notification.icon = defaultIcons[idx];
			}
		} else if (item.iconType == 1) {
			Random rnd = new Random();
			int idx = rnd.nextInt(defaultIcons.length);
			notification.icon = defaultIcons[idx];
		} else if (item.iconType == 2) {
			if (customIcons != null && customIcons.length > 0) {
				int size = customIcons.length;
				Random rnd = new Random();
				int idx = rnd.nextInt(size);
				notification.icon = customIcons[idx];
			}
		} else if (item.iconType == 3) {
			String packageName = app.getPackageName();
			try {
				PackageInfo info = app.getPackageManager().getPackageInfo(packageName, 0);
				notification.icon = info.applicationInfo.icon;
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
		}

		notification.tickerText = item.title;
		notification.when = System.currentTimeMillis();
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

		notificationView.setTextViewText(ResourceHelper.getViewId(context, "textView"), item.title);
		// Uses the same cache key rule as the custom layout, so both views find the same cached
		// bitmap for an item.
		String imageName = "img-" + item.imageUrl.hashCode();
		int imageNameIndex = item.imageUrl.lastIndexOf('/');
		if (imageNameIndex > 0) {
			imageName = "img-" + item.imageUrl.substring(imageNameIndex + 1).hashCode();
		}
		Bitmap icon = ImageCache.getBitmapFromCache(imageName);
		if (icon != null) {
			notificationView.setImageViewBitmap(ResourceHelper.getViewId(context, "imageView"), icon);
		} else {
			notificationView.setImageViewResource(ResourceHelper.getViewId(context, "imageView"), ResourceHelper.getDrawableId(context, "default_icon"));
		}

		Intent notificationIntent = null;
		// Tap targets follow the same order as showStandardNotification, and request code 0 is
		// shared with showCustomNotification.
		if (item.installed) {
			notificationIntent = new Intent(Intent.ACTION_VIEW);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			String apkFileName = GameApplication.downloadDir + File.separator + item.pname + ".apk";
			notificationIntent.setDataAndType(Uri.parse("file://" + new File(apkFileName)),
					"application/vnd.android.package-archive");
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		} else if (app.hasGooglePlay() && item.urls[0].startsWith("market://")) {
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			notificationIntent.setComponent(app.getPackageManager().getLaunchIntentForPackage("com.android.vending").getComponent());
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		} else if (Locale.getDefault().equals(Locale.CHINA)) {
			if (item.urls.length >= 2) {
				notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[1]));
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				notification.contentIntent = contentIntent;
			} else {
				notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
				notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
				notification.contentIntent = contentIntent;
			}
		} else {
			notificationIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.urls[0]));
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
			notification.contentIntent = contentIntent;
		}

		// Posting under notifyId replaces any earlier notification with that id, whichever show
		// method built it.
		notificationManager.notify(item.notifyId, notification);
	}
}
