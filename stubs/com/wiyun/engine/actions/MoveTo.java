/*
 * Stand-in for the game engine's MoveTo action (com.wiyun.engine): moves a node from one point to
 * another.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYPoint;

public class MoveTo extends IntervalAction {
	public final WYPoint start;
	public final WYPoint end;

	private MoveTo(float duration, WYPoint start, WYPoint end) {
		super(duration);
		this.start = start;
		this.end = end;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, WYPoint.make(startX, startY), WYPoint.make(endX, endY));
	}
}
