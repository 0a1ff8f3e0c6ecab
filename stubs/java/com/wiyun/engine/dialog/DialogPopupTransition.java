// Stand-in for the WiEngine 2D game engine: a dialog's show transition (nothing is animated).
package com.wiyun.engine.dialog;

public class DialogPopupTransition {
	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
