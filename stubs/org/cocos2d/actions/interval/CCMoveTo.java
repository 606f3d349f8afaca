// Stand-in for the cocos2d-android engine (not served by any registry): moves a node to a place.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCFiniteTimeAction {
	protected CGPoint startPosition;
	protected CGPoint endPosition;

	protected CCMoveTo(float duration, CGPoint position) {
		super(duration);
		endPosition = CGPoint.ccp(position.x, position.y);
	}

	public static CCMoveTo action(float duration, CGPoint position) {
		return new CCMoveTo(duration, position);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startPosition = target.getPosition();
	}

	@Override
	protected void update(float t) {
		if (t >= 1) {
			target.setPosition(endPosition);
		} else {
			target.setPosition(startPosition.x + (endPosition.x - startPosition.x) * t,
					startPosition.y + (endPosition.y - startPosition.y) * t);
		}
	}
}
