// Stand-in for the cocos2d-android engine (not served by any registry): turns a node to an angle.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCFiniteTimeAction {
	private float startAngle;
	private final float endAngle;

	private CCRotateTo(float duration, float angle) {
		super(duration);
		endAngle = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startAngle = target.getRotation();
	}

	@Override
	protected void update(float t) {
		target.setRotation(t >= 1 ? endAngle : startAngle + (endAngle - startAngle) * t);
	}
}
