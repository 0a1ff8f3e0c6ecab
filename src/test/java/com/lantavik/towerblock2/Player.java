package com.lantavik.towerblock2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.google.gameutils.GameHelper;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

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

	/** A quick vertical swipe at x from y1 to y2 (GL space), which the view takes as a fling. */
	public Player swipe(float x, float y1, float y2) {
		float h = Director.getInstance().getWindowSize().height;
		long t = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - y1, 0));
		for (int i = 1; i <= 5; i++)
			touch(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, h - (y1 + (y2 - y1) * i / 5), 0));
		touch(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, h - y2, 0));
		return frames(2);
	}

	/** Signs in to Play Games the way the sign-in screen answers OK. */
	public Player signIn() {
		activity.onActivityResult(GameHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		return frames(1);
	}

	/** What a GameLabel number panel shows: its digit cells, '/' for the separator, '$' for the currency cell. */
	public static String digits(Node panel) {
		StringBuilder s = new StringBuilder();
		for (Node n : panel.getChildren()) {
			WYRect r = ((Sprite) n).getTextureRect();
			int d = r == null ? -1 : Math.round(r.x / r.width);
			s.append(d < 0 ? "/" : d == 10 ? "$" : String.valueOf(d));
		}
		return s.toString();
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
