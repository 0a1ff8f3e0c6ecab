/*
 * Click handler that finishes the RecommendActivity given at construction.
 */
package com.lantavik.lib;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final RecommendActivity activity;
	
	FinishClickListener(final RecommendActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
