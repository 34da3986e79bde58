/*
 * Passes each GL callback to the Director and builds the first scene once the surface has a size.
 * buildScene stores the new scene on the service. AnimationLoaderThread calls it again to swap
 * scenes and reads active to end its loop.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The wallpaper's renderer. The engine's Director draws the running scene; this renderer hands it
 * each GL call and builds the scene once the surface size is known.
 */
public class GlRenderer implements GLSurfaceView.Renderer {
	final ActiveWallpaperService service;
	// false once the service is destroyed
	public boolean active = true;

	public GlRenderer(ActiveWallpaperService service) {
		this.service = service;
	}

	/**
	 * A new scene with a new WallpaperLayer, which reads the current settings.
	 */
	Scene buildScene() {
		// Storing the scene on the service is what marks it as built, and it lets the service and
		// the tests reach the running scene.
		service.scene = Scene.make();
		service.scene.addChild(new WallpaperLayer(service));
		return service.scene;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		Director.getInstance().onSurfaceCreated(gl, config);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// The Director learns the size before any scene is built, so the new layer reads the
		// current window size.
		Director.getInstance().onSurfaceChanged(width, height);
		// WallpaperLayer reads the window size, so the scene is built only now, and only once.
		if (service.scene == null)
			Director.getInstance().runWithScene(buildScene());
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		Director.getInstance().onDrawFrame(gl);
	}
}
