/*
 * Runs when a dialog closes: it clears SDK.isOpened and makes SDK.banner_AM, banner_MV and
 * banner_AP visible again, skipping any that is null.
 */
package com.lantavik.lib;

import android.content.DialogInterface;
import android.view.View;

final class BannerRestoreDismissListener implements DialogInterface.OnDismissListener
{
	@Override
	public void onDismiss(DialogInterface arg0) {
		SDK.isOpened = false;
	    if (SDK.banner_AM != null) {
		SDK.banner_AM.setVisibility(View.VISIBLE);
	    }
	    if (SDK.banner_MV != null) {
		SDK.banner_MV.setVisibility(View.VISIBLE);
	    }
	    if (SDK.banner_AP != null) {
		SDK.banner_AP.setVisibility(View.VISIBLE);
	    }
	}
	
}
