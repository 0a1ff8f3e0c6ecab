// Stand-in for the WiEngine 2D game engine: the view a host activity shows; it draws nothing.
package com.wiyun.engine.nodes;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/** Feeds its touches to the Director (see Director.dispatchTouch); Director.getView() returns it. */
public class EngineView extends View {
	public EngineView(Context context) {
		super(context);
		Director.getInstance().view = this;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return Director.getInstance().dispatchTouch(event);
	}
}
