/*
 * Creates a Button, adds it to parent and places it at p, in four ways: from resource ids with the
 * whole button scaled, or from one sprite resized by a factor or to an explicit size.
 */
package com.abc.utils;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class GameButton {
	public static Button make(int normalResId,int selectedResId,int disabledResId,TargetSelector selector,Node parent,WYPoint p,float scale){
		Button button = Button.make(normalResId,selectedResId,disabledResId,0,selector);
		parent.addChild(button);
		button.setPosition(p);
		button.setScale(scale);
		// The pressed scale is 10% above the resting scale, e.g. scale 0.8 gives 0.88.
		button.setClickScale(1.1f*scale);
		return button;
	}
	
	public static Button make(int normalResId,TargetSelector selector,Node parent,WYPoint p,float scale){
		Sprite normal = Sprite.make(normalResId);
		normal.autoRelease();
		// Scale goes into the sprite's size rather than the button, and normal doubles as the
		// selected state, so no click scale is set here.
		normal.setContentSize(normal.getWidth()*scale, normal.getHeight()*scale);
		normal.setAutoFit(true);
		Button button = Button.make(normal, normal, null ,null,selector);
		parent.addChild(button);
		button.setPosition(p);
		return button;
	}
	
	/**
	 * When withClickScale is false, no click scale is set.
	 */
	public static Button make(int normalResId,TargetSelector selector,Node parent,WYPoint p,float scale,boolean withClickScale){
		Button button = Button.make(normalResId,normalResId,0,0,selector);
		button.autoRelease(true);
		parent.addChild(button);
		button.setPosition(p);
		button.setScale(scale);
		if(withClickScale)
		{
	        button.setClickScale(1.1f*scale);
		}
		button.autoRelease(true);
		return button;
	}
	
	public static Button make(int normalResId,TargetSelector selector,Node parent,WYPoint p,WYSize size){
		Sprite normal = Sprite.make(normalResId);
		normal.autoRelease();
		normal.setContentSize(size.width,size.height);
		normal.setAutoFit(true);
		Button button = Button.make(normal, normal, null ,null,selector);
		parent.addChild(button);
		button.setPosition(p);
		// Click scale 1.1 is absolute here, since the button itself is not scaled.
		button.setClickScale(1.1f);
		button.autoRelease(true);
		return button;
	}
}
