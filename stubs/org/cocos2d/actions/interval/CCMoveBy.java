// Stand-in for the cocos2d-android engine (not served by any registry): moves a node by a
// distance from where it is when the move starts.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private final CGPoint delta;

	private CCMoveBy(float duration, CGPoint delta) {
		super(duration, delta);
		this.delta = CGPoint.ccp(delta.x, delta.y);
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		endPosition = CGPoint.ccp(startPosition.x + delta.x, startPosition.y + delta.y);
	}
}
