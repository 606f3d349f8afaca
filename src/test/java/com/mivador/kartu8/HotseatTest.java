/*
 * Plays HOTSEAT games, where both hands belong to people and each hand stays face down until its
 * owner taps to show it. One helper taps Play and Hotseat, waits out the deal and checks that both
 * hands are hidden and the bottom player holds 50. It then reveals the bottom hand and fixes the
 * pile at h5.png. A second helper builds a round that the bottom player wins with h9.png. The
 * tests cover passing the turn by touch, money carried into the next round, and a bankrupt player
 * ending the game.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivador.kartu8.Crazy8Config.GameState;
import com.mivador.kartu8.game.Card;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.junit.Test;

public class HotseatTest extends GameTestBase {

	/** From the main menu: Play, Hotseat, the deal, and the bottom player shows their hand. */
	private GameLayer startHotseatAndShowTheBottomHand() {
		tap(240, 225);
		tap(240, 155);
		idle(10000);
		GameLayer game = game();
		assertEquals(Crazy8Config.GameType.HOTSEAT, game.gameType);
		assertEquals(50, game.playerMoney);
		assertTrue(game.playerHand.flipped);
		assertTrue(game.opponentHand.flipped);
		for (Card card : game.playerHand.cards) {
			// While a hand is flipped, each card's shown sprite is its back.
			assertSame(card.spriteBack, card.sprite);
		}
		// A tap at the bottom centre reveals the bottom hand; the same at y 290 reveals the top
		// hand.
		tap(240, 30);
		assertFalse(game.playerHand.flipped);
		putOnPile("h5.png");
		return game;
	}

	/** A new HOTSEAT game whose bottom player goes out with the nine of hearts while the top player holds one card. */
	private GameLayer bottomPlayerGoesOutAgainst(String topCard) {
		launch();
		GameLayer game = startHotseatAndShowTheBottomHand();
		arrange(game.playerHand, "h9.png");
		arrange(game.opponentHand, topCard);
		dragCardToPile(card("h9.png"));
		idle(1000);
		return game;
	}

	@Test
	public void eachHandShowsOnlyToItsOwnerAndTheTopPlayerPlaysByTouch() {
		launch();
		GameLayer game = startHotseatAndShowTheBottomHand();
		arrange(game.playerHand, "h9.png", "c2.png");
		arrange(game.opponentHand, "s9.png", "d3.png");

		dragCardToPile(card("h9.png"));
		idle(1000);
		assertEquals(GameState.AI_TURN, game.currentGameState);
		// After the bottom player plays, their hand turns face down again before the top player
		// looks.
		assertTrue(game.playerHand.flipped);

		tap(240, 290);
		assertFalse(game.opponentHand.flipped);
		CGPoint place = card("s9.png").sprite.getPosition();
		// The top player drops at (80, 210), not at the (80, 150) that dragCardToPile uses.
		drag(place.x, place.y, 80, 210);
		idle(1000);

		assertSame(card("s9.png"), game.playGround.getTopCard());
		assertEquals(1, game.opponentHand.cards.size());
		assertEquals(1, game.playerHand.cards.size());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
		// Once the top player has played, their hand is hidden again and the turn returns to the
		// bottom player.
		assertTrue(game.opponentHand.flipped);
	}

	@Test
	public void theTopPlayersMoneyCarriesIntoTheNextRound() {
		GameLayer game = bottomPlayerGoesOutAgainst("s9.png");
		// The nine left in the top hand is worth 9, so the top player falls from 50 to 41 and the
		// bottom player rises to 59.
		assertEquals(41, game.opponentMoney);

		idle(10000);
		// After the redeal the top player again holds seven cards and keeps 41.
		assertEquals(7, game.opponentHand.cards.size());
		assertEquals(41, game.opponentMoney);
		assertEquals("$41", game.oppMoneyLabel.amountLabel.getString());
		assertEquals(59, game.playerMoney);
	}

	@Test
	public void aPlayerOutOfMoneyEndsTheGameBackAtTheMenu() throws Exception {
		GameLayer game = bottomPlayerGoesOutAgainst("s8.png");
		// The eight left in the top hand scores 50, which takes the top player's whole 50.
		assertEquals(0, game.opponentMoney);
		assertEquals("Game over", ((CCLabel) field(game.winScreenLayer, "subtitleLabel")).getString());

		// After 3.5 seconds on the game-over screen the menu, scene 0, is running again.
		idle(3500);
		assertEquals(0, SceneManager.sharedManager().activeScene);
		assertSame(menu(), CCDirector.sharedDirector().getRunningScene());
	}
}
