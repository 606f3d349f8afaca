// Stand-in for the cocos2d-android engine (not served by any registry): calls the target's public
// method of that name, with no arguments.
package org.cocos2d.actions.instant;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCCallFunc extends CCFiniteTimeAction {
	private final Object callTarget;
	private final String selector;

	private CCCallFunc(Object target, String selector) {
		super(0);
		this.callTarget = target;
		this.selector = selector;
	}

	public static CCCallFunc action(Object target, String selector) {
		return new CCCallFunc(target, selector);
	}

	@Override
	protected void update(float t) {
		Method method;
		try {
			method = callTarget.getClass().getMethod(selector);
		} catch (NoSuchMethodException e) {
			Log.w("CCCallFunc", "no method " + selector + "() on " + callTarget.getClass().getName());
			return;
		}
		try {
			method.invoke(callTarget);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
