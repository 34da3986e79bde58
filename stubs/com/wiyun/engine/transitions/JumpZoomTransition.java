/*
 * Stand-in for the game engine's JumpZoomTransition (com.wiyun.engine): the scenes jump and zoom.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class JumpZoomTransition extends TransitionScene {
	private JumpZoomTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new JumpZoomTransition(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return make(duration, inScene);
	}
}
