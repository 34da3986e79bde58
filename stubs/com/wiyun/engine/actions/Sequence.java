/*
 * Stand-in for the game engine's Sequence action (com.wiyun.engine): one action, then the other.
 */
package com.wiyun.engine.actions;

public class Sequence extends IntervalAction {
	public final IntervalAction first;
	public final IntervalAction second;

	private Sequence(IntervalAction first, IntervalAction second) {
		super(first.duration + second.duration);
		this.first = first;
		this.second = second;
	}

	public static Sequence make(IntervalAction first, IntervalAction second) {
		return new Sequence(first, second);
	}
}
