// Stand-in for the cocos2d-android engine (not served by any registry): a node showing a
// rectangle of a texture. Nothing is drawn.
package org.cocos2d.nodes;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGRect;

public class CCSprite extends CCNode {
	private CCTexture2D texture;
	private CGRect rect;

	public static CCSprite sprite(CCSpriteSheet sheet, CGRect rect) {
		return sprite(sheet.getTexture(), rect);
	}

	public static CCSprite sprite(CCTexture2D texture, CGRect rect) {
		CCSprite sprite = new CCSprite();
		sprite.texture = texture;
		sprite.rect = rect;
		return sprite;
	}

	public CGRect getTextureRect() {
		return CGRect.make(rect.origin.x, rect.origin.y, rect.size.width, rect.size.height);
	}
}
