/*
 * Stand-in for the game engine's IntervalAction (com.wiyun.engine): an action with a duration.
 */
package com.wiyun.engine.actions;

public class IntervalAction extends Action {
	public final float duration;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}
}
