package com.umeng.analytics;

import org.json.JSONObject;

// Stand-in for the Umeng analytics SDK: told on the main Looper when online parameters arrived.
public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
