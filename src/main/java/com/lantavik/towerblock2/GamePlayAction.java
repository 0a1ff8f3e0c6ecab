/*
 * Builds two visual effects on engine nodes. One is a repeated elastic bob that leaves a node
 * where it started. The other is a one-shot six-frame sprite animation that is added to a parent
 * node and removed from it again when the animation stops.
 */
package com.lantavik.towerblock2;

import com.abc.scene.GameUtilsV2;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveBy;
import com.wiyun.engine.actions.Repeat;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseElasticOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

public class GamePlayAction {

	public GameUtilsV2 game = new GameUtilsV2();
	/**
	 * 摇头效果
	 * @param lab
	 * @param n
	 */
	public static void swayAction(Node lab,int n){

		// One cycle moves up 2, down 2, down 1 and up 1 (net 0), each eased elastic out, taking
		// 0.25+0.25+0.1+0.1 = 0.7 s. So n cycles take 0.7n s and end with the node at its start.
		float dt = 0.25f;
		IntervalAction up = (IntervalAction) MoveBy.make(dt,0,2).autoRelease();
		IntervalAction down = (IntervalAction) MoveBy.make(dt,0,-2).autoRelease();

		float dt2 = 0.1f;
		IntervalAction down2 = (IntervalAction) MoveBy.make(dt2,0,-1).autoRelease();
		IntervalAction up2 = (IntervalAction) MoveBy.make(dt2,0,1).autoRelease();

		IntervalAction elasticMoveSeq = (IntervalAction) Sequence.
				make(EaseElasticOut.make(up),EaseElasticOut.make(down),EaseElasticOut.make(down2),EaseElasticOut.make(up2)).autoRelease();
		Action swaySeq = (Action) Repeat.make(elasticMoveSeq, n).autoRelease();
		lab.runAction(swaySeq);
	}
	public static void runFallAction(final Node pNode,WYPoint p){

		App.playGameMSC(2);
		Texture2D texture = Texture2D.make(R.drawable.diaoxiaaction);

		texture.autoRelease();
		// The sheet is cut into 6 equal columns and one row. These are shared static fields on
		// GameUtilsV2, assigned before the first frameAt call here, so they overwrite values set
		// by other callers.
		GameUtilsV2.ITEM_WIDTH = texture.getWidth()/6.0f;
		GameUtilsV2.ITEM_HEIGHT = texture.getHeight()/1.0f;
		final Sprite normalSpr = Sprite.make(texture, GameUtilsV2.frameAt(0,0));

		normalSpr.autoRelease();
		normalSpr.setPosition(p.x,p.y);
		normalSpr.setRotation(90);
		pNode.addChild(normalSpr);
		normalSpr.setScale(0.6f);


		Animation normalAnimation = new Animation(0);

		// Six frames at 0.15 s each run for 0.9 s.
		normalAnimation.addFrame(0.150f,GameUtilsV2.frameAt(0,0),GameUtilsV2.frameAt(1,0),GameUtilsV2.frameAt(2,0),GameUtilsV2.frameAt
				(3,0),GameUtilsV2.frameAt(4,0),GameUtilsV2.frameAt(5,0));

		Animate normal = (Animate) Animate.make(normalAnimation).autoRelease();
		normalSpr.runAction(normal);
		// On stop, the callback looks up the action's target, normalSpr, and removes it from pNode
		// with cleanup, so each call leaves no sprite behind once the animation ends.
		normal.setCallback(new Action.Callback() {

			@Override
			public void onUpdate(int tag, float dt) {

			}

			@Override
			public void onStop(int tag) {

				Action action = Action.from(tag);
				Node target = action.getTarget();

				pNode.removeChild(target, true);

			}

			@Override
			public void onStart(int tag) {

			}
		});

	}

}
