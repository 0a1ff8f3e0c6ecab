/*
 * Builds short-lived WiEngine effects: a looping two-frame selection frame, a coin that flies to a
 * point and then sets off a six-frame burst and a money update, and a digit panel that drifts
 * away. Sprite-sheet effects cut cells with frameAt, which reads the shared static ITEM_WIDTH and
 * ITEM_HEIGHT, so each effect must set both from its own texture before cutting frames.
 * Self-removing effects clean up in an Action callback's onStop.
 */
package com.abc.utils;

import com.abc.scene.GameUtilsV2;
import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public class GameActionFromV1 {
	/**
	 * Cell size of the sheet in use; StarAction and makeBonus each overwrite it.
	 */
	public static float ITEM_WIDTH;
	public static float ITEM_HEIGHT;
	
	/**
	 * Returns cell (x, y) of the current sheet; e.g. with ITEM_WIDTH 20 and ITEM_HEIGHT 30,
	 * frameAt(2,0) is the rect at (40, 0) sized 20 by 30.
	 */
	public static WYRect frameAt(int x, int y)
	{
		return WYRect.make(x * ITEM_WIDTH, y * ITEM_HEIGHT, ITEM_WIDTH, ITEM_HEIGHT);
	}
	
	/**
	  * 描述：一个框渐变的特效类
	  */
	public static Sprite makeFrameAction(Node pNode,WYPoint framePoint,int color,WYSize size_frame)
	{	
		
		// Colors 1, 2 and 3 each select the first frame of their own resource pair, and the same
		// color picks the matching pair for the animation below.
		Sprite aSprite = null;
		switch(color)
		{
			case 1:
				aSprite = Sprite.make(R.drawable.sel_r1);
				break;
			case 2:
				aSprite = Sprite.make(R.drawable.sel_b1);
				break;
			case 3:
				aSprite = Sprite.make(R.drawable.sel_y1);
				break;
		}
		
		aSprite.autoRelease();
		aSprite.setPosition(framePoint.x,framePoint.y);
        pNode.addChild(aSprite);
        aSprite.setContentSize(size_frame.width, size_frame.height);
		aSprite.setAutoFit(true);
		
		Animation anim = null;
		float T = 0.4f;
		switch(color)
		{
			case 1:
				anim = (Animation)new Animation(0,T,new int[]{R.drawable.sel_r1, R.drawable.sel_r2}).autoRelease();			
				break;
			case 2:
				anim = (Animation)new Animation(0,T,new int[]{R.drawable.sel_b1,R.drawable.sel_b2}).autoRelease();
				break;
			case 3:
				anim = (Animation)new Animation(0,T,new int[]{R.drawable.sel_y1,R.drawable.sel_y2}).autoRelease();
				break;
		}
			
		Animate a = (Animate)Animate.make(anim).autoRelease();
		aSprite.runAction((Action)RepeatForever.make(a).autoRelease());
		

	    return aSprite;
	}
	
	public static void flyCoinAction(final Node parent,final Node coinSprite,final WYPoint pEnd,final int index){
        App.playGameMSC(5);
        WYPoint pStart = WYPoint.make(coinSprite.getPositionX(), coinSprite.getPositionY());
        MoveTo moveTo=  MoveTo.make(0.7f, pStart.x,pStart.y,pEnd.x,pEnd.y);
        moveTo.autoRelease();
        coinSprite.runAction(moveTo);
        // When the 0.7s move ends, the coin is hidden rather than removed, the burst plays at
        // pEnd, the money for tower index is added to App.AllMoney and FLAG_UPDATE_MONEY is
        // raised.
        moveTo.setCallback(new Action.Callback() {
            @Override
            public void onUpdate(int arg0, float arg1) { }
            @Override
            public void onStop(int handle) { 
            	 Action a = Action.from(handle);
                 a.getTarget().setVisible(false);
                 StarAction(parent,pEnd);
                 int moneys = GameUtilsV2.getThisTowerMoney(index);
                 App.AllMoney +=moneys;
                 GameUtilsV2.FLAG_UPDATE_MONEY = true;
            }
            @Override
            public void onStart(int arg0) { }
        });
	}
	
	public static void StarAction(final Node pNode,WYPoint p){
		
		
        Texture2D tex = Texture2D.make(R.drawable.wanmei);
        tex.autoRelease();
        
        // These overwrite the shared cell size before frameAt is used below; the texture holds six
        // cells in one row.
        ITEM_WIDTH = tex.getWidth() / 6.0f;
        ITEM_HEIGHT = tex.getHeight();

		
		Sprite sprite  = Sprite.make(tex,frameAt(0,0));
		pNode.addChild(sprite);
		sprite.setPosition(p);
		sprite.setContentSize(sprite.getWidth()*0.8f, sprite.getHeight()*0.8f);
		sprite.setAutoFit(true);
		pNode.bringToFront(sprite);
		
		Animation anim = new Animation(0);
		// The six cells play once, not repeated, so onStop fires, removes the sprite and plays
		// sound 6.
		anim.addFrame(0.15f, frameAt(0,0), frameAt(1,0), frameAt(2,0), frameAt(3,0), frameAt(4,0), frameAt(5,0));
		final Animate a = (Animate)Animate.make(anim).autoRelease();
		sprite.runAction(a);
		
		a.setCallback(new Action.Callback() {
            @Override
            public void onUpdate(int arg0, float arg1) { }
            @Override
            public void onStop(int handle) { 
            	 Action a = Action.from(handle);
                 Node node = a.getTarget();
                 pNode.removeChild(node, true);
                 App.playGameMSC(6);
            }
            @Override
            public void onStart(int arg0) { }
        });
	}
	
	public static Sprite makeBonus(Node parent,int number,WYPoint p,float scale)
	{
		// Splits number into hundreds, tens and ones; e.g. 256 gives a1 2, a2 5, a3 6.
		int a1 = number/100;
		int a2 = ((number)%100)/10;
		int a3 = number%10;
		
		Texture2D tex = Texture2D.make(R.drawable.jiaxxxxfen);
		tex.autoRelease();
        
        // Eleven equal cells: frames 0 to 9 are drawn by digit value and frame 10 is placed first,
        // ahead of the digits.
        ITEM_WIDTH = tex.getWidth() / 11.0f;
        ITEM_HEIGHT = tex.getHeight();
		
		Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
		tex_nothing.autoRelease();
		Sprite panel = Sprite.make(tex_nothing);
		panel.autoRelease(true);
		parent.addChild(panel);
		// Panel width is one cell for the leading frame plus one per digit: 4 cells for 256, 3 for
		// 47, 2 for 5.
		if(number >= 100)
		{
			panel.setContentSize(ITEM_WIDTH*4,ITEM_HEIGHT);

		}
		if(number>=10 && number < 100)
		{
			panel.setContentSize(ITEM_WIDTH*3,ITEM_HEIGHT);
		}
		if(number < 10)
		{
			panel.setContentSize(ITEM_WIDTH*2,ITEM_HEIGHT);
		}
		
		
		panel.setAutoFit(true);
		panel.setPosition(p);
		
		
		// Cells go left to right from the centre of the first cell, one ITEM_WIDTH apart; for 47
		// the hundreds step is skipped, giving the leading frame, 4, then 7.
		WYPoint p1 = WYPoint.make(ITEM_WIDTH/2,ITEM_HEIGHT/2);
		Sprite numSprite = Sprite.make(tex,frameAt(10,0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		if(number>=100)
		{
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH,0));
			numSprite = Sprite.make(tex,frameAt(a1,0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		
		if(number>=10)
		{
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH,0));
			numSprite = Sprite.make(tex,frameAt(a2,0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH,0));
		numSprite = Sprite.make(tex,frameAt(a3,0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		panel.setScale(scale);
		panel.setRotation(90);
		return panel;
	}
	
	public static void plusAction(final Node pNode,WYPoint p,int number){
		
		Sprite bonusSprite = GameActionFromV1.makeBonus(pNode,number,p,0.5f);
		
		pNode.bringToFront(bonusSprite);
		
		// Moves the panel 480 units along x over 1.4s; onStop then removes it from pNode.
		MoveBy moveBy = (MoveBy) MoveBy.make(1.4f, 480.0f, 0).autoRelease();
		bonusSprite.runAction(moveBy);
		moveBy.setCallback(new Action.Callback() {
            @Override
            public void onUpdate(int arg0, float arg1) { }
            @Override
            public void onStop(int handle) { 
            	 Action a = Action.from(handle);
                 Node node = a.getTarget();
                 pNode.removeChild(node, true);
            }
            @Override
            public void onStart(int arg0) { }
        });
	}
	
	/**
	 * Returns an unattached action that pulses between 0.5 and 0.55 scale, 1s per leg, for the
	 * caller to run on a node.
	 */
	public static Action ScaleForever()
	{
		float scale = 0.5f;
        float T = 1.0f;
        ScaleTo s1 = ScaleTo.make(T, 1.0f*scale, 1.1f*scale);
        s1.autoRelease();
        ScaleTo s2 = s1.reverse();
        s2.autoRelease();
        Sequence seq = Sequence.make(s1,s2);
        seq.autoRelease();
        RepeatForever r = RepeatForever.make(seq);
        r.autoRelease();
        return r;
        
	}
}
