// Stand-in for the cocos2d-android engine (not served by any registry): a texture, known by its
// image name. Nothing is uploaded or drawn.
package org.cocos2d.opengl;

import android.graphics.Bitmap;

public class CCTexture2D {
	public static int kMaxTextureSize = 1024;
	private static Bitmap.Config defaultAlphaPixelFormat = Bitmap.Config.ARGB_8888;

	private final String name;

	public CCTexture2D(String name) {
		this.name = name;
	}

	public static void setDefaultAlphaPixelFormat(Bitmap.Config format) {
		defaultAlphaPixelFormat = format;
	}

	public void setAntiAliasTexParameters() {
	}

	@Override
	public String toString() {
		return name;
	}
}
