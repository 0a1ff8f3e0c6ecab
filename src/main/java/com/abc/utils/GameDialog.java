/*
 * Shows a short-lived popup: each overload loads a texture by resource id, wraps it in a sprite,
 * attaches it to the given parent, places and scales it, then fades it out over three seconds.
 * When the fade stops, its callback looks the action up by tag and removes the faded sprite from
 * the same parent. The first overload takes its position from a point list, picked by house
 * colour, and the second takes it directly.
 */
package com.abc.utils;

import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.MyNode;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYPointList;

public class GameDialog {
	public static Sprite makeDialog(final Node parent, int rid, final WYPointList tipsPointList){
		Texture2D tex = Texture2D.make(rid);
		tex.autoRelease();
		Sprite dialog = Sprite.make(tex);
		parent.addChild(dialog);
		MyNode.convert2WorldXY(parent, tipsPointList.getPointAt(App.HOUSE_COLOR - 1));
		// App.HOUSE_COLOR is used as a 1-based index, so colour 1 reads point 0 of the list.
		WYPoint tipPoint = tipsPointList.getPointAt(App.HOUSE_COLOR - 1);
		dialog.setPosition(tipPoint);
		dialog.setAnchor(0.2f, 0.86f);
		dialog.setScale(0.8f);
		// Opacity goes from 255 to 0 over 3 seconds, leaving the sprite fully transparent when the
		// fade ends.
		FadeTo fade = (FadeTo) FadeTo.make(3.0f, 255, 0).autoRelease();
		dialog.runAction(fade);
		fade.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int tag, float dt) {}
			
			@Override
			public void onStop(int tag) {
				// remove the dialog once it has faded out
				Action action = Action.from(tag);
				// The target is the sprite the fade ran on.
				Node target = action.getTarget();
				parent.removeChild(target, true);
				
			}
			
			@Override
			public void onStart(int tag) {}
		});
		return dialog;
		
	}
	
	public static Sprite makeDialog(final Node parent, int rid, final WYPoint point){
		Texture2D tex = Texture2D.make(rid);
		tex.autoRelease();
		Sprite dialog = Sprite.make(tex);
		parent.addChild(dialog);
		// Raising the dialog above the parent's other children keeps it drawn on top.
		parent.bringToFront(dialog);
		dialog.setPosition(point);
		dialog.setAnchor(0.2f, 0.86f);
		dialog.setScale(0.8f);
		FadeTo fade = (FadeTo) FadeTo.make(3.0f, 255, 0).autoRelease();
		dialog.runAction(fade);
		fade.setCallback(new Action.Callback() {
			
			@Override
			public void onUpdate(int tag, float dt) {}
			
			@Override
			public void onStop(int tag) {
				// remove the dialog once it has faded out
				Action action = Action.from(tag);
				Node target = action.getTarget();
				parent.removeChild(target, true);
				
			}
			
			@Override
			public void onStart(int tag) {}
		});
		return dialog;
		
	}
	
	
}
