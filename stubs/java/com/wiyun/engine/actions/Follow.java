// Stand-in for the WiEngine 2D game engine: keeps a node centred by moving the runner (a camera).
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYSize;

/**
 * Never completes. Every frame the runner's position becomes window centre minus the followed
 * node's position, kept within the bounds rectangle (x, y, width, height) so no edge shows.
 */
public class Follow extends Action {
	private final Node followed;
	private final float x, y, width, height;

	protected Follow(Node followed, float x, float y, float width, float height) {
		this.followed = followed;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static Follow make(Node followed, int x, int y, int width, int height) {
		return new Follow(followed, x, y, width, height);
	}

	@Override
	protected double tick(double dt) {
		WYSize w = Director.getInstance().getWindowSize();
		float px = w.width / 2 - followed.getPositionX(), py = w.height / 2 - followed.getPositionY();
		px = Math.max(-(x + width - w.width), Math.min(-x, px));
		py = Math.max(-(y + height - w.height), Math.min(-y, py));
		target.setPosition(px, py);
		return -1;
	}

	@Override
	protected float progress() {
		return 0;
	}
}
