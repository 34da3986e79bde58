/*
 * Stand-in for the game engine's PageTurn3DTransition (com.wiyun.engine): the old scene turns like a page.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class PageTurn3DTransition extends TransitionScene {
	private PageTurn3DTransition(float duration, Scene inScene) {
		super(duration, inScene);
	}

	public static TransitionScene make(float duration, Scene inScene) {
		return new PageTurn3DTransition(duration, inScene);
	}

	public static TransitionScene make_2(float duration, Scene inScene) {
		return make(duration, inScene);
	}
}
