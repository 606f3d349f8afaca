// Stand-in for the cocos2d-android engine (not served by any registry): a node that can take
// touches. With touch enabled it is a standard delegate of the dispatcher while it is running.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	protected boolean isTouchEnabled_;

	public void setIsTouchEnabled(boolean enabled) {
		if (isTouchEnabled_ != enabled) {
			isTouchEnabled_ = enabled;
			if (isRunning()) {
				if (enabled) {
					registerWithTouchDispatcher();
				} else {
					CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
				}
			}
		}
	}

	protected void registerWithTouchDispatcher() {
		CCTouchDispatcher.sharedDispatcher().addDelegate(this);
	}

	@Override
	public void onEnter() {
		if (isTouchEnabled_) {
			registerWithTouchDispatcher();
		}
		super.onEnter();
	}

	@Override
	public void onExit() {
		if (isTouchEnabled_) {
			CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
		}
		super.onExit();
	}

	/** Claims the touch, so that its move and end events come here too. */
	public boolean ccTouchesBegan(MotionEvent event) {
		return true;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
