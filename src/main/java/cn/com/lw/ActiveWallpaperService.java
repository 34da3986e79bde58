/*
 * Hosts the OpenGL live wallpaper. It loads the engine's native libraries when the class loads and
 * opens the app's private shared preference file on create. It hands each new engine this service,
 * so engines, the handler and the layer share its public fields.
 */
package cn.com.lw;

import android.content.SharedPreferences;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;

import com.wiyun.engine.nodes.Scene;

import net.rbgrn.opengl.GLWallpaperService;

import unnamed.GlRenderer;
import unnamed.ResourceLookup;
import unnamed.WallpaperEngine;
import unnamed.WallpaperHandler;
import unnamed.WallpaperLayer;

public class ActiveWallpaperService extends GLWallpaperService {
	int state = 0;
	public Handler handler = new WallpaperHandler(this);
	public SharedPreferences preferences;
	public GlRenderer renderer = null;
	static {
		// Runs once when the class is loaded, before any engine can call into native code.
		System.loadLibrary("wiskia");
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
		System.loadLibrary("wiengine_binding");
	}
	public  Scene scene;
	public boolean running = true;
	
	@Override
	public void onCreate() {

		super.onCreate();
		preferences = getSharedPreferences(getString(ResourceLookup.getResourceId(getPackageName(),"string", "shared")),MODE_PRIVATE);
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {

		return new WallpaperEngine(this);

	}

	@Override
	public void onDestroy() {

		renderer.active = false;

		super.onDestroy();

		// Ends the whole process after teardown, so static state such as wallpaperType starts
		// again at its initial value on the next launch.
		System.exit(0);

	}
	public WallpaperLayer wallpaperLayer;
	// true until the body selector first opens
	public boolean firstOpen = true;
	public Thread animationThread;
	public static int wallpaperType = 0;
}
