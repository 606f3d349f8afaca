// Stand-in for the cocos2d-android engine (not served by any registry): the font that later
// font items take.
package org.cocos2d.menus;

public class CCMenuItemFont extends CCMenuItemLabel {
	private static String fontName = "";
	private static int fontSize = 32;

	public static void setFontName(String name) {
		fontName = name;
	}

	public static void setFontSize(int size) {
		fontSize = size;
	}
}
