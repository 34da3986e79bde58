/*
 * Stand-in for the game engine's RadialCWTransition (com.wiyun.engine): a radial wipe, clockwise.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RadialCWTransition extends TransitionScene {
	private RadialCWTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new RadialCWTransition(duration, inScene);
	}
}
