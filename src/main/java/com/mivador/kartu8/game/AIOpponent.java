/*
 * Plays the computer's turns in a solo game, sharing the deck, playground and hand objects with
 * GameLayer. play schedules doAction 0.2 s later on the layer's background node. doAction plays a
 * matching card, otherwise an eight, otherwise draws one card, and then lays out all three piles
 * again. isLastCard either ends the game through playerLost or hands the turn back. Voice clips
 * play only when dabing is on.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Config;
import com.mivador.kartu8.GameLayer;
import com.mivador.kartu8.MainActivity;
import com.mivador.kartu8.PreferencesLayer;
import com.mivador.kartu8.R;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.sound.SoundEngine;

public class AIOpponent {
	//outlets
	public Deck deck;
	public PlayGround playGround;
	public GameLayer gameLayer;
    public Hand myHand;
    /**
     * This is set after a draw that spoke a voice line, so the next draw in a row stays silent.
     * Any played card clears it.
     */
    private boolean disableTookCardDabing = false;
	public void play(){
		CCSequence seq = CCSequence.actions(CCDelayTime.action(0.2f),CCCallFunc.action(this,"doAction"));
		gameLayer.bgr.runAction(seq);
	}
	public void doAction(){
		boolean played = false;
		//could play 
		if(gameLayer.gameType == Crazy8Config.GameType.SOLO){
			int i=0;
			for(;i<myHand.cards.size();i++){
				Card card =myHand.cards.get(i);
				// This takes the first card in hand order that matches the playground's value or
				// color. Eights are held back for the second pass even when they match.
				if((card.value == playGround.value || card.color == playGround.color) && card.value != Crazy8Config.CardValue.NUM8){
					playGround.color = card.color;
					playGround.value = card.value;
					playGround.addCard(card,true);
					myHand.removeCard(card,true);
					if(PreferencesLayer.sharedLayer().soundsOn) 
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
					played = true;
					break;
				}
			}
			
			if(played){
				// talk is 0..5 and only 0..3 pick a clip, so about two in three played cards get a
				// voice line.
				int talk = (int)(Math.random()*6);
				if(talk == 0){
					if(PreferencesLayer.sharedLayer().dabingOn)
					SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_takethis);
				}
				else if(talk == 1){
					if(PreferencesLayer.sharedLayer().dabingOn)
					SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_lame);
				}else if(talk == 2){
					if(PreferencesLayer.sharedLayer().dabingOn)
					SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_face);
				}else if(talk == 3){
					if(PreferencesLayer.sharedLayer().dabingOn)
					SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_cry);
				}
				
			}
				
				
			if(!played){
				
				for(i=0;i<myHand.cards.size();i++){
					Card card =myHand.cards.get(i);
					if(card.value == Crazy8Config.CardValue.NUM8){
						// The declared color comes from the first non-eight card in hand, or SRDCE
						// if every card is an eight. For example, a hand of 8 and a ZELENE king
						// names ZELENE.
						Crazy8Config.CardColor col = Crazy8Config.CardColor.SRDCE;
						for(int j=0;j<myHand.cards.size();j++){
							Card colCard = myHand.cards.get(j);
							if(colCard.value != Crazy8Config.CardValue.NUM8)
							{
								col = colCard.color;
								break;
							}
						}
						playGround.color = col;
						playGround.value = card.value;
						playGround.addCard(card,true);
						myHand.removeCard(card,true);
						if(PreferencesLayer.sharedLayer().soundsOn)
							SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
						played = true;
						// The chosen suit is announced only while cards remain in the AI's hand.
						if(myHand.cards.size()>0){
							
							
							if(playGround.color == Crazy8Config.CardColor.SRDCE){
								
								if(PreferencesLayer.sharedLayer().dabingOn)
								SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_hearts);
								
								
							}else if(playGround.color == Crazy8Config.CardColor.ZELENE){
								
								if(PreferencesLayer.sharedLayer().dabingOn)
								SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_spades);
								
							}else if(playGround.color == Crazy8Config.CardColor.KULOVE){
								
								if(PreferencesLayer.sharedLayer().dabingOn)
								SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_diamonds);
								
							}else if(playGround.color == Crazy8Config.CardColor.ZALUDOVE){
								if(PreferencesLayer.sharedLayer().dabingOn)
								SoundEngine.sharedEngine().playEffect(MainActivity.activity,R.raw.snd_clubs);
								
							}
						}
							
						
						break;
					}
				}
			}
			if(!played){
				if(PreferencesLayer.sharedLayer().soundsOn)
					SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
				Card newCard = deck.getTopCard();
				// An empty deck ends the game with playerWon instead of drawing a card.
				if(newCard == null){
					gameLayer.playerWon();	
				}else{
					myHand.addCard(newCard,true);
					deck.removeCard(newCard,false);
				}
					
				// In both branches the state becomes TOOK_2CARD, with the deck as the card source.
				gameLayer.currentGameState = Crazy8Config.GameState.TOOK_2CARD;
				gameLayer.selectedCardSource = Crazy8Config.CardSource.DECK;
				
				if(disableTookCardDabing) disableTookCardDabing = false;
				else{
					// talk is 0..2, so every unsuppressed draw gets one of three clips, and the
					// next consecutive draw is then silent.
					int talk = (int)(Math.random()*3);
					if(talk == 0){
						if(PreferencesLayer.sharedLayer().dabingOn)
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_needcard);
					}else if(talk == 1){
						if(PreferencesLayer.sharedLayer().dabingOn)
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_draw);
					}else if(talk == 2){
						if(PreferencesLayer.sharedLayer().dabingOn)
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_again);
					}
					disableTookCardDabing = true;
				}
			}else{
				disableTookCardDabing = false;
			}
				
			
			deck.rearrangeCards(true);
			myHand.rearrangeCards(true);
			playGround.rearrangeCards(true);
			
			return;
			
		}
		
	}
	public void takeRest(){
		deck.rearrangeCards(true);
		myHand.rearrangeCards(true);
		playGround.rearrangeCards(true);
	}
	/**
	 * An empty hand schedules playerLost after 0.6 s. Otherwise the turn returns through
	 * aiOpponentFinished, unless the top card is an eight.
	 */
	public void isLastCard(){
		
		if(myHand.cards.size() == 0){
			
			CCSequence seq = CCSequence.actions(CCDelayTime.action(0.6f),CCCallFunc.action(gameLayer,"playerLost"));
			gameLayer.bgr.runAction(seq);
			
		}else if(playGround.getTopCard().value != Crazy8Config.CardValue.NUM8)
		gameLayer.aiOpponentFinished();
		
		
	}
}
