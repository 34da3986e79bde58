/*
 * Stand-in for the game engine's RadialCCWTransition (com.wiyun.engine): a radial wipe, counter-clockwise.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RadialCCWTransition extends TransitionScene {
	private RadialCCWTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new RadialCCWTransition(duration, inScene);
	}
}
