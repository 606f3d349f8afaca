// Stand-in for the cocos2d-android engine (not served by any registry). It renders nothing: it
// runs one scene at a time and ticks the actions of the running scene's nodes from a Handler on
// the main looper, by the time that passed between ticks.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static CCDirector sharedDirector;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private View view;
	private CCScene runningScene;
	private float screenWidth;
	private float screenHeight;
	private long intervalMillis = 16;
	private long lastTick;
	private boolean paused;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000f;
			lastTick = now;
			handler.postDelayed(this, intervalMillis);
			// Actions advance in the order they were run; those run during this tick start on
			// the next one. Only nodes in the running scene move.
			for (CCAction action : new ArrayList<CCAction>(actions)) {
				CCNode node = action.getTarget();
				if (node.isRunning() && node.hasAction(action)) {
					node.step(action, dt);
				}
			}
			actions.removeIf(action -> !action.getTarget().hasAction(action));
		}
	};

	public static CCDirector sharedDirector() {
		if (sharedDirector == null) {
			sharedDirector = new CCDirector();
		}
		return sharedDirector;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public Activity getActivity() {
		return (Activity) view.getContext();
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		intervalMillis = Math.max(1, Math.round(seconds * 1000));
	}

	public void setDeviceOrientation(int orientation) {
		// The activity's manifest entry fixes the orientation.
	}

	/** The display in pixels; the view is not laid out yet when the game asks. */
	public CGSize displaySize() {
		DisplayMetrics metrics = view.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void setScreenSize(float width, float height) {
		screenWidth = width;
		screenHeight = height;
	}

	/** A view point (pixels, y down) as a GL point (screen size, y up). */
	public CGPoint convertToGL(CGPoint point) {
		CGSize display = displaySize();
		return CGPoint.ccp(point.x * screenWidth / display.width,
				screenHeight - point.y * screenHeight / display.height);
	}

	void schedule(CCAction action) {
		actions.add(action);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
		if (!paused) {
			startTicks();
		}
	}

	public void replaceScene(CCScene scene) {
		if (scene instanceof CCFadeTransition) {
			scene = ((CCFadeTransition) scene).inScene;
		}
		if (runningScene != null) {
			runningScene.onExit();
		}
		runningScene = scene;
		scene.onEnter();
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(tick);
	}

	public void resume() {
		paused = false;
		startTicks();
	}

	public void end() {
		handler.removeCallbacks(tick);
		if (runningScene != null) {
			runningScene.onExit();
			runningScene = null;
		}
	}

	private void startTicks() {
		handler.removeCallbacks(tick);
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, intervalMillis);
	}
}
