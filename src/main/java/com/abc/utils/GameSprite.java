/*
 * Creates engine sprites from drawable resource ids and attaches them to a parent node in one
 * call. The general make overloads differ only in the sizing and anchoring applied after
 * placement. makeCoin and makeProgBar build fixed-style coin and bar sprites. Each method marks
 * its texture and sprite for auto-release and returns the sprite already added to parent.
 */
package com.abc.utils;

import com.abc.scene.GameUtilsV2;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

public class GameSprite {
	
	/**
	 * Every overload follows the same steps: texture from resid, sprite from that texture, child
	 * of parent, then positioned at p.
	 */
	public static Sprite make(int resid, WYPoint p, Node parent){
		Texture2D texture = Texture2D.make(resid);
		texture.autoRelease();
		Sprite sprite = Sprite.make(texture);
		parent.addChild(sprite);
		sprite.setPosition(p);
		sprite.autoRelease();
		return sprite;
	}
	
	public static Sprite make(int resid, WYPoint p, Node parent, float scale){
		Texture2D texture = Texture2D.make(resid);
		texture.autoRelease();
		Sprite sprite = Sprite.make(texture);
		parent.addChild(sprite);
		sprite.setPosition(p);
		sprite.autoRelease();
		// Content size becomes the texture size times scale, with auto-fit enabled; for example,
		// scale 0.5 on a 100x40 sprite gives 50x20.
		sprite.setContentSize(sprite.getWidth()*scale, sprite.getHeight()*scale);
		sprite.setAutoFit(true);
		return sprite;
	}
	
	public static Sprite make(int resid, WYPoint p, Node parent, WYSize s){
		Texture2D texture = Texture2D.make(resid);
		texture.autoRelease();
		Sprite sprite = Sprite.make(texture);
		parent.addChild(sprite);
		sprite.setPosition(p);
		sprite.autoRelease();
		sprite.setContentSize(s.width, s.height);
		sprite.setAutoFit(true);
		return sprite;
	}
	
	public static Sprite make(int resid, WYPoint p, Node parent, WYSize s, float ax, float ay){
		Texture2D texture = Texture2D.make(resid);
		texture.autoRelease();
		Sprite sprite = Sprite.make(texture);
		parent.addChild(sprite);
		sprite.setPosition(p);
		sprite.autoRelease();
		// The anchor fractions pick which point of the sprite sits at p, with (0.5, 0.5) being its
		// centre. The content size is set after the anchor.
		sprite.setAnchorX(ax);
		sprite.setAnchorY(ay);
		sprite.setContentSize(s.width, s.height);
		sprite.setAutoFit(true);
		return sprite;
	}
	
	public static Sprite makeCoin(Node parent, WYPoint p, int tag){
		Texture2D texture = Texture2D.make(R.drawable.coin);
        texture.autoRelease();
        Sprite coinSprite =Sprite.make(texture);
        coinSprite.autoRelease(true);
        parent.addChild(coinSprite);
        coinSprite.setPosition(p);
        // The coin is turned 90 degrees, drawn at half size, given the caller's tag and raised
        // above its siblings. Its anchor (1, 1) puts a corner, not the centre, at p.
        coinSprite.setRotation(90);
        coinSprite.setScale(0.5f);
        coinSprite.setTag(tag);
        parent.bringToFront(coinSprite);
        coinSprite.setAnchor(1f, 1f);
        return coinSprite;
	}
	
	public static Sprite makeProgBar(Node parent, WYPoint p, float scaleY){//bar  position and score
        // Only an upper clamp is applied: 1.3 becomes 1.0 and 0.4 stays 0.4, so the bar is never
        // stretched beyond its fitted height.
        scaleY = scaleY>1.00f?1.0f:scaleY;
        Texture2D texture = Texture2D.make(R.drawable.p2);
        texture.autoRelease();
        Sprite scoreBar = Sprite.make(texture);
        scoreBar.autoRelease();
        parent.addChild(scoreBar);
        parent.bringToFront(scoreBar);
        // Zero offset, so the bar's position equals p.
        float extrapX = 0, extrapY = 0;
        WYPoint px = WYPoint.make(extrapX, extrapY);
        scoreBar.setPosition(WYPoint.add(p, px));
        scoreBar.setContentSize(scoreBar.getWidth()*0.3f,scoreBar.getHeight()*0.4f);
        scoreBar.setAutoFit(true);
        // With anchor y at 1, the vertical scale of scaleY keeps that edge fixed at p and shortens
        // the bar away from it.
        scoreBar.setAnchor(0.5f, 1);
        scoreBar.setScale(1.0f,scaleY);
        // Every bar gets tag TAG_GREEN_BAR (2), so the parent can look the bar up by that tag.
        scoreBar.setTag(GameUtilsV2.TAG_GREEN_BAR);
		return scoreBar;
	}
	
}
