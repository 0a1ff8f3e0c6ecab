package com.lantavik.towerblock2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Drives the game as a player does: launch, let frames pass, touch the engine view, press back. */
public class Player {
	public ActivityController<MainActivity> controller;
	public MainActivity activity;

	/** Launches MainActivity and waits until the loading layer has switched to the main menu. */
	public Player launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		frames(2);
		Director.getInstance().joinThreads();
		frames(2);
		return this;
	}

	public Player frames(int n) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(n * 1000.0 / 60)));
		return this;
	}

	public Player seconds(double s) {
		return frames((int) Math.round(s * 60));
	}

	/** A short tap at a point in the engine's GL space (origin bottom-left). */
	public Player tap(float x, float y) {
		float h = Director.getInstance().getWindowSize().height;
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - y, 0));
		frames(1);
		touch(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, h - y, 0));
		return frames(2);
	}

	/** Taps the centre of a node, wherever its parents place it. */
	public Player tap(Node node) {
		WYPoint p = centre(node);
		return tap(p.x, p.y);
	}

	/** The world point at the centre of a node's content. */
	public static WYPoint centre(Node node) {
		return node.convertToWorldSpace(node.getWidth() / 2, node.getHeight() / 2);
	}

	public Player back() {
		activity.onBackPressed();
		return frames(2);
	}

	private void touch(MotionEvent e) {
		Director.getInstance().getView().dispatchTouchEvent(e);
		e.recycle();
	}
}
