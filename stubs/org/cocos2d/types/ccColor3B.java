// Stand-in for the cocos2d-android engine (not served by any registry): an RGB colour.
package org.cocos2d.types;

public class ccColor3B {
	public int r;
	public int g;
	public int b;

	public static ccColor3B ccc3(int r, int g, int b) {
		ccColor3B color = new ccColor3B();
		color.r = r;
		color.g = g;
		color.b = b;
		return color;
	}
}
