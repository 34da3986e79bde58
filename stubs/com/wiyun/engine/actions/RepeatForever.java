/*
 * Stand-in for the game engine's RepeatForever action (com.wiyun.engine): repeats another action.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class RepeatForever extends Action {
	private final IntervalAction other;

	private RepeatForever(IntervalAction other) {
		this.other = other;
	}

	public static RepeatForever make(IntervalAction other) {
		return new RepeatForever(other);
	}

	@Override
	public Animation getAnimation() {
		return other.getAnimation();
	}
}
