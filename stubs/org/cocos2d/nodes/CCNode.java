// Stand-in for the cocos2d-android engine (not served by any registry). Nothing is drawn: a node
// keeps its place, scale, rotation, visibility, children in z order and actions, and enters and
// exits the running scene with its children.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

public class CCNode {
	/** One point is this many GL pixels (the HD factor the game assumes). */
	private static final float POINT_IN_PIXELS = 2;

	private CGPoint position = CGPoint.ccp(0, 0);
	private float scale = 1;
	private float rotation;
	private boolean visible = true;
	private int zOrder;
	private boolean running;
	private CCNode parent;
	private final List<CCNode> children = new ArrayList<CCNode>();
	private final List<CCAction> actions = new ArrayList<CCAction>();

	public CCNode addChild(CCNode child) {
		return addChild(child, 0);
	}

	public CCNode addChild(CCNode child, int z) {
		child.parent = this;
		insert(child, z);
		if (running) {
			child.onEnter();
		}
		return this;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (children.remove(child)) {
			if (running) {
				child.onExit();
			}
			if (cleanup) {
				child.stopAllActions();
			}
			child.parent = null;
		}
	}

	public void reorderChild(CCNode child, int z) {
		if (children.remove(child)) {
			insert(child, z);
		}
	}

	private void insert(CCNode child, int z) {
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	public CCNode getParent() {
		return parent;
	}

	public void setPosition(CGPoint point) {
		setPosition(point.x, point.y);
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	/** A point in GL pixels as a point of this node's own space, in points. */
	public CGPoint convertToNodeSpace(CGPoint glPoint) {
		CGPoint point = CGPoint.ccp(glPoint.x / POINT_IN_PIXELS, glPoint.y / POINT_IN_PIXELS);
		for (CCNode node = this; node != null; node = node.parent) {
			point.x -= node.position.x;
			point.y -= node.position.y;
		}
		return point;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public void setAnchorPoint(float x, float y) {
		// Nothing is drawn, so the anchor changes nothing.
	}

	public CCAction runAction(CCAction action) {
		actions.add(action);
		CCDirector.sharedDirector().schedule(action);
		action.start(this);
		return action;
	}

	public void stopAllActions() {
		for (CCAction action : new ArrayList<CCAction>(actions)) {
			action.stop();
		}
		actions.clear();
	}

	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onEnter();
		}
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children)) {
			child.onExit();
		}
		running = false;
	}

	boolean hasAction(CCAction action) {
		return actions.contains(action);
	}

	/** Advances one of this node's actions, and drops it once it is done. */
	void step(CCAction action, float dt) {
		action.step(dt);
		if (action.isDone()) {
			actions.remove(action);
		}
	}
}
