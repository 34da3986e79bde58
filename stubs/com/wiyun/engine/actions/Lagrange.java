/*
 * Stand-in for the game engine's Lagrange action (com.wiyun.engine): moves a node along a curve.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYLagrangeConfig;

public class Lagrange extends IntervalAction {
	public final WYLagrangeConfig config;

	private Lagrange(float duration, WYLagrangeConfig config) {
		super(duration);
		this.config = config;
	}

	public static Lagrange make(float duration, WYLagrangeConfig config) {
		return new Lagrange(duration, config);
	}

	public Lagrange reverse() {
		return new Lagrange(duration, config.reverse());
	}
}
