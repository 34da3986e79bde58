/*
 * Stand-in for the game engine's Node (com.wiyun.engine). Nothing is drawn: a node keeps its place
 * in the node tree, its position (its centre, in its parent's space), its scale and the actions it
 * was given to run.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Node {
	private Node parent;
	private final List<Node> children = new CopyOnWriteArrayList<Node>();
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();
	private float positionX;
	private float positionY;
	private float scaleX = 1;
	private float scaleY = 1;

	public Object autoRelease() {
		return this;
	}

	public void autoRelease(boolean release) {
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		children.add(child);
	}

	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
		child.parent = null;
		if (cleanup)
			child.stopAllActions();
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	public void setScale(float scale) {
		setScale(scale, scale);
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public void runAction(Action action) {
		actions.add(action);
	}

	public void stopAllActions() {
		actions.clear();
	}

	public List<Action> getActions() {
		return actions;
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = toWorld(0, 0);
		WYPoint b = toWorld(getWidth(), getHeight());
		return WYRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}

	/** A point of this node's own space, whose origin is its lower-left corner, in world space. */
	private WYPoint toWorld(float x, float y) {
		float px = positionX + scaleX * (x - getWidth() / 2);
		float py = positionY + scaleY * (y - getHeight() / 2);
		return parent == null ? WYPoint.make(px, py) : parent.toWorld(px, py);
	}
}
