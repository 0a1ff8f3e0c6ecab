/*
 * Click handler that dismisses the dialog, finishes the activity and then kills the app's own
 * process, so the whole app stops rather than only this screen.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

final class ExitClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final Activity activity;
	
	ExitClickListener(final Dialog dialog, final Activity activity){
		this.dialog = dialog;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	    activity.finish();
	    android.os.Process.killProcess(android.os.Process.myPid());
	}
	
}
