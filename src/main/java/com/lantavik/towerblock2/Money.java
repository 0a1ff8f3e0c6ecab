/*
 * Draws an integer price as an atlas label, using a texture cut into 11 equal cells. Cells 0 to 9
 * are the digits, and cell 10 is an extra glyph placed as a child sprite just left of the number.
 * The label is centred on p, scaled 0.7, rotated 90 degrees and tagged with TAG so callers can
 * find it later. The two methods differ only in the texture they use.
 */
package com.lantavik.towerblock2;

import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class Money {
	public static void setPriceWith$(Node pNode, WYPoint p,int price,int TAG)
	{
		Sprite sprite;
		float w,h;
		Texture2D tex = Texture2D.make(R.drawable.salewithdollar);
		tex.autoRelease();

		sprite = Sprite.make(tex);
		w = sprite.getWidth();
		h = sprite.getHeight();
		
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(int j=0; j<10; j++){
			// Cell j maps to character code j+48, that is '0' to '9'. On a 220-px-wide texture,
			// the '3' glyph (code 51) is the rectangle from x=60 to x=80.
			cm.mapChar(WYRect.make(j*w/11, 0, w/11,h), j+48);
		}//end for j
		
		// Only digits are mapped, so price is expected to be non-negative.
		AtlasLabel labelAtlas = AtlasLabel.make(""+price, tex, cm);
		pNode.addChild(labelAtlas);
		labelAtlas.setAnchor(0.5f, 0.5f);
		labelAtlas.setPosition(p.x, p.y);
		labelAtlas.setScale(0.7f);
		labelAtlas.setTag(TAG);
		labelAtlas.setRotation(90);
		
		// The eleventh cell, from x=10*w/11 to the right edge, is not in the char map, so it is
		// drawn as its own sprite.
		Sprite plusSprite = Sprite.make(tex, WYRect.make(10*w/11, 0, w/11,h));
		
		labelAtlas.addChild(plusSprite);
		
		// The sprite is positioned in the label's local space, so it follows the label's rotation
		// and scale. It sits 10% of the label width left of the first digit.
		plusSprite.setPosition(-labelAtlas.getWidth()*0.1f, labelAtlas.getHeight()/2);
	
	}
	/**
	 * Same layout as setPriceWith$, using the salewithdollar2 texture.
	 */
	public static void setPriceWith$2(Node pNode, WYPoint p,int price,int TAG)
	{
		Sprite sprite;
		float w,h;
		Texture2D tex = Texture2D.make(R.drawable.salewithdollar2);
		tex.autoRelease();

		sprite = Sprite.make(tex);
		w = sprite.getWidth();
		h = sprite.getHeight();
		
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(int j=0; j<10; j++){
			cm.mapChar(WYRect.make(j*w/11, 0, w/11,h), j+48);
		}//end for j
		
		AtlasLabel labelAtlas = AtlasLabel.make(""+price, tex, cm);
		pNode.addChild(labelAtlas);
		labelAtlas.setAnchor(0.5f, 0.5f);
		labelAtlas.setPosition(p.x, p.y);
		labelAtlas.setScale(0.7f);
		labelAtlas.setTag(TAG);
		labelAtlas.setRotation(90);
		
		Sprite plusSprite = Sprite.make(tex, WYRect.make(10*w/11, 0, w/11,h));
		
		labelAtlas.addChild(plusSprite);
		
		plusSprite.setPosition(-labelAtlas.getWidth()*0.1f, labelAtlas.getHeight()/2);
	
	}
}
