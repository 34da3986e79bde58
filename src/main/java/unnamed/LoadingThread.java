/*
 * Parses the layer's plist frame data off the calling thread, then starts its frame animations and
 * sprite moves.
 */
package unnamed;

/**
 * 读取plist线程
 */
class LoadingThread extends Thread{
	
	final WallpaperLayer layer;
	
	LoadingThread(WallpaperLayer layer){
		this.layer = layer;
	}

	@Override
	public void run() {
		layer.service.handler.sendEmptyMessage(2);
		layer.loadPlists();
		layer.startAnimations();
		layer.startMoves();
	}
}
