package com.lantavik.lib.ui;

/** Replaces the exit dialog's default "more" action. */
public interface MoreClickListener {
	void onMoreClick();
}
