/*
 * Builds a live-wallpaper layer: a scaled background, rain or edge-fire particles, draggable
 * animated body sprites and two flying sprites trailed by particle systems. The constructor reads
 * settings and the status-bar height, then init creates the nodes in order. Frame rectangles come
 * from plistFrames, parsed by LoadingThread when that map is empty; once parsed, startAnimations
 * and startMoves run the animations and paths. loadFrames refills the shared frameRects and
 * frameOffsets maps on each call, so callers read them straight after. Touch handlers share
 * touchedFlags to drag the first body touched, and a double tap on a body pushes a selection
 * scene.
 */
package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;

import cn.com.lw.ActiveWallpaperService;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.Hypotrochoid;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.Lagrange;
import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.ease.EaseOut;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.JumpZoomTransition;
import com.wiyun.engine.transitions.LeftBottomTilesShrinkOutTransition;
import com.wiyun.engine.transitions.LeftSlideInTransition;
import com.wiyun.engine.transitions.PageTurn3DTransition;
import com.wiyun.engine.transitions.RadialCWTransition;
import com.wiyun.engine.transitions.RotateZoomTransition;
import com.wiyun.engine.transitions.SplitColsTransition;
import com.wiyun.engine.transitions.TopSlideInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.transitions.TurnOffTilesTransition;
import com.wiyun.engine.transitions.ZoomFlipAngularTransition;
import com.wiyun.engine.types.WYHypotrochoidConfig;
import com.wiyun.engine.types.WYLagrangeConfig;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class WallpaperLayer
	extends Layer
	implements
		Director.IDirectorLifecycleListener{

	//父服务对象
	final ActiveWallpaperService service;
	
	// 窗口宽高
	WYSize windowSize;
	
	
	/**
	 * 构造函数
	 */
	public WallpaperLayer(ActiveWallpaperService service){
		// Links the service and this layer both ways before anything else runs, so code reached
		// from init can use service.wallpaperLayer.
		this.service = service;
		service.wallpaperLayer = this;
		
		//获取窗口宽高
		windowSize = Director.getInstance().getWindowSize();	

		//配置Director
		Director.getInstance().addLifecycleListener(this);
		// Caps rendering at 35 frames per second.
		Director.getInstance().setMaxFrameRate(35);

		// 监听手机加速器
		setAccelerometerEnabled(true);

		// 允许(单击)触摸
		setTouchEnabled(true);
		// 允许双击触摸
		setDoubleTapEnabled(true);
		
		//读取状态栏高度
		readStatusBarHeight();

		// 初始化
		init();
		
		System.out.println("WallpaperLayer()");
	}

	//状态栏高度
	int statusBarHeight;
	
	/**
	 * 读取状态栏高度
	 */
	private void readStatusBarHeight() {

        // Reads the framework's internal status_bar_height dimension by reflection; on any failure
        // the stack trace is printed and statusBarHeight stays 0.
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field field = clazz.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = service.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}

	/**
	 * 初始化
	 */
	final void init(){
		
		//读取设置
		readSettings();
		
		//创建背景
		createBackground();
		
		//创建粒子
		createParticles();
		
		//创建移动图片
		createSprites();

		// 监测Plist是否已加载
		if(plistFrames.size() == 0){
			//读取Plist
			new LoadingThread(this).start();
		}else{
			//启动动画
			startAnimations();
			//启动移动图片
			startMoves();
		}

		// 监测帧动画线程是否已启动
		if(service.animationThread == null){
			// The frame-animation loader thread is stored on the service and started only when the
			// service has none, so a later layer reuses the running thread.
			service.animationThread = new AnimationLoaderThread(this);
			service.animationThread.start();
		}

	}
	
	//背景序号
	public int backgroundIndex;
	// 是否开启拖动效果
	boolean dragEnabled;
	// 是否移动大图
	boolean spriteMode;
	// 小人数量
	int bodyCount;
	/**
	 * Sets the per-frame delay of body animations in animateBody: a higher speed gives a shorter
	 * delay.
	 */
	int bodySpeed;
	boolean bodyAnimEnabled;
	/**
	 * Comma-separated part numbers; entry i chooses the texture and frames for body i, so the list
	 * needs at least bodyCount entries.
	 */
	String bodyAnimSequence;
	// 是否雨模式
	boolean rainMode;
	int rainCount;
	int rainSpeed;
	int rainSize;
	int rainColor;
	/**
	 * Stored as a string preference and parsed to an int in readSettings.
	 */
	int rainType;
	// 是否火模式
	boolean fireMode;
	int fireCount;
	int fireSpeed;
	/**
	 * Checked by substring: each digit 0 to 3 present in it enables the emitter for one screen
	 * edge in createParticles.
	 */
	String fireDirection;
	int fireColor;
	
	/**
	 * 读取设置
	 */
	private void readSettings() {

		// Each preference key is itself a string resource looked up by name, so the stored keys
		// follow those resources.
		backgroundIndex = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "backGroundNum")), 0);
		dragEnabled = service.preferences.getBoolean(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "drag")), true);
		spriteMode = service.preferences.getBoolean(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "sprite")), false);
		bodyCount = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "body_count")), 2);
		bodySpeed = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "body_speed")), 50);
		bodyAnimEnabled = service.preferences.getBoolean(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "setBodyAnim")), false);
		bodyAnimSequence = service.preferences.getString(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "body_anim")), "1,2,3,4,5,6");
		rainMode = service.preferences.getBoolean(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "rain_mode")), true);
		// Fire settings are read only when rain mode is off, so fireMode stays false whenever rain
		// is on and at most one of the two effects is built.
		if(rainMode){
			rainCount = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "rain_count")), 100);
			rainSpeed = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "rain_speed")), 100);
			// The default drop size scales with screen width: on a 720-pixel-wide window it is
			// (int) 22.5 = 22.
			rainSize = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "rain_size")), (int) scaleByWidth(15));
			rainColor = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "rain_color")), 0xffb2ccff);
			rainType = Integer.valueOf(service.preferences.getString(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "rain_type")), "0"));
		}else{
			fireMode = service.preferences.getBoolean(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "fire_mode")), false);
			if(fireMode){
				fireCount = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "fire_count")), 100);
				fireSpeed = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "fire_speed")), 30);
				fireDirection = service.preferences.getString(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "fire_direction")), "0,,1,,2,,3");
				fireColor = service.preferences.getInt(service.getString(ResourceLookup.getResourceId(service.getPackageName(), "string", "fire_color")), 0xffc1401e);
			}
		}

		Resources r = service.getResources();
		// plistNames lists the plist keys that loadPlists parses; plistCounts holds ascending
		// part-number bounds used to pick which body plist and texture a part number belongs to.
		plistNames = r.getStringArray(ResourceLookup.getResourceId(service.getPackageName(), "array", "plist_name"));
		plistCounts = r.getIntArray(ResourceLookup.getResourceId(service.getPackageName(), "array", "plist_num"));
	}

	/**
	 * 读取Plist
	 */
	final void loadPlists(){
		// Parses every plist named in plistNames and caches its part list under that name;
		// startAnimations and loadFrames read this map.
		for(int i = 0; i < plistNames.length; i++){
			PlistLoader l = new PlistLoader(service, plistNames[i]);
			plistFrames.put(plistNames[i], l.loadParts());
		}
	}

	/**
	 * 开始帧动画
	 */
	final void startAnimations(){
		
		//小人动画
		String [] s = bodyAnimSequence.split(",");
		
		// Body i takes part number s[i], its slot index i and its sprite, in the order
		// createSprites added them.
		for(int i = 0; i < bodySprites.size(); i++){
			animateBody(Integer.valueOf(s[i]) ,i, (Sprite) bodySprites.get(i));
		}
		
		//大图片动画
		Animation anim = new Animation(animationCounter++);
		
		// Fills frameRects with entries of the "sprite" plist whose names contain "sprite", keyed
		// by the frame number parsed from each name.
		loadFrames("sprite","sprite");
		
		// Frames are fetched by keys 1 to size, so numbered frames are expected to run from 1
		// without gaps; each frame shows for 0.05 seconds.
		for (int i = 0; i < frameRects.size(); i++) {
			anim.addFrame(0.05F, (WYRect) frameRects.get(i + 1));
		}
		
		Action a = (Action) RepeatForever.make(
				((IntervalAction) Animate.make(anim, true).autoRelease()))
				.autoRelease();
		
		sprite1.runAction(a);
		// sprite2 runs its own copy of the looping animation while sprite1 runs the original.
		sprite2.runAction(a.copy());
		
	}
	
	//跟随大图片1的粒子系统
	public ParticleSystem sprite1Particles;
	//跟随大图片2的粒子系统
	public ParticleSystem sprite2Particles;
	//触摸粒子系统
	public ParticleSystem touchParticles;

	/**
	 * 创建粒子
	 */
	private void createParticles() {
		
		// All three systems are created stopped; they start through resetSystem in startMoves and
		// in wyTouchesBegan.
		sprite1Particles = TouchParticleFactory.create(0, -1, windowSize.width, service.getPackageName());
		sprite1Particles.stopSystem();
		addChild(sprite1Particles);

		sprite2Particles = TouchParticleFactory.create(0, -1, windowSize.width, service.getPackageName());
		sprite2Particles.stopSystem();
		addChild(sprite2Particles);

		touchParticles = TouchParticleFactory.create(0, -1, windowSize.width, service.getPackageName());
		touchParticles.stopSystem();
		addChild(touchParticles);
		
		// Rain is emitted from the top centre, scaleByWidth(40) below the window's top edge.
		if(rainMode){
			ParticleSystem particle = (ParticleSystem) RainParticleFactory.create(rainCount, rainSize, rainSpeed, rainColor, rainType, service.getPackageName()).autoRelease();
			addChild(particle);
			particle.setPosition(windowSize.width / 2, windowSize.height - scaleByWidth(40));
		}else if(fireMode){

			// Bottom edge: emitters sit at the bottom centre, spread over the full width and aim
			// at 90 degrees. On a 480-wide window scaleByWidth(1) is 1, so fireCount 100 gives 200
			// particles.
			if (fireDirection.contains("1")){
				ParticleSystem particle = (ParticleSystem) FireParticleFactory.create((int) (scaleByWidth(1) * fireCount * 2.0F), fireSpeed, fireColor, service.getPackageName()).autoRelease();
				addChild(particle);
				particle.setDirectionAngleVariance(90, 10);
				particle.setPosition(windowSize.width / 2, 0);
				particle.setParticlePositionVariance(0, 0, windowSize.width / 2, 0);
			}

			if (fireDirection.contains("2")){
				// Side edges multiply the count by the integer part of height over width: on 480
				// by 800, 800 / 480 = 1.67 truncates to 1, giving the same 200 as the top and
				// bottom edges.
				ParticleSystem particle = (ParticleSystem) FireParticleFactory.create((int) (scaleByWidth(1) * fireCount * 2.0F * (int) (windowSize.height / windowSize.width)), fireSpeed, fireColor, service.getPackageName()).autoRelease();
				addChild(particle);
				particle.setDirectionAngleVariance(0, 10);
				particle.setPosition(0, windowSize.height / 2);
				particle.setParticlePositionVariance(0, 0, 0, windowSize.height / 2);
			}

			// Top edge: emitters aim down at 270 degrees and sit statusBarHeight below the top so
			// the flames start under the status bar.
			if (fireDirection.contains("0")){
				ParticleSystem particle = (ParticleSystem) FireParticleFactory.create((int) (scaleByWidth(1) * fireCount * 2.0F), fireSpeed, fireColor, service.getPackageName()).autoRelease();
				addChild(particle);
				particle.setDirectionAngleVariance(270, 10);
				particle.setPosition(windowSize.width / 2, windowSize.height - statusBarHeight);
				particle.setParticlePositionVariance(0, 0, windowSize.width / 2, 0);
			}

			// Right edge: emitters sit at x = width, spread over the full height and aim left at
			// 180 degrees.
			if (fireDirection.contains("3")){
				ParticleSystem particle = (ParticleSystem) FireParticleFactory.create((int) (scaleByWidth(1) * fireCount * 2.0F * (int) (windowSize.height / windowSize.width)), fireSpeed, fireColor, service.getPackageName()).autoRelease();
				addChild(particle);
				particle.setDirectionAngleVariance(180, 10);
				particle.setPosition(windowSize.width, windowSize.height / 2);
				particle.setParticlePositionVariance(0, 0, 0, windowSize.height / 2);
			}
		}
	}

	/**
	 * 按照手机分辨率大小计算比率
	 * @param x 按480宽度设计的数值
	 */
	public float scaleByWidth(float x){
		// Example: on a 720-wide window, scaleByWidth(100) = 720 * 100 / 480 = 150.
		return (float) (windowSize.width * x / 480.0);
	}
	
	/**
	 * 按各个比率大小计算比率
	 * @param x 按1024设计的数值
	 * @param y 实际尺寸
	 */
	public float scaleByRatio(float x, float y){
		// Maps a coordinate measured on a 1024-pixel sheet onto a sheet of size y:
		// scaleByRatio(512, 512) = 256.
		return (float) (x * y / 1024.0);
	}

	//背景图片
	public Sprite background;
	/**
	 * 创建背景
	 */
	public void createBackground(){
		// The JPG resource id is the id of bg_00 plus backgroundIndex, so index 2 loads the
		// resource two ids after bg_00; the background ids need to be consecutive.
		background = (Sprite) Sprite.make(
				(Texture2D)Texture2D.makeJPG(ResourceLookup.getResourceId(service.getPackageName(), "drawable", "bg_00") + backgroundIndex).autoRelease()
				).autoRelease();
		background.setPosition(windowSize.width / 2, windowSize.height / 2);
		// Scales x and y separately so the image fills the window exactly, stretching if aspect
		// ratios differ.
		background.setScale(windowSize.width/background.getWidth(), windowSize.height/background.getHeight());
		this.addChild(background);
	}
	
	//plist文件名
	public String[] plistNames;
	//plist帧数
	public int[] plistCounts;
	int defaultCount = 5;
	/**
	 * Set when any body texture is 1024 pixels wide or tall; plist rects are then used as they
	 * are, otherwise they are scaled from a 1024 basis to textureHeight.
	 */
	boolean useRawFrames;
	
	/**
	 * 执行小人帧动画
	 * @param partNumber 序号
	 * @param order 位置
	 * @param body 主角
	 */	
	public void animateBody(int partNumber, int order, Sprite body){
			
		String plistName;
		Animation anim = new Animation(animationCounter++);
		
		int plistNum = 0;
		// Counts how many bounds in plistCounts lie strictly below partNumber. With bounds {10, 20},
		// part 15 picks "body1", and part 10 still picks "body0".
		for(int i = plistCounts.length - 1; i >= 0; i--){
			if(partNumber > plistCounts[i]) plistNum++;
		}
		
		// The plist key reuses the count from the loop, so part 15 with bounds {10, 20} reads the
		// "body1" entry.
		plistName = "body" + plistNum;
		
		String frameName;
		// Pads to two digits, so part 5 becomes "body_05" and part 12 becomes "body_12".
		if(partNumber < 10) frameName = "body_0" + partNumber;
		else frameName = "body_" + partNumber;

		// Refills the shared frameRects for this part; the loop below reads them before any other
		// loadFrames call.
		loadFrames(plistName, frameName);

		for (int i = 0; i < frameRects.size(); i++) {
			// The delay is 0.22 - 0.002 * bodySpeed seconds: speed 50 gives 0.12 seconds per
			// frame, speed 100 gives 0.02.
			anim.addFrame(
					(float) (0.2 - bodySpeed * 0.002F + 0.02F),
					(WYRect) frameRects.get(i + 1));
		}


		// A SpritePathAnimator built with this layer and the body is set as the animation's
		// callback.
		anim.setCallback(new SpritePathAnimator(this, body));
		 
		body.runAction((Action) RepeatForever.make(
						(Animate) Animate.make(anim, true).autoRelease()
				).autoRelease());
	}

	//rect与offset
	HashMap frameRects;
	/**
	 * Holds each frame's offsets keyed by frame number, filled alongside frameRects.
	 */
	HashMap frameOffsets;

	/**
	 * 从plist列表中读取rect和offset
	 * @param plistName 在plist列表中的关键字
	 * @param fileName 帧的名字
	 */
	private void loadFrames(String plistName, String fileName) {
		// Both maps are replaced on each call, so rects from an earlier part are dropped.
		frameRects = new HashMap();
		frameOffsets = new HashMap();

		// Requires loadPlists to have cached plistName first.
		List parts = (List) plistFrames.get(plistName);
		for (int i = 0; i < parts.size(); i++) {
			BodyPartInfo partInfo = (BodyPartInfo) parts.get(i);
			// A substring match: any part name containing fileName is taken.
			if (partInfo.getName().contains(fileName)) {
				Integer[] rects = partInfo.getRects();
				Integer[] offsets = partInfo.getOffsets();

				// The frame number is what is left after dropping ".png" and the "fileName_"
				// prefix: "body_05_3.png" with "body_05" gives 3.
				int number = Integer.valueOf(partInfo.getName().replace(".png","").replace(fileName+"_",""));
				
				// Rects are passed to scaleByRatio with textureHeight, the height recorded in
				// createSprites, when useRawFrames is off.
				if(useRawFrames)
					frameRects.put(number, WYRect.make(
							rects[0], rects[1], rects[2], rects[3]));
				else
					frameRects.put(number, WYRect.make(
						scaleByRatio(rects[0],textureHeight),
						scaleByRatio(rects[1],textureHeight),
						scaleByRatio(rects[2],textureHeight),
						scaleByRatio(rects[3],textureHeight)));

				frameOffsets.put(number, offsets);
			}
		}
	}

	//动画计数
	int animationCounter;
	//小人图片列表(plist中)
	public Map plistFrames = new HashMap();
	
	//小人图片列表(实际呈现)
	public List bodySprites;
	//大图片1
	public Sprite sprite1;
	//大图片2
	public Sprite sprite2;
	
	//图片高度
	float textureHeight;
	
	
	/**
	 * 创建移动图片
	 */
	public void createSprites() {
		
		// One flag per body, all false until a touch lands on that body.
		touchedFlags = new Boolean[bodyCount];
		
		for(int i = 0; i < touchedFlags.length; i++){
			touchedFlags[i] = false;
		}
		
		bodySprites = new ArrayList();
		
		String[] s = bodyAnimSequence.split(",");
		
		for (int i = 0; i < bodyCount; i++) {
			
			Texture2D texture;
			
			// Part numbers come from the same sequence string startAnimations later splits, so
			// texture i and animation i agree.
			int partNumber = Integer.valueOf(s[i]);
					
			int plistNum = 0;
			
			// Same bound count as in animateBody, so the texture chosen here matches the plist
			// whose rects animate it.
			for(int j = plistCounts.length - 1; j >= 0; j--){
				if(partNumber > plistCounts[j]) plistNum++;
			}

			// As with the background, the texture id is the id of zzbody0 plus the plist index.
			texture = ((Texture2D) Texture2D
					.makePNG(ResourceLookup.getResourceId(service.getPackageName(), "drawable", "zzbody0") + plistNum).autoRelease());
			
			// textureHeight keeps the height of the last body texture that is not 1024 pixels on
			// either side.
			if(texture.getWidth() == 1024 || texture.getHeight() == 1024){
				useRawFrames = true;
			}else{
				textureHeight = texture.getHeight();
			}
			
			texture.setAntiAlias(true);
			// Bodies start with an empty rect; their visible frame comes from the animation
			// started later.
			bodySprites.add(Sprite.make(
					texture,
					WYRect.make(0, 0, 0, 0)));
			((Sprite) bodySprites.get(i)).setPosition(windowSize.width / 2, windowSize.height - scaleByWidth(100) * (1 + i));
			addChild((Node) bodySprites.get(i));
		}
		
		// sprite1 and sprite2 share this one texture.
		Texture2D texture = (Texture2D) Texture2D
				.makePNG(ResourceLookup.getResourceId(service.getPackageName(), "drawable", "sprite"))
				.autoRelease();
		texture.setAntiAlias(true);
		sprite1 = Sprite.make(texture, WYRect.make(0, 0, 0, 0));
		// Both sprites start off screen at (-50, -50) at 0.3 scale, so nothing shows until
		// startMoves moves them.
		sprite1.setPosition(-50, -50);
		sprite1.setScale(0.3F);
		this.addChild(sprite1);
		sprite2 = Sprite.make(texture, WYRect.make(0, 0, 0, 0));
		sprite2.setPosition(-50, -50);
		sprite2.setScale(0.3F);
		this.addChild(sprite2);

	}
	
	/**
	 * 
	 * 元素移动相关
	 * 
	 */
	
	//小人按下后的状态
	private Boolean[] touchedFlags;
	

	/**
	 * 生成移动动画
	 * @param level 轨迹类型
	 * @param id 序号
	 */
	IntervalAction makeMoveAction(int level, int id) {
		
		
		// Builds the path action for a flying sprite; id 1 and id 2 get mirrored or offset
		// variants of the same shape.
		IntervalAction a = null;
		
		float xOffset = 0;
		
		// For id 2, xOffset = width flips the shapes horizontally: on a 480-wide window level 0
		// starts at x = 480 and ends at x = 0 instead of the reverse.
		if(id == 2) xOffset = windowSize.width;
		
		// Level 0 chains two 3-second quadratic curves, the first over the bottom half and the
		// second over the top half.
		if(level == 0){

			Lagrange path1 = (Lagrange) Lagrange.make(3f, 
					WYLagrangeConfig.makeQuad(0 + xOffset, 0, 0 + xOffset,
							windowSize.height / 2.0F, windowSize.width - xOffset, windowSize.height / 4.0F))
					.autoRelease();
			
			Lagrange path2 = (Lagrange) Lagrange.make(3f, 
					WYLagrangeConfig.makeQuad(0 + xOffset,
							windowSize.height / 2.0F, 0 + xOffset, windowSize.height,
							windowSize.width - xOffset, windowSize.height * 3.0F / 4.0F))
					.autoRelease();
			
			a = ((IntervalAction) Sequence.make(path1, path2).autoRelease());
			
			
		}else if(level == 1){
			
			// Level 1 chains two curves that start at the centre line, one rising and one falling,
			// both ending two thirds of the way up.
			Lagrange path1 = (Lagrange) Lagrange.make(3f, 
					WYLagrangeConfig.makeQuad(windowSize.width / 2.0F, 0, windowSize.width / 2.0F,
							windowSize.height / 2.0F, 0 + xOffset, windowSize.height * 2.0F / 3.0F))
					.autoRelease();
			
			Lagrange path2 = (Lagrange) Lagrange.make(3f, 
					WYLagrangeConfig.makeQuad(windowSize.width / 2.0F,
							windowSize.height / 2.0F, windowSize.width / 2.0F, 0,
							windowSize.width - xOffset, windowSize.height * 2.0F / 3.0F))
					.autoRelease();
			
			a = ((IntervalAction) Sequence.make(path1, path2).autoRelease());
			
		}else if(level == 2){
			
			// Level 2 runs one cubic curve and then its reverse, so the sprite ends where it
			// began; xOffset / 3 pulls the id 2 curve toward the centre.
			Lagrange path = (Lagrange) Lagrange.make(3f, 
					WYLagrangeConfig.makeCubic(windowSize.width / 3.0F + xOffset / 3.0F, 0, windowSize.width * 2.0F / 3.0F - xOffset / 3.0F, windowSize.height,
							windowSize.width * 2.0F / 3.0F - xOffset / 3.0F, windowSize.height / 3.0F, windowSize.width / 3.0F + xOffset / 3.0F,
							windowSize.height * 2.0F / 3.0F))
					.autoRelease();
			
			a = ((IntervalAction) Sequence.make(path, path.reverse()).autoRelease());
			
		}else if(level == 3){
			
			// Level 3 visits fixed points across the screen and returns to its starting point.
			MoveByPath path = (MoveByPath) MoveByPath.make();

			path.autoRelease();
			// The third argument is 0 for the starting point and 2 for each later point.
			path.addPoint(0 + xOffset, windowSize.height * 3.0F / 4.0F, 0);
			path.addPoint(windowSize.width - xOffset,
					windowSize.height * 3.0F / 4.0F, 2);
			path.addPoint(windowSize.width / 4.0F + xOffset / 2.0F, 0, 2);
			path.addPoint(windowSize.width / 2.0F, windowSize.height, 2);
			path.addPoint(windowSize.width * 3.0F / 4.0F - xOffset / 2.0F, 0, 2);
			path.addPoint(0 + xOffset, windowSize.height * 3.0F / 4.0F, 2);

			a = path;
		
		}else if(level == 4){

			WYHypotrochoidConfig config = null;

			// Levels 4 and 5 build a config only for ids 1 and 2.
			switch(id){
			case 1:
				// Level 4 sweeps 180 to 540 degrees, one full turn starting on the opposite side;
				// id 1 circles the screen centre with radius width / 2, id 2 a smaller circle with
				// radius width / 4.
				config = WYHypotrochoidConfig.makeCircle(windowSize.width / 2.0F, 180f, 540f, windowSize.width / 2.0F, windowSize.height / 2.0F);
				break;
			case 2:
				config = WYHypotrochoidConfig.makeCircle(windowSize.width / 4.0F, 180f, 540f, windowSize.width / 4.0F, windowSize.height / 2.0F);
				break;
			}

			a = (IntervalAction) Hypotrochoid.make(4.0F, config).autoRelease();
			
		}else if(level == 5){
			
			WYHypotrochoidConfig config = null;

			switch(id){
			case 1:
				// Level 5 sweeps 0 to 360 degrees; id 2 circles a point three quarters of the way
				// across.
				config = WYHypotrochoidConfig.makeCircle(windowSize.width / 2.0F, 0f, 360f, windowSize.width / 2.0F, windowSize.height / 2.0F);
				break;
			case 2:
				config = WYHypotrochoidConfig.makeCircle(windowSize.width / 4.0F, 0f, 360f, windowSize.width * 3.0F / 4.0F, windowSize.height / 2.0F);
				break;
			}

			a = (IntervalAction) Hypotrochoid.make(4.0F, config).autoRelease();
			
		}else if(level == 100){
			int x, y;
			
			Random rand = new Random();
    	    // nextFloat is below 1, so n is 0 or 1, each choosing one side.
    	    int n = (int) (rand.nextFloat() * 2);
    	    y = (int) (rand.nextFloat() * windowSize.height);
    	    
            if(n == 0) {
                // The target is scaleByWidth(40) past the left or right edge at a random height,
                // so the sprite leaves the screen.
                x = (int) -scaleByWidth(40);   
            }else{
                x = (int) (windowSize.width + scaleByWidth(40));
            }

            // MoveTo starts from the sprite's current position, so this level continues from
            // wherever the previous action ended.
            if(id == 1) a = ((IntervalAction) MoveTo.make(3F, sprite1.getPositionX(),sprite1.getPositionY(), x, y).autoRelease());
            else if(id == 2) a = ((IntervalAction) MoveTo.make(3F, sprite2.getPositionX(),sprite2.getPositionY(), x, y).autoRelease());
		
		}else{
			int x, y;

			Random rand = new Random();
            
            // Any other level eases toward a random on-screen point over 3 seconds.
            x = (int) (rand.nextFloat() * windowSize.width);
            y = (int) (rand.nextFloat() * windowSize.height);
            
            if(id == 1){
                a = EaseOut.make(((IntervalAction) MoveTo.make(3, sprite1.getPositionX(),sprite1.getPositionY(), x, y).autoRelease()), 1.0F);   
            }else if(id == 2) {
            	a = EaseOut.make(((IntervalAction) MoveTo.make(3, sprite2.getPositionX(),sprite2.getPositionY(), x, y).autoRelease()), 1.0F);
            }else{
            	a = EaseOut.make(null, 1.0F);
            }
		}
		
		// Only id 1's action gets a BlinkActionCallback, which receives the level that built it.
		if(id == 1){
			a.setCallback(new BlinkActionCallback(this, level));
		}
		
		return a;
	
	}

	/**
	 * 大图片移动路线开始
	 */
	public void startMoves() {
		
		// Both sprites start on the level 2 curve; id 1 carries the callback.
		IntervalAction a = (IntervalAction) makeMoveAction(2, 1)
				.autoRelease();
		sprite1.runAction(a);
		// Each trailing particle system is parked at the sprites' start point, restarted and given
		// a copy of the same move so it follows its sprite.
		sprite1Particles.setPosition(-50, -50);
		sprite1Particles.resetSystem();
		sprite1Particles.runAction(a.copy());
		a = (IntervalAction) makeMoveAction(2, 2).autoRelease();
		sprite2.runAction(a);
		sprite2Particles.setPosition(-50, -50);
		sprite2Particles.resetSystem();
		sprite2Particles.runAction(a.copy());
	}



	/**
	 * 场景过渡
	 * @param in 目标场景
	 * @param type 过渡类型
	 * @param backValue 未使用
	 */
	public TransitionScene makeTransition(Scene in, int type, int backValue) {
		
		// Types 0 to 10 each map to one transition; any other type returns null.
		TransitionScene s = null;
		switch (type) {
		case 0:
			s = (TransitionScene) TopSlideInTransition.make_2(1.0F, in).autoRelease();
			break;
		case 1:
			s = (TransitionScene) LeftSlideInTransition.make_2(1.0F, in).autoRelease();
			break;
		case 2:
			s = (TransitionScene) CrossFadeTransition.make_2(2.0F, in).autoRelease();
			break;
		case 3:
			s = (TransitionScene) ZoomFlipAngularTransition.make(1.0F, in, false,
					 0.5F).autoRelease();
			break;
		case 4:
			s = (TransitionScene) JumpZoomTransition.make_2(1.0F, in).autoRelease();
			break;
		case 5:
			s = (TransitionScene) PageTurn3DTransition.make_2(1.0F, in).autoRelease();
			break;
		case 6:
			s = (TransitionScene) RadialCWTransition.make(1.0F, in).autoRelease();
			break;
		case 7:
			s = (TransitionScene) RotateZoomTransition.make_2(1.0F, in).autoRelease();
			break;
		case 8:
			s = (TransitionScene) LeftBottomTilesShrinkOutTransition.make_2(2.0F, in).autoRelease();
			break;
		case 9:
			s = (TransitionScene) SplitColsTransition.make(1.0F, in, 3).autoRelease();
			break;
		case 10:
			s = (TransitionScene) TurnOffTilesTransition.make(1.0F, in, 20, 12).autoRelease();
			break;
		
		}
		return s;
	
	}
	
	/**
	 * Only the surface callbacks below log; the other lifecycle callbacks do nothing.
	 */
	@Override
	public void onDirectorEnded() {
	}
	
	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorScreenCaptured(String filename) {
	}


	@Override
	public void onSurfaceChanged(int width, int height) {
		System.out.println("onSurfaceChanged");
	}

	@Override
	public void onSurfaceCreated() {
		System.out.println("onSurfaceCreated()");
	}

	@Override
	public void onSurfaceDestroyed() {
		System.out.println("onSurfaceDestroyed");
	}
	
	/**
	 * 手指在屏幕滑动时触发
	 */
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		//用户按屏幕

		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		
		// Only the first flagged body follows the finger, and it is placed centred at the touch
		// point.
		for(int i = 0; i < touchedFlags.length; i++) {
			if(touchedFlags[i]) {
				((Sprite) bodySprites.get(i)).setPosition(p);
				break;
			}
		}
		
		// With dragging on, the touch particles follow the finger.
		if(dragEnabled) touchParticles.setPosition(p);
		
		return true;
	}

	/**
	 * 手指离开触摸屏时触发
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		//用户触摸结束

		for(int i = 0; i < touchedFlags.length; i++) {
			// Clears every flag so no body keeps following after release.
			if(touchedFlags[i]){
				touchedFlags[i] = false;
			}
		}
		
		// Moves the touch particles off the left edge instead of stopping them.
		if(dragEnabled)	touchParticles.setPosition(-50, 50);
		
		return true;
	}

	/**
	 * 手指触摸屏幕时触发
	 */
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		//用户按了屏幕
		
		WYPoint p = Director.getInstance().convertToGL(event.getX(), event.getY());
		
		// Only the first body, in list order, whose world bounding box holds the point is flagged,
		// so overlapping bodies drag one at a time.
		for(int i = 0; i < bodySprites.size(); i++) {
			if (((Sprite) bodySprites.get(i)).getBoundingBoxRelativeToWorld()
					.containsPoint(p)) {
				touchedFlags[i] = true;
				break;
			}
		}
		
		// Restarts the touch particles at the finger so each press begins a fresh burst.
		if(dragEnabled)	{
			touchParticles.setPosition(p);
			touchParticles.resetSystem();
		}
		
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {

		WYPoint p = Director.getInstance().convertToGL(e.getX(), e.getY());
		
		// Only the first body hit opens the selection scene; a tap on empty space does nothing.
		for(int i = 0; i < bodySprites.size(); i++) {
			if (((Sprite) bodySprites.get(i)).getBoundingBoxRelativeToWorld()
					.containsPoint(p)) {

				Scene s = Scene.make();
				// Math.random() is below 1, so type is 0 to 10, each handled by makeTransition.
				int type = (int) (Math.random()*11);
				CharacterSelectLayer l = new CharacterSelectLayer(service);
				l.setTransitionType(type);
				// Tells the selection layer which body slot i was tapped.
				l.setSlotIndex(i);
				s.addChild(l, 0);
				s.autoRelease(true);
				// pushScene keeps this scene on the stack beneath the new one.
				Director.getInstance().pushScene(makeTransition(s, type, 0));
				break;
			}
		}

		return true;
	}

}
