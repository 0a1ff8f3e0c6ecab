package com.lantavik.lib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * Fetches the publisher data: on "FetchDataReceiver" it queues the app list fetch (Constant.url),
 * the list behind the exit and more games, with their icons. The fetch runs on the app's pool.
 */
public class KenelService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AdApplication app = (AdApplication) getApplication();
		if (intent != null && "FetchDataReceiver".equals(intent.getAction()) && !TextUtils.isEmpty(Constant.url)) {
			app.execute(new AppListFetcher(app));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
