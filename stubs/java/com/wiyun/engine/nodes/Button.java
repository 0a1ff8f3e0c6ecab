// Stand-in for the WiEngine 2D game engine: a button that fires a TargetSelector when clicked.
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/**
 * Its content size is the normal image's. The Director presses it on a DOWN inside it (showing the
 * click scale, if set) and fires the selector on an UP inside it; a disabled button ignores touches.
 */
public class Button extends Node {
	private final Node normal, selected, disabled, focused;
	private final TargetSelector selector;
	private boolean enabled = true;
	private float clickScale, savedScaleX, savedScaleY;

	protected Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		this.normal = normal;
		this.selected = selected;
		this.disabled = disabled;
		this.focused = focused;
		this.selector = selector;
		if (normal != null)
			setContentSize(normal.getWidth(), normal.getHeight());
	}

	/** Image resource ids; 0 means no image. */
	public static Button make(int normalId, int selectedId, int disabledId, int focusedId, TargetSelector selector) {
		return make(sprite(normalId), sprite(selectedId), sprite(disabledId), sprite(focusedId), selector);
	}

	private static Sprite sprite(int resId) {
		return resId == 0 ? null : Sprite.make(resId);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	/** The absolute scale shown while pressed. */
	public void setClickScale(float scale) {
		clickScale = scale;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	void press() {
		if (clickScale != 0) {
			savedScaleX = getScaleX();
			savedScaleY = getScaleY();
			setScale(clickScale);
		}
	}

	void release() {
		if (clickScale != 0)
			setScale(savedScaleX, savedScaleY);
	}

	void click() {
		if (selector != null)
			selector.invoke();
	}
}
