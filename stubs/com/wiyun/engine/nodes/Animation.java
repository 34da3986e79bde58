/*
 * Stand-in for the game engine's frame Animation (com.wiyun.engine): its frames, each a rect of the
 * texture shown for a delay, and the callback that the engine would call as frames change.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;
import java.util.List;

public class Animation {

	public interface IAnimationCallback {
		void onAnimationFrameChanged(int animationId, int index);

		void onAnimationEnded(int animationId);
	}

	private final List<WYRect> frames = new ArrayList<WYRect>();
	private final List<Float> delays = new ArrayList<Float>();
	private IAnimationCallback callback;

	public Animation(int id) {
	}

	public void addFrame(float delay, WYRect rect) {
		delays.add(delay);
		frames.add(rect);
	}

	public List<WYRect> getFrames() {
		return frames;
	}

	public List<Float> getDelays() {
		return delays;
	}

	public void setCallback(IAnimationCallback callback) {
		this.callback = callback;
	}

	public IAnimationCallback getCallback() {
		return callback;
	}
}
