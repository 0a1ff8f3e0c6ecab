// Stand-in for the WiEngine 2D game engine: a scene-graph node. Nothing is drawn.
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.BaseWYObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node in GL space (origin bottom-left, y up, pixels). getWidth/getHeight give the content size,
 * which scale and rotation do not change. Rotation is in degrees, clockwise. The anchor is a
 * fraction of the content size and the pivot of scale and rotation; for most nodes it is also the
 * point placed at the position, while layer-like nodes (Layer, Scene, PageControl) put their
 * bottom-left corner at the position.
 */
public class Node extends BaseWYObject {
	private static int arrivals;

	Node parent;
	final List<Node> children = new ArrayList<Node>();
	private int zOrder, arrival, tag = -1;
	private float x, y, width, height, anchorX = 0.5f, anchorY = 0.5f;
	private float scaleX = 1, scaleY = 1, rotation;
	private int opacity = 255;
	private boolean visible = true;
	boolean keyEnabled, touchEnabled, gestureEnabled, actionsPaused;
	INodeVirtualMethods virtualMethods;

	/** Whether the anchor point sits at the position; layer-like nodes put their origin there. */
	boolean anchorAtPosition() {
		return true;
	}

	// tree

	public void addChild(Node child) {
		child.parent = this;
		child.arrival = ++arrivals;
		children.add(child);
		sortChildren();
	}

	public void removeChild(Node child, boolean cleanup) {
		if (child == null || child.parent != this)
			return;
		children.remove(child);
		child.parent = null;
		if (cleanup)
			Director.getInstance().cleanup(child);
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : new ArrayList<Node>(children))
			removeChild(child, cleanup);
	}

	/** The child draws last among its siblings of the same z order. */
	public void bringToFront(Node child) {
		if (child.parent != this)
			return;
		child.arrival = ++arrivals;
		sortChildren();
	}

	public Node getChild(int tag) {
		for (Node child : children)
			if (child.tag == tag)
				return child;
		return null;
	}

	public Node getParent() {
		return parent;
	}

	/** The children in drawing order (z order, then arrival). */
	public List<Node> getChildren() {
		return Collections.unmodifiableList(children);
	}

	public void setZOrder(int z) {
		zOrder = z;
		if (parent != null)
			parent.sortChildren();
	}

	private void sortChildren() {
		Collections.sort(children, (a, b) -> a.zOrder != b.zOrder ? Integer.compare(a.zOrder, b.zOrder) : Integer.compare(a.arrival, b.arrival));
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	/** True while the node is in the running scene's tree. */
	public boolean isRunning() {
		Node n = this;
		while (n.parent != null)
			n = n.parent;
		return n == Director.getInstance().getRunningScene();
	}

	// geometry

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float ax, float ay) {
		anchorX = ax;
		anchorY = ay;
	}

	public void setAnchorX(float ax) {
		anchorX = ax;
	}

	public void setAnchorY(float ay) {
		anchorY = ay;
	}

	public void setScale(float s) {
		setScale(s, s);
	}

	public void setScale(float sx, float sy) {
		scaleX = sx;
		scaleY = sy;
	}

	public void setScaleY(float sy) {
		scaleY = sy;
	}

	/** The x scale; only uniform scales are read. */
	public float getScale() {
		return scaleX;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float degrees) {
		rotation = degrees;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setOpacity(int opacity) {
		this.opacity = opacity;
	}

	/** Maps a point of this node's space into its parent's space. */
	private float[] toParent(float lx, float ly) {
		float ax = anchorX * width, ay = anchorY * height;
		double r = Math.toRadians(rotation), c = Math.cos(r), s = Math.sin(r);
		double dx = (lx - ax) * scaleX, dy = (ly - ay) * scaleY;
		float px = (float)(c * dx + s * dy) + x, py = (float)(-s * dx + c * dy) + y;
		if (!anchorAtPosition()) {
			px += ax;
			py += ay;
		}
		return new float[] { px, py };
	}

	/** Maps a point of the parent's space into this node's space; null when a scale is 0. */
	private float[] fromParent(float px, float py) {
		if (scaleX == 0 || scaleY == 0)
			return null;
		float ax = anchorX * width, ay = anchorY * height;
		double dx = px - x, dy = py - y;
		if (!anchorAtPosition()) {
			dx -= ax;
			dy -= ay;
		}
		double r = Math.toRadians(rotation), c = Math.cos(r), s = Math.sin(r);
		return new float[] { (float)((c * dx - s * dy) / scaleX) + ax, (float)((s * dx + c * dy) / scaleY) + ay };
	}

	public WYPoint convertToWorldSpace(float lx, float ly) {
		float[] p = { lx, ly };
		for (Node n = this; n != null; n = n.parent)
			p = n.toParent(p[0], p[1]);
		return WYPoint.make(p[0], p[1]);
	}

	/** Maps a world (GL) point into this node's space; null when a scale on the way is 0. */
	public WYPoint convertToNodeSpace(float wx, float wy) {
		List<Node> chain = new ArrayList<Node>();
		for (Node n = this; n != null; n = n.parent)
			chain.add(0, n);
		float[] p = { wx, wy };
		for (Node n : chain) {
			p = n.fromParent(p[0], p[1]);
			if (p == null)
				return null;
		}
		return WYPoint.make(p[0], p[1]);
	}

	/** Whether the world (GL) point lies on the node's content box. Visibility is not checked. */
	public boolean hitTest(float wx, float wy) {
		WYPoint p = convertToNodeSpace(wx, wy);
		return p != null && p.x >= 0 && p.x <= width && p.y >= 0 && p.y <= height;
	}

	// actions and schedules

	public void runAction(Action action) {
		action.startWithTarget(this);
		Director.getInstance().actions.add(action);
	}

	public void stopAllActions() {
		Director.getInstance().stopActions(this, false);
	}

	public void stopAllActions(boolean recursive) {
		Director.getInstance().stopActions(this, recursive);
	}

	public void pauseAllActions(boolean recursive) {
		setActionsPaused(recursive, true);
	}

	public void resumeAllActions(boolean recursive) {
		setActionsPaused(recursive, false);
	}

	private void setActionsPaused(boolean recursive, boolean paused) {
		actionsPaused = paused;
		if (recursive)
			for (Node child : children)
				child.setActionsPaused(true, paused);
	}

	/** Calls the selector every frame while the node runs, with the frame's dt as its first float. */
	public void schedule(TargetSelector selector) {
		Director.getInstance().schedules.add(new Director.Schedule(this, selector));
	}

	// input

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setGestureEnabled(boolean enabled) {
		gestureEnabled = enabled;
	}

	/** Back key for key-enabled nodes; true when handled. */
	protected boolean onBackButton() {
		return false;
	}

	/** ACTION_DOWN for touch-enabled nodes; true when consumed. */
	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean onDown(MotionEvent event) {
		return false;
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}

	/** Registers the object that receives jOnEnter, jOnEnterTransitionDidFinish and jOnExit. */
	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		virtualMethods = methods;
	}
}
