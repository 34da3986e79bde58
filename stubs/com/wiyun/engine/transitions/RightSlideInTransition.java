/*
 * Stand-in for the game engine's RightSlideInTransition (com.wiyun.engine): the new scene slides in from the right.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightSlideInTransition extends TransitionScene {
	private RightSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new RightSlideInTransition(duration, inScene);
	}
}
