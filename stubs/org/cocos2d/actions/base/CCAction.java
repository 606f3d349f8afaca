// Stand-in for the cocos2d-android engine (not served by any registry): something a node runs,
// advanced by the director's ticks while the node is in the running scene.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
	protected CCNode target;
	protected boolean stopped;

	public void start(CCNode target) {
		this.target = target;
		stopped = false;
	}

	public CCNode getTarget() {
		return target;
	}

	public void stop() {
		stopped = true;
	}

	public abstract void step(float dt);

	public abstract boolean isDone();
}
