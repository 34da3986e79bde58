/*
 * Stand-in for the game engine's TurnOffTilesTransition (com.wiyun.engine): the old scene's tiles turn off at random.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TurnOffTilesTransition extends TransitionScene {
	private TurnOffTilesTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new TurnOffTilesTransition(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene, int cols, int rows) {
		return new TurnOffTilesTransition(duration, inScene);
	}
}
