/*
 * Stand-in for the game engine's TransitionScene (com.wiyun.engine): leads to a scene over a
 * duration. Nothing is drawn, so the Director runs the scene it leads to at once.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	public final float duration;
	private final Scene inScene;

	protected TransitionScene(float duration, Scene inScene) {
		this.duration = duration;
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}
}
