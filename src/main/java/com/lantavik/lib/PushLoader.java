package com.lantavik.lib;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * Makes one library push from the push_params online parameter, a JSON object such as
 * {"expire_date":"991231","interval":"7200","count":"5"}: expire_date (yyMMdd, missing = never)
 * sets Constant.push_expire_date, interval (seconds) Constant.push_interval and count
 * Constant.push_count, the most pushes ever made (as recorded in configDir/cfg). Then the picked
 * ad item goes to PushNotifier, which applies the expiry and the interval.
 */
public class PushLoader {
	private final Context context;

	public PushLoader(Context context) {
		this.context = context;
	}

	public void load(Map params) {
		Constant.push_expire_date = params.get("expire_date") == null ? "" : ((String) params.get("expire_date")).trim();
		try {
			Constant.push_interval = Integer.parseInt(((String) params.get("interval")).trim()) * 1000;
		} catch (Exception e) {
		}
		try {
			Constant.push_count = Integer.parseInt(((String) params.get("count")).trim());
		} catch (Exception e) {
		}
		if (pushesMade() >= Constant.push_count) {
			return;
		}
		AdItem item = ((GameApplication) context.getApplicationContext()).getPushItem();
		if (item != null) {
			new PushNotifier(context).push(item);
		}
	}

	private int pushesMade() {
		Properties record = new Properties();
		try {
			InputStream in = new FileInputStream(new File(GameApplication.configDir, "cfg"));
			record.load(in);
			in.close();
		} catch (IOException e) {
		}
		return record.size();
	}
}
