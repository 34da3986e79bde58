/*
 * Stand-in for the game engine's hypotrochoid path configuration (com.wiyun.engine); makeCircle
 * describes a circle run from one angle to another.
 */
package com.wiyun.engine.types;

public class WYHypotrochoidConfig {
	public float radius;
	public float startAngle;
	public float endAngle;
	public float centerX;
	public float centerY;

	public static WYHypotrochoidConfig makeCircle(float radius, float startAngle, float endAngle, float centerX,
			float centerY) {
		WYHypotrochoidConfig c = new WYHypotrochoidConfig();
		c.radius = radius;
		c.startAngle = startAngle;
		c.endAngle = endAngle;
		c.centerX = centerX;
		c.centerY = centerY;
		return c;
	}
}
