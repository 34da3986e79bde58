/*
 * Stand-in for the game engine's Hypotrochoid action (com.wiyun.engine): moves a node along a
 * hypotrochoid, such as a circle.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYHypotrochoidConfig;

public class Hypotrochoid extends IntervalAction {
	public final WYHypotrochoidConfig config;

	private Hypotrochoid(float duration, WYHypotrochoidConfig config) {
		super(duration);
		this.config = config;
	}

	public static Hypotrochoid make(float duration, WYHypotrochoidConfig config) {
		return new Hypotrochoid(duration, config);
	}
}
