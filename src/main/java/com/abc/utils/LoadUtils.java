/*
 * Loads the texture for every given resource id in array order; an empty array does nothing.
 */
package com.abc.utils;

import com.wiyun.engine.opengl.Texture2D;

public class LoadUtils {
	
	public static void preLoad(int []resId)
	{
		//load texture resources
		for(int i=0; i<resId.length; i++)
		{
			((Texture2D)Texture2D.make(resId[i]).autoRelease()).loadTexture();
		}
	}
}
