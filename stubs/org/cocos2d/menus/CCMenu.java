// Stand-in for the cocos2d-android engine (not served by any registry): a layer of items. While it
// runs with touch enabled it takes touches ahead of every layer; a touch that goes down on a
// visible item selects it, and lifting it there activates the item.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCMenu extends CCLayer {
	private static final int MENU_TOUCH_PRIORITY = -128;

	private CCMenuItem[] items;
	private CCMenuItem selectedItem;

	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		menu.isTouchEnabled_ = true;
		menu.items = items;
		for (CCMenuItem item : items) {
			menu.addChild(item);
		}
		return menu;
	}

	@Override
	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, MENU_TOUCH_PRIORITY, true);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		for (CCNode node = this; node != null; node = node.getParent()) {
			if (!node.getVisible()) {
				return false;
			}
		}
		selectedItem = itemForTouch(event);
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		selectedItem = itemForTouch(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = itemForTouch(event);
		if (item != null && item == selectedItem) {
			selectedItem = null;
			item.activate();
		}
		selectedItem = null;
		return true;
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint point = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		for (CCMenuItem item : items) {
			if (!item.getVisible()) {
				continue;
			}
			CGPoint position = item.getPosition();
			CGSize size = item.getContentSize();
			CGRect rect = CGRect.make(position.x - size.width / 2, position.y - size.height / 2, size.width, size.height);
			if (CGRect.containsPoint(rect, point)) {
				return item;
			}
		}
		return null;
	}
}
