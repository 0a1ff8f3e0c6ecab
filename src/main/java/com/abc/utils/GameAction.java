package com.abc.utils;

import com.wiyun.engine.actions.CallFunc;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

public class GameAction {
	public static void makeScale(Sprite sprite) {
		// Scales from 1.0 to 1.2 over 0.5s, plays the reversed scale, and loops forever.
		ScaleTo s1 = (ScaleTo) ScaleTo.make(0.5f, 1.0f, 1.2f).autoRelease();
		ScaleTo s2 = (ScaleTo) s1.reverse().autoRelease();
		Sequence seq = (Sequence) Sequence.make(s1, s2).autoRelease();
		RepeatForever r = (RepeatForever) RepeatForever.make(seq).autoRelease();
		sprite.runAction(r);
	}
	
	
	public static void makeScale(float factor,Sprite sprite) {
		// Multiplies the scale by factor over 0.1s, and the reverse then undoes it, so the
		// sprite ends at its starting scale.
		ScaleBy s1 = (ScaleBy) ScaleBy.make(0.1f, factor).autoRelease();
		ScaleBy s2 = (ScaleBy) s1.reverse().autoRelease();
		Sequence seq = (Sequence) Sequence.make(s1, s2).autoRelease();
		sprite.runAction(seq);
	}
	
	/**
	 * Type 1 scales up to 1.1 and type 2 goes from the current scale to 1.0. Other types do
	 * nothing, and factor is not read.
	 */
	public static void makeScale(float factor,Sprite sprite,int type) {
		ScaleTo s1 = (ScaleTo) ScaleTo.make(0.1f, 1.0f,1.1f).autoRelease();
		ScaleTo s2 = (ScaleTo) ScaleTo.make(0.1f, sprite.getScale(),1.0f).autoRelease();
		if(type==1)
		{
			sprite.runAction(s1);
		}else if(type == 2)
		{
			sprite.runAction(s2);
		}
	}
	
	
	
	public static void makeClickScale(Sprite sprite){
		ScaleTo s1 = (ScaleTo) ScaleTo.make(0.1f, 1.0f,1.1f).autoRelease();
		// The start scale of s2 is read here, before s1 has run.
		ScaleTo s2 = (ScaleTo) ScaleTo.make(0.1f, sprite.getScale(),1.0f).autoRelease();
		Sequence seq = (Sequence) Sequence.make(s1, s2).autoRelease();
		sprite.runAction(seq);
	}
	
	public static void makeCallFunc(String funString,int index,Node aLayer){
		// The index is boxed as the single argument passed to the method named funString on
		// aLayer.
		TargetSelector targetSelector = new TargetSelector(aLayer,funString,new Object[]{index});
		CallFunc func = (CallFunc) CallFunc.make(targetSelector).autoRelease();
		aLayer.runAction(func);
	}
}
