// Stand-in for the WiEngine 2D game engine: the callbacks a node registers with setJavaVirtualMethods.
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
