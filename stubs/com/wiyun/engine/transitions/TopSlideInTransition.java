/*
 * Stand-in for the game engine's TopSlideInTransition (com.wiyun.engine): the new scene slides in from the top.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TopSlideInTransition extends TransitionScene {
	private TopSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return new TopSlideInTransition(duration, inScene);
	}
}
