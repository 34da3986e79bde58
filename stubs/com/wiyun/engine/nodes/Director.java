/*
 * Stand-in for the game engine's Director (com.wiyun.engine). Nothing is drawn and no clock runs:
 * it keeps the window size, the scene stack and whether it is paused, converts touch coordinates
 * to GL ones (y up), and hands touch events to the layers of the running scene that enabled them.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class Director {

	public interface IDirectorLifecycleListener {
		void onDirectorEnded();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorScreenCaptured(String filename);

		void onSurfaceChanged(int width, int height);

		void onSurfaceCreated();

		void onSurfaceDestroyed();
	}

	private static final Director instance = new Director();

	private final List<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private final List<Scene> scenes = new CopyOnWriteArrayList<Scene>();
	private WYSize windowSize = WYSize.make(0, 0);
	private Context context;
	private boolean paused;
	private GestureDetector gestureDetector;

	public static Director getInstance() {
		return instance;
	}

	public void attachContext(Context context) {
		this.context = context;
		gestureDetector = new GestureDetector(context, new GestureListener());
	}

	public Context getContext() {
		return context;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	/**
	 * The rate is ignored in this stub, whereas the engine's Director caps its frames per second
	 * at it.
	 */
	public void setMaxFrameRate(int rate) {
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceCreated();
	}

	public void onSurfaceChanged(int width, int height) {
		windowSize = WYSize.make(width, height);
		for (IDirectorLifecycleListener l : listeners)
			l.onSurfaceChanged(width, height);
	}

	/** Nothing is drawn: the stand-in has no renderer. */
	public void onDrawFrame(GL10 gl) {
	}

	public void pause() {
		paused = true;
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		for (IDirectorLifecycleListener l : listeners)
			l.onDirectorResumed();
	}

	public boolean isPaused() {
		return paused;
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, windowSize.height - y);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
	}

	public void replaceScene(Scene scene) {
		if (!scenes.isEmpty())
			scenes.remove(scenes.size() - 1);
		scenes.add(scene);
	}

	/** A transition ends at once here: the scene it leads to runs. */
	public void pushScene(Scene scene) {
		scenes.add(scene instanceof TransitionScene ? ((TransitionScene) scene).getInScene() : scene);
	}

	/**
	 * The top scene is removed at once and the transition never plays, unlike the engine, which
	 * runs it before the scene beneath shows again.
	 */
	public void popSceneWithTransition(TransitionScene transition) {
		scenes.remove(scenes.size() - 1);
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	/**
	 * Every touch-enabled layer of the running scene gets the event, whether or not it lies under
	 * the point; the gesture detector then sees the same event for taps.
	 */
	public void onTouchEvent(MotionEvent event) {
		for (Layer layer : runningLayers()) {
			if (!layer.touchEnabled)
				continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				layer.wyTouchesBegan(event);
				break;
			case MotionEvent.ACTION_MOVE:
				layer.wyTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				layer.wyTouchesEnded(event);
				break;
			}
		}
		gestureDetector.onTouchEvent(event);
	}

	private List<Layer> runningLayers() {
		List<Layer> layers = new ArrayList<Layer>();
		if (getRunningScene() != null)
			collectLayers(getRunningScene(), layers);
		return layers;
	}

	private static void collectLayers(Node node, List<Layer> layers) {
		if (node instanceof Layer)
			layers.add((Layer) node);
		for (Node child : node.getChildren())
			collectLayers(child, layers);
	}

	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDoubleTap(MotionEvent event) {
			for (Layer layer : runningLayers())
				if (layer.doubleTapEnabled)
					layer.onDoubleTap(event);
			return true;
		}

		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			for (Layer layer : runningLayers())
				if (layer.gestureEnabled)
					layer.onSingleTapUp(event);
			return true;
		}
	}
}
