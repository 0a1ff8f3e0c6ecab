/*
 * Shows a tip sprite at p on parent, fades it from opacity 255 to 0 over three seconds, then
 * removes it from parent when the fade stops.
 */
package com.abc.utils;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

public class GameTips {
	
	public static Sprite makeTips(final Node parent, final int resId,final WYPoint p){
		Texture2D texture = Texture2D.make(resId);
        texture.autoRelease();
        final Sprite sprite = Sprite.make(texture);
        sprite.autoRelease(true);
        parent.addChild(sprite);
        sprite.setPosition(p);
        // The anchor (0.2, 0.86) makes p mark a point near one corner of the tip rather than its
        // centre.
        sprite.setAnchor(0.2f, 0.86f);
        sprite.setScale(0.8f);
        parent.bringToFront(sprite);
        FadeTo fade = (FadeTo)FadeTo.make(3.0f, 255, 0).autoRelease();
        sprite.runAction(fade);
        fade.setCallback(new Action.Callback(){

			@Override
			public void onUpdate(int handle, float t) {

			}

			@Override
			public void onStop(int handle) {
				// remove the tip once it has faded out
				Action paction = Action.from(handle);
				// The target is read back from the action handle, so the node removed is the one
				// the fade ran on.
				Node tmpNode = paction.getTarget();
				parent.removeChild(tmpNode,true);
			}

			@Override
			public void onStart(int handle) {

			}
        });
        
        return sprite;
	}
}
