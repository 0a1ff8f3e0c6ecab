package com.lantavik.towerblock2;

import com.wiyun.engine.box2d.dynamics.Body;

public class BOX {

	/**
	 * 放置在最下面，取消body的移动
	 * @param bodyA
	 */
	public static void setBodyStatic(Body bodyA){
		//类型: 0 = STATIC, 1 = KINEMATIC, 2 = DYNAMIC
        //转换为STATIC
		if(bodyA.getType() == 2){
			// Only a dynamic (2) body becomes static (0); others are unchanged.
			bodyA.setType(0);
			bodyA.resetMassData();
		}
		
	}	
}
