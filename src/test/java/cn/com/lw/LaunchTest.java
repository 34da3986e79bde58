/*
 * Robolectric tests that start the launcher activity and the wallpaper the way the system finds
 * them: from the launch intent and from the wallpaper service declaration in the manifest. The
 * second test also drives the engine through surface creation, a 480 by 800 size and visibility.
 * It then stops the background thread that the scene started.
 */
package cn.com.lw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;

import com.wiyun.engine.nodes.Director;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android does, from what its manifest declares: the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	private final Context app = RuntimeEnvironment.getApplication();

	@SuppressWarnings("unchecked")
	private static Activity start(Intent intent) throws ClassNotFoundException {
		// The class comes from the resolved intent, so the test follows whatever the manifest
		// declares; setup runs the full start-up lifecycle.
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("started " + activity.getLocalClassName());
		return activity;
	}

	@Test
	public void theLauncherScreen() throws ClassNotFoundException {
		Activity launcher = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));

		assertTrue(launcher instanceof MainActivity);
		assertNotNull(launcher.findViewById(R.id.button1));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void theWallpaperServiceAndItsSettingsScreen() throws Exception {
		ResolveInfo wallpaper = app.getPackageManager().resolveService(
				new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(app.getPackageName()),
				PackageManager.GET_META_DATA);
		// The system binds a wallpaper service only when it is guarded by the bind-wallpaper
		// permission.
		assertEquals(Manifest.permission.BIND_WALLPAPER, wallpaper.serviceInfo.permission);
		// WallpaperInfo reads the service's wallpaper meta-data, which names the settings
		// activity.
		WallpaperInfo info = new WallpaperInfo(app, wallpaper);
		Activity settings = start(new Intent().setClassName(app, info.getSettingsActivity()));
		assertTrue(settings instanceof WallpaperActivity);

		ActiveWallpaperService service = (ActiveWallpaperService) Robolectric.setupService(
				(Class<? extends Service>) Class.forName(wallpaper.serviceInfo.name));
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		System.out.println("started " + wallpaper.serviceInfo.name);
		assertEquals(service.scene, Director.getInstance().getRunningScene());
		// the scene's atlases load in the background; the moves start last
		for (int i = 0; i < 400 && service.wallpaperLayer.sprite2Particles.getActions().isEmpty(); i++)
			Thread.sleep(25);
		// The poll above waits at most 400 times 25 ms, about ten seconds. Clearing active then
		// ends AnimationLoaderThread's loop, and join waits up to two seconds for it, so the
		// thread does not outlive the test.
		service.renderer.active = false;
		service.animationThread.join(2000);
	}
}
