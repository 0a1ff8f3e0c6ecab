/*
 * Builds a vertical two-page engine page control and attaches it to parent; pages are added in
 * reverse order, so initial index 1 selects page0.
 */
package com.abc.utils;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.types.WYSize;

public class GamePageControl {
	
	// vertical two-page control that starts on page0
	public static PageControl make(Node page0,Node page1,WYSize s,Node parent) {
		PageControl pageControl;
		pageControl = PageControl.make();

		pageControl.setPageSpacing(0);
		pageControl.addPage( page1);
		pageControl.addPage(page0);

		pageControl.setInitialPage(1);
		pageControl.setVertical(true);
		
		parent.addChild(pageControl);
		 
		return pageControl;
	}
}
