/*
 * Places up to three star sprites beside a level sprite and sums the star ratings stored for
 * levels 1 to 12. make positions stars relative to lvSprite's current position, so lvSprite must
 * already be placed. getAllStar writes its total into the shared static App.AllStar as well as
 * returning it.
 */
package com.abc.utils;

import com.lantavik.towerblock2.App;
import com.lantavik.towerblock2.People;
import com.lantavik.towerblock2.R;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

public class GameStar {

	public static void make(int starnum, Sprite lvSprite, Node parent){
		WYPoint p = WYPoint.makeZero();
		Texture2D t_star = Texture2D.make(R.drawable.star);
		t_star.autoRelease();
		Sprite star1 = Sprite.make(t_star);
		star1.autoRelease();
		star1.setScale(0.6f);
		Sprite star2 = Sprite.make(t_star);
		star2.autoRelease();
		star2.setScale(0.6f);
		Sprite star3 = Sprite.make(t_star);
		star3.autoRelease();
		star3.setScale(0.6f);
		// Every star's x is lvSprite's x minus 0.6*W. W_star is the star's width multiplied by the
		// same 0.6 used for its scale.
		float W = lvSprite.getWidth(), H = lvSprite.getHeight();
		float W_star = star1.getWidth()*0.6f;
		WYPoint dp1 = WYPoint.make(-W*0.60f, (H/4.0f)), 
				dp2 = WYPoint.make(-W*0.60f, 0f),
				dp3 = WYPoint.make(-W*0.60f, -(H/4.0f)),
				dp = WYPoint.makeZero();
		// For 2 stars, the centres sit W_star/2 above and below lvSprite's y (W_star 30 gives +15
		// and -15). For 3 stars they sit at +H/4, 0 and -H/4. Any other starnum adds nothing to
		// parent.
		switch(starnum){
		case 1: 
			dp = WYPoint.make(-W*0.60f, 0f);
			p = WYPoint.add(WYPoint.make(lvSprite.getPositionX(),lvSprite.getPositionY()), dp);
			star1.setPosition(p);
			parent.addChild(star1);
			break;
		case 2:
			dp = WYPoint.make(-W*0.6f, W_star/2.0f);
			p = WYPoint.add(WYPoint.make(lvSprite.getPositionX(),lvSprite.getPositionY()), dp);
			star1.setPosition(p);
			parent.addChild(star1);
			
			dp = WYPoint.make(-W*0.6f, -W_star/2.0f);
			p = WYPoint.add(WYPoint.make(lvSprite.getPositionX(),lvSprite.getPositionY()), dp);
			star2.setPosition(p);
			parent.addChild(star2);
			break;
		case 3:
			p = WYPoint.add(WYPoint.make(lvSprite.getPositionX(),lvSprite.getPositionY()), dp1);
			star1.setPosition(p);
			parent.addChild(star1);
			
			p = WYPoint.add(WYPoint.make(lvSprite.getPositionX(),lvSprite.getPositionY()), dp2);
			star2.setPosition(p);
			parent.addChild(star2);
			
			p = WYPoint.add(WYPoint.make(lvSprite.getPositionX(),lvSprite.getPositionY()), dp3);
			star3.setPosition(p);
			parent.addChild(star3);
			break;
		default: break;
		}
	}
	
	
	public static int getAllStar(){
		// The total is reset first so repeated calls don't accumulate, then the loop sums levels 1
		// through 12 inclusive.
		App.AllStar = 0;
		for(int i=1; i<=12; i++)
		{ App.AllStar += People.getStarRate(i);}
		return App.AllStar;
	}
	
}
