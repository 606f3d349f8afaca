// Stand-in for the cocos2d-android engine (not served by any registry): hands touches to the
// layers. Targeted delegates are asked in priority order, lowest first, and at equal priority the
// latest registered first; one whose ccTouchesBegan returns true claims the touch and gets its
// move and end events, and one that swallows hides the touch from all after it. A touch no
// swallowing delegate took goes to the standard delegates. Changes made while an event is handed
// out count from the next event.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;

public class CCTouchDispatcher {
	private static CCTouchDispatcher sharedDispatcher;

	private static class TargetedHandler {
		CCLayer delegate;
		int priority;
		boolean swallowsTouches;
		boolean claimed;
	}

	private final List<TargetedHandler> targetedHandlers = new ArrayList<TargetedHandler>();
	private final List<CCLayer> standardDelegates = new ArrayList<CCLayer>();

	public static CCTouchDispatcher sharedDispatcher() {
		if (sharedDispatcher == null) {
			sharedDispatcher = new CCTouchDispatcher();
		}
		return sharedDispatcher;
	}

	public void addTargetedDelegate(CCLayer delegate, int priority, boolean swallowsTouches) {
		removeTargeted(delegate);
		TargetedHandler handler = new TargetedHandler();
		handler.delegate = delegate;
		handler.priority = priority;
		handler.swallowsTouches = swallowsTouches;
		int i = 0;
		while (i < targetedHandlers.size() && targetedHandlers.get(i).priority < priority) {
			i++;
		}
		targetedHandlers.add(i, handler);
	}

	public void addDelegate(CCLayer delegate) {
		if (!standardDelegates.contains(delegate)) {
			standardDelegates.add(delegate);
		}
	}

	public void removeDelegate(CCLayer delegate) {
		removeTargeted(delegate);
		standardDelegates.remove(delegate);
	}

	private void removeTargeted(CCLayer delegate) {
		for (int i = targetedHandlers.size() - 1; i >= 0; i--) {
			if (targetedHandlers.get(i).delegate == delegate) {
				targetedHandlers.remove(i);
			}
		}
	}

	public void touches(MotionEvent event) {
		int action = event.getActionMasked();
		boolean began = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN;
		boolean ended = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP;
		boolean cancelled = action == MotionEvent.ACTION_CANCEL;
		boolean taken = false;

		for (TargetedHandler handler : new ArrayList<TargetedHandler>(targetedHandlers)) {
			if (!targetedHandlers.contains(handler)) {
				continue;
			}
			if (began) {
				handler.claimed = handler.delegate.ccTouchesBegan(event);
			} else if (handler.claimed) {
				if (ended || cancelled) {
					handler.claimed = false;
				}
				if (ended) {
					handler.delegate.ccTouchesEnded(event);
				} else if (!cancelled) {
					handler.delegate.ccTouchesMoved(event);
				}
			} else {
				continue;
			}
			if ((handler.claimed || !began) && handler.swallowsTouches) {
				taken = true;
				break;
			}
		}

		if (!taken && !cancelled) {
			for (CCLayer delegate : new ArrayList<CCLayer>(standardDelegates)) {
				if (began) {
					delegate.ccTouchesBegan(event);
				} else if (ended) {
					delegate.ccTouchesEnded(event);
				} else {
					delegate.ccTouchesMoved(event);
				}
			}
		}
	}
}
