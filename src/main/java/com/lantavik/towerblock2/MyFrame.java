/*
 * Finds which of 20 map slots lie about one DISTANCE from slots of given colours, and shows a
 * pulsing selection frame on a node. fuzzyEqual is the shared distance test. findBlues collects
 * slots near any colour-1 slot, and findYellows collects slots near both a colour-1 and a colour-2
 * slot, with colours read from GameUtilsV2.colorListMap1. runFrameAction adds a looping two-frame
 * sprite for colours 1 to 3 and returns it. Both finders read indices 0 to 19 of pointList and
 * colorListMap1.
 */
package com.lantavik.towerblock2;

import com.abc.scene.GameUtilsV2;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYPointList;

import java.util.ArrayList;

public class MyFrame {
	
	//判断两点距离是否在误差范围内等于DISTANCE
	public static boolean fuzzyEqual(WYPoint pointA,WYPoint pointB,float DISTANCE,float tolerance){
		boolean equal=false;
		// Both ends of the band count: with DISTANCE 100 and tolerance 10, any distance from 90 to
		// 110 returns true.
		float d=WYPoint.distance(pointA, pointB);
		if(Math.abs(d-DISTANCE)<=tolerance)
			equal=true;
		return equal;
	}
	
	public static ArrayList<Integer> findBlues(WYPointList pointList,float DISTANCE){
		ArrayList<Integer> indexList=new ArrayList<Integer>();
		ArrayList<Integer> targetList=new ArrayList<Integer>();
		
		// With DISTANCE 80 the tolerance is 8, so slots 72 to 88 apart match.
		float Delta=DISTANCE*0.1f;//误差为10%
		
		//找出红色
		for(int i=0;i<20;i++){
			if(GameUtilsV2.colorListMap1.get(i)==1){
				indexList.add(i);
			}
		}
		
		WYPoint p,pred;
		p=WYPoint.makeZero();
		pred=WYPoint.makeZero();
		
		// The colour of slot i itself is not checked, so a colour-1 slot at DISTANCE from another
		// colour-1 slot is listed as well; the contains check keeps each index once.
		for(int i=0;i<20;i++){
			p=pointList.getPointAt(i);
			//与红色列表比较
			for(int j=0;j<indexList.size();j++){
				pred= pointList.getPointAt(indexList.get(j));
				if(fuzzyEqual(p,pred,DISTANCE,Delta) && !targetList.contains(i)){
					targetList.add(i);//找到蓝色
				}	
			}	
		}
				
		return targetList;
	}
	
	public static ArrayList<Integer> findYellows(WYPointList pointList,float DISTANCE){
		ArrayList<Integer> redList=new ArrayList<Integer>();
		ArrayList<Integer> blueList=new ArrayList<Integer>();
		ArrayList<Integer> targetList=new ArrayList<Integer>();
		
		float Delta=DISTANCE*0.1f;//误差为10%
		
		int c;
		//找出蓝、红
		for(int i=0;i<20;i++){
			c=GameUtilsV2.colorListMap1.get(i);
			
			if(c==1){
				redList.add(i);
			}
			if(c==2){
				blueList.add(i);
			}
		}
		
		// Without a colour-1 and a colour-2 slot no index could pass, so the empty list is
		// returned before the triple loop.
		if(redList.size()==0 || blueList.size()==0)
			return targetList;
		
		WYPoint p,pred,pblue;
		p=WYPoint.makeZero();
		pred=WYPoint.makeZero();
		pblue=WYPoint.makeZero();
		
		for(int i=0;i<20;i++){
			p=pointList.getPointAt(i);
			//与红色列表比较
			for(int j=0;j<redList.size();j++){
				pred= pointList.getPointAt(redList.get(j));
				//与蓝色列表比较
				for(int k=0;k<blueList.size();k++){
					pblue= pointList.getPointAt(blueList.get(k));
					// The red and blue partners may be any pair from the two lists.
					if(fuzzyEqual(p,pred,DISTANCE,Delta) && fuzzyEqual(p,pblue,DISTANCE,Delta) && !targetList.contains(i)){
						targetList.add(i);//找到黄色
					}
				}
			}
		}
		
		
		return targetList;
	}
	
	/**
	 * 显示选择框并循环播放动画
	 * @param pNode
	 * @param framePoint
	 * @param color
	 * @return
	 */
	public static Sprite runFrameAction(Node pNode,WYPoint framePoint,int color){
		// Colour must be 1, 2 or 3; any other value leaves aSprite null, and the autoRelease call
		// below throws NullPointerException.
		Sprite aSprite=null;
		
		switch (color) {
		case 1:
			aSprite=Sprite.make(R.drawable.sel_r1);
			break;
		case 2:
			aSprite=Sprite.make(R.drawable.sel_b1);
			break;
		case 3:
			aSprite=Sprite.make(R.drawable.sel_y1);
			break;
		default:
			break;
		}
		aSprite.autoRelease();
		aSprite.setPosition(framePoint.x, framePoint.y);
		pNode.addChild(aSprite);
		aSprite.setScale(0.6f);
		
		Animation anim=null;
		float T=0.4f;
		switch (color) {
		case 1:
			anim = (Animation) new Animation(0, T, new int[] { R.drawable.sel_r1, R.drawable.sel_r2}).autoRelease();
			break;
		case 2:
			anim = (Animation) new Animation(0, T, new int[] { R.drawable.sel_b1, R.drawable.sel_b2}).autoRelease();
			break;
		case 3:
			anim = (Animation) new Animation(0, T, new int[] { R.drawable.sel_y1, R.drawable.sel_y2}).autoRelease();
			break;	
		default:
			break;
		}
		Animate animateAction=(Animate) Animate.make(anim).autoRelease();
		// RepeatForever keeps alternating the two frames until the sprite's actions are stopped or
		// it is removed, so the returned sprite is the handle for that.
		aSprite.runAction((Action) RepeatForever.make(animateAction).autoRelease());
		
		return aSprite;
	}
}
