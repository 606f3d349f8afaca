// Stand-in for the cocos2d-android engine (not served by any registry): a node batching the
// sprites of one texture. Its image is opened through ContentHelper, so a missing one fails here.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.opengl.CCTextureAtlas;
import org.cocos2d.utils.ContentHelper;

public class CCSpriteSheet extends CCNode {
	private CCTextureAtlas textureAtlas;

	public static CCSpriteSheet spriteSheet(String fileImage) {
		try {
			InputStream in = ContentHelper.sharedHelper().openInputStream(fileImage);
			in.close();
		} catch (IOException e) {
			throw new IllegalStateException("can't open image " + fileImage, e);
		}
		CCSpriteSheet sheet = new CCSpriteSheet();
		sheet.textureAtlas = new CCTextureAtlas(new CCTexture2D(fileImage));
		return sheet;
	}

	public CCTexture2D getTexture() {
		return textureAtlas.getTexture();
	}

	public CCTextureAtlas getTextureAtlas() {
		return textureAtlas;
	}
}
