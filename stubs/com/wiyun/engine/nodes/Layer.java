/*
 * Stand-in for the game engine's Layer (com.wiyun.engine): a node that takes touches and gestures
 * from the Director where they are enabled. Each handler answers false until a subclass takes it.
 */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

public class Layer extends Node {
	boolean touchEnabled;
	boolean doubleTapEnabled;
	boolean gestureEnabled;

	/**
	 * Empty in this stub, where the engine's Layer turns accelerometer events on or off.
	 */
	public void setAccelerometerEnabled(boolean enabled) {
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDoubleTapEnabled(boolean enabled) {
		doubleTapEnabled = enabled;
	}

	public void setGestureEnabled(boolean enabled) {
		gestureEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean onDoubleTap(MotionEvent event) {
		return false;
	}

	public boolean onSingleTapUp(MotionEvent event) {
		return false;
	}
}
