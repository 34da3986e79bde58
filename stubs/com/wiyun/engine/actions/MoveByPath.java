/*
 * Stand-in for the game engine's MoveByPath action (com.wiyun.engine): moves a node through a list
 * of points, each reached in its own time.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.List;

public class MoveByPath extends IntervalAction {
	public final List<WYPoint> points = new ArrayList<WYPoint>();

	private MoveByPath() {
		super(0);
	}

	public static MoveByPath make() {
		return new MoveByPath();
	}

	/**
	 * duration is dropped here and the path's duration stays 0, unlike the engine's MoveByPath,
	 * which spends it reaching the point.
	 */
	public void addPoint(float x, float y, float duration) {
		points.add(WYPoint.make(x, y));
	}
}
