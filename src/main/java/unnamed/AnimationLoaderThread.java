/*
 * Polls every 200 ms on its own thread whether the Director is paused, and acts on each step from
 * paused back to running. It shares state through the service: the preferences, the renderer's
 * active flag that ends the loop, and the scene that buildScene replaces.
 */
package unnamed;

import android.content.SharedPreferences;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.nodes.Director;

/**
 * Brings settings changed on the settings screen to the running wallpaper. WallpaperActivity sets
 * "settingMode" on every open; once the wallpaper shows again after being hidden, this thread
 * clears the flag and rebuilds the scene with a new WallpaperLayer, which reads the new settings.
 */
class AnimationLoaderThread extends Thread {
	final WallpaperLayer layer;

	AnimationLoaderThread(WallpaperLayer layer) {
		this.layer = layer;
	}

	@Override
	public void run() {
		ActiveWallpaperService service = layer.service;
		SharedPreferences preferences = service.preferences;
		// Tracks the paused state, so the flag is checked once per return to view rather than on
		// every poll.
		boolean hidden = false;
		while (service.renderer.active) {
			if (Director.getInstance().isPaused()) {
				hidden = true;
			} else if (hidden) {
				hidden = false;
				if (preferences.getBoolean("settingMode", false)) {
					// The flag is cleared first, so later returns to view keep the scene until the
					// settings screen sets it again.
					preferences.edit().putBoolean("settingMode", false).commit();
					Director.getInstance().replaceScene(service.renderer.buildScene());
				}
			}
			try {
				sleep(200);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
