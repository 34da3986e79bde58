/*
 * Stand-in for the game engine's Scene (com.wiyun.engine): the root of a node tree that the
 * Director runs.
 */
package com.wiyun.engine.nodes;

public class Scene extends Node {
	public static Scene make() {
		return new Scene();
	}
}
