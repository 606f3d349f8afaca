/*
 * Covers saving a SOLO game to files and restoring it. Leaving by the game's menu button, or
 * pausing the activity, writes save.dat. The next Solo start rebuilds the hands, pile, deck and
 * required suit from that save. A save whose deck file does not check out, or whose hand names a
 * card number that does not exist, is refused and a fresh round is dealt. The last test also
 * follows the music and the splash through pause and resume.
 */
package com.mivador.kartu8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.view.View;

import com.mivador.kartu8.Crazy8Config.CardColor;
import com.mivador.kartu8.Crazy8Config.GameState;
import com.mivador.kartu8.game.Card;

import java.io.File;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class SaveResumeTest extends GameTestBase {

	private void leaveByTheMenuButton() {
		// The button at (415, 240) on the game screen leaves for the menu.
		tap(415, 240);
	}

	@Test
	public void leavingBySoloMenuButtonSavesAndTheNextSoloStartResumes() {
		launch();
		startSolo();
		GameLayer game = game();
		List<Card> hand = new ArrayList<Card>(game.playerHand.cards);
		List<Card> opponent = new ArrayList<Card>(game.opponentHand.cards);
		List<Card> pile = new ArrayList<Card>(game.playGround.cards);

		leaveByTheMenuButton();
		assertSame(menu(), CCDirector.sharedDirector().getRunningScene());
		assertTrue(new File(activity.getFilesDir(), "save.dat").exists());

		startSolo();
		assertEquals(hand, game.playerHand.cards);
		assertEquals(opponent, game.opponentHand.cards);
		assertEquals(pile, game.playGround.cards);
		// Fifteen cards are out: seven in each hand and one on the pile.
		assertEquals(52 - 15, game.deck.cards.size());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);
	}

	@Test
	public void aGameSavedAfterTheComputersEightResumesWithTheSuitItNamed() {
		launch();
		startSolo();
		GameLayer game = game();
		putOnPile("h3.png");
		arrange(game.playerHand, "h5.png", "d2.png");
		arrange(game.opponentHand, "c8.png", "sKing.png");
		dragCardToPile(card("h5.png"));
		// Three seconds lets the computer answer; the king does not fit h5.png, so it plays the
		// eight and names ZELENE.
		idle(3000);
		assertSame(card("c8.png"), game.playGround.getTopCard());
		assertEquals(GameState.PLAYER_TURN, game.currentGameState);

		leaveByTheMenuButton();
		startSolo();

		assertSame(card("c8.png"), game.playGround.getTopCard());
		assertEquals(CardColor.ZELENE, game.playGround.color);
	}

	@Test
	public void aSaveThatDoesNotCheckOutOrNamesNoCardIsRefusedForANewRound() throws Exception {
		launch();
		startSolo();
		GameLayer game = game();
		leaveByTheMenuButton();
		// Replaces the deck file with just two card numbers.
		ObjectOutputStream out = new ObjectOutputStream(activity.openFileOutput("deck.dat", 0));
		out.writeObject(new ArrayList<Integer>(Arrays.asList(0, 1)));
		out.close();
		tap(240, 225);
		tap(240, 210);
		// Right after the tap the game is still GATHERING_CARDS with an empty hand, so the save
		// was refused and a new deal began.
		assertEquals(GameState.GATHERING_CARDS, game.currentGameState);
		assertEquals(0, game.playerHand.cards.size());

		idle(10000);
		// Adds card number 99, which names no card, to the saved player hand before the game is
		// saved again.
		game.plrhand.add(99);
		leaveByTheMenuButton();
		tap(240, 225);
		tap(240, 210);
		assertEquals(GameState.GATHERING_CARDS, game.currentGameState);
		assertEquals(0, game.playerHand.cards.size());
	}

	@Test
	public void pausingSavesAndPausesTheMusicAndResumingShowsTheSplashAWhile() throws Exception {
		launch();
		startSolo();
		MediaPlayer music = (MediaPlayer) field(SoundEngine.sharedEngine(), "currentSound");
		View splash = activity.findViewById(R.id.splashScreenImage);

		// Pausing writes the save and stops the music.
		controller.pause();
		assertTrue(new File(activity.getFilesDir(), "save.dat").exists());
		assertFalse(music.isPlaying());

		// Resuming shows the splash for about a second, then hides it and restarts the music.
		controller.resume();
		assertEquals(View.VISIBLE, splash.getVisibility());
		idle(1100);
		assertEquals(View.INVISIBLE, splash.getVisibility());
		assertTrue(music.isPlaying());

		// If a pause comes before the splash delay has run out, the music must stay stopped when
		// the delay ends.
		controller.pause();
		controller.resume();
		controller.pause();
		idle(1100);
		assertFalse(music.isPlaying());
	}
}
