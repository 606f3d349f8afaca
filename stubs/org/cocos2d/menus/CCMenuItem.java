// Stand-in for the cocos2d-android engine (not served by any registry): a menu entry that calls
// its target's public method named by the selector, with the item as its one argument.
package org.cocos2d.menus;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGSize;

public abstract class CCMenuItem extends CCNode {
	private Object target;
	private String selector;
	private boolean reported;

	protected void setTarget(Object target, String selector) {
		this.target = target;
		this.selector = selector;
	}

	/** The size of what the item shows: its hit box, centred on its position. */
	public abstract CGSize getContentSize();

	public void activate() {
		Method method;
		try {
			method = target.getClass().getMethod(selector, Object.class);
		} catch (NoSuchMethodException e) {
			if (!reported) {
				reported = true;
				Log.w("CCMenuItem", "no method " + selector + "(Object) on " + target.getClass().getName());
			}
			return;
		}
		try {
			method.invoke(target, this);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
