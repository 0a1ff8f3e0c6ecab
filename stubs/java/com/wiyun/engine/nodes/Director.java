// Stand-in for the WiEngine 2D game engine: the director (context, window, scene stack, frame loop, input).
package com.wiyun.engine.nodes;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The director. Frames run on the main Looper, one every 1/60 s of looper time while a scene runs
 * and the director is not paused. Each frame runs the runOnGLThread queue, then advances the
 * actions of running nodes by FRAME seconds, then calls the scheduled selectors of running nodes
 * in the order they were scheduled.
 */
public class Director {
	public static final float FRAME = 1 / 60f;
	private static final Director instance = new Director();

	private Activity context;
	private float windowWidth, windowHeight;
	private final List<Scene> scenes = new ArrayList<Scene>();
	final List<Action> actions = new ArrayList<Action>();
	final List<Schedule> schedules = new ArrayList<Schedule>();
	private final Queue<Runnable> glQueue = new ConcurrentLinkedQueue<Runnable>();
	private final List<Thread> threads = Collections.synchronizedList(new ArrayList<Thread>());
	private volatile Throwable threadFailure;
	private Handler handler;
	private boolean paused, looping;
	private long loopStart;
	private int frames;
	View view;
	private GestureDetector gestures;
	private Scene touchScene;
	private Button pressed;

	static class Schedule {
		final Node node;
		final TargetSelector selector;
		boolean removed;

		Schedule(Node node, TargetSelector selector) {
			this.node = node;
			this.selector = selector;
		}
	}

	private final Runnable frame = new Runnable() {
		public void run() {
			if (!looping)
				return;
			postFrame();
			tick(FRAME);
		}
	};

	public static Director getInstance() {
		return instance;
	}

	/** Host hook: starts afresh on this activity, with the window size from its display. */
	public void attach(Activity activity) {
		end();
		context = activity;
		handler = new Handler(Looper.getMainLooper());
		gestures = null;
		paused = false;
		actions.clear();
		schedules.clear();
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		setWindowSize(dm.widthPixels, dm.heightPixels);
	}

	public Context getContext() {
		return context;
	}

	/** The engine view the host made its content view (see EngineView). */
	public View getView() {
		return view;
	}

	public void setWindowSize(float width, float height) {
		windowWidth = width;
		windowHeight = height;
	}

	public WYSize getWindowSize() {
		return WYSize.make(windowWidth, windowHeight);
	}

	/** View coordinates (y down) to GL coordinates (y up). */
	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowHeight - y);
	}

	public static void printUnreleasedObjects() {
	}

	// scenes

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/** The running scene exits and is cleaned up, and s runs in its place (or first). */
	public void replaceScene(Scene s) {
		if (!scenes.isEmpty()) {
			Scene old = scenes.remove(scenes.size() - 1);
			exit(old);
			cleanup(old);
		}
		scenes.add(s);
		enter(s);
		startLoop();
	}

	/** The running scene stays underneath, without frames, and s runs. */
	public void pushScene(Scene s) {
		scenes.add(s);
		enter(s);
		startLoop();
	}

	private static void enter(Node n) {
		if (n.virtualMethods != null) {
			n.virtualMethods.jOnEnter();
			n.virtualMethods.jOnEnterTransitionDidFinish();
		}
		for (Node child : new ArrayList<Node>(n.children))
			enter(child);
	}

	private static void exit(Node n) {
		if (n.virtualMethods != null)
			n.virtualMethods.jOnExit();
		for (Node child : new ArrayList<Node>(n.children))
			exit(child);
	}

	// threads

	/** Runs r at the start of the next frame, on the main Looper. Any thread may call it. */
	public void runOnGLThread(Runnable r) {
		glQueue.add(r);
	}

	/** Runs r on a new background thread. */
	public void runThread(Runnable r) {
		Thread t = new Thread(r, "engine-worker");
		t.setUncaughtExceptionHandler((th, e) -> threadFailure = e);
		threads.add(t);
		t.start();
	}

	/** Test hook: waits for every runThread thread, and rethrows what one of them threw. */
	public void joinThreads() {
		while (!threads.isEmpty()) {
			try {
				threads.remove(0).join();
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		Throwable failure = threadFailure;
		threadFailure = null;
		if (failure != null)
			throw new RuntimeException("runThread failed", failure);
	}

	// frame loop

	public void pause() {
		paused = true;
		stopLoop();
	}

	public void resume() {
		paused = false;
		startLoop();
	}

	/** Host hook for the activity's end: stops the frames and cleans up every scene. */
	public void end() {
		stopLoop();
		while (!scenes.isEmpty()) {
			Scene s = scenes.remove(scenes.size() - 1);
			exit(s);
			cleanup(s);
		}
		glQueue.clear();
		pressed = null;
		touchScene = null;
	}

	private void startLoop() {
		if (looping || paused || scenes.isEmpty() || handler == null)
			return;
		looping = true;
		loopStart = SystemClock.uptimeMillis();
		frames = 0;
		postFrame();
	}

	private void postFrame() {
		frames++;
		handler.postAtTime(frame, loopStart + Math.round(frames * 1000.0 / 60));
	}

	private void stopLoop() {
		looping = false;
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	/** One frame of dt seconds (the loop calls it; a test may too). */
	public void tick(float dt) {
		for (Runnable r; (r = glQueue.poll()) != null;)
			r.run();
		for (Action a : new ArrayList<Action>(actions)) {
			Node target = a.getTarget();
			if (a.isStopped() || target.actionsPaused || !target.isRunning())
				continue;
			if (a.advance(dt) >= 0)
				actions.remove(a);
		}
		for (Schedule s : new ArrayList<Schedule>(schedules))
			if (!s.removed && s.node.isRunning())
				s.selector.invoke(dt);
	}

	private static boolean inTree(Node n, Node root) {
		for (; n != null; n = n.parent)
			if (n == root)
				return true;
		return false;
	}

	void stopActions(Node n, boolean recursive) {
		for (Iterator<Action> it = actions.iterator(); it.hasNext();) {
			Action a = it.next();
			if (a.getTarget() == n || recursive && inTree(a.getTarget(), n)) {
				a.stop();
				it.remove();
			}
		}
	}

	/** Stops the actions and schedules of n and everything below it. */
	void cleanup(Node n) {
		stopActions(n, true);
		for (Iterator<Schedule> it = schedules.iterator(); it.hasNext();) {
			Schedule s = it.next();
			if (inTree(s.node, n)) {
				s.removed = true;
				it.remove();
			}
		}
	}

	// input

	/** The nodes of the tree, topmost first; invisible subtrees are left out when visibleOnly. */
	private static List<Node> topmostFirst(Node root, boolean visibleOnly) {
		List<Node> list = new ArrayList<Node>();
		collect(root, visibleOnly, list);
		Collections.reverse(list);
		return list;
	}

	private static void collect(Node n, boolean visibleOnly, List<Node> list) {
		if (visibleOnly && !n.isVisible())
			return;
		list.add(n);
		for (Node child : n.children)
			collect(child, visibleOnly, list);
	}

	/**
	 * A touch from the engine view. DOWN goes topmost first to enabled Buttons under the point
	 * (which then take the touch) and to touch-enabled nodes' wyTouchesBegan, stopping at the first
	 * that takes it; UP inside the pressed Button fires its selector. Every event also feeds a
	 * GestureDetector for the gesture-enabled nodes' onDown/onSingleTapUp and PageControl flings.
	 */
	public boolean dispatchTouch(MotionEvent e) {
		if (gestures == null) {
			gestures = new GestureDetector(context, new Gestures());
			// Every tap is a single tap, however soon it follows the last one.
			gestures.setOnDoubleTapListener(null);
		}
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN)
			touchScene = getRunningScene();
		gestures.onTouchEvent(e);
		WYPoint p = convertToGL(e.getX(), e.getY());
		Scene scene = getRunningScene();
		if (action == MotionEvent.ACTION_DOWN && scene != null) {
			pressed = null;
			for (Node n : topmostFirst(scene, true)) {
				if (n instanceof Button) {
					Button b = (Button)n;
					if (b.isEnabled() && b.hitTest(p.x, p.y)) {
						pressed = b;
						b.press();
						break;
					}
				} else if (n.touchEnabled && n.wyTouchesBegan(e))
					break;
			}
		} else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pressed != null) {
			Button b = pressed;
			pressed = null;
			b.release();
			if (action == MotionEvent.ACTION_UP && b.isEnabled() && b.isRunning() && b.hitTest(p.x, p.y))
				b.click();
		}
		return true;
	}

	private class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			for (Node n : gestureNodes())
				if (n.onDown(e))
					break;
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			for (Node n : gestureNodes())
				if (n.onSingleTapUp(e))
					break;
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
			if (Math.abs(vy) <= Math.abs(vx) || touchScene != getRunningScene())
				return false;
			for (Node n : topmostFirst(touchScene, true))
				if (n instanceof PageControl)
					((PageControl)n).fling(vy);
			return true;
		}

		private List<Node> gestureNodes() {
			List<Node> list = new ArrayList<Node>();
			if (touchScene != null && touchScene == getRunningScene())
				for (Node n : topmostFirst(touchScene, true))
					if (n.gestureEnabled)
						list.add(n);
			return list;
		}
	}

	/** The back key: key-enabled nodes of the running scene, topmost first; true once one handles it. */
	public boolean dispatchBack() {
		Scene s = getRunningScene();
		if (s != null)
			for (Node n : topmostFirst(s, false))
				if (n.keyEnabled && n.onBackButton())
					return true;
		return false;
	}
}
