// Stand-in for the WiEngine 2D game engine: a sprite. Nothing is drawn; the frame shown is kept.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Its content size is the texture's pixel size, or the rect's size. */
public class Sprite extends Node {
	private Texture2D texture;
	private WYRect rect;
	private boolean autoFit, flipX;

	public static Sprite make(int resId) {
		return make(Texture2D.make(resId));
	}

	public static Sprite make(Texture2D tex) {
		Sprite s = new Sprite();
		s.texture = tex;
		s.setContentSize(tex.getWidth(), tex.getHeight());
		return s;
	}

	public static Sprite make(Texture2D tex, WYRect rect) {
		Sprite s = new Sprite();
		s.texture = tex;
		s.rect = rect;
		s.setContentSize(rect.width, rect.height);
		return s;
	}

	/** Draws the texture stretched to the content size; no size changes. */
	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	/** Shows another frame (used by Animate); the content size stays. A null rect is the whole texture. */
	public void setDisplayFrame(Texture2D tex, WYRect rect) {
		texture = tex;
		this.rect = rect;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public WYRect getTextureRect() {
		return rect;
	}
}
