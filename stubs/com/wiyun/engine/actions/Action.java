/*
 * Stand-in for the game engine's Action (com.wiyun.engine). No clock runs actions along here: an
 * action keeps what it was made from and its callback, which the engine would call as it starts,
 * updates and stops.
 */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

public class Action implements Cloneable {

	public interface Callback {
		void onStart(int id);

		void onUpdate(int id, float delta);

		void onStop(int id);
	}

	private Callback callback;

	public Object autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public Callback getCallback() {
		return callback;
	}

	/** A copy that shares what this one was made from, its callback included. */
	public Action copy() {
		try {
			return (Action) clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/** The frame animation this action plays, or null. */
	public Animation getAnimation() {
		return null;
	}
}
