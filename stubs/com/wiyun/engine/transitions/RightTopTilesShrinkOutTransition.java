/*
 * Stand-in for the game engine's RightTopTilesShrinkOutTransition (com.wiyun.engine): tiles shrink out towards the top right.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightTopTilesShrinkOutTransition extends TransitionScene {
	private RightTopTilesShrinkOutTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new RightTopTilesShrinkOutTransition(duration, inScene);
	}
}
