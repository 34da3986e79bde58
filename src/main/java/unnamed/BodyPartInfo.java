/*
 * Holder of one atlas frame. PlistLoader assigns rects and offsets directly, and either array
 * stays null when the frame lacks that string.
 */
package unnamed;

/**
 * One frame of an atlas: its name, its rect (x, y, width, height, in units of a 1024 texture) and
 * its offset (x, y), which SpritePathAnimator adds frame by frame.
 */
class BodyPartInfo {
	private final String name;
	Integer[] rects;
	Integer[] offsets;

	BodyPartInfo(String name) {
		this.name = name;
	}

	String getName() {
		return name;
	}

	Integer[] getRects() {
		return rects;
	}

	Integer[] getOffsets() {
		return offsets;
	}
}
