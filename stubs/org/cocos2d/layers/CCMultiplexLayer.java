// Stand-in for the cocos2d-android engine (not served by any registry): shows one of its layers
// at a time, layer 0 first.
package org.cocos2d.layers;

public class CCMultiplexLayer extends CCLayer {
	public int enabledLayer;
	private CCLayer[] layers;

	public static CCMultiplexLayer node(CCLayer... layers) {
		CCMultiplexLayer multiplex = new CCMultiplexLayer();
		multiplex.layers = layers;
		multiplex.addChild(layers[0]);
		return multiplex;
	}

	public void switchTo(int n) {
		removeChild(layers[enabledLayer], false);
		enabledLayer = n;
		addChild(layers[n]);
	}
}
