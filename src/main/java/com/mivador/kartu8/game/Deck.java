/*
 * Models the face-down draw pile as a Hand whose cards are stacked at one spot, each with a small
 * random tilt and offset. New cards go on the end of the list, and getTopCard and
 * tryToSelectCardAtPoint look only at that last card. rearrangeCards moves each sprite to position
 * plus the card's offset and calls back into the game layer when the top card finishes animating.
 * shuffle reorders the list with a slide-out animation before signalling deckShuffled.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Application;
import com.mivador.kartu8.Crazy8Config;
import com.mivador.kartu8.MainActivity;
import com.mivador.kartu8.PreferencesLayer;
import com.mivador.kartu8.R;

import java.util.Collections;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Deck extends Hand {
	public Card getTopCard()
	{
		if (cards.size()>0)
		{
			return cards.get(cards.size()-1);
		}
		else
			return null;
	}
	
	
	/**
	 * The angle falls in [-8, 8) degrees and each offset in [-10, 10) points. The x offset is
	 * redrawn until it is not exactly zero.
	 */
	public void addCard(Card card, boolean animated) {
		card.flipToBack();
		
		flipped=true;

		cards.add(card);
		float newAngle= (float) (Math.random() * 16 -8);
		float newOffsetx= (float) (Math.random() * 20 -10);
		float newOffsety= (float) (Math.random() * 20 -10);
		while (newOffsetx ==0 ){
			newOffsetx=(float) (Math.random() * 20 -10);
		}
			
		
		
		card.angle=newAngle;
		card.deckOffset=CGPoint.ccp(newOffsetx, newOffsety);
		rearrangeCards(animated);
	}
	
	public Card tryToSelectCardAtPoint(CGPoint onScreenPoint) {
		if (cards.size()==0) return null;
		Card card = cards.get(cards.size()-1);
		if (card!=null){
			CGPoint pos = card.sprite.getPosition();
			// Unlike in Hand, the whole texture rectangle counts here, with no 10-point inset.
			CGRect cardRegion = CGRect.make(pos.x-card.sprite.getTextureRect().size.width/2, pos.y-card.sprite.getTextureRect().size.height/2, card.sprite.getTextureRect().size.width, card.sprite.getTextureRect().size.height);
			if(CGRect.containsPoint(cardRegion, onScreenPoint))
			{
				card.spriteSheet.reorderChild(card.sprite, 500); //Raise Card to front while dragging
				return card;
			}
			
		}
		return null;
	}
	
	
	public void rearrangeCards(boolean animated) {
		
		
		for (int i=0;i<cards.size();i++){

			Card card = cards.get(i);
			CGPoint newPos=CGPoint.ccp(position.x+card.deckOffset.x, position.y+card.deckOffset.y);
			
			if (animated){

				CCFiniteTimeAction move = CCMoveTo.action(0.3f,newPos);
				CCFiniteTimeAction rotate = CCRotateTo.action(0.3f,card.angle);
				CCFiniteTimeAction scale = CCScaleTo.action(0.3f,Crazy8Config.ZoomLevel.deckScale);
				CCAction action = scale;
				if (i==cards.size()-1){ //when last card added, callback to gamelayer
					action = CCSequence.actions(scale, CCCallFunc.action( gameLayer, "lastCardAddedToDeck"));
				}
				
				
				
				// Sprites already at their target get no actions, so if the top card is already in
				// place, lastCardAddedToDeck is not called.
				if ((card.sprite.getPosition().x!=newPos.x) || (card.sprite.getPosition().y!=newPos.y) || (card.sprite.getScale()!=Crazy8Config.ZoomLevel.deckScale)){
					
					card.sprite.stopAllActions();
					card.sprite.runAction(move);
					card.sprite.runAction(action);
					card.sprite.runAction(rotate);
				}

			}
			else{
				card.sprite.setPosition(newPos);
				card.sprite.setRotation(card.angle);
				card.sprite.setScale(Crazy8Config.ZoomLevel.deckScale);
			}
			// z grows with list index, so the last card draws on top.
			card.spriteSheet.reorderChild(card.sprite, zValue+i);
		}
	}


	/**
	 * Uses the same random placement as the animated overload but neither sets flipped nor
	 * rearranges, so callers must call rearrangeCards to move the sprite.
	 */
	public void addCard(Card card) {
		card.flipToBack();
		
		cards.add(card);
		float newAngle= (float) (Math.random() * 16 -8);
		float newOffsetx= (float) (Math.random() * 20 -10);
		float newOffsety= (float) (Math.random() * 20 -10);
		while (newOffsetx ==0 ){
			newOffsetx=(float) (Math.random() * 20 -10);
		}
			
			
		
		card.angle=newAngle;
		card.deckOffset=CGPoint.ccp(newOffsetx, newOffsety);
	}


	public void shuffle() {
		
		PreferencesLayer.sharedLayer().touchShuffleCount();
		
		if(PreferencesLayer.sharedLayer().soundsOn) SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_shuffle);
		
		int n = cards.size();
		for (int i = 0; i < n; i++) {
		
		    // This is a Fisher-Yates shuffle: r is drawn from i to n-1, so each slot is fixed once
		    // visited and every order is equally likely.
		    int r = i + (int) (Math.random() * (n - i)); // between i and n-1
		   
		    Collections.swap(cards, i, r);
		    
		    
		    Card card = cards.get(i);
		    
		    float time=.1f;
		    float ttime=0.05f;
		    int dx = 150;
		    // The card at slot i slides 150 points left over 0.1 + 0.05*i seconds and back over
		    // 0.1 s. With 52 cards the last one leaves for 2.65 s and is back at 2.75 s, later
		    // than any other card, so its deckShuffled callback comes after all cards return. An
		    // empty deck never calls back.
		    CCFiniteTimeAction actionCCMoveBy1 = CCMoveBy.action(time+ i*ttime, CGPoint.ccp(-dx, 0));
		    CCFiniteTimeAction actionCCMoveBy2 = CCMoveBy.action(time, CGPoint.ccp(dx, 0));
		    if (i==n-1){
		    	CCAction action = CCSequence.actions(actionCCMoveBy1, actionCCMoveBy2, 
		    								                  CCCallFunc.action( gameLayer, "deckShuffled"));
		    	card.sprite.runAction(action);
		    	
		    }
		    else
		    {
		    	CCAction action = CCSequence.actions(actionCCMoveBy1, actionCCMoveBy2);
		    	card.sprite.runAction(action);
		    	
		    }
	
		    

		}
		// z order is reapplied after the swaps so drawing matches the new list order.
		for (int i=0;i<cards.size();i++){
			Card card = cards.get(i);
			card.spriteSheet.reorderChild(card.sprite, zValue+i);
		}
		
		Crazy8Application.instance().logEvent("SHUFFLE_DECK");
	}
	
}
