// Stand-in for the Umeng analytics SDK: told on the main Looper when online parameters arrived.
package com.umeng.analytics;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
