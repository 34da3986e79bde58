/*
 * Stand-in for the game engine's Texture2D (com.wiyun.engine). No GL runs: a texture keeps the
 * drawable it was made from and reads that image's size through the app's resources.
 */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

public class Texture2D {
	private final int resourceId;
	private BitmapFactory.Options bounds;

	private Texture2D(int resourceId) {
		this.resourceId = resourceId;
	}

	public static Texture2D makePNG(int resourceId) {
		return new Texture2D(resourceId);
	}

	public static Texture2D makeJPG(int resourceId) {
		return new Texture2D(resourceId);
	}

	public Object autoRelease() {
		return this;
	}

	public void setAntiAlias(boolean antiAlias) {
	}

	public int getResourceId() {
		return resourceId;
	}

	public int getWidth() {
		return bounds().outWidth;
	}

	public int getHeight() {
		return bounds().outHeight;
	}

	private BitmapFactory.Options bounds() {
		if (bounds == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			options.inScaled = false;
			BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resourceId, options);
			bounds = options;
		}
		return bounds;
	}
}
