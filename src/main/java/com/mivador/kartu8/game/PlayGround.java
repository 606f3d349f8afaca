/*
 * Holds the pile of played cards. It reuses Deck's loose stacking and top-card selection, but
 * keeps cards face up, scales them by pgScale and reports to the game layer through
 * lastCardAddedToPlayGround. value and color are only declared here, for other code to set or
 * read.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Config;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;

public class PlayGround extends Deck {
	public Crazy8Config.CardValue value;
	public Crazy8Config.CardColor color;
	
	/**
	 * Overrides Deck's version to show the card's face and clear flipped. The tilt and offset
	 * ranges are the same, and the x offset is kept nonzero.
	 */
	public void addCard(Card card, boolean animated) {
		card.flipToFront();
		flipped=false;
		
		
		cards.add(card);
		float newAngle= (float) (Math.random() * 16 -8);
		float newOffsetx= (float) (Math.random() * 20 -10);
		float newOffsety= (float) (Math.random() * 20 -10);
		while (newOffsetx ==0 ){
			newOffsetx=(float) (Math.random() * 20) -10;
		}
			
		
		
		card.angle=newAngle;
		card.deckOffset=CGPoint.ccp(newOffsetx, newOffsety);
		rearrangeCards(animated);
	}
	
	
	/**
	 * Stacks cards the same way as Deck, with z rising by list index so the newest card is on top.
	 * The callback fires only if the top card actually needs to move or rescale.
	 */
	public void rearrangeCards(boolean animated){
		for (int i=0;i<cards.size();i++){

			Card card = cards.get(i);
			CGPoint newPos=CGPoint.ccp(position.x+card.deckOffset.x, position.y+card.deckOffset.y);
			if (animated){

				CCFiniteTimeAction move = CCMoveTo.action(0.3f,newPos);
				CCFiniteTimeAction rotate = CCRotateTo.action(0.3f,card.angle);
				CCFiniteTimeAction scale = CCScaleTo.action(0.3f,Crazy8Config.ZoomLevel.pgScale);
				CCAction action = scale;
				if (i==cards.size()-1){ //when last card added, callback to gamelayer
					action = CCSequence.actions(scale, CCCallFunc.action( gameLayer, "lastCardAddedToPlayGround"));
				}
				
				
				if ((card.sprite.getPosition().x!=newPos.x) || (card.sprite.getPosition().y!=newPos.y) || (card.sprite.getScale()!=Crazy8Config.ZoomLevel.pgScale)){
					
					card.sprite.stopAllActions();
					card.sprite.runAction(move);
					card.sprite.runAction(action);
					card.sprite.runAction(rotate);
				}

			}
			else{
				card.sprite.setPosition(newPos);
				card.sprite.setRotation(card.angle);
				card.sprite.setScale(Crazy8Config.ZoomLevel.pgScale);
			}
			card.spriteSheet.reorderChild(card.sprite, zValue+i);
		}
		
	}


}
