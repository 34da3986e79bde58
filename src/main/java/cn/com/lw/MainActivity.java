/*
 * Launcher screen: inflates the "desktop" layout, found by name through ResourceLookup, and wires
 * two buttons to listeners that receive this activity. Its options menu offers a description
 * dialog and a feedback screen. The shared dialog field lets menu item 1 show at most one
 * description dialog at a time, and pause and resume are reported to the analytics agent.
 */
package cn.com.lw;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.Button;

import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import unnamed.DescriptionFeedbackListener;
import unnamed.NoOpDialogListener;
import unnamed.OpenWallpaperActivityListener;
import unnamed.ResourceLookup;
import unnamed.ShowLiveWallpaperDialogListener;

public class MainActivity extends Activity {

	public Dialog dialog;
	
	private void initViews() {
		Button showLiveWallpaperBtn = (Button) findViewById(ResourceLookup.getResourceId(getPackageName(),"id", "button1"));
		showLiveWallpaperBtn.setOnClickListener(new ShowLiveWallpaperDialogListener(this));

		Button wallpaperSetBtn = (Button) findViewById(ResourceLookup.getResourceId(getPackageName(),"id", "button2"));
		wallpaperSetBtn.setOnClickListener(new OpenWallpaperActivityListener(this));
		
		// Creating an unshown Dialog here means the field is not null on first use; isShowing()
		// stays false until a dialog is shown.
		dialog = new Dialog(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(ResourceLookup.getResourceId(getPackageName(),"layout", "desktop"));
		initViews();

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Terminates the whole process on leaving, so no state survives into the next launch.
		System.exit(0);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		super.onCreateOptionsMenu(menu);
		
		// Item ids 1 and 2 are the values onOptionsItemSelected switches on.
		menu.add(0,1,0,"应用说明");
		menu.add(0, 2, 0, "意见反馈");
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		switch(item.getItemId()){
			case 1:
				// Skips building a second dialog while one is already on screen.
				if(dialog == null || !dialog.isShowing()){
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("应用说明");
					builder.setIcon(ResourceLookup.getResourceId(this.getPackageName(), "drawable", "wiengine"));
					builder.setMessage("    1.本应用为一款动态壁纸，通过设置雨雪，火焰等状态和背景的状态达到不同的效果。部分功能可能尚未完善，敬请期待更新。\n" +
							"\t   2.如果出现卡屏现象建议在设置壁纸选项只设置一张壁纸，或者减少雨雪和火焰等填充率等。\n" +
							"    3.获取积分说明：详情见推荐列表中的免费获取积分说明。\n" +
							"    4.注：本应用素材图片均来自互联网，版权归原作者所有，如无意中侵犯您的权益，请您与本人联系，本人将即刻删除。\n"+
							"    5.有意见或建议可以使用反馈信息功能来联系，本人会在第一时间进行回复。\n"+
							"    6.本应用使用了微云游戏引擎。");
					builder.setPositiveButton("提点意见", new DescriptionFeedbackListener(this));
					builder.setNegativeButton("返回", new NoOpDialogListener(this));
					dialog = builder.create();
					dialog.show();
				}
				break;
			case 2:
				UMFeedbackService.openUmengFeedbackSDK(this);
				break;
		}

		// Returns true for any item, including unknown ids, marking the selection handled.
		return true;
	}
	@Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
	@Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
