/*
 * Dismisses the dialog, then opens MoreGamesActivity only when getMoreApps is non-null and
 * non-empty; an ActivityNotFoundException is caught and ignored, so the click then only closes the
 * dialog.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.lantavik.lib.moreexchange.MoreGamesActivity;

final class MoreGamesClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final GameApplication application;
	private final Activity activity;
	
	MoreGamesClickListener(final Dialog dialog, final GameApplication application, final Activity activity){
		this.dialog = dialog;
		this.application = application;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	    try {
		if (application.getMoreApps() != null
			&& application.getMoreApps().size() != 0) {
		    Intent intent = new Intent(activity,
			    MoreGamesActivity.class);
		    activity.startActivity(intent);
		}
	    } catch (ActivityNotFoundException anfe) {
	    }
	}
}
