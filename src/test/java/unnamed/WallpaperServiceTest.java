/*
 * Runs ActiveWallpaperService as Android would under Robolectric. Each test writes the shared
 * preferences first, then start creates the service and its engine, gives it a 480x800 surface,
 * makes it visible and waits for the scene to finish loading. Touches go to the engine as
 * MotionEvents, so screen y is flipped into GL coordinates (y up) against the height of 800. The
 * test clock in time is moved by hand, which decides whether two taps make a double tap. After
 * each test the render thread is stopped and joined.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;
import cn.com.lw.R;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The live wallpaper as Android runs it: service, engine, surface 480x800, touches. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperServiceTest {
	private ActiveWallpaperService service;
	private WallpaperEngine engine;
	/**
	 * Event times come from this field, not from the real clock, so the gap between touches is
	 * exactly what tap and doubleTap add to it.
	 */
	private long time = SystemClock.uptimeMillis();

	/**
	 * The same preferences file the service reads, named by R.string.shared, so values committed
	 * before start shape the scene it builds.
	 */
	private static SharedPreferences settings() {
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getString(R.string.shared), Context.MODE_PRIVATE);
	}

	/**
	 * The order matters: the surface size must be set before any touch, because GL y is computed
	 * as 800 minus screen y, and the layer exists only once the engine is visible.
	 */
	private WallpaperLayer start() throws InterruptedException {
		service = Robolectric.setupService(ActiveWallpaperService.class);
		engine = (WallpaperEngine) service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		return loaded(service.wallpaperLayer);
	}

	// LoadingThread reads the atlases, then starts the animations and, last, the moves.
	private static WallpaperLayer loaded(WallpaperLayer layer) throws InterruptedException {
		// Moves are started last, so actions on sprite2Particles mean loading is done; this polls
		// every 25 ms for at most 10 s.
		for (int i = 0; i < 400 && layer.sprite2Particles.getActions().isEmpty(); i++)
			Thread.sleep(25);
		// Fails here, at the cause, if loading did not finish in time, instead of in a later
		// assert.
		assertFalse(layer.sprite2Particles.getActions().isEmpty());
		// Runs what loading posted to the main looper, such as the toast, before the test inspects
		// it.
		shadowOf(Looper.getMainLooper()).idle();
		return layer;
	}

	@After
	public void stop() throws InterruptedException {
		// service is still null when a test failed before start finished.
		if (service != null) {
			// Clears the renderer's active flag, then waits at most 2 s for animationThread to
			// end.
			service.renderer.active = false;
			service.animationThread.join(2000);
		}
	}

	private void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
	}

	private void tap(float x, float y) {
		// Jumping 1000 ms puts this tap well past the 300 ms double-tap timeout of Android's
		// GestureDetector, so it is never paired with the previous tap.
		time += 1000;
		touch(MotionEvent.ACTION_DOWN, x, y);
		time += 10;
		touch(MotionEvent.ACTION_UP, x, y);
		// GestureDetector reports taps through its Handler on the main looper, so the looper must
		// be idled before any tap is delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void doubleTap(float x, float y) {
		tap(x, y);
		// The second down comes 100 ms after the first up, inside the 300 ms double-tap timeout,
		// so the detector reports a double tap.
		time += 100;
		touch(MotionEvent.ACTION_DOWN, x, y);
		time += 10;
		touch(MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the weather particle systems, snow or fire, in child order. The two sprite trails
	 * and the touch trail are left out.
	 */
	private static List<ParticleSystem> particles(WallpaperLayer layer) {
		List<ParticleSystem> systems = new ArrayList<ParticleSystem>();
		for (Node child : layer.getChildren())
			if (child instanceof ParticleSystem && child != layer.sprite1Particles && child != layer.sprite2Particles
					&& child != layer.touchParticles)
				systems.add((ParticleSystem) child);
		return systems;
	}

	@Test
	public void buildsTheSceneFromTheSettings() throws InterruptedException {
		// Setting 3 picks bg_03, rain type "1" picks the snow texture, and body_count 3 makes
		// three bodies. The first entry of body_anim sets body 0's part.
		settings().edit().putInt("backGroundNum", 3).putBoolean("rain_mode", true).putInt("rain_count", 150)
				.putString("rain_type", "1").putInt("rain_color", 0xff00ff00).putInt("body_count", 3)
				.putString("body_anim", "11,2,3,4,5,6").putInt("body_speed", 100).commit();
		WallpaperLayer layer = start();

		assertSame(layer, ((Scene) Director.getInstance().getRunningScene()).getChildren().get(0));
		assertEquals("正在载入壁纸", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.bg_03, layer.background.getTexture().getResourceId());
		ParticleSystem snow = particles(layer).get(0);
		assertEquals(150, snow.getTotalParticles());
		assertEquals(R.drawable.snow, snow.getTexture().getResourceId());
		assertEquals(0xff00ff00, snow.getStartColor());

		assertEquals(3, layer.bodySprites.size());
		Sprite body = (Sprite) layer.bodySprites.get(0);
		// part 11 is the first of the second atlas; its 200-unit frames show at 100 on the 512 texture
		assertEquals(R.drawable.zzbody1, body.getTexture().getResourceId());
		Animation animation = body.getActions().get(0).getAnimation();
		assertEquals(2, animation.getFrames().size());
		assertEquals(0.02f, animation.getDelays().get(0), 1e-6);
		assertEquals(100, body.getWidth(), 1e-3);
		assertEquals(R.drawable.zzbody0, ((Sprite) layer.bodySprites.get(1)).getTexture().getResourceId());

		// each sprite plays its animation and moves on its first path; its trail runs a copy of that path
		assertTrue(layer.sprite1.getActions().get(0) instanceof RepeatForever);
		Action path = layer.sprite1.getActions().get(1);
		Action trail = layer.sprite1Particles.getActions().get(0);
		assertTrue(path instanceof Sequence && trail instanceof Sequence && path != trail);
		assertTrue(path.getCallback() instanceof BlinkActionCallback);
		assertSame(path.getCallback(), trail.getCallback());
		assertTrue(layer.sprite1Particles.isActive() && layer.sprite2Particles.isActive());
		assertTrue(layer.sprite2.getActions().get(1) instanceof Sequence);
	}

	@Test
	public void burnsAlongTheChosenEdgesOnly() throws InterruptedException {
		// The empty middle entry of "1,,3" adds no fire, so only entries 1 and 3 make systems, at
		// 90 and 180 degrees.
		settings().edit().putBoolean("rain_mode", false).putBoolean("fire_mode", true)
				.putString("fire_direction", "1,,3").commit();
		List<ParticleSystem> fire = particles(start());

		assertEquals(2, fire.size());
		assertEquals(R.drawable.fire, fire.get(0).getTexture().getResourceId());
		assertEquals(90, fire.get(0).getDirectionAngle(), 0);
		assertEquals(180, fire.get(1).getDirectionAngle(), 0);
	}

	@Test
	public void aTouchedBodyFollowsTheFingerWithTheTrail() throws InterruptedException {
		WallpaperLayer layer = start();
		Sprite body = (Sprite) layer.bodySprites.get(0);

		// body 0 stands at (240, 700) in GL coordinates, y up: (240, 100) on the screen
		touch(MotionEvent.ACTION_DOWN, 240, 100);
		// Screen (100, 300) is GL (100, 500), so the body and the trail both move there.
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(100, body.getPositionX(), 0);
		assertEquals(500, body.getPositionY(), 0);
		assertEquals(500, layer.touchParticles.getPositionY(), 0);
		touch(MotionEvent.ACTION_UP, 100, 300);
		// On release the trail is moved off-screen to x -50.
		assertEquals(-50, layer.touchParticles.getPositionX(), 0);
		touch(MotionEvent.ACTION_MOVE, 300, 300);
		// After the up, no body is held, so a move leaves the body at x 100.
		assertEquals(100, body.getPositionX(), 0);
	}

	@Test
	public void noTrailWhileDragIsOff() throws InterruptedException {
		settings().edit().putBoolean("drag", false).commit();
		WallpaperLayer layer = start();

		touch(MotionEvent.ACTION_DOWN, 240, 100);
		// Drag off still lets the body follow the finger; only the trail stays inactive and
		// unmoved at x 0.
		touch(MotionEvent.ACTION_MOVE, 100, 300);
		assertEquals(100, ((Sprite) layer.bodySprites.get(0)).getPositionX(), 0);
		assertFalse(layer.touchParticles.isActive());
		assertEquals(0, layer.touchParticles.getPositionX(), 0);
	}

	@Test
	public void eachStopStartsTheNextMovesUntilTheCountRunsOut() throws InterruptedException {
		// the touch trail on does not keep the sprites moving; the sprite setting does
		settings().edit().putBoolean("sprite", false).putBoolean("drag", true).commit();
		WallpaperLayer layer = start();
		Action.Callback blink = layer.sprite1.getActions().get(1).getCallback();

		// One stop of the path adds the next moves. Each sprite then holds its animation, its
		// first path and one more action, and the trail holds two.
		blink.onStop(0);
		assertEquals(3, layer.sprite1.getActions().size());
		assertEquals(3, layer.sprite2.getActions().size());
		assertEquals(2, layer.sprite1Particles.getActions().size());
		assertEquals(4, layer.defaultCount);

		// With the count at 0, the next stop takes sprite1 and the sprite2 trail out of the layer.
		layer.defaultCount = 0;
		blink.onStop(0);
		assertFalse(layer.getChildren().contains(layer.sprite1));
		assertFalse(layer.getChildren().contains(layer.sprite2Particles));

		settings().edit().putBoolean("sprite", true).commit();
		// The scene is rebuilt here without a visibility change, so loaded must wait for the new
		// layer, which replaces service.wallpaperLayer.
		service.renderer.buildScene();
		layer = loaded(service.wallpaperLayer);
		layer.defaultCount = 0;
		layer.sprite1.getActions().get(1).getCallback().onStop(0);
		assertEquals(3, layer.sprite1.getActions().size());
		assertTrue(layer.getChildren().contains(layer.sprite2Particles));
	}

	@Test
	public void frameChangesMoveTheBodyByTheAtlasOffsets() throws InterruptedException {
		Sprite body = (Sprite) start().bodySprites.get(0);
		Animation.IAnimationCallback frames = body.getActions().get(0).getAnimation().getCallback();
		float y = body.getPositionY();

		// Index 0 shifts the body to y + 4.
		frames.onAnimationFrameChanged(0, 0); // frame 1, offset (0, 4)
		assertEquals(y + 4, body.getPositionY(), 0);
		frames.onAnimationFrameChanged(0, 1); // frame 2, offset (0, -4)
		// Index 1 gives y - 4, not y + 4 - 4, so each offset is applied to the body's base
		// position and does not add up from frame to frame.
		assertEquals(y - 4, body.getPositionY(), 0);
	}

	@Test
	public void theBodySelectorStoresTheTappedPart() throws InterruptedException {
		settings().edit().putBoolean("setBodyAnim", true).commit();
		WallpaperLayer layer = start();
		Scene wallpaper = Director.getInstance().getRunningScene();

		// Screen (240, 100) is body 0, so the double tap there opens the selector scene.
		doubleTap(240, 100);
		CharacterSelectLayer selector = (CharacterSelectLayer) Director.getInstance().getRunningScene().getChildren().get(0);
		assertEquals("点击选择小人造型，上下拖动查看更多", ShadowToast.getTextOfLatestToast());
		assertEquals(20, selector.parts.size());
		assertFalse(service.firstOpen);

		// the tiles move up to their limit, and no further
		time += 1000;
		touch(MotionEvent.ACTION_DOWN, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 240, 350);
		assertEquals(450, selector.bodySprite.getPositionY(), 0);
		touch(MotionEvent.ACTION_MOVE, 240, 250);
		assertEquals(450, selector.bodySprite.getPositionY(), 0);
		touch(MotionEvent.ACTION_MOVE, 240, 450);
		assertEquals(450, selector.bodySprite.getPositionY(), 0);
		touch(MotionEvent.ACTION_UP, 240, 450);
		// Resets the tiles to a known place, so the tile positions for the tap below are fixed.
		selector.bodySprite.setPosition(240, 400);

		// Screen (470, 790) is GL (470, 10), the bottom-right corner, where no tile lies, so the
		// selector stays open.
		tap(470, 790);
		assertSame(selector, Director.getInstance().getRunningScene().getChildren().get(0));

		// tile 13 is the first of row 4, at (105, 425) in GL coordinates
		tap(105, 375);
		assertEquals("13,2,3,4,5,6", settings().getString("body_anim", null));
		Sprite body = (Sprite) layer.bodySprites.get(0);
		assertEquals(R.drawable.zzbody1, body.getTexture().getResourceId());
		assertEquals(1, body.getActions().size());
		assertSame(wallpaper, Director.getInstance().getRunningScene());
	}

	@Test
	public void withBodyAnimationOffTheSelectorSaysSoAndCloses() throws InterruptedException {
		start();
		Scene wallpaper = Director.getInstance().getRunningScene();

		doubleTap(240, 100);
		assertNotSame(wallpaper, Director.getInstance().getRunningScene());
		// Screen (105, 105) is GL (105, 695), on a tile; with setBodyAnim off, nothing is saved
		// and the wallpaper scene returns.
		tap(105, 105);
		assertEquals("请先在壁纸设置中开启“更换小人造型”", ShadowToast.getTextOfLatestToast());
		assertSame(wallpaper, Director.getInstance().getRunningScene());
		assertEquals(null, settings().getString("body_anim", null));
	}

	@Test
	public void settingsChangedWhileHiddenShowOnReturn() throws InterruptedException {
		start();
		Scene first = Director.getInstance().getRunningScene();

		engine.onVisibilityChanged(false);
		// These are committed while the engine is hidden; making it visible again starts the
		// rebuild.
		settings().edit().putInt("backGroundNum", 5).putBoolean("settingMode", true).commit();
		Thread.sleep(1000);
		engine.onVisibilityChanged(true);
		// Polls every 25 ms, for at most 10 s, until a new scene replaces the first.
		for (int i = 0; i < 400 && Director.getInstance().getRunningScene() == first; i++)
			Thread.sleep(25);

		WallpaperLayer next = loaded(service.wallpaperLayer);
		assertSame(next, Director.getInstance().getRunningScene().getChildren().get(0));
		assertEquals(R.drawable.bg_05, next.background.getTexture().getResourceId());
		// Once the new scene is built, settingMode has been set back to false.
		assertFalse(settings().getBoolean("settingMode", true));
	}
}
