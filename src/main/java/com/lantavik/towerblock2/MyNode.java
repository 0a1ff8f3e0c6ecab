package com.lantavik.towerblock2;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

public class MyNode {
	
	/**
	 * 产生Sprite方法
	 * @param pNode
	 * @param tex
	 * @param scaleXY
	 * @param position
	 * @param aX
	 * @param aY
	 * @param TAG
	 */
	public static void createSprite(Node pNode,Texture2D tex,float scaleXY,WYPoint position,float aX,float aY,int TAG){
		Sprite aSprite=Sprite.make(tex);
		aSprite.autoRelease();
		pNode.addChild(aSprite);
		aSprite.setPosition(position);

		float W=aSprite.getWidth();
		float H=aSprite.getHeight();
		aSprite.setContentSize(W*scaleXY, H*scaleXY);
		aSprite.setAutoFit(true);
		aSprite.setAnchor(aX, aY);
		if(TAG!=-1){
			aSprite.setTag(TAG);
		}
	}
	
	/**
	 * 产生动画精灵
	 * @param pNode
	 * @param aSprite
	 * @param scaleXY
	 * @param position
	 * @param aX
	 * @param aY
	 * @param TAG
	 */
	public static void createSprite(Node pNode,Sprite aSprite,float scaleXY,WYPoint position,float aX,float aY,int TAG){
		
		pNode.addChild(aSprite);
		aSprite.setPosition(position);

		float W=aSprite.getWidth();
		float H=aSprite.getHeight();
		aSprite.setContentSize(W*scaleXY, H*scaleXY);
		aSprite.setAutoFit(true);
		aSprite.setAnchor(aX, aY);
		if(TAG!=-1){
			aSprite.setTag(TAG);
		}
	}
	/**
	 * 产生动画精灵并设置缩放
	 * @param pNode
	 * @param aSprite
	 * @param scaleXY
	 * @param position
	 * @param aX
	 * @param aY
	 * @param TAG
	 * @param sx
	 * @param sy
	 */
	public static void createSprite(Node pNode,Sprite aSprite,float scaleXY,WYPoint position,float aX,float aY,int TAG,float sx,float sy){
		
		pNode.addChild(aSprite);
		aSprite.setPosition(position);

		float W=aSprite.getWidth();
		float H=aSprite.getHeight();
		aSprite.setContentSize(W*scaleXY, H*scaleXY);
		aSprite.setAutoFit(true);
		aSprite.setAnchor(aX, aY);
		if(TAG!=-1){
			aSprite.setTag(TAG);
		}
		
		// This scale applies on top of the scaleXY content size, so both factors shape what is
		// drawn.
		aSprite.setScale(sx, sy);
	}
	//产生瓦砖用zOrder区分顺序
	public static void createSprite(Node pNode,Texture2D tex,float scaleXY,WYPoint position,float aX,float aY,int TAG,int zOrder){
		Sprite aSprite=Sprite.make(tex);
		aSprite.autoRelease();
		pNode.addChild(aSprite);
		aSprite.setPosition(position);
		
		float W=aSprite.getWidth();
		float H=aSprite.getHeight();
		aSprite.setContentSize(W*scaleXY, H*scaleXY);
		aSprite.setAutoFit(true);
		aSprite.setAnchor(aX, aY);
		if(TAG!=-1){
			aSprite.setTag(TAG);
		}
		
		// The z order is set after addChild, so tiles made by this variant are ordered by zOrder
		// rather than by the order they were added.
		aSprite.setZOrder(zOrder);
	}
	
	public static Scene thisScene(Director director){
		return director.getRunningScene();
	}
	
	
	//把节点内的点的位置转换成世界坐标系
	public static WYPoint convert2WorldXY(Node node,WYPoint p){
		return node.convertToWorldSpace(p.x, p.y);
	}
}
