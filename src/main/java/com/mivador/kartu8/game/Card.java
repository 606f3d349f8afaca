/*
 * Holds one card's color, value and its front and back sprites. A flip copies position, rotation
 * and scale from the current sprite onto the other face and swaps their visibility.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Config;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;

public class Card {
	public int index;
	public Crazy8Config.CardColor color;
	public Crazy8Config.CardValue value;
	public CCSpriteSheet spriteSheet;
	public CCSprite sprite;
	public CCSprite spriteFront;
	public CCSprite spriteBack;
	public CGPoint deckOffset;
	public float angle;
	
	/**
	 * After either flip, sprite refers to the face now shown, so callers must read it again rather
	 * than keep the old reference.
	 */
	public void flipToFront(){
		spriteFront.setPosition(sprite.getPosition());
		spriteFront.setRotation(sprite.getRotation());
		spriteFront.setScale(sprite.getScale());
		sprite = spriteFront;
		spriteFront.setVisible(true);
		spriteBack.setVisible(false);
		
	}
	
	public void flipToBack(){
		spriteBack.setPosition(sprite.getPosition());
		spriteBack.setRotation(sprite.getRotation());
		spriteBack.setScale(sprite.getScale());
		sprite = spriteBack;
		spriteBack.setVisible(true);
		spriteFront.setVisible(false);
		
	}
	
}
