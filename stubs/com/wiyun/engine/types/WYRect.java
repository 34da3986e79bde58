/*
 * Stand-in for the game engine's rectangle type (com.wiyun.engine): its lower-left corner and its
 * size, in GL coordinates (y up).
 */
package com.wiyun.engine.types;

public class WYRect {
	public float x;
	public float y;
	public float width;
	public float height;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.x = x;
		r.y = y;
		r.width = width;
		r.height = height;
		return r;
	}

	public boolean containsPoint(WYPoint p) {
		return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
	}
}
