/*
 * Stand-in for the game engine's Sprite (com.wiyun.engine): a node showing a texture, or the part
 * of it given by its texture rect. Its size is that rect's, else the texture's image size.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class Sprite extends Node {
	private Texture2D texture;
	private WYRect textureRect;
	private int alpha = 255;

	public static Sprite make(Texture2D texture) {
		return make(texture, null);
	}

	public static Sprite make(Texture2D texture, WYRect rect) {
		Sprite s = new Sprite();
		s.texture = texture;
		s.textureRect = rect;
		return s;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTextureRect(WYRect rect) {
		textureRect = rect;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public int getAlpha() {
		return alpha;
	}

	@Override
	public float getWidth() {
		return textureRect != null ? textureRect.width : texture.getWidth();
	}

	@Override
	public float getHeight() {
		return textureRect != null ? textureRect.height : texture.getHeight();
	}

	/** A started animation shows its first frame at once, so the sprite takes that frame's size. */
	@Override
	public void runAction(Action action) {
		super.runAction(action);
		Animation animation = action.getAnimation();
		if (animation != null && !animation.getFrames().isEmpty())
			setTextureRect(animation.getFrames().get(0));
	}
}
