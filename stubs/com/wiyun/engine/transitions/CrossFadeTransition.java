/*
 * Stand-in for the game engine's CrossFadeTransition (com.wiyun.engine): the scenes cross-fade.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class CrossFadeTransition extends TransitionScene {
	private CrossFadeTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new CrossFadeTransition(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return make(duration, inScene);
	}
}
