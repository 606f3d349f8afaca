/*
 * Checks the wild-eight rule from both sides of a SOLO game. The player's eight opens the suit
 * chooser, and the tapped suit becomes the required one. The computer holds back an eight while
 * another card fits. Each test fixes the pile and the hands with the base helpers before acting.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivador.kartu8.Crazy8Config.CardColor;
import com.mivador.kartu8.Crazy8Config.GameState;
import com.mivador.kartu8.Crazy8Config.Token;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

public class EightsTest extends GameTestBase {

	@Test
	public void thePlayersEightOpensTheChooserAndTheChosenSuitIsRequired() {
		launch();
		startSolo();
		GameLayer game = game();
		putOnPile("c3.png");
		arrange(game.playerHand, "h8.png", "s5.png");

		// An eight is taken though it matches neither suit nor rank.
		dragCardToPile(card("h8.png"));
		// An eight is taken even though the three on the pile shares neither its suit nor its
		// rank.
		idle(1000);
		assertSame(card("h8.png"), game.playGround.getTopCard());
		assertEquals(GameState.CHOOSING_COLOR, game.currentGameState);
		assertTrue(game.colorLayer.getVisible());

		// This point of the chooser selects KULOVE, which also makes the matching token the
		// current one and shows it.
		tap(125, 119);
		assertEquals(CardColor.KULOVE, game.playGround.color);
		assertFalse(game.colorLayer.getVisible());
		CCSprite token = game.tokenMngr.tokens.get(Token.KULE.ordinal());
		assertSame(token, game.tokenMngr.currentToken);
		assertTrue(token.getVisible());

		// Five seconds lets the computer answer, so the pile holds three cards: the first card,
		// the eight and the computer's play.
		idle(5000);
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
		assertEquals(3, game.playGround.cards.size());
	}

	@Test
	public void theComputerKeepsItsEightsWhileAnotherCardMatchesThenNamesItsFirstOtherSuit() {
		launch();
		startSolo();
		GameLayer game = game();
		putOnPile("s5.png");
		arrange(game.opponentHand, "s8.png", "sKing.png", "c4.png");

		// The king fits the spade on the pile, so the eight is kept back.
		game.aiOpponent.doAction();
		assertSame(card("sKing.png"), game.playGround.getTopCard());

		// With the king on top, the four no longer fits, so the eight is the only play and the
		// suit it names is asserted as ZALUDOVE.
		game.aiOpponent.doAction();
		assertSame(card("s8.png"), game.playGround.getTopCard());
		assertEquals(CardColor.ZALUDOVE, game.playGround.color);
	}
}
