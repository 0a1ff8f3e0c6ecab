// Stand-in for the airpush-like SDK's push part, which the library reaches only by reflection
// (GameApplication.pushClassName / airpushClassName name this class). Starting succeeds and
// shows nothing here.
package com.mfbawhkm.yasaacbp153506;

import android.content.Context;

public class Airpush {
	public Airpush(Context context) {
	}

	public Airpush(Context context, AdCallbackListener listener) {
	}

	public void startPushNotification(boolean testMode) {
	}

	public void startIconAd() {
	}

	public void startSmartWallAd() {
	}
}
