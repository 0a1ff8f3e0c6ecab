/*
 * Click handler that finishes the QuitImageActivity it was built with and then the activity held
 * in SDK.currentActivity.
 */
package com.lantavik.lib;

import android.view.View;

class ActivityCloseListener implements View.OnClickListener {
	final QuitImageActivity activity;
	ActivityCloseListener(QuitImageActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.finish();
		SDK.currentActivity.finish();
	}
}
