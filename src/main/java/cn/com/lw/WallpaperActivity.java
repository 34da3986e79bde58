/*
 * Settings screen for the wallpaper. It loads the wallpaper_settings XML into the app's shared
 * preference file and registers this activity as a listener on its mode, count, speed, color and
 * direction settings. It gates the premium toggles behind a trial period and a points-based
 * unlock: onCreate reads the stored trial value and starts or ends the trial, then isLocked
 * decides whether a gated change is kept or turned into an unlock request. Points come from
 * PointManager through syncPoints. Dialogs share one field so only one is shown at a time, and the
 * background number is written back after BitmapActivity returns.
 */
package cn.com.lw;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.com.lw.util.ColorPickerPreference;
import cn.com.lw.util.MutiSelectListPreference;
import cn.com.lw.util.SeekBarPreference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AboutCancelListener;
import unnamed.AboutFeedbackListener;
import unnamed.AboutOtherAppsListener;
import unnamed.ActivateCancelListener;
import unnamed.ActivateConfirmListener;
import unnamed.LockNoticeOkListener;
import unnamed.PointManager;
import unnamed.PointsCancelListener;
import unnamed.PointsFreeListener;
import unnamed.PreferenceHandler;
import unnamed.ResourceLookup;
import unnamed.ToastUtil;

public class WallpaperActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener{
	public Handler handler = new PreferenceHandler(this);
	public PointManager pointManager;
	/**
	 * Raw point count, kept at ten times the displayed scale: dialogs show points/10 and
	 * requestUnlock compares it with unlockCost*10.
	 */
	public int points;
	public Preference integralPreference;
	
	private void initPointManager(){
		this.pointManager = new PointManager(this);
	}
	
	private void openBitmapActivity(){
        Intent intent = new Intent();
        intent.setClass(this, BitmapActivity.class);
        // Request code 0 is the one onActivityResult checks before storing the picked background.
        this.startActivityForResult(intent, 0);
	}
	
	public Toast showToast(CharSequence text){
		return ToastUtil.makeText(this, text);
	}
	
	public void showPointsInsufficientDialog(int cost){
		// Only one dialog at a time: if the shared dialog is still showing, the call does nothing.
		if(dialog == null || !dialog.isShowing()){
			// Example: points 250 displays as 25, while cost is shown unscaled.
			String message = "当前积分："+points/10+",积分不足。需要激活才能使用此功能，此功能需要"+cost+"积分，您可以免费下载其它应用来获取积分。如果下载后积分没有显示正常请点击刷新积分。(注：点击应用下载安装完后必须等到自动打开一次才能增加积分!)";
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(message);
			builder.setPositiveButton("免费获取积分", new PointsFreeListener(this));
			builder.setNegativeButton("返回", new PointsCancelListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}
	
	public void showActivateDialog(SharedPreferences preferences, String key, int cost){
		// Confirming passes the preferences, the key to set and the cost to
		// ActivateConfirmListener.
		if(dialog == null || !dialog.isShowing()){
			String message = "当前积分："+points/10+",激活需要"+cost+"积分,是否激活？";
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			builder.setMessage(message);
			builder.setPositiveButton("确定", new ActivateConfirmListener(this, preferences, key, cost));
			builder.setNegativeButton("取消", new ActivateCancelListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}
	
	// Returns true while the trial is running or once the features were activated
	public boolean isLocked(){
		// When trialExpired is false every gated setting passes whatever ym_lock holds; after
		// expiry the stored flag alone decides, defaulting to false.
		if(!trialExpired)
			return true;
		return preferences.getBoolean("ym_lock", false);
	}
	
	public void requestUnlock(){
		this.syncPoints();
		// Example: an unlockCost of 30 needs points of at least 300, shown as 30.
		if(points >= this.pointManager.unlockCost*10){
			// The key ym_lock passed here is the same one isLocked reads.
			this.showActivateDialog(preferences, "ym_lock", this.pointManager.unlockCost);
		}else{
			this.showPointsInsufficientDialog(this.pointManager.unlockCost);
		}
	}
	
	public void syncPoints(){
		pointManager.refresh();
	}

	/**
	 * False while the trial runs; set in onCreate when the stored value is 1 or the trial time has
	 * run out.
	 */
	public boolean trialExpired;
	/**
	 * Kept as fields because the rain and fire change handlers each uncheck the other.
	 */
	CheckBoxPreference rainModePreference;
	CheckBoxPreference fireModePreference;

	public void showAboutDialog(){
		if(dialog == null || !dialog.isShowing()){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("应用说明");
			builder.setMessage(
					"    1.本应用为一款动态壁纸，通过设置桌面宠物的样子，雨雪，火焰等状态和背景的状态达到不同的效果。部分功能可能尚未完善，敬请期待更新。\n" +
					"\t   2.如果出现卡屏现象建议在设置壁纸选项只设置一张壁纸，或者减少雨雪和火焰等填充率等。\n" +
					"    3.获取积分说明：详情见推荐列表中的免费获取积分说明。\n" +
					"    4.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n"+

					pointManager.versionInfo);
			builder.setPositiveButton("提点意见", new AboutFeedbackListener(this));
			builder.setNeutralButton("作者其他应用", new AboutOtherAppsListener(this));
			builder.setNegativeButton("返回", new AboutCancelListener(this));
			dialog = builder.create();
			dialog.show();
		}
	}
	
	public String lastKey;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		 int backGroundNum;
		 
		 // Only results from openBitmapActivity's request 0 that finished with RESULT_OK are
		 // stored; a cancelled pick leaves the saved background unchanged.
		 if (resultCode == RESULT_OK && requestCode == 0)
		 {
		 Bundle bundle = data.getExtras();
		 backGroundNum = bundle.getInt("bitmapNum");
		 // Stored under the key read from the backGroundNum string resource, in the same shared
		 // file the wallpaper service opens.
		 preferences.edit().putInt(
					getString(ResourceLookup.getResourceId(getPackageName(),
							"string", "backGroundNum")), backGroundNum).commit();
		 }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The preference manager must point at the shared file before addPreferencesFromResource,
		// or the XML settings would load from and save to the default file instead.
		getPreferenceManager().setSharedPreferencesName(
				getString(ResourceLookup.getResourceId(getPackageName(),
						"string", "shared")));
		preferences = getSharedPreferences(
				getString(ResourceLookup.getResourceId(getPackageName(),
						"string", "shared")), MODE_PRIVATE);
		addPreferencesFromResource(ResourceLookup.getResourceId(
				getPackageName(), "xml", "wallpaper_settings"));
		
		this.integralPreference = findPreference(getString(ResourceLookup.getResourceId(getPackageName(), "string", "integral")));
		
		// Created before the trial check because loadState and applyTrialLock below use it.
		this.initPointManager();
		
		CheckBoxPreference modePreference = (CheckBoxPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "mode")));
		// Checkbox changes go through onPreferenceChange, whose return value decides whether the
		// new state is saved.
		modePreference.setOnPreferenceChangeListener(this);
		SeekBarPreference countPreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "body_count")));
		// The custom seek bar, color and list preferences take this activity through their own
		// setOnChangeListener.
		countPreference.setOnChangeListener(this);
		SeekBarPreference speedPreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "body_speed")));
		speedPreference.setOnChangeListener(this);
		CheckBoxPreference bodyAnimPreference = (CheckBoxPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "setBodyAnim")));
		bodyAnimPreference.setOnPreferenceChangeListener(this);

		rainModePreference = (CheckBoxPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "rain_mode")));
		rainModePreference.setOnPreferenceChangeListener(this);
		// The count and speed locals are reused for the rain and fire sliders.
		countPreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "rain_count")));
		countPreference.setOnChangeListener(this);
		speedPreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "rain_speed")));
		speedPreference.setOnChangeListener(this);

		ColorPickerPreference rainColorPreference = (ColorPickerPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "rain_color")));
		rainColorPreference.setOnChangeListener(this);
		
		SeekBarPreference rainSizePreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "rain_size")));
		rainSizePreference.setOnChangeListener(this);
		
		fireModePreference = (CheckBoxPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "fire_mode")));
		fireModePreference.setOnPreferenceChangeListener(this);
		countPreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "fire_count")));
		countPreference.setOnChangeListener(this);
		speedPreference = (SeekBarPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "fire_speed")));
		speedPreference.setOnChangeListener(this);
		ColorPickerPreference colorPreference = (ColorPickerPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "fire_color")));
		colorPreference.setOnChangeListener(this);
		MutiSelectListPreference multiPreference = (MutiSelectListPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "fire_direction")));
		multiPreference.setOnChangeListener(this);
		
		CheckBoxPreference spritePreference = (CheckBoxPreference) findPreference(getString(ResourceLookup
				.getResourceId(getPackageName(), "string", "sprite")));
		spritePreference.setOnPreferenceChangeListener(this);

		// 0: first start, 1: trial over, otherwise the trial start time as yyMMddHHmm
		Long prob = 1L;
		try {
		prob = preferences.getLong(
				getString(ResourceLookup.getResourceId(getPackageName(),
						"string", "probation")),0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The pattern gives two digits each for year, month, day, hour and minute; that digit
		// string is stored as a long and parsed back with the same pattern below.
		SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm", Locale.SIMPLIFIED_CHINESE);
		String dateTime = sdf.format(new Date());
		trialExpired = false;
	
		this.pointManager.loadState();
		
		// First start: record now as the trial start, and trialExpired stays false.
		if(prob == 0){
			preferences.edit().putLong(getString(ResourceLookup.
					getResourceId(getPackageName(), "string", "probation")), Long.parseLong(dateTime)).commit();
		}else if(prob == 1){
			trialExpired = true;
		}else{
			long mins = 0;
			try {
				// Elapsed whole minutes between now and the stored start; if parsing fails mins
				// stays 0, so the trial continues.
				mins = (sdf.parse(dateTime).getTime() - sdf.parse(prob+"").getTime()) / (60*1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Once the trial runs out, the stored value becomes 1 so later starts skip the time
			// check, and every gated checkbox is cleared.
			if(mins >= this.pointManager.probationMinutes){
				preferences.edit().putLong(getString(ResourceLookup.
						getResourceId(getPackageName(), "string", "probation")), 1L).commit();
				modePreference.setChecked(false);
				bodyAnimPreference.setChecked(false);
				rainModePreference.setChecked(false);
				fireModePreference.setChecked(false);
				spritePreference.setChecked(false);
				trialExpired = true;
			}
		}
		
		if(trialExpired){
			// After expiry PointManager's applyTrialLock runs and points are refreshed so dialogs
			// show the current count.
			this.pointManager.applyTrialLock();
			this.syncPoints();
		}else if(!this.pointManager.channel.equals("hiapk")){
			((PreferenceGroup)findPreference("wallpaper_settings")).removePreference(findPreference("other"));
		}
		
		preferences.edit().putBoolean("settingMode", true).commit();
	}

	@Override
	public void onDestroy(){
		// PointManager is released, paused, resumed and given key events in step with this
		// activity's lifecycle.
		pointManager.release();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		pointManager.pause();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		pointManager.handleKey(keyCode, event);
		// Key events still reach the default handling after the point manager sees them, so Back
		// still closes the screen.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		pointManager.resume();
	}


	public SharedPreferences preferences;

	Dialog dialog;

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		
		// Returning true saves the new value. Returning false, reached at the end after
		// requestUnlock, keeps the old one, so a locked toggle stays as it was while the unlock
		// dialog shows.
		if (preference.getKey().equals(
				getString(ResourceLookup.getResourceId(getPackageName(),
						"string", "sprite")))) {
			if(isLocked()){
				return true;
			}else{
				requestUnlock();
			}
		} else if (preference.getKey().equals(
				getString(ResourceLookup.getResourceId(getPackageName(),
						"string", "mode")))) {
			// The mode toggle is never blocked; after expiry it only shows a notice about locked
			// features, and only when no dialog is showing.
			if(dialog==null || !dialog.isShowing()){
				if(trialExpired){
					String message = "  1.以下部分功能需要获取解锁才能使用，需要解锁的功能在您使用时都有相应的提示。解锁全部功能需要"+this.pointManager.unlockCost+"积分,您可以通过下载其他应用免费获取积分。该页倒数第二项为免费获取积分的入口，最后一项为显示当前积分。\n" +
									"2.有任何问题欢迎使用反馈功能，本人会在第一时间对您提出的问题进行回复。\n" +
									"3.雨雪等效果建议根据机器性能而定，设置太高可能出现卡屏现象。\n" +
									"4.如果退出后再进入时一直显示\"正在载入壁纸\"，请使用关闭进程工具关闭此进程再进入。(如果壁纸显示不正常建议退出后重新进入)";
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("说明");
					builder.setMessage(message);
					builder.setPositiveButton("确定", new LockNoticeOkListener(this));
					dialog = builder.create();
					dialog.show();
				}
			}

			return true;
		} else if (preference.getKey()
				.equals(
						getString(ResourceLookup.getResourceId(getPackageName(),
								"string", "rain_mode")))) {
			if(isLocked()){
				// A change to rain mode, in either direction, unchecks fire mode.
				if(fireModePreference.isChecked()){
					fireModePreference.setChecked(false);
				}
				return true;
			}else{
				requestUnlock();
			}
		} else if (preference.getKey()
				.equals(
						getString(ResourceLookup.getResourceId(getPackageName(),
								"string", "fire_mode")))) {
			if(isLocked()){
				// Mirror of the rain case: a fire mode change unchecks rain mode.
				if(rainModePreference.isChecked()){
					rainModePreference.setChecked(false);
				}
				return true;
			}else{
				requestUnlock();
			}
		} else if (preference.getKey()
				.equals(
						getString(ResourceLookup.getResourceId(getPackageName(),
								"string", "setBodyAnim")))) {
			if(isLocked()){
				return true;
			}else{
				requestUnlock();
			}
		} else {
			// The other settings are not locked, so their changes are kept.
			return true;
		}

		return false;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,
			Preference preference) {
		
		if(preference.getKey().equals(this.getString(ResourceLookup.getResourceId(this.getPackageName(), "string", "integral")))){
			this.syncPoints();
		}else if(preference.getKey().equals(this.getString(ResourceLookup.getResourceId(this.getPackageName(), "string", "ad")))){
			pointManager.openAdPage();
		}else if(preference.getKey().equals(this.getString(ResourceLookup.getResourceId(this.getPackageName(), "string", "feedBack")))){
			showAboutDialog();
		} else if(preference.getKey().equals(this.getString(ResourceLookup.getResourceId(this.getPackageName(), "string", "getImage")))){
			// Picking a background is gated like the toggles: allowed during the trial or once
			// unlocked.
			if (isLocked()) {
				openBitmapActivity();
			}else{
				requestUnlock();
			}
		}

		// Returns false for every click so the framework's default handling still runs, such as
		// starting a preference's intent.
		return false;
	}
}
