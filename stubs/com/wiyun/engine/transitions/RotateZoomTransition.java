/*
 * Stand-in for the game engine's RotateZoomTransition (com.wiyun.engine): the scenes rotate and zoom.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RotateZoomTransition extends TransitionScene {
	private RotateZoomTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new RotateZoomTransition(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return make(duration, inScene);
	}
}
