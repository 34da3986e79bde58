/*
 * Stand-in for the game engine's ParticleSystem (com.wiyun.engine). Nothing is emitted or drawn:
 * it keeps what it was given and whether it is emitting.
 */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

public class ParticleSystem extends Node {
	private final int totalParticles;
	private Texture2D texture;
	private float directionAngle;
	private float directionAngleVariance;
	private float speed;
	private float speedVariance;
	private float startSize;
	private float startSizeVariance;
	private int startColor;
	private final float[] positionVariance = new float[4];
	private boolean active = true;

	private ParticleSystem(int totalParticles) {
		this.totalParticles = totalParticles;
	}

	public static ParticleSystem make(int totalParticles) {
		return new ParticleSystem(totalParticles);
	}

	public int getTotalParticles() {
		return totalParticles;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		directionAngle = angle;
		directionAngleVariance = variance;
	}

	public float getDirectionAngle() {
		return directionAngle;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		speedVariance = variance;
	}

	public void setStartSizeVariance(float size, float variance) {
		startSize = size;
		startSizeVariance = variance;
	}

	/** The particles' colour, as an ARGB int. */
	public void setStartColor(int argb) {
		startColor = argb;
	}

	public int getStartColor() {
		return startColor;
	}

	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
		positionVariance[0] = x;
		positionVariance[1] = y;
		positionVariance[2] = xVariance;
		positionVariance[3] = yVariance;
	}

	public void stopSystem() {
		active = false;
	}

	public void resetSystem() {
		active = true;
	}

	public boolean isActive() {
		return active;
	}
}
