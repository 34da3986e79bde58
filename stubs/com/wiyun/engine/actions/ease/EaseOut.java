/*
 * Stand-in for the game engine's EaseOut action (com.wiyun.engine): runs another action, slowing
 * at its end.
 */
package com.wiyun.engine.actions.ease;

import com.wiyun.engine.actions.IntervalAction;

public class EaseOut extends IntervalAction {
	public final IntervalAction other;

	private EaseOut(IntervalAction other) {
		super(other == null ? 0 : other.duration);
		this.other = other;
	}

	/**
	 * rate is ignored in this stub; the engine's EaseOut uses it to shape how the action slows.
	 */
	public static EaseOut make(IntervalAction other, float rate) {
		return new EaseOut(other);
	}
}
