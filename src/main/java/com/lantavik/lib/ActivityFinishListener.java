/*
 * Click handler that finishes only the QuitImageActivity it was built with and leaves other
 * activities open.
 */
package com.lantavik.lib;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
	final QuitImageActivity activity;
	ActivityFinishListener(QuitImageActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		activity.finish();
	}
}
