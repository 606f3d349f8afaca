// Stand-in for the cocos2d-android engine (not served by any registry): an action that lasts a
// given time and reaches its end state exactly when that time is over.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCFiniteTimeAction extends CCAction {
	protected float duration;
	private float elapsed;
	private boolean done;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		elapsed = 0;
		done = false;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void step(float dt) {
		advance(dt);
	}

	/** Advances by dt and gives back the time left over after the end. */
	public float advance(float dt) {
		if (dt < duration - elapsed) {
			elapsed += dt;
			update(elapsed / duration);
			return 0;
		}
		float rest = dt - (duration - elapsed);
		elapsed = duration;
		done = true;
		update(1);
		return rest;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	/** Sets the state at t, from 0 (start) to 1 (end). */
	protected abstract void update(float t);
}
