package com.lantavik.lib.ui;

/** Called when the exit dialog's yes button is pressed. */
public interface OnExitListener {
	void onExitEvent();
}
