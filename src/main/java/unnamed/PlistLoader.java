/*
 * Streams a plist asset through an XML pull parser and turns each frame entry into a BodyPartInfo.
 * The last key text seen decides what each later tag means. A dict after a key ending in .png
 * opens a new frame, and a string under a frame or offset key fills that part of the current
 * frame. Any read or parse failure comes out as an IllegalStateException that names the file.
 */
package unnamed;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a frame atlas, the plist asset NAME.plist: under "frames", each frame's name (ending in
 * .png) holds a "frame" string {{x,y},{width,height}} and an "offset" string {x,y}.
 */
class PlistLoader {
	/**
	 * An optional minus and digits, so braces and commas fall away.
	 */
	private static final Pattern NUMBER = Pattern.compile("-?\\d+");

	final Context context;
	final String name;

	PlistLoader(Context context, String name) {
		this.context = context;
		this.name = name;
	}

	// the frames in the order of the file
	List loadParts() {
		List parts = new ArrayList();
		try {
			InputStream in = context.getAssets().open(name + ".plist");
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				String key = null;
				BodyPartInfo part = null;
				// nextText leaves the parser on the closing tag, so next() carries on past the
				// text just read.
				for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
					if (event != XmlPullParser.START_TAG)
						continue;
					if (parser.getName().equals("key")) {
						key = parser.nextText();
					} else if (parser.getName().equals("dict") && key != null && key.endsWith(".png")) {
						// The frames key does not end in .png, so its own dict starts no part, and
						// strings before the first frame are skipped because part is still null.
						part = new BodyPartInfo(key);
						parts.add(part);
					} else if (parser.getName().equals("string") && part != null) {
						if (key.equals("frame"))
							part.rects = numbers(parser.nextText());
						else if (key.equals("offset"))
							part.offsets = numbers(parser.nextText());
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// The cause is kept, and the stream has already been closed by the finally block.
			throw new IllegalStateException("cannot read " + name + ".plist", e);
		}
		return parts;
	}

	/**
	 * Collects every whole number in order: "{{2,4},{30,60}}" gives 2, 4, 30, 60 and "{-1,3}"
	 * gives -1, 3; text without digits gives an empty array.
	 */
	private static Integer[] numbers(String text) {
		List<Integer> numbers = new ArrayList<Integer>();
		Matcher m = NUMBER.matcher(text);
		while (m.find())
			numbers.add(Integer.valueOf(m.group()));
		return numbers.toArray(new Integer[0]);
	}
}
