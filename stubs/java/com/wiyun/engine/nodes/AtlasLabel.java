// Stand-in for the WiEngine 2D game engine: a label drawn with glyphs from an atlas texture.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** One glyph per mapped character (unmapped ones are skipped); size = sum of widths by the tallest. */
public class AtlasLabel extends Node {
	private String text;
	private Texture2D texture;

	public static AtlasLabel make(String text, Texture2D tex, CharMap map) {
		AtlasLabel label = new AtlasLabel();
		label.text = text;
		label.texture = tex;
		float w = 0, h = 0;
		for (int i = 0; i < text.length(); i++) {
			WYRect r = map.rects.get((int)text.charAt(i));
			if (r != null) {
				w += r.width;
				h = Math.max(h, r.height);
			}
		}
		label.setContentSize(w, h);
		return label;
	}

	public String getText() {
		return text;
	}
}
