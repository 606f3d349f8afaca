// Stand-in for the cocos2d-android engine (not served by any registry): scales a node to a size.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCScaleTo extends CCFiniteTimeAction {
	private float startScale;
	private final float endScale;

	private CCScaleTo(float duration, float scale) {
		super(duration);
		endScale = scale;
	}

	public static CCScaleTo action(float duration, float scale) {
		return new CCScaleTo(duration, scale);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startScale = target.getScale();
	}

	@Override
	protected void update(float t) {
		target.setScale(t >= 1 ? endScale : startScale + (endScale - startScale) * t);
	}
}
