/*
 * Opens the AppData action behind a clicked view: it dismisses the dialog first, then parses
 * appData.action as a URI and starts an ACTION_VIEW intent in a new task.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lantavik.lib.moreexchange.data.AppData;

final class AppDataOpenClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final AppData appData;
	private final GameApplication application;
	private final Activity activity;
	
	AppDataOpenClickListener(final Dialog dialog, final AppData appData, final GameApplication application, final Activity activity){
		this.dialog = dialog;
		this.appData = appData;
		this.application = application;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	    Uri uri = Uri.parse(appData.action);
	    Intent it = new Intent(Intent.ACTION_VIEW, uri);
	    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    if (application.isGooglePlayAvailable()
		    && appData.action.startsWith("market://")) {
		Intent googlep = application
			.getPackageManager().getLaunchIntentForPackage(
				"com.android.vending");
		it.setComponent(googlep.getComponent());
	    }
	    activity.startActivity(it);
	}
}
