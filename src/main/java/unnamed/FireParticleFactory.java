/*
 * Makes count fire particles with the texture looked up by name, the given start colour, a speed
 * varied by a quarter of itself (40 varies by 10) and a start size of 32 varied by 8.
 */
package unnamed;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;

// builds one edge of fire; its caller sets the direction and the edge it burns along
class FireParticleFactory {

	static ParticleSystem create(int count, int speed, int color, String packageName) {
		ParticleSystem particles = ParticleSystem.make(count);
		particles.setTexture(Texture2D.makePNG(ResourceLookup.getResourceId(packageName, "drawable", "fire")));
		particles.setSpeedVariance(speed, speed / 4.0F);
		particles.setStartSizeVariance(32, 8);
		particles.setStartColor(color);
		return particles;
	}
}
