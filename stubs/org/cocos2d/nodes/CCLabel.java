// Stand-in for the cocos2d-android engine (not served by any registry): a text sprite. No font
// is rendered: its size is the given dimensions, or an estimate from its text and font size.
package org.cocos2d.nodes;

import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	public enum TextAlignment {
		LEFT, CENTER, RIGHT
	}

	private String string;
	private float fontSize;
	private CGSize dimensions;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	public static CCLabel makeLabel(String string, String fontName, float fontSize) {
		CCLabel label = new CCLabel();
		label.string = string;
		label.fontSize = fontSize;
		return label;
	}

	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
		CCLabel label = makeLabel(string, fontName, fontSize);
		label.dimensions = dimensions;
		return label;
	}

	public void setString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}

	@Override
	public CGRect getTextureRect() {
		if (dimensions != null) {
			return CGRect.make(0, 0, dimensions.width, dimensions.height);
		}
		return CGRect.make(0, 0, Math.max(1, string.length()) * fontSize * 0.6f, fontSize * 1.2f);
	}
}
