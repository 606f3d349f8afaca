// Stand-in for the cocos2d-android engine (not served by any registry): a menu entry showing one
// of its items; activating it shows the next one (wrapping) before its selector is called.
package org.cocos2d.menus;

import org.cocos2d.types.CGSize;

public class CCMenuItemToggle extends CCMenuItem {
	private CCMenuItem[] items;
	private int selectedIndex;

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
		CCMenuItemToggle toggle = new CCMenuItemToggle();
		toggle.items = items;
		toggle.setTarget(target, selector);
		toggle.addChild(items[0]);
		return toggle;
	}

	public void setSelectedIndex(int index) {
		removeChild(items[selectedIndex], false);
		selectedIndex = index;
		addChild(items[index]);
	}

	public int selectedIndex() {
		return selectedIndex;
	}

	@Override
	public CGSize getContentSize() {
		return items[selectedIndex].getContentSize();
	}

	@Override
	public void activate() {
		setSelectedIndex((selectedIndex + 1) % items.length);
		super.activate();
	}
}
