// Stand-in for the WiEngine 2D game engine: a paging container.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Window-sized, origin at its position like a layer. Pages are indexed in addPage order; the
 * current page sits at offset 0 and page i sits (i - current) pages further on: to the right, or
 * below when vertical. A vertical fling up (in view coordinates) goes to the next page, down to
 * the previous one. Plain children do not page.
 */
public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPagePositionChanged(int pageControlHandle, int pageHandle, float offset);

		void onPageClicked(int pageControlHandle, int index);

		void onPageChanged(int pageControlHandle, int index);
	}

	private final List<Node> pages = new ArrayList<Node>();
	private float spacing;
	private int current;
	private boolean vertical;
	private IPageControlCallback callback;

	public PageControl() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
	}

	public static PageControl make() {
		return new PageControl();
	}

	@Override
	boolean anchorAtPosition() {
		return false;
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
		layout();
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page);
		layout();
	}

	/** Sets the current page without a callback. */
	public void setInitialPage(int index) {
		current = index;
		layout();
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
		layout();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public int getCurrentPage() {
		return current;
	}

	/** Moves to page index (if it exists and differs) and calls onPageChanged. */
	public void gotoPage(int index) {
		if (index < 0 || index >= pages.size() || index == current)
			return;
		current = index;
		layout();
		if (callback != null)
			callback.onPageChanged(System.identityHashCode(this), index);
	}

	void fling(float velocityY) {
		if (vertical)
			gotoPage(current + (velocityY < 0 ? 1 : -1));
	}

	private void layout() {
		for (int i = 0; i < pages.size(); i++) {
			int k = i - current;
			if (vertical)
				pages.get(i).setPosition(0, -k * (getHeight() + spacing));
			else
				pages.get(i).setPosition(k * (getWidth() + spacing), 0);
		}
	}
}
