/*
 * Makes one particle system for the weather effect from the arguments. The emitter spreads across
 * the window width, and the caller places it.
 */
package unnamed;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;

// builds the rain or the snow that falls across the whole window
class RainParticleFactory {

	/**
	 * @param type 0 for rain, 1 for snow, which drifts more
	 */
	static ParticleSystem create(int count, int size, int speed, int color, int type, String packageName) {
		ParticleSystem particles = ParticleSystem.make(count);
		particles.setTexture(Texture2D.makePNG(ResourceLookup.getResourceId(packageName, "drawable",
				type == 1 ? "snow" : "rain")));
		// Any type other than 1 counts as rain: angle 270 with a variance of 5, against 30 for
		// snow.
		particles.setDirectionAngleVariance(270, type == 1 ? 30 : 5);
		particles.setSpeedVariance(speed, speed / 4.0F);
		// Speed and size each vary by a quarter of themselves: speed 200 varies by 50, size 16 by
		// 4.
		particles.setStartSizeVariance(size, size / 4.0F);
		particles.setStartColor(color);
		// A horizontal variance of half the window width: in a 480-wide window, particles start up
		// to 240 either side of the emitter.
		particles.setParticlePositionVariance(0, 0, Director.getInstance().getWindowSize().width / 2, 0);
		return particles;
	}
}
