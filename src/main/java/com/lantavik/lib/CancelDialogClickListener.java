/*
 * Click handler that dismisses its dialog and then calls onCancelEvent on the listener if one was
 * given; with a null listener it only closes the dialog.
 */
package com.lantavik.lib;

import android.app.Dialog;
import android.view.View;

import com.lantavik.lib.ui.OnCancelListener;

final class CancelDialogClickListener implements View.OnClickListener
{
	private final Dialog dialog;
	private final OnCancelListener listener;
	
	CancelDialogClickListener(final Dialog dialog, final OnCancelListener listener){
		this.dialog = dialog;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onCancelEvent();
		}
	}
}
