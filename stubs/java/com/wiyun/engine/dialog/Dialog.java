// Stand-in for the WiEngine 2D game engine: a modal dialog: a background with buttons on it.
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A window-sized layer; show() adds it to the running scene with the background centred. A
 * button's image goes onto the background, where the caller places it, and a click on the image
 * fires the button's selector.
 */
public class Dialog extends Layer {
	private Node background;

	public static Dialog make_3() {
		return new Dialog();
	}

	public Dialog setBackground(Node background) {
		this.background = background;
		addChild(background);
		return this;
	}

	public Dialog setBackgroundPadding(float left, float top, float right, float bottom) {
		return this;
	}

	public Dialog addButton(final Node normal, Node selected, TargetSelector selector) {
		background.addChild(normal);
		background.addChild(new Button(normal, selected, null, null, selector) {
			@Override
			public boolean hitTest(float x, float y) {
				return normal.hitTest(x, y);
			}
		});
		return this;
	}

	public Dialog setTransition(DialogPopupTransition transition) {
		return this;
	}

	public void show(boolean animate) {
		background.setPosition(getWidth() / 2, getHeight() / 2);
		Director.getInstance().getRunningScene().addChild(this);
	}
}
