/*
 * GL wallpaper engine that wires the service to the Director. The constructor attaches the service
 * as the Director's context, then creates the GlRenderer, stores it on the service and installs
 * it. Touches go to the Director, and visibility pauses or resumes it, which AnimationLoaderThread
 * watches.
 */
package unnamed;

import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.nodes.Director;

import net.rbgrn.opengl.GLWallpaperService;

/**
 * The wallpaper's engine: renders through the service's GlRenderer, hands touches to the
 * Director, and pauses the Director while the wallpaper is hidden.
 */
public class WallpaperEngine extends GLWallpaperService.GLEngine {
	final ActiveWallpaperService service;

	public WallpaperEngine(ActiveWallpaperService service) {
		// GLEngine is an inner class of GLWallpaperService, so the service is passed as its
		// enclosing instance.
		service.super();
		this.service = service;
		Director.getInstance().attachContext(service);
		service.renderer = new GlRenderer(service);
		setRenderer(service.renderer);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		Director.getInstance().onTouchEvent(event);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		if (visible)
			Director.getInstance().resume();
		else
			Director.getInstance().pause();
	}
}
