// Stand-in for the cocos2d-android engine (not served by any registry). Nothing is drawn, so the
// fade switches to its scene at once.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCScene {
	public final CCScene inScene;

	private CCFadeTransition(CCScene scene) {
		inScene = scene;
	}

	public static CCFadeTransition transition(float duration, CCScene scene) {
		return new CCFadeTransition(scene);
	}
}
