/*
 * Handler on the main looper that turns the service's message codes 0, 1 and 2 into short toasts,
 * so code on any thread can ask for one by sending a message; other codes show nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.com.lw.ActiveWallpaperService;

// the wallpaper service's messages, each told to the user
public class WallpaperHandler extends Handler {
	final ActiveWallpaperService service;

	public WallpaperHandler(ActiveWallpaperService service) {
		super(Looper.getMainLooper());
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // a part was tapped with body animation off
			ToastUtil.makeText(service, "请先在壁纸设置中开启“更换小人造型”");
			break;
		case 1: // the body selector opens for the first time
			ToastUtil.makeText(service, "点击选择小人造型，上下拖动查看更多");
			break;
		case 2: // the wallpaper starts loading
			ToastUtil.makeText(service, "正在载入壁纸");
			break;
		}
	}
}
