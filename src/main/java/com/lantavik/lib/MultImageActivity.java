package com.lantavik.lib;

import android.os.Bundle;
import android.view.View;

import com.lantavik.lib.util.ResourceHelper;

/**
 * Multi-image splash: the quit screen's game images without its quit button; cancel closes it.
 */
public class MultImageActivity extends QuitImageActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(ResourceHelper.getId(this, "yes")).setVisibility(View.GONE);
	}
}
