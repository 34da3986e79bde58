/*
 * Stand-in for the game engine's BottomSlideInTransition (com.wiyun.engine): the new scene slides in from the bottom.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class BottomSlideInTransition extends TransitionScene {
	private BottomSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new BottomSlideInTransition(duration, inScene);
	}
}
