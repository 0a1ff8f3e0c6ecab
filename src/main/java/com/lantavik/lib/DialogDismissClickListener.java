/*
 * Click handler that only dismisses the dialog given at construction.
 */
package com.lantavik.lib;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	
	DialogDismissClickListener(final Dialog dialog){
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
