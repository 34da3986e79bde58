/*
 * Stand-in for the game engine's LeftBottomTilesShrinkOutTransition (com.wiyun.engine): tiles shrink out towards the bottom left.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftBottomTilesShrinkOutTransition extends TransitionScene {
	private LeftBottomTilesShrinkOutTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return new LeftBottomTilesShrinkOutTransition(duration, inScene);
	}
}
