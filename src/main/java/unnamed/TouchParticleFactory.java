/*
 * Makes a 60-particle touch trail whose size follows the window width and whose particles start in
 * any direction.
 */
package unnamed;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;

// builds the trail that follows a finger or a moving sprite
class TouchParticleFactory {

	/**
	 * @param speed speed of the particles; at 0 they stay where they were emitted, as a trail
	 * @param color ARGB colour of the particles
	 * @param windowWidth the particles are sized for a 480-wide screen
	 */
	static ParticleSystem create(int speed, int color, float windowWidth, String packageName) {
		ParticleSystem particles = ParticleSystem.make(60);
		particles.setTexture(Texture2D.makePNG(ResourceLookup.getResourceId(packageName, "drawable", "touch")));
		particles.setDirectionAngleVariance(90, 360);
		// Speed varies by half of itself, so speed 0 leaves every particle where it was emitted.
		particles.setSpeedVariance(speed, speed / 2.0F);
		// Size scales with width over 480: a 480-wide window gives 20 varied by 5, and a 720-wide
		// one gives 30 varied by 7.5.
		particles.setStartSizeVariance(windowWidth * 20 / 480, windowWidth * 5 / 480);
		particles.setStartColor(color);
		return particles;
	}
}
