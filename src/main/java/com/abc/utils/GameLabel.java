/*
 * Builds on-screen number displays on the WiYun node tree from a digit-strip texture whose width
 * is split into equal cells, one per glyph. Each builder measures that texture, stores one cell's
 * size in the shared static fields, and then uses frameAt to cut one cell per digit. The builders
 * share one pattern: an invisible panel sprite sized to the digit count is attached to the
 * caller's parent node, and one child sprite per digit is placed at successive cell centres inside
 * it. The panel is scaled as a whole, and some builders also rotate it by 90 degrees. Because
 * frameAt reads the shared fields, it has to run after the builder that set them, and each later
 * builder overwrites them.
 */
package com.abc.utils;

import com.lantavik.towerblock2.R;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

public class GameLabel {

	/**
	 * Width and height of one glyph cell of the texture measured most recently; each sprite
	 * builder overwrites both before it slices any digits.
	 */
	public static float ITEM_WIDTH, ITEM_HEIGHT;

	/**
	 * Returns the rectangle of cell x in row y using the current cell size; with a 200x30 strip
	 * split in ten, ITEM_WIDTH is 20 and frameAt(3, 0) gives (60, 0, 20, 30).
	 */
	public static WYRect frameAt(int x, int y) {
		return WYRect.make(x * ITEM_WIDTH, y * ITEM_HEIGHT, ITEM_WIDTH,
				ITEM_HEIGHT);
	}

	/**
	 * Renders number as atlas text, cutting the texture into ten equal cells mapped to the
	 * characters '0' to '9', so the image must hold exactly those ten glyphs in order. The label
	 * is added to parent, rotated 90 degrees about its centre, and placed at point.
	 */
	public static AtlasLabel make(Node parent, int rid, int number, WYPoint point,
			float scale) {
		Sprite num = Sprite.make(rid);
		num.autoRelease();
		// The sprite is made only to read the image size that the ten cells are cut from.
		float w = num.getWidth();
		float h = num.getHeight();

		CharMap cm = CharMap.make();
		cm.autoRelease();
		for (int i = 0; i < 10; i++) {
			// 48 is the ASCII code of '0'
			cm.mapChar(WYRect.make(i * w / 10, 0, w / 10, h), 48 + i);
		}
		Texture2D tex = Texture2D.make(rid);
		tex.autoRelease();
		AtlasLabel labelAtlas = AtlasLabel.make("" + number, tex, cm);
		parent.addChild(labelAtlas);
		labelAtlas.setRotation(90);
		labelAtlas.setAnchor(0.5f,0.5f);
		labelAtlas.setPosition(point);
		labelAtlas.setScale(scale);
		return labelAtlas;

	}

	/**
	 * Plain text label of num, added to parent and rotated 90 degrees, with a fixed font size of
	 * 13.
	 */
	public static Label make(Node parent, int num, WYPoint point) {
		Label label = Label.make(num + "");
		label.autoRelease();
		parent.addChild(label);
		label.setRotation(90);
		label.setFontSize(13);
		label.setFontStyle(1);
		label.setPosition(point);
		return label;

	}

	/**
	 * Same as the 13-point overload, but the font size comes from the caller and the text is
	 * tinted yellow (255, 255, 0).
	 */
	public static Label make(Node parent, int num, WYPoint point, int size) {
		Label label = Label.make(num + "");
		label.autoRelease();
		parent.addChild(label);
		label.setRotation(90);
		label.setFontSize(size);
		label.setFontStyle(1);
		label.setColor(WYColor3B.make(255, 255, 0));
		label.setPosition(point);
		return label;

	}

	/**
	 * Always draws six digits, padding with leading zeros, so 4213 becomes 004213; the panel is
	 * not rotated.
	 */
	public static Sprite make6(Node parent, int resId, int number,WYPoint p,float scale) { 
		// No modulo is applied to the top digit, so it stays in 0 to 9 only while number is
		// between 0 and 999999; a negative number gives negative digits.
		int a1 = number / 100000;
		int a2 = (number % 100000) / 10000; 
		int a3 = (number % 10000) / 1000;
		int a4 = (number % 1000) / 100; 
		int a5 = (number % 100) / 10; 
		int a6 = (number % 10); 
		
		Texture2D tex = Texture2D.make(resId);
		tex.autoRelease();
		// Integer cell count, so ITEM_WIDTH is one tenth of the texture width; it has to be set
		// before any frameAt call below.
		ITEM_WIDTH = tex.getWidth() / 10;
		ITEM_HEIGHT = tex.getHeight();
		
		// The panel has no visible digits of its own and only groups and positions them, so
		// scaling or moving it affects every digit together.
		Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
		tex_nothing.autoRelease();
		Sprite panel=Sprite.make(tex_nothing);
		panel.autoRelease(true);
		parent.addChild(panel);
		// Width is six cells so the panel spans exactly the digits placed inside it.
		panel.setContentSize(ITEM_WIDTH*6, ITEM_HEIGHT);
		panel.setAutoFit(true);
		panel.setPosition(p);
		
		Sprite numSprite;
		
		WYPoint p1 = WYPoint.makeZero();
		// Child positions are relative to the panel, so the first centre is half a cell in and
		// each later digit moves one full cell to the right.
		p1 = WYPoint.make(ITEM_WIDTH / 2, ITEM_HEIGHT / 2);
		numSprite = Sprite.make(tex, frameAt(a1, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a2, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a3, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a4, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a5, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a6, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		panel.setScale(scale);
		return panel;

	}

	/**
	 * Draws only the significant digits of number, with no padding, then rotates the panel by 90
	 * degrees.
	 */
	public static Sprite makeNumber(Node parent, int resId, int number,WYPoint p,float scale) { 
		
		// number of digits to draw
		int Wei = 0;
		// The ranges do not overlap, so at most one branch sets Wei; a negative number or one
		// above 999999 leaves Wei at 0, which gives a zero-width panel and no digits.
		if (number >= 100000 && number <= 999999) {
			Wei = 6;
		}
		if (number >= 10000 && number <= 99999) {
			Wei = 5;
		}
		if (number >= 1000 && number <= 9999) {
			Wei = 4;
		}
		if (number >= 100 && number <= 999) {
			Wei = 3;
		}
		if (number >= 10 && number <= 99) {
			Wei = 2;
		}
		if (number >= 0 && number <= 9) {
			Wei = 1;
		}

		// All six digits are computed, but only the last Wei of them are drawn below.
		int a1 = number / 100000;
		int a2 = (number % 100000) / 10000; 
		int a3 = (number % 10000) / 1000;
		int a4 = (number % 1000) / 100; 
		int a5 = (number % 100) / 10; 
		int a6 = (number % 10); 
		
		Texture2D tex = Texture2D.make(resId);
		tex.autoRelease();
		ITEM_WIDTH = tex.getWidth() / 10;
		ITEM_HEIGHT = tex.getHeight();
		
		Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
		tex_nothing.autoRelease();
		Sprite panel=Sprite.make(tex_nothing);
		panel.autoRelease(true);
		parent.addChild(panel);
		panel.setContentSize(ITEM_WIDTH*Wei, ITEM_HEIGHT);
		panel.setAutoFit(true);
		panel.setPosition(p);
		
		Sprite numSprite;
		
		// Starts half a cell left of the origin because every drawn digit first advances one cell,
		// which puts the first digit's centre at ITEM_WIDTH/2.
		WYPoint p1 = WYPoint.make(-ITEM_WIDTH/2, ITEM_HEIGHT / 2) ;
		// The guards cascade, so for 42 (Wei 2) only a5=4 and a6=2 are drawn, at x = W/2 and 3W/2,
		// leftmost digit first.
		if(Wei>=6){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a1, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		if(Wei>=5){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a2, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		if(Wei>=4){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a3, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		if(Wei>=3){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a4, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		if(Wei>=2){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a5, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		if(Wei>=1){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a6, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
		}
		panel.setScale(scale);
		panel.setRotation(90);
		return panel;

	}
	
	/**
	 * Four-digit version of make6: for 0 to 9999 it pads with leading zeros, for example 57
	 * becomes 0057, and it does not rotate the panel.
	 */
	public static Sprite make4(Node parent, int resId, int number,WYPoint p,float scale) { 
		int a1 = number / 1000;
		int a2 = (number % 1000) / 100; 
		int a3 = (number % 100) / 10;
		int a4 = (number % 10); 
		
		Texture2D tex = Texture2D.make(resId);
		tex.autoRelease();
		ITEM_WIDTH = tex.getWidth() / 10;
		ITEM_HEIGHT = tex.getHeight();
		
		Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
		tex_nothing.autoRelease();
		Sprite panel=Sprite.make(tex_nothing);
		panel.autoRelease(true);
		parent.addChild(panel);
		panel.setContentSize(ITEM_WIDTH*4, ITEM_HEIGHT);
		panel.setAutoFit(true);
		panel.setPosition(p);
		
		Sprite numSprite;
		
		WYPoint p1 = WYPoint.makeZero();
		p1 = WYPoint.make(ITEM_WIDTH / 2, ITEM_HEIGHT / 2);
		numSprite = Sprite.make(tex, frameAt(a1, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a2, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a3, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a4, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		
		
		panel.setScale(scale);
		return panel;

	}
	
	/**
	 * Three-digit version of make6: 7 becomes 007, and only values from 0 to 999 keep the top
	 * digit within 0 to 9.
	 */
	public static Sprite make3(Node parent, int resId, int number,WYPoint p,float scale) { 
		int a1 = number / 100;
		int a2 = (number % 100) / 10; 
		int a3 = (number % 10);

		Texture2D tex = Texture2D.make(resId);
		tex.autoRelease();
		ITEM_WIDTH = tex.getWidth() / 10;
		ITEM_HEIGHT = tex.getHeight();
		
		Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
		tex_nothing.autoRelease();
		Sprite panel=Sprite.make(tex_nothing);
		panel.autoRelease(true);
		parent.addChild(panel);
		panel.setContentSize(ITEM_WIDTH*3, ITEM_HEIGHT);
		panel.setAutoFit(true);
		panel.setPosition(p);
		
		Sprite numSprite;
		
		WYPoint p1 = WYPoint.makeZero();
		p1 = WYPoint.make(ITEM_WIDTH / 2, ITEM_HEIGHT / 2);
		numSprite = Sprite.make(tex, frameAt(a1, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a2, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a3, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		
		panel.setScale(scale);
		return panel;

	}
	
	 /**
	  * Two-digit version of make6: 5 becomes 05, and numbers of 100 or more give a top digit above
	  * 9.
	  */
	 public static Sprite make2(Node parent, int resId, int number,WYPoint p,float scale) { 
		int a1 = number / 10; 
		int a2 = (number % 10);
		

		Texture2D tex = Texture2D.make(resId);
		tex.autoRelease();
		ITEM_WIDTH = tex.getWidth() / 10;
		ITEM_HEIGHT = tex.getHeight();
		
		Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
		tex_nothing.autoRelease();
		Sprite panel=Sprite.make(tex_nothing);
		panel.autoRelease(true);
		parent.addChild(panel);
		panel.setContentSize(ITEM_WIDTH*2, ITEM_HEIGHT);
		panel.setAutoFit(true);
		panel.setPosition(p);
		
		Sprite numSprite;
		
		WYPoint p1 = WYPoint.makeZero();
		p1 = WYPoint.make(ITEM_WIDTH / 2, ITEM_HEIGHT / 2);
		numSprite = Sprite.make(tex, frameAt(a1, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
		numSprite = Sprite.make(tex, frameAt(a2, 0));
		numSprite.autoRelease(true);
		numSprite.setPosition(p1);
		panel.addChild(numSprite);
		
		
		panel.setScale(scale);
		return panel;

	}
	 
	 /**
	  * Lays out five cells: two digits of number1, a separator sprite, then two digits of number2,
	  * so 7 and 12 appear as 07, separator, 12. The panel is rotated by 90 degrees.
	  */
	 public static Sprite makeStepProg(Node parent, int resId, int number1,int number2,WYPoint p,float scale) { 
			int a1 = number1 / 10; 
			int a2 = (number1 % 10);
			int b1 = number2 / 10;
			int b2 = (number2 % 10);

			Texture2D tex = Texture2D.make(resId);
			tex.autoRelease();
			ITEM_WIDTH = tex.getWidth() / 10;
			ITEM_HEIGHT = tex.getHeight();
			
			Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
			tex_nothing.autoRelease();
			Sprite panel=Sprite.make(tex_nothing);
			panel.autoRelease(true);
			parent.addChild(panel);
			panel.setContentSize(ITEM_WIDTH*5, ITEM_HEIGHT);
			panel.setAutoFit(true);
			panel.setPosition(p);
			
			Sprite numSprite;
			
			WYPoint p1 = WYPoint.make(ITEM_WIDTH / 2, ITEM_HEIGHT / 2);
			numSprite = Sprite.make(tex, frameAt(a1, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a2, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			// separator between the two numbers
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			// The separator comes from its own image rather than the digit strip, but it is
			// centred in the third cell like the digits.
			numSprite = Sprite.make(R.drawable.xie);
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(b1, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(b2, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			
			panel.setScale(scale);
			panel.setRotation(90);
			return panel;

		}
	 
	 /**
	  * Draws the symbol in cell 10 of the strip, followed by the number with leading digits
	  * dropped below 1000 and 10000. For 4500 it shows the symbol and 4500 across five cells, and
	  * for 7 it shows the symbol and 007 across four cells.
	  */
	 public static Sprite makeDollar(Node parent, int resId, int number,WYPoint p,float scale) { 
		  
			// Digits are taken from number modulo 100000, so 123456 is shown as 23456.
			int a1 = (number % 100000) / 10000;
			int a2 = (number % 10000) /1000 ; 
			int a3 = (number % 1000)/100;
			int a4 = (number % 100) / 10; 
			int a5 = (number % 10);

			// texture holds ten digits plus the currency symbol
			Texture2D tex = Texture2D.make(resId);
			tex.autoRelease();
			// Eleven cells, so glyph indices 0 to 9 are the digits and index 10 is the symbol
			// drawn first.
			ITEM_WIDTH = tex.getWidth() / 11;
			ITEM_HEIGHT = tex.getHeight();
			
			Texture2D tex_nothing = Texture2D.make(R.drawable.nothing);
			tex_nothing.autoRelease();
			Sprite panel=Sprite.make(tex_nothing);
			panel.autoRelease(true);
			parent.addChild(panel);
			// Panel width is one symbol cell plus five, four or three digit cells, matching the
			// digits drawn by the guards below.
			if(number>=10000){
			panel.setContentSize(ITEM_WIDTH*6, ITEM_HEIGHT);
			}
			if(number>=1000&&number<10000){
				panel.setContentSize(ITEM_WIDTH*5, ITEM_HEIGHT);
				}
			if(number<1000){
				panel.setContentSize(ITEM_WIDTH*4, ITEM_HEIGHT);
				}
			panel.setAutoFit(true);
			panel.setPosition(p);
			
			
			
			Sprite numSprite;

			// The symbol occupies the first cell, and each digit then advances one cell from it.
			WYPoint p1 = WYPoint.make(ITEM_WIDTH / 2, ITEM_HEIGHT / 2);
			numSprite = Sprite.make(tex, frameAt(10, 0));   
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			// The two leading digits are drawn only when the number reaches them; the last three
			// are always drawn, so small values keep leading zeros.
			if(number>=10000){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a1, 0));  
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			}
			if(number>=1000){
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a2, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			}
			
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a3, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a4, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);
			
			p1 = WYPoint.add(p1, WYPoint.make(ITEM_WIDTH, 0));
			numSprite = Sprite.make(tex, frameAt(a5, 0));
			numSprite.autoRelease(true);
			numSprite.setPosition(p1);
			panel.addChild(numSprite);  
			
			panel.setScale(scale);    
			panel.setRotation(90); 
			return panel;

		}
	
}
