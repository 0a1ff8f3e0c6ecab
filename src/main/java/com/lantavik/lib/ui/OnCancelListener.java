package com.lantavik.lib.ui;

/** Called when the exit dialog is closed without exiting. */
public interface OnCancelListener {
	void onCancelEvent();
}
