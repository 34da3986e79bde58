/*
 * Stand-in for the GL wallpaper base class (net.rbgrn.opengl.GLWallpaperService): a
 * WallpaperService whose GLEngine takes a renderer and calls it as its surface is created and
 * changed. There is no EGL and no GL thread, so nothing is drawn.
 */
package net.rbgrn.opengl;

import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {
		private GLSurfaceView.Renderer renderer;

		public void setRenderer(GLSurfaceView.Renderer renderer) {
			this.renderer = renderer;
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder holder) {
			super.onSurfaceCreated(holder);
			// This stub passes null GL and config on the caller's thread, where the library passes
			// real ones on its GL thread.
			renderer.onSurfaceCreated(null, null);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(null, width, height);
		}
	}
}
