// Stand-in for the WiEngine 2D game engine: a text label. Font and colour are only stored.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

public class Label extends Node {
	private String text;
	private float fontSize;
	private int fontStyle;
	private WYColor3B color;

	public static Label make(String text) {
		Label label = new Label();
		label.text = text;
		return label;
	}

	public String getText() {
		return text;
	}

	public void setFontSize(float size) {
		fontSize = size;
	}

	public void setFontStyle(int style) {
		fontStyle = style;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
