// Stand-in for the cocos2d-android engine (not served by any registry): a menu entry showing a
// label.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenuItemLabel extends CCMenuItem {
	private CCLabel label;

	public static CCMenuItemLabel item(CCLabel label, Object target, String selector) {
		CCMenuItemLabel item = new CCMenuItemLabel();
		item.label = label;
		item.setTarget(target, selector);
		item.addChild(label);
		return item;
	}

	@Override
	public CGSize getContentSize() {
		CGRect rect = label.getTextureRect();
		return rect.size;
	}
}
