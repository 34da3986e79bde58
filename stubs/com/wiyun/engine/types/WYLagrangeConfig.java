/*
 * Stand-in for the game engine's Lagrange path configuration (com.wiyun.engine): the start, the
 * end and the control points of a curve.
 */
package com.wiyun.engine.types;

public class WYLagrangeConfig {
	/** Start, end, then the control points, as x, y pairs. */
	public final float[] points;

	private WYLagrangeConfig(float... points) {
		this.points = points;
	}

	public static WYLagrangeConfig makeQuad(float startX, float startY, float endX, float endY, float cpX, float cpY) {
		return new WYLagrangeConfig(startX, startY, endX, endY, cpX, cpY);
	}

	public static WYLagrangeConfig makeCubic(float startX, float startY, float endX, float endY, float cp1X,
			float cp1Y, float cp2X, float cp2Y) {
		return new WYLagrangeConfig(startX, startY, endX, endY, cp1X, cp1Y, cp2X, cp2Y);
	}

	/** The same curve run from its end to its start. */
	public WYLagrangeConfig reverse() {
		float[] r = new float[points.length];
		r[0] = points[2];
		r[1] = points[3];
		r[2] = points[0];
		r[3] = points[1];
		for (int i = 4; i < points.length; i += 2) {
			r[i] = points[points.length - i + 2];
			r[i + 1] = points[points.length - i + 3];
		}
		return new WYLagrangeConfig(r);
	}
}
