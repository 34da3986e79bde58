/*
 * Stand-in for the game engine's ZoomFlipAngularTransition (com.wiyun.engine): the scenes flip at an angle as they zoom.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class ZoomFlipAngularTransition extends TransitionScene {
	private ZoomFlipAngularTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene, boolean rightToLeft, float zoomScale) {
		return new ZoomFlipAngularTransition(duration, inScene);
	}
}
