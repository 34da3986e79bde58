/*
 * Stand-in for the game engine's LeftSlideInTransition (com.wiyun.engine): the new scene slides in from the left.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftSlideInTransition extends TransitionScene {
	private LeftSlideInTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return new LeftSlideInTransition(duration, inScene);
	}
}
