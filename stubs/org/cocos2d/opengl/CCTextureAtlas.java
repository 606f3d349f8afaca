// Stand-in for the cocos2d-android engine (not served by any registry): the atlas of a sprite
// sheet, holding its texture.
package org.cocos2d.opengl;

public class CCTextureAtlas {
	private final CCTexture2D texture;

	public CCTextureAtlas(CCTexture2D texture) {
		this.texture = texture;
	}

	public CCTexture2D getTexture() {
		return texture;
	}
}
