/*
 * Lays out a player's cards in rows of up to ten, face up or face down, and hit-tests them for
 * touches. addCard and removeCard change the list and then call rearrangeCards. That method
 * recomputes every card's face, position, scale and z order, and calls actionDone on the game
 * layer after the last card's animation. Deck and PlayGround override addCard and rearrangeCards
 * to stack cards in a pile instead. opponents mirrors the rows vertically, and hotseat changes
 * both the z order and the hit-test order.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Config;
import com.mivador.kartu8.GameLayer;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class Hand {

    public CGPoint position;
    public List<Card> cards = new ArrayList<Card>();
    /**
     * Base z from which each card's z value is computed.
     */
    public int zValue;
    public GameLayer gameLayer;
    /**
     * True means the cards show their backs.
     */
    public boolean flipped;
	public boolean opponents=false;
	public boolean hotseat=false;
	
	public void addCard(Card card, boolean animated) {
		
		if (flipped)
		{
			card.flipToBack();
		}
		else
		{
			card.flipToFront();
		}
		
		cards.add(card);
		card.angle= (float) (Math.random() * 16 -8);
		rearrangeCards(animated);
	}
	
	public void removeCard(Card card, boolean animated) {
		
		cards.remove(card); 
		rearrangeCards(animated);
	}
	
	public void rearrangeCards(boolean animated) {
		
		for (int i=0;i<cards.size();i++){
			Card card = cards.get(i);
			if (flipped)
			{
				card.flipToBack();
			}
			else
			{
				card.flipToFront();
			}
			
			
			// Example with 13 cards: row 0 holds 10 with spacing 50-2*10=30, giving x offsets
			// 0..270 minus 150, so -150..120. Row 1 holds 3 with spacing 44, giving offsets -66,
			// -22 and 22.
			int current_row = i/10;
			
			int rest_for_row = cards.size()-current_row*10;
			
			int cards_in_current_row;
			if(rest_for_row/10>=1){
				cards_in_current_row = 10;
			}
			else
			{
				cards_in_current_row = rest_for_row%10;
			}
			
			
			
			CGPoint newPos;
		
			if (opponents){
				// Opponent rows step upward 30 points each, starting 20 below position, while the
				// player's rows step downward. Both shift 10 points per whole multiple of 11
				// cards, so 13 cards shift by 10.
				newPos=CGPoint.ccp((int)(position.x+(50-cards_in_current_row*2)*(i%10)-(50-cards_in_current_row*2)*cards_in_current_row/2),(int) (position.y-20+(i/10)*30-cards.size()/11*10));
			}
			else
			{
				newPos=CGPoint.ccp((int)(position.x+(50-cards_in_current_row*2)*(i%10)-(50-cards_in_current_row*2)*cards_in_current_row/2), (int)(position.y-(i/10)*30+cards.size()/11*10));
			}
			if (animated){

				CCFiniteTimeAction move = CCMoveTo.action(0.3f,newPos);
				
				CCFiniteTimeAction scale = CCScaleTo.action(0.3f,Crazy8Config.ZoomLevel.handScale);
				CCFiniteTimeAction rotate = CCRotateTo.action(0.3f,card.angle);
				CCAction action = scale;
				if (i==cards.size()-1){ //when last card added, callback to gamelayer
					action = CCSequence.actions(scale, CCCallFunc.action( gameLayer, "actionDone"));
				}
				
				
				// Only cards away from their target get actions, so actionDone fires only if the
				// last card moves or rescales.
				if ((card.sprite.getPosition().x!=newPos.x) || (card.sprite.getPosition().y!=newPos.y) || (card.sprite.getScale()!=Crazy8Config.ZoomLevel.handScale)){
					
					card.sprite.stopAllActions();
					card.sprite.runAction(move);
					card.sprite.runAction(action);
					card.sprite.runAction(rotate);
				}

			}
			else{
				card.sprite.setPosition(newPos);
				card.sprite.setRotation(card.angle);
				card.sprite.setScale(Crazy8Config.ZoomLevel.handScale);
			}
			
			
			if (hotseat)
			{
		
				// In hotseat, a row's leftmost card is on top and each later row adds 11. For
				// example, i=0 gets 32, i=9 gets 23 and i=10 gets 33, so later rows cover earlier
				// ones.
				card.spriteSheet.reorderChild(card.sprite, zValue+32-i+(i/10)*11);
			}
			else
			{
				card.spriteSheet.reorderChild(card.sprite, zValue+i);
			}
			
		}
	}
	
	
	/**
	 * Sprites are hidden rather than removed from their sheet, and the Card objects are dropped
	 * from the list.
	 */
	public void removeAllCards() {
		
		for (Card cr:cards) {
			cr.spriteFront.setVisible(false);
			cr.spriteBack.setVisible(false);
		}
		cards.clear();
		
	}


	public void flip(boolean flip) {
		// flip true shows the faces, so flipped stores its negation before the cards are laid out
		// again without animation.
		flipped=!flip;
		for (Card cr:cards) {
			if (flip){
				cr.flipToFront();
			}
			else
			{
				cr.flipToBack();
			}
		}
		rearrangeCards(false);
		
	}



	/**
	 * The hit box is the texture size centered on the sprite, narrowed by 10 points on each side.
	 * Scale and rotation are ignored.
	 */
	public Card tryToSelectCardAtPoint(CGPoint onScreenPoint) {
		if (hotseat){
			
			int numrows=cards.size()/10;
			int cardsintoprow=cards.size()%10;
			
			if (numrows >0)
			{
				// With ten or more cards, indices from cardsintoprow+9 to the end are tried first,
				// then the scan restarts from 0. The first hit is returned.
				for(int i=cardsintoprow+10-1;i <cards.size() ;i++){

					Card card = cards.get(i);
					CGPoint pos = card.sprite.getPosition();

					CGRect cardRegion = CGRect.make(pos.x-card.sprite.getTextureRect().size.width/2+10, pos.y-card.sprite.getTextureRect().size.height/2, card.sprite.getTextureRect().size.width-20, card.sprite.getTextureRect().size.height);
					
					if(CGRect.containsPoint(cardRegion, onScreenPoint))
					{
						return card;
					}
				}
				
			}
			for(int i=0;i <cards.size() ;i++){

				Card card = cards.get(i);
				CGPoint pos = card.sprite.getPosition();

				CGRect cardRegion = CGRect.make(pos.x-card.sprite.getTextureRect().size.width/2+10, pos.y-card.sprite.getTextureRect().size.height/2, card.sprite.getTextureRect().size.width-20, card.sprite.getTextureRect().size.height);
				
				if(CGRect.containsPoint(cardRegion, onScreenPoint))
				{
					return card;
				}
			}
		
				
		}
		else
		{
		
			// Scanning from the last card follows the z order, so the topmost overlapping card
			// wins.
			for(int i=cards.size()-1;i >=0 ;i--){
	
				Card card = cards.get(i);
				CGPoint pos = card.sprite.getPosition();
	
				CGRect cardRegion = CGRect.make(pos.x-card.sprite.getTextureRect().size.width/2+10, pos.y-card.sprite.getTextureRect().size.height/2, card.sprite.getTextureRect().size.width-20, card.sprite.getTextureRect().size.height);
				
				if(CGRect.containsPoint(cardRegion, onScreenPoint))
				{
					return card;
				}
			}
			
		}
		return null;
	}



	
}
