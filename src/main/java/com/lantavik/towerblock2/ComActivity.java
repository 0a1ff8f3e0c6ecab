package com.lantavik.towerblock2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.EngineView;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Scene;

/**
 * Hosts the engine: a full-screen portrait window showing the engine's view, with the Director
 * attached to this activity. The first scene holds the subclass's createLayer().
 */
public abstract class ComActivity extends Activity {

	protected abstract Layer createLayer();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Attached first: App and GameUtilsV2 read the Director's context when they load.
		Director.getInstance().attach(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(new EngineView(this));
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// After the subclass's onCreate, so what the layer needs (e.g. MainActivity.ad) is set.
		Scene scene = new Scene();
		scene.addChild(createLayer());
		Director.getInstance().replaceScene(scene);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		Director.getInstance().end();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (!Director.getInstance().dispatchBack())
			super.onBackPressed();
	}
}
