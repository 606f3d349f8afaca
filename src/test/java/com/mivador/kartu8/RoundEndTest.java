/*
 * Checks round scoring in SOLO: the winner earns the sum of the card values left in the loser's
 * hand, and the result line and money label show it. A losing player's money does not drop below
 * zero. The second test calls playerWon and playerLost directly instead of playing the round out.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivador.kartu8.Crazy8Config.GameState;

import org.cocos2d.nodes.CCLabel;
import org.junit.Test;

public class RoundEndTest extends GameTestBase {

	private String resultLine(GameLayer game) throws Exception {
		return ((CCLabel) field(game.winScreenLayer, "subtitleLabel")).getString();
	}

	@Test
	public void emptyingTheHandScoresTheOtherHandAndANewRoundIsDealt() throws Exception {
		launch();
		startSolo();
		GameLayer game = game();
		putOnPile("h5.png");
		arrange(game.playerHand, "h9.png");
		arrange(game.opponentHand, "sKing.png", "c3.png");

		dragCardToPile(card("h9.png"));
		idle(1000);

		assertTrue(game.winScreenLayer.getVisible());
		// King 10 plus three 3 gives 13, which is also the new best total.
		assertEquals("Earned $13", resultLine(game));
		assertEquals(13, game.playerMoney);
		assertEquals("$13", game.moneyLabel.amountLabel.getString());
		assertEquals(13, game.getHighScore());

		// Twelve seconds lets the result screen close and a new round be dealt, seven cards to
		// each hand.
		idle(12000);
		assertFalse(game.winScreenLayer.getVisible());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
		assertEquals(7, game.playerHand.cards.size());
		assertEquals(7, game.opponentHand.cards.size());
	}

	@Test
	public void eachRankScoresItsValueAndASoloLossStopsAtZero() throws Exception {
		launch();
		startSolo();
		GameLayer game = game();
		arrange(game.opponentHand, "hAce.png", "hKing.png", "hQueen.png", "hJack.png", "h10.png", "h9.png",
				"h8.png", "h7.png", "h6.png", "h5.png", "h4.png", "h3.png", "h2.png");
		game.playerWon();
		// Ace 1; king, queen, jack and ten 10 each; eight 50; other ranks their number: 1 + 40 + 9
		// + 50 + 7 + 6 + 5 + 4 + 3 + 2 = 127.
		assertEquals(127, game.playerMoney);

		game.playerMoney = 10;
		arrange(game.playerHand, "sKing.png", "c8.png");
		// The loss is 60 (king 10, eight 50) against 10 held, so the line shows the full 60 while
		// the money stops at 0.
		game.playerLost();
		assertEquals(0, game.playerMoney);
		assertEquals("Lost $60", resultLine(game));
		assertEquals("$0", game.moneyLabel.amountLabel.getString());
	}
}
