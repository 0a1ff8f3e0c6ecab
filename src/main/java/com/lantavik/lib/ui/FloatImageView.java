package com.lantavik.lib.ui;

import android.content.Context;
import android.widget.ImageView;

/** An image view meant to float over the game. */
public class FloatImageView extends ImageView {
	public FloatImageView(Context context) {
		super(context);
	}
}
