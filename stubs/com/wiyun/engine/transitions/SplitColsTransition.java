/*
 * Stand-in for the game engine's SplitColsTransition (com.wiyun.engine): the old scene splits into columns.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class SplitColsTransition extends TransitionScene {
	private SplitColsTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene, int cols) {
		// cols is ignored in this stub; the engine splits the scene into that many columns.
		return new SplitColsTransition(duration, inScene);
	}
}
