/*
 * Plays SOLO rounds through touches. The tests cover the deal, a matching play and the computer's
 * reply, and a refused card going back to its place. They also cover drawing by dragging the
 * deck's top card onto the hand, and the two cases when the deck runs out. Each case is set up by
 * moving cards between hands with the base helpers. The clock is then advanced so that animations
 * and the computer's turn can finish.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivador.kartu8.Crazy8Config.GameState;
import com.mivador.kartu8.game.Card;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class SoloGameTest extends GameTestBase {

	/** Drags the deck's top card onto the player's hand. */
	private Card drawFromTheDeck() {
		Card top = game().deck.getTopCard();
		CGPoint place = top.sprite.getPosition();
		// The drop at (240, 20) falls on the player's hand.
		drag(place.x, place.y, 240, 20);
		return top;
	}

	@Test
	public void dealThenPlayAMatchingCardAndTheComputerAnswers() {
		launch();
		startSolo();
		GameLayer game = game();
		// Once the deal is over, the game scene at index 1 is the running scene.
		assertSame(SceneManager.sharedManager().scenes.get(1), CCDirector.sharedDirector().getRunningScene());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
		assertEquals(7, game.playerHand.cards.size());
		assertEquals(7, game.opponentHand.cards.size());
		assertEquals(1, game.playGround.cards.size());
		// 52 cards less seven in each hand and one on the pile.
		assertEquals(52 - 15, game.deck.cards.size());

		Card card = firstNonEight(game.playerHand);
		// Setting the pile's required suit to the card's own makes the first non-eight card a
		// legal play whatever was dealt.
		game.playGround.color = card.color;
		dragCardToPile(card);
		assertSame(card, game.playGround.getTopCard());
		assertEquals(6, game.playerHand.cards.size());
		idle(5000);
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
		// The computer either played on the card or drew until it could.
		assertEquals(3, game.playGround.cards.size());
	}

	@Test
	public void aCardThatDoesNotMatchGoesBackToTheHand() {
		launch();
		startSolo();
		GameLayer game = game();
		putOnPile("h5.png");
		// The king from cKing.png matches neither the suit nor the rank of h5.png.
		arrange(game.playerHand, "cKing.png", "s2.png");
		Card king = card("cKing.png");
		CGPoint inHand = king.sprite.getPosition();

		dragCardToPile(king);
		idle(1000);

		assertEquals(2, game.playerHand.cards.size());
		assertSame(card("h5.png"), game.playGround.getTopCard());
		// The refused card returns to the exact spot it left, within 0.01.
		assertEquals(inHand.x, king.sprite.getPosition().x, 0.01);
		assertEquals(inHand.y, king.sprite.getPosition().y, 0.01);
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
	}

	@Test
	public void theDecksTopCardDraggedOntoTheHandIsDrawn() {
		launch();
		startSolo();
		GameLayer game = game();
		Card top = drawFromTheDeck();
		idle(1000);

		assertEquals(8, game.playerHand.cards.size());
		assertTrue(game.playerHand.cards.contains(top));
		assertEquals(52 - 16, game.deck.cards.size());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
	}

	@Test
	public void anEmptyDeckIsRefilledFromThePileButItsTopCard() {
		launch();
		startSolo();
		GameLayer game = game();
		// All but one deck card go onto the pile, so drawing the last card empties the deck while
		// the pile has cards to give back.
		while (game.deck.cards.size() > 1) {
			moveTo(game.playGround, game.deck.cards.get(0));
		}
		Card pileTop = game.playGround.getTopCard();
		int pile = game.playGround.cards.size();
		Card last = drawFromTheDeck();
		idle(5000);

		assertTrue(game.playerHand.cards.contains(last));
		// The deck is rebuilt from every pile card except the top one, which stays alone; a pile
		// of 40 gives a deck of 39.
		assertEquals(1, game.playGround.cards.size());
		assertSame(pileTop, game.playGround.getTopCard());
		assertEquals(pile - 1, game.deck.cards.size());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
	}

	@Test
	public void withNothingToRefillTheDeckTheRoundIsDealtAgain() {
		launch();
		startSolo();
		GameLayer game = game();
		// The spare cards go to the opponent this time, so the pile keeps only its top card and
		// nothing can refill the deck.
		while (game.deck.cards.size() > 1) {
			moveTo(game.opponentHand, game.deck.cards.get(0));
		}
		Card last = drawFromTheDeck();
		// 340 ms is enough to see OUT_OF_CARDS before the redeal that follows within ten seconds.
		idle(340);
		assertEquals(GameState.OUT_OF_CARDS, game.currentGameState);

		idle(10000);
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
		assertEquals(7, game.playerHand.cards.size());
		assertEquals(7, game.opponentHand.cards.size());
		assertEquals(1, game.playGround.cards.size());
	}
}
