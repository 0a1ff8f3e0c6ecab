/*
 * Handles the "more" click. After dismissing the dialog, it passes the click to the
 * MoreClickListener when one was given; otherwise it opens MoreGamesActivity.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.lantavik.lib.moreexchange.MoreGamesActivity;
import com.lantavik.lib.ui.MoreClickListener;

final class MoreButtonClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final MoreClickListener listener;
	private final GameApplication application;
	private final Activity activity;
	
	MoreButtonClickListener(final Dialog dialog, final MoreClickListener listener, final GameApplication application, final Activity activity){
		this.dialog = dialog;
		this.listener = listener;
		this.application = application;
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	    if (listener != null) {
			listener.onMoreClick();
	    } else {
			try {
				// The activity starts only when getMoreApps returns a non-null, non-empty
				// collection; an empty list leaves the click with no effect.
				if (application.getMoreApps() != null
					&& application.getMoreApps().size() != 0) {
				    Intent intent = new Intent(activity,
					    MoreGamesActivity.class);
				    // An ActivityNotFoundException from this call is caught and ignored.
				    activity.startActivity(intent);
				}
			} catch (ActivityNotFoundException anfe) {
			}
	    }
	}
}
