/*
 * Stand-in for the game engine's Animate action (com.wiyun.engine): plays a frame animation.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class Animate extends IntervalAction {
	private final Animation animation;

	private Animate(Animation animation) {
		super(0);
		this.animation = animation;
	}

	/**
	 * restoreOriginalFrame is ignored here and the duration stays 0, unlike the engine's Animate,
	 * which lasts as long as its frames.
	 */
	public static Animate make(Animation animation, boolean restoreOriginalFrame) {
		return new Animate(animation);
	}

	@Override
	public Animation getAnimation() {
		return animation;
	}
}
