// Stand-in for the cocos2d-android engine (not served by any registry): runs its actions in turn,
// each one starting where the one before it ended.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;
	private boolean currentStarted;
	private boolean done;

	private CCSequence(CCFiniteTimeAction[] actions) {
		super(0);
		this.actions = actions;
		for (CCFiniteTimeAction action : actions) {
			duration += action.getDuration();
		}
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = 0;
		currentStarted = false;
		done = false;
	}

	@Override
	public float advance(float dt) {
		while (current < actions.length && !stopped) {
			if (!currentStarted) {
				actions[current].start(target);
				currentStarted = true;
			}
			dt = actions[current].advance(dt);
			if (!actions[current].isDone()) {
				return 0;
			}
			current++;
			currentStarted = false;
		}
		done = true;
		return dt;
	}

	@Override
	public boolean isDone() {
		return done;
	}

	@Override
	protected void update(float t) {
	}
}
