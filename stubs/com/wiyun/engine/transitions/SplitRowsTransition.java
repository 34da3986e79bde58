/*
 * Stand-in for the game engine's SplitRowsTransition (com.wiyun.engine): the old scene splits into rows.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class SplitRowsTransition extends TransitionScene {
	private SplitRowsTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene, int rows) {
		// rows is ignored in this stub; the engine splits the scene into that many rows.
		return new SplitRowsTransition(duration, inScene);
	}
}
