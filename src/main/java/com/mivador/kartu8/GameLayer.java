package com.mivador.kartu8;

import android.content.Context;
import android.view.MotionEvent;

import com.mivador.kartu8.Crazy8Config.CardColor;
import com.mivador.kartu8.Crazy8Config.CardValue;
import com.mivador.kartu8.Crazy8Config.Token;
import com.mivador.kartu8.game.AIOpponent;
import com.mivador.kartu8.game.Card;
import com.mivador.kartu8.game.ColorLayer;
import com.mivador.kartu8.game.Deck;
import com.mivador.kartu8.game.Hand;
import com.mivador.kartu8.game.MoneyLabel;
import com.mivador.kartu8.game.PlayGround;
import com.mivador.kartu8.game.TokenManager;
import com.mivador.kartu8.game.WinScreenLayer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

/**
 * Owns the table objects, every card sprite and the round state; the constructor gives the hands,
 * deck, playground, AI and color picker a back-reference to this layer.
 */
public class GameLayer extends CCLayer {
	public int onlinePlayerMoney = 50;
	public int onlineOpponentMoney = 50;
	public MoneyLabel oppMoneyLabel;
	public MoneyLabel moneyLabel;
	public boolean inPlay;
	/**
	 * HOTSEAT only: true when the bottom player opens the next round. showFinishAlert sets it so
	 * the side that lost a round opens the next one, and actionDone reads it at the end of the
	 * deal.
	 */
	public boolean plrStartsRound = false;
	public CCLabel oppNameLabel;
	public CCLabel oppNameShadow;
	public CCLabel nameLabel;
	public CCLabel nameShadow;
	public ColorLayer colorLayer;
	public WinScreenLayer winScreenLayer;
	/**
	 * Top player's money in HOTSEAT; in other modes startNewGame resets it from
	 * onlineOpponentMoney each round.
	 */
	public int opponentMoney = 0;
	public CCSpriteSheet cardSpriteSheet;
	private CCSpriteSheet realCardSpriteSheet;
	/**
	 * Drives the branches of the touch handlers and callbacks below; most of them act only when it
	 * holds the state they expect and ignore calls in other states.
	 */
	public Crazy8Config.GameState currentGameState;
	/**
	 * Where selectedCard came from, HAND or DECK; ccTouchesEnded uses it to decide whether a drop
	 * means playing or drawing, and actionDone reads it after a draw.
	 */
	public Crazy8Config.CardSource selectedCardSource;
	public Deck deck;
	public Hand playerHand;
	public CCSprite menuSprite;
	public CCSprite walletSprite;
	public CCSprite deskSprite;
	public CCSprite alertBg;
	public CCSprite bgr;
	public Hand opponentHand;
	public CountDownLatch readyLatch;
	public CountDownLatch actionLatch;

	/**
	 * The card being dragged: set in ccTouchesBegan, cleared in ccTouchesEnded, and moved with the
	 * finger by ccTouchesMoved while non-null.
	 */
	public Card selectedCard = null;
	public PlayGround playGround;
	public AIOpponent aiOpponent;
	public TokenManager tokenMngr;
	/**
	 * Counts cards dealt by actionDone in the current deal; deckShuffled resets it to 0 as it
	 * deals the first card.
	 */
	int cardsSentToPlayer = 0;
	public int playerMoney;
	/**
	 * Best SOLO money reached; 0 also means not yet loaded, which is why getHighScore reads the
	 * save files only while it is 0.
	 */
	public int moneyTop = 0;
	public Crazy8Config.GameType gameType = Crazy8Config.GameType.SOLO;

	/**
	 * Every card built by initSprites, in Crazy8Config.cards order; a card's index equals its
	 * position here, which is what the save files store and restoreGameState looks up with
	 * allCards.get.
	 */
	public List<Card> allCards = new ArrayList<Card>();

	/**
	 * SOLO snapshot filled by bufferGameState with money, moneytop and a color index from 0 to 3;
	 * saveGameState adds the check value before writing it.
	 */
	public Map<String, Integer> dict = new HashMap<String, Integer>();
	/**
	 * Snapshot lists of card indices for the bottom hand, top hand, deck and playground, filled in
	 * this class only by bufferGameState and written by saveGameState.
	 */
	public List<Integer> plrhand = new ArrayList<Integer>();
	public List<Integer> opphand = new ArrayList<Integer>();
	public List<Integer> deckc = new ArrayList<Integer>();
	public List<Integer> pg = new ArrayList<Integer>();

	/**
	 * Creates the table objects with their positions and z values, links the AI to the hand, deck
	 * and playground it plays with, then builds the sprites. initSprites must run here because
	 * prepareGame and the touch handlers use the labels, layers and card list it creates. The
	 * targeted delegate is registered with priority 0 and swallowing on, so a touch this layer
	 * claims in ccTouchesBegan is kept from other targeted delegates.
	 */
	public GameLayer() {

		playerHand = new Hand();
		playerHand.gameLayer = this;
		playerHand.position = CGPoint.ccp(190, 15);
		playerHand.zValue = 250;

		opponentHand = new Hand();
		opponentHand.opponents = true;
		opponentHand.gameLayer = this;
		opponentHand.position = CGPoint.ccp(190, 350);
		opponentHand.flipped = true;
		opponentHand.zValue = 200;

		deck = new Deck();
		deck.position = CGPoint.ccp(260, 180);
		deck.gameLayer = this;
		deck.zValue = 100;

		playGround = new PlayGround();
		playGround.position = CGPoint.ccp(80, 180);
		playGround.gameLayer = this;
		playGround.zValue = 150;

		aiOpponent = new AIOpponent();
		aiOpponent.deck = deck;
		aiOpponent.myHand = opponentHand;
		aiOpponent.playGround = playGround;
		aiOpponent.gameLayer = this;

		tokenMngr = new TokenManager();
		tokenMngr.position = CGPoint.ccp(165, 173);

		playerMoney = 0;
		initSprites();
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);

	}

	/**
	 * Resets the table and HUD for a mode and starts play. SOLO first tries restoreGameState: on
	 * success the saved cards stay on the table and play resumes at PLAYER_TURN, otherwise money
	 * is zeroed and a fresh round starts. HOTSEAT always starts fresh with 50 money per side and
	 * the bottom player opening. Each branch sets its own positions for the opponent hand,
	 * playground and token manager because both modes share these objects.
	 */
	public void prepareGame(Crazy8Config.GameType gametype) throws IOException {

		deck.removeAllCards();
		playerHand.removeAllCards();
		opponentHand.removeAllCards();
		playGround.removeAllCards();
		// The win screen is turned back with flip(true) and hidden, since a HOTSEAT round may have
		// left it flipped toward the top side.
		winScreenLayer.flip(true);
		winScreenLayer.setVisible(false);
		tokenMngr.showTokenId(Token.NONE, false);

		if (gametype == Crazy8Config.GameType.SOLO) {
			gameType = Crazy8Config.GameType.SOLO;
			walletSprite.setVisible(true);
			menuSprite.setPosition(415, 240);
			opponentHand.position = CGPoint.ccp(190, 350);
			opponentHand.flipped = true;
			playerHand.flipped = false;
			opponentHand.hotseat = false;
			tokenMngr.position = CGPoint.ccp(165, 173);
			colorLayer.flip(true);
			moneyLabel.amountLabel.setPosition(
					moneyLabel.amountLabel.getPosition().x, 57);
			moneyLabel.amountShadow.setPosition(
					moneyLabel.amountShadow.getPosition().x, 55);
			oppMoneyLabel.amountLabel.setVisible(false);
			oppMoneyLabel.amountShadow.setVisible(false);
			nameLabel.setVisible(false);
			nameShadow.setVisible(false);
			oppNameLabel.setVisible(false);
			oppNameShadow.setVisible(false);
			moneyLabel.amountLabel.setRotation(0);
			moneyLabel.amountShadow.setRotation(0);
			oppMoneyLabel.amountLabel.setRotation(0);
			oppMoneyLabel.amountShadow.setRotation(0);
			playGround.position = CGPoint.ccp(80, 180);
			currentGameState = Crazy8Config.GameState.PLAYER_TURN;

			// bufferGameState runs only just before the bottom player is to move (end of a SOLO
			// deal and aiOpponentFinished), so resuming at PLAYER_TURN matches the saved table;
			// the token is refreshed from the restored color to follow.
			if (restoreGameState() == 1) {
				moneyLabel.setAmount(this.playerMoney);
				tokenMngr.hide();
				showToken(false);
				playGround.zValue = 50;
				currentGameState = Crazy8Config.GameState.PLAYER_TURN;
			} else {
				// No valid save: startNewGame removes any cards a partly failed restore may have
				// added before the deal begins.
				playerMoney = 0;
				startNewGame();
			}

		} else if (gametype == Crazy8Config.GameType.HOTSEAT) {

			// The bottom player opens the first HOTSEAT round and both sides begin with 50.
			plrStartsRound = true;
			playerMoney = 50;
			opponentMoney = 50;
			oppMoneyLabel.setAmount(50);
			moneyLabel.setAmount(50);
			walletSprite.setVisible(false);
			menuSprite.setPosition(415, 160);

			moneyLabel.amountLabel.setPosition(
					moneyLabel.amountLabel.getPosition().x, 37);
			moneyLabel.amountShadow.setPosition(
					moneyLabel.amountShadow.getPosition().x, 35);
			oppMoneyLabel.amountLabel.setPosition(
					oppMoneyLabel.amountLabel.getPosition().x, 275);
			oppMoneyLabel.amountShadow.setPosition(
					oppMoneyLabel.amountShadow.getPosition().x, 273);
			oppMoneyLabel.amountLabel.setVisible(true);
			oppMoneyLabel.amountShadow.setVisible(true);

			moneyLabel.amountLabel.setRotation(0);
			moneyLabel.amountShadow.setRotation(0);
			oppMoneyLabel.amountLabel.setRotation(0);
			oppMoneyLabel.amountShadow.setRotation(0);

			nameLabel.setVisible(false);
			nameShadow.setVisible(false);
			oppNameLabel.setVisible(false);
			oppNameShadow.setVisible(false);

			colorLayer.flip(true);

			gameType = Crazy8Config.GameType.HOTSEAT;
			// The hotseat layout moves the top hand, playground and deck closer together, and both
			// hands start flipped so each player has to tap a hand to reveal it.
			opponentHand.position = CGPoint.ccp(190, 330);
			opponentHand.flipped = true;
			opponentHand.hotseat = true;
			playerHand.flipped = true;
			playGround.position = CGPoint.ccp(80, 170);
			deck.position = CGPoint.ccp(260, 170);
			tokenMngr.position = CGPoint.ccp(165, 173);
			startNewGame();

		}

	}

	/**
	 * Returns moneyTop, loading it from the SOLO save only while it is still 0. The five files are
	 * read and the check value rebuilt exactly as restoreGameState does, and moneyTop is taken
	 * only when it matches the stored check. A missing or unreadable file throws into the catch
	 * and leaves moneyTop at 0, so with no save every call repeats the reads.
	 */
	public int getHighScore() {

		if (moneyTop == 0) {
			String filePath = "save.dat";
			String plrHandFilePath = "plrhand.dat";
			String oppHandFilePath = "opphand.dat";
			String deckFilePath = "deck.dat";
			String pgFilePath = "pg.dat";
			try {
				ObjectInputStream fis = new ObjectInputStream(
						MainActivity.activity.openFileInput(filePath));
				Map<String, Integer> savedDict = (Map) fis.readObject();
				fis.close();

				ObjectInputStream fis1 = new ObjectInputStream(
						MainActivity.activity.openFileInput(plrHandFilePath));
				List<Integer> savedPlrhand = (List) fis1.readObject();
				fis1.close();

				ObjectInputStream fis2 = new ObjectInputStream(
						MainActivity.activity.openFileInput(oppHandFilePath));
				List<Integer> savedOpphand = (List) fis2.readObject();
				fis2.close();

				ObjectInputStream fis3 = new ObjectInputStream(
						MainActivity.activity.openFileInput(deckFilePath));
				List<Integer> savedDeckc = (List) fis3.readObject();
				fis3.close();

				ObjectInputStream fis4 = new ObjectInputStream(
						MainActivity.activity.openFileInput(pgFilePath));
				List<Integer> savedPg = (List) fis4.readObject();
				fis4.close();

				// Each list's indices get their own weight (2, 3, 4 and 5), so the same card adds
				// a different amount depending on where it lies.
				int cardsSum = 0;

				for (Integer n : savedPlrhand) {
					cardsSum += n * 2;
				}
				for (Integer n : savedOpphand) {
					cardsSum += n * 3;
				}
				for (Integer n : savedDeckc) {
					cardsSum += n * 4;
				}
				for (Integer n : savedPg) {
					cardsSum += n * 5;
				}

				// Same formula as saveGameState and restoreGameState; a change to one copy has to
				// be made in all three or existing saves stop matching.
				int check = (savedDict.get("money") + 5) * 47
						+ (savedDict.get("moneytop") + 11) * 28
						+ (savedDict.get("color") + 28) * 19;
				check = (check * 2) + 128259 + (cardsSum * 31);

				// Unboxing throws NullPointerException when a key is absent, which the catch turns
				// into leaving moneyTop unchanged.
				int savedCheck = savedDict.get("check");
				if (check == savedCheck) {
					moneyTop = savedDict.get("moneytop");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return moneyTop;
	}

	/**
	 * Writes the SOLO snapshot taken by bufferGameState, not the live table, to five private
	 * files: dict to save.dat and each index list to its own file. It runs only when a snapshot
	 * exists (plrhand non-empty) in SOLO; each file has its own try, so one failed write does not
	 * stop the others.
	 */
	public void saveGameState() {

		if (plrhand.size() > 0 && gameType == Crazy8Config.GameType.SOLO) {

			String filePath = "save.dat";
			String plrHandFilePath = "plrhand.dat";
			String oppHandFilePath = "opphand.dat";
			String deckFilePath = "deck.dat";
			String pgFilePath = "pg.dat";

			int cardsSum = 0;

			for (Integer n : plrhand) {
				cardsSum += n * 2;
			}
			for (Integer n : opphand) {
				cardsSum += n * 3;
			}
			for (Integer n : deckc) {
				cardsSum += n * 4;
			}
			for (Integer n : pg) {
				cardsSum += n * 5;
			}

			// Example: money 10, moneytop 20, color 1, bottom hand [3], playground [7], other
			// lists empty: cardsSum = 3*2 + 7*5 = 41; the first part is 15*47 + 31*28 + 29*19 =
			// 2124, then 2124*2 + 128259 + 41*31 = 133778. Int overflow wraps the same way here
			// and in both readers, so large sums still compare equal.
			int check = (dict.get("money") + 5) * 47
					+ (dict.get("moneytop") + 11) * 28
					+ (dict.get("color") + 28) * 19;
			check = (check * 2) + 128259 + (cardsSum * 31);

			// The check is stored inside dict itself; the readers leave it out of the formula
			// because they read only money, moneytop and color.
			dict.put("check", check);

			try {
				ObjectOutputStream fos = new ObjectOutputStream(
						MainActivity.activity.openFileOutput(filePath,
								Context.MODE_PRIVATE));
				fos.writeObject(dict);
				fos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				ObjectOutputStream fos = new ObjectOutputStream(
						MainActivity.activity.openFileOutput(plrHandFilePath,
								Context.MODE_PRIVATE));
				fos.writeObject(plrhand);
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ObjectOutputStream fos = new ObjectOutputStream(
						MainActivity.activity.openFileOutput(oppHandFilePath,
								Context.MODE_PRIVATE));
				fos.writeObject(opphand);
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ObjectOutputStream fos = new ObjectOutputStream(
						MainActivity.activity.openFileOutput(deckFilePath,
								Context.MODE_PRIVATE));
				fos.writeObject(deckc);
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				ObjectOutputStream fos = new ObjectOutputStream(
						MainActivity.activity.openFileOutput(pgFilePath,
								Context.MODE_PRIVATE));
				fos.writeObject(pg);
				fos.close();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Advances the state after a card move, chosen by state: dealing during GIVING_CARDS,
	 * finishing a draw from the deck by either side, or ending a SOLO AI move. Calls in any other
	 * state change nothing.
	 */
	public void actionDone() throws InterruptedException, IOException {
		if (currentGameState == Crazy8Config.GameState.GIVING_CARDS) {
			cardsSentToPlayer++;

			// Deal trace: deckShuffled gives the bottom player the first card, then calls here
			// raise cardsSentToPlayer to 1 through 13; odd counts deal to the top hand and even
			// counts to the bottom, so each hand gets 7 (bottom: the first card plus counts 2, 4,
			// ..., 12). At count 14 the next card is turned up on the playground instead.
			int cards_to_get = 14;

			if (cardsSentToPlayer < cards_to_get) {
				if ((cardsSentToPlayer % 2) == 1) {
					if (PreferencesLayer.sharedLayer().soundsOn)
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
					opponentHand.addCard(deck.getTopCard(), true);
					deck.removeCard(deck.getTopCard(), false);
				} else {
					if (PreferencesLayer.sharedLayer().soundsOn)
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
					playerHand.addCard(deck.getTopCard(), true);
					deck.removeCard(deck.getTopCard(), false);
				}

			} else {

				// The turned-up card sets the color and value that the first play is checked
				// against.
				cardsSentToPlayer = 0;
				currentGameState = Crazy8Config.GameState.PLAYER_TURN;
				playGround.color = deck.getTopCard().color;
				playGround.value = deck.getTopCard().value;
				if (PreferencesLayer.sharedLayer().soundsOn) {
					SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
				}
				playGround.addCard(deck.getTopCard(), true);
				deck.removeCard(deck.getTopCard(), false);
				playGround.zValue = 50;

				// When the top HOTSEAT player opens, the state becomes AI_TO_GET_LAST_CARD, which
				// lastCardAddedToPlayGround later turns into AI_TURN; showToken(true) turns the
				// money labels toward that side.
				if (gameType == Crazy8Config.GameType.HOTSEAT
						&& !(plrStartsRound)) {
					currentGameState = Crazy8Config.GameState.AI_TO_GET_LAST_CARD;
					showToken(true);
				} else {
					showToken(false);
				}

				// Snapshots the fresh deal so leaving for the menu before any play can restore it.
				if (gameType == Crazy8Config.GameType.SOLO) {
					bufferGameState();
				}
			}
		} else if (currentGameState == Crazy8Config.GameState.TOOK_CARD
				&& selectedCardSource == Crazy8Config.CardSource.DECK) { // player took card
			// The bottom player took the last deck card, so the playground is recycled. If
			// reshuffleDeck found nothing it sets OUT_OF_CARDS and schedules startNewGame, and the
			// check below keeps that state from being overwritten; otherwise the bottom player
			// keeps the turn after drawing.
			if (deck.cards.size() == 0) {
				currentGameState = Crazy8Config.GameState.PLAYER_WIPED_DECK;
				reshuffleDeck();
			}
			if (currentGameState != Crazy8Config.GameState.OUT_OF_CARDS) {
				currentGameState = Crazy8Config.GameState.PLAYER_TURN;
			}

		} else if (currentGameState == Crazy8Config.GameState.TOOK_2CARD
				&& selectedCardSource == Crazy8Config.CardSource.DECK) {
			// Same for a HOTSEAT draw by the top player, who stays to move in AI_TURN; in SOLO the
			// AI is told to play again.
			if (deck.cards.size() == 0) {
				currentGameState = Crazy8Config.GameState.AI_WIPED_DECK;
				reshuffleDeck();
			}
			if (currentGameState != Crazy8Config.GameState.OUT_OF_CARDS) {
				currentGameState = Crazy8Config.GameState.AI_TURN;
				if (gameType == Crazy8Config.GameType.SOLO) {
					aiOpponent.play();
				}
			}
		} else if (gameType == Crazy8Config.GameType.SOLO
				&& currentGameState == Crazy8Config.GameState.AI_TURN) {
			// A SOLO AI move ended with an empty deck: the playground is recycled first and
			// deckShuffled resumes the AI from AI_WIPED_DECK; otherwise the turn goes back to the
			// bottom player.
			if (deck.cards.size() == 0) {
				currentGameState = Crazy8Config.GameState.AI_WIPED_DECK;
				reshuffleDeck();
			} else {
				aiOpponentFinished();
			}
		}

	}

	/**
	 * Continues after a shuffle according to why it happened: a new round starts dealing with the
	 * bottom player's first card and actionDone deals the rest, a refill during a turn gives play
	 * back to the side that was drawing, and in SOLO the AI is resumed with play or, when it still
	 * needed cards, takeRest.
	 */
	public void deckShuffled() {
		if (currentGameState == Crazy8Config.GameState.SHUFFLING_DECK) {
			cardsSentToPlayer = 0;
			currentGameState = Crazy8Config.GameState.GIVING_CARDS;
			if (PreferencesLayer.sharedLayer().soundsOn)
				SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
			playerHand.addCard(deck.getTopCard(), true);
			inPlay = true;
			deck.removeCard(deck.getTopCard(), false);
		} else if (currentGameState == Crazy8Config.GameState.PLAYER_WIPED_DECK) {
			showToken(false);
			currentGameState = Crazy8Config.GameState.PLAYER_TURN;
		} else if (currentGameState == Crazy8Config.GameState.PLAYER_WIPED_DECK_NEED_MORE) {
			currentGameState = Crazy8Config.GameState.PLAYER_TURN;
		} else if (currentGameState == Crazy8Config.GameState.AI_WIPED_DECK) {
			currentGameState = Crazy8Config.GameState.AI_TURN;
			if (gameType == Crazy8Config.GameType.SOLO) {
				aiOpponent.play();
			}
		} else if (currentGameState == Crazy8Config.GameState.AI_WIPED_DECK_NEED_MORE) {
			currentGameState = Crazy8Config.GameState.AI_TURN;
			if (gameType == Crazy8Config.GameType.SOLO) {
				aiOpponent.takeRest();
			}
		}
	}

	/**
	 * Once every card is gathered for a new round, waits 0.6 s and then calls deck.shuffle; bgr
	 * hosts this and the other delayed calls in this class.
	 */
	public void lastCardAddedToDeck() {
		if (currentGameState == Crazy8Config.GameState.GATHERING_CARDS) {
			currentGameState = Crazy8Config.GameState.SHUFFLING_DECK;
			CCSequence s = CCSequence.actions(
					CCDelayTime.action(0.6f),
					CCCallFunc.action(deck, "shuffle"));
			bgr.runAction(s);
		}
	}

	/**
	 * Handles the end of a playground move by state. After a bottom play, an empty hand wins after
	 * 0.5 s, an eight opens the color picker, anything else passes the turn. After a HOTSEAT top
	 * play the same happens with CHOOSING_2COLOR and a loss, and a non-eight returns the turn
	 * through aiOpponentFinished. In AI_TURN an empty top hand loses, and in SOLO the AI's move
	 * ends.
	 */
	public void lastCardAddedToPlayGround() {
		if (currentGameState == Crazy8Config.GameState.CARD_ADDED_TO_PG_BY_PLAYER) {
			if (playerHand.cards.size() == 0) {
				CCSequence s = CCSequence.actions(
						CCDelayTime.action(0.5f),
						CCCallFunc.action(this, "playerWon"));
				bgr.runAction(s);
			} else {
				// Eights take the color the player picks rather than their own; playerChooseColor
				// continues from CHOOSING_COLOR.
				if (playGround.getTopCard().value == Crazy8Config.CardValue.NUM8) {
					// In HOTSEAT the picker is turned with flip(true) for the bottom player and
					// flip(false) for the top one.
					if (gameType == Crazy8Config.GameType.HOTSEAT) {
						colorLayer.flip(true);
					}

					colorLayer.setVisible(true);
					currentGameState = Crazy8Config.GameState.CHOOSING_COLOR;
				} else {
					showToken(true);
					currentGameState = Crazy8Config.GameState.AI_TURN;
					if (gameType == Crazy8Config.GameType.SOLO) {
						aiOpponent.play();
					}

					if (gameType == Crazy8Config.GameType.HOTSEAT) {
						playerHand.flip(false);
					}
				}
			}

		} else if (currentGameState == Crazy8Config.GameState.CARD_ADDED_TO_PG_BY_2PLAYER) {
			if (opponentHand.cards.size() == 0) {
				CCSequence s = CCSequence.actions(
						CCDelayTime.action(0.6f),
						CCCallFunc.action(this, "playerLost"));
				bgr.runAction(s);
			} else {
				if (playGround.getTopCard().value == Crazy8Config.CardValue.NUM8) {
					colorLayer.flip(false);
					colorLayer.setVisible(true);
					currentGameState = Crazy8Config.GameState.CHOOSING_2COLOR;
				} else {
					// Reuses aiOpponentFinished to give the turn back to the bottom player; its
					// showToken(false) replaces the token just shown.
					showToken(true);
					aiOpponentFinished();
				}
			}

		} else if (currentGameState == Crazy8Config.GameState.AI_TURN) {

			// An empty top hand means the bottom player lost; otherwise only SOLO ends the AI's
			// move here.
			if (opponentHand.cards.size() == 0) {
				CCSequence s = CCSequence.actions(
						CCDelayTime.action(0.5f),
						CCCallFunc.action(this, "playerLost"));
				bgr.runAction(s);
			} else {
				if (gameType == Crazy8Config.GameType.SOLO) {
					if (PreferencesLayer.sharedLayer().soundsOn) {
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
					}
					aiOpponentFinished();
				}
			}
		} else if (currentGameState == Crazy8Config.GameState.AI_TO_GET_LAST_CARD) {
			currentGameState = Crazy8Config.GameState.AI_TURN;
		}
	}

	/**
	 * Applies the color picked after an eight: colId 0 to 3 map to the four CardColor values in
	 * the same order bufferGameState and restoreGameState use, and any other id leaves the color
	 * unchanged. The picker is hidden and the turn passes: to the bottom player only when the top
	 * HOTSEAT player chose (CHOOSING_2COLOR), otherwise to AI_TURN, with the AI started in SOLO.
	 */
	public void playerChooseColor(int colId) {
		switch (colId) {
		case 0:
			playGround.color = Crazy8Config.CardColor.SRDCE;
			break;
		case 1:
			playGround.color = Crazy8Config.CardColor.ZELENE;
			break;
		case 2:
			playGround.color = Crazy8Config.CardColor.KULOVE;
			break;
		case 3:
			playGround.color = Crazy8Config.CardColor.ZALUDOVE;
			break;
		}
		colorLayer.setVisible(false);

		if (gameType == Crazy8Config.GameType.HOTSEAT
				&& currentGameState == Crazy8Config.GameState.CHOOSING_2COLOR) {
			currentGameState = Crazy8Config.GameState.PLAYER_TURN;
			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				opponentHand.flip(false);
			}

			showToken(false);
		} else {
			currentGameState = Crazy8Config.GameState.AI_TURN;
			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				playerHand.flip(false);
			}

			showToken(true);
		}

		if (gameType == Crazy8Config.GameType.SOLO) {
			aiOpponent.play();
		}
	}

	/**
	 * Hands the turn to the bottom player after the top side's move. In SOLO the table is
	 * snapshotted first, so saves are taken at a point where the bottom player is to move; in
	 * HOTSEAT the top hand gets flip(false) as it loses the turn.
	 */
	public void aiOpponentFinished() {
		if (gameType == Crazy8Config.GameType.SOLO) {
			bufferGameState();
		}
		currentGameState = Crazy8Config.GameState.PLAYER_TURN;
		if (gameType == Crazy8Config.GameType.HOTSEAT) {
			opponentHand.flip(false);
		}

		showToken(false);
	}

	public void playerWon() {
		showFinishAlert(true);
	}

	public void playerLost() {
		showFinishAlert(false);
	}

	/**
	 * Scores a finished round from the loser's remaining cards and updates money, the win screen
	 * and what comes next; win is true when the bottom player emptied their hand. Number cards
	 * count their face value, NUM10 and the face cards 10, ESO 1 and NUM8 50. Example: a loser
	 * holding NUM8, KRAL and NUM3 gives 50 + 10 + 3 = 63.
	 */
	public void showFinishAlert(boolean win) {
		int amount = 0;
		boolean gameOver = false;
		List<Card> loserCards;
		if (win) {
			loserCards = opponentHand.cards;
		} else {
			loserCards = playerHand.cards;
		}
		for (Card card : loserCards) {
			switch (card.value) {
			case NUM2:
				amount = amount + 2;
				break;
			case NUM3:
				amount = amount + 3;
				break;
			case NUM4:
				amount = amount + 4;
				break;
			case NUM5:
				amount = amount + 5;
				break;
			case NUM6:
				amount = amount + 6;
				break;
			case NUM7:
				amount = amount + 7;
				break;
			case NUM9:
				amount = amount + 9;
				break;
			case NUM10:
				amount = amount + 10;
				break;
			case SPODEK:
				amount = amount + 10;
				break;
			case KRALOVNA:
				amount = amount + 10;
				break;
			case KRAL:
				amount = amount + 10;
				break;
			case ESO:
				amount = amount + 1;
				break;
			case NUM8:
				amount = amount + 50;
				break;
			}
		}

		// Bottom player won and gains the amount. In HOTSEAT the top player pays it and, if that
		// takes them to 0 or below (e.g. 50 - 63 = -13), is floored at 0 and the match is over;
		// SOLO only raises moneyTop when the new total beats it.
		if (win) {
			playerMoney = playerMoney + amount;
			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				opponentMoney = opponentMoney - amount;
				if (opponentMoney <= 0) {
					opponentMoney = 0;
					gameOver = true;
				}

			}

			if (gameType == Crazy8Config.GameType.SOLO
					&& playerMoney > moneyTop) {
				moneyTop = playerMoney;
			}

			// HOTSEAT turns the screen with flip(true) for a bottom win and clears plrStartsRound
			// so the losing top player opens the next round; a finished match shows showTotalWin
			// instead.
			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				winScreenLayer.flip(true);
				plrStartsRound = false;
				if (gameOver == false) {
					winScreenLayer.showWin(true, amount, gameType);
				} else {
					winScreenLayer.showTotalWin();
				}
			} else {
				winScreenLayer.showWin(true, amount, gameType);
			}
			if (PreferencesLayer.sharedLayer().soundsOn) {
				SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_win);
			}
		} else {
			playerMoney = playerMoney - amount;

			// Money at or below 0 is floored at 0 and this is flagged as game over. In SOLO the
			// flag only decides nothing further, since a new round always follows.
			if (playerMoney <= 0) {
				playerMoney = 0;
				gameOver = true;
			}

			// In HOTSEAT the top player collects the amount, the screen is turned with
			// flip(false), plrStartsRound is set so the losing bottom player opens, and showWin
			// gets true as for a bottom win, while SOLO passes false.
			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				opponentMoney = opponentMoney + amount;
			}

			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				plrStartsRound = true;
				winScreenLayer.flip(false);
				if (gameOver == false) {
					winScreenLayer.showWin(true, amount, gameType);
				} else {
					winScreenLayer.showTotalWin();
				}
			} else {
				winScreenLayer.showWin(false, amount, gameType);
			}
			if (PreferencesLayer.sharedLayer().soundsOn) {
				SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_lose);
			}
		}
		winScreenLayer.setVisible(true);

		moneyLabel.setAmount(playerMoney);
		oppMoneyLabel.setAmount(opponentMoney);

		// A finished HOTSEAT match returns to the menu after 3 s; every other outcome starts a new
		// round after 2.5 s.
		if (gameOver && gameType == Crazy8Config.GameType.HOTSEAT) {

			CCSequence s = CCSequence.actions(
					CCDelayTime.action(3f),
					CCCallFunc.action(this, "goToMenu"));
			bgr.runAction(s);

		} else {
			if (gameType == Crazy8Config.GameType.SOLO
					|| (gameType == Crazy8Config.GameType.HOTSEAT && gameOver == false)) {
				CCSequence s = CCSequence.actions(
						CCDelayTime.action(2.5f),
						CCCallFunc.action(this, "startNewGame"));
				bgr.runAction(s);
			}
		}
	}

	/**
	 * Updates the turn indicators. In HOTSEAT the four money label nodes rotate over 0.2 s to 180
	 * degrees when toOpp is true and back to 0 otherwise. The token then shows the color to follow
	 * only when playGround.color differs from the top card's color, which happens after an eight
	 * whose player chose another color; HOTSEAT uses showTokenIdHotseat, other modes showTokenId.
	 */
	public void showToken(boolean toOpp) {
		if (gameType == Crazy8Config.GameType.HOTSEAT) {
			if (toOpp) {
				// Each label gets its own action instance because a cocos2d action runs on one
				// target at a time.
				CCAction rotateaction1 = CCRotateTo.action(0.2f,
						180.0f);
				CCAction rotateaction2 = CCRotateTo.action(0.2f,
						180.0f);
				CCAction rotateaction3 = CCRotateTo.action(0.2f,
						180.0f);
				CCAction rotateaction4 = CCRotateTo.action(0.2f,
						180.0f);
				moneyLabel.amountLabel.runAction(rotateaction1);
				moneyLabel.amountShadow.runAction(rotateaction2);
				oppMoneyLabel.amountLabel.runAction(rotateaction3);
				oppMoneyLabel.amountShadow.runAction(rotateaction4);
			} else {
				CCAction rotateaction1 = CCRotateTo
						.action(0.2f, 0.f);
				CCAction rotateaction2 = CCRotateTo
						.action(0.2f, 0.f);
				CCAction rotateaction3 = CCRotateTo
						.action(0.2f, 0.f);
				CCAction rotateaction4 = CCRotateTo
						.action(0.2f, 0.f);
				moneyLabel.amountLabel.runAction(rotateaction1);
				moneyLabel.amountShadow.runAction(rotateaction2);
				oppMoneyLabel.amountLabel.runAction(rotateaction3);
				oppMoneyLabel.amountShadow.runAction(rotateaction4);
			}
		}

		// An eight played with its own color leaves both colors equal, so Token.NONE is shown even
		// with an eight on top.
		if (playGround.color != playGround.getTopCard().color) {
			if (playGround.color == CardColor.SRDCE) {
				if (gameType == Crazy8Config.GameType.HOTSEAT) {
					tokenMngr.showTokenIdHotseat(Token.RED, toOpp);
				} else {
					tokenMngr.showTokenId(Token.RED, toOpp);
				}

			} else if (playGround.color == CardColor.ZELENE) {
				if (gameType == Crazy8Config.GameType.HOTSEAT) {
					tokenMngr.showTokenIdHotseat(Token.GREEN, toOpp);
				} else {
					tokenMngr.showTokenId(Token.GREEN, toOpp);
				}
			} else if (playGround.color == CardColor.KULOVE) {
				if (gameType == Crazy8Config.GameType.HOTSEAT) {
					tokenMngr.showTokenIdHotseat(Token.KULE, toOpp);
				} else {
					tokenMngr.showTokenId(Token.KULE, toOpp);
				}
			} else if (playGround.color == CardColor.ZALUDOVE) {
				if (gameType == Crazy8Config.GameType.HOTSEAT) {
					tokenMngr.showTokenIdHotseat(Token.ZALUDY, toOpp);
				} else {
					tokenMngr.showTokenId(Token.ZALUDY, toOpp);
				}
			}
		} else {
			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				tokenMngr.showTokenIdHotseat(Token.NONE, toOpp);
			} else {
				tokenMngr.showTokenId(Token.NONE, toOpp);
			}
		}
	}

	/**
	 * Moves every playground card except the top one back into the deck, then shuffles. The loop
	 * runs from size-2 down to 0 so each removal leaves the indices still to visit in place; with
	 * 5 playground cards it moves indices 3, 2, 1 and 0 and keeps index 4. If the deck is still
	 * empty (the playground held at most one card), the state becomes OUT_OF_CARDS and
	 * startNewGame runs after 0.1 s. Callers set a WIPED_DECK state first so deckShuffled knows
	 * whom to resume.
	 */
	public void reshuffleDeck() {
		for (int i = playGround.cards.size() - 2; i >= 0; i--) {
			Card card = playGround.cards.get(i);

			deck.addCard(card, false);
			playGround.removeCard(card, false);
		}

		if (deck.cards.isEmpty()) {
			currentGameState = Crazy8Config.GameState.OUT_OF_CARDS;
			CCSequence s = CCSequence.actions(
					CCDelayTime.action(0.1f),
					CCCallFunc.action(this, "startNewGame"));
			bgr.runAction(s);
		} else {
			deck.shuffle();
		}
	}

	/**
	 * Marks that the AI still has cards to take, so after the refill deckShuffled resumes it with
	 * aiOpponent.takeRest in SOLO.
	 */
	public void aiNeedsMoreCards() {
		currentGameState = Crazy8Config.GameState.AI_WIPED_DECK_NEED_MORE;
		reshuffleDeck();
	}

	/**
	 * Builds every sprite this layer uses from two sprite sheets with their plist rect maps:
	 * texture.png for the desk, menu button, wallet and tokens (the color picker and win screen
	 * take their rects from it too) and texture_cards.png for the cards. Labels are plain CCLabels
	 * on the layer, each paired with a shadow two points down and left at a lower z. It runs once
	 * from the constructor; a second call would add a second set of children and cards.
	 */
	public void initSprites() {
		cardSpriteSheet = CCSpriteSheet.spriteSheet("texture.png");
		cardSpriteSheet.getTextureAtlas().getTexture()
				.setAntiAliasTexParameters();
		addChild(cardSpriteSheet, 1);

		realCardSpriteSheet = CCSpriteSheet.spriteSheet("texture_cards.png");
		realCardSpriteSheet.getTextureAtlas().getTexture()
				.setAntiAliasTexParameters();

		addChild(realCardSpriteSheet, 1);
		LPTextureParser parser = LPTextureParser.parse("coordinates.plist");
		LPTextureParser parserCards = LPTextureParser
				.parse("texture_cards.plist");

		bgr = CCSprite.sprite(cardSpriteSheet, parser.rectForImage("desk.png"));
		bgr.setPosition(CGPoint.ccp(240, 160));
		cardSpriteSheet.addChild(bgr, 0);

		menuSprite = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("tacekmenu.png"));
		menuSprite.setPosition(CGPoint.ccp(415, 240));
		cardSpriteSheet.addChild(menuSprite, 1);

		walletSprite = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("wallet.png"));
		walletSprite.setPosition(CGPoint.ccp(405, 53));
		cardSpriteSheet.addChild(walletSprite, 2);

		nameLabel = CCLabel.makeLabel(" ",
				"markerfeltnormal.ttf", 24);
		nameLabel.setPosition(CGPoint.ccp(412, 87));
		addChild(nameLabel, 11);
		nameShadow = CCLabel.makeLabel(" ",
				"markerfeltnormal.ttf", 24);
		nameShadow.setPosition(CGPoint.ccp(410, 85));
		addChild(nameShadow, 10);

		oppNameLabel = CCLabel.makeLabel(" ",
				"markerfeltnormal.ttf", 24);
		oppNameLabel.setPosition(CGPoint.ccp(412, 299));
		addChild(oppNameLabel, 11);
		oppNameShadow = CCLabel.makeLabel(" ",
				"markerfeltnormal.ttf", 24);
		oppNameShadow.setPosition(CGPoint.ccp(410, 297));
		addChild(oppNameShadow, 10);

		CCLabel moneyShadow = CCLabel.makeLabel("$500",
				"markerfeltnormal.ttf", 20);
		moneyShadow.setPosition(CGPoint.ccp(410, 55));
		moneyShadow.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(moneyShadow, 10);
		CCLabel moneyLbl = CCLabel.makeLabel("$500",
				"markerfeltnormal.ttf", 20);
		moneyLbl.setPosition(CGPoint.ccp(412, 57));
		moneyLbl.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(moneyLbl, 11);
		moneyLabel = new MoneyLabel();
		moneyLabel.amountLabel = moneyLbl;
		moneyLabel.amountShadow = moneyShadow;
		moneyLabel.setAmount(playerMoney);

		CCLabel oppMoneyShadow = CCLabel.makeLabel("$500",
				"markerfeltnormal.ttf", 20);
		oppMoneyShadow.setPosition(CGPoint.ccp(410, 275));
		oppMoneyShadow.setColor(ccColor3B.ccc3(60, 60, 60));
		addChild(oppMoneyShadow, 10);
		CCLabel oppMoneyLbl = CCLabel.makeLabel("$500",
				"markerfeltnormal.ttf", 20);
		oppMoneyLbl.setPosition(CGPoint.ccp(412, 273));
		oppMoneyLbl.setColor(ccColor3B.ccc3(255, 255, 255));
		addChild(oppMoneyLbl, 11);
		oppMoneyLabel = new MoneyLabel();
		oppMoneyLabel.amountLabel = oppMoneyLbl;
		oppMoneyLabel.amountShadow = oppMoneyShadow;
		oppMoneyLabel.setAmount(playerMoney);

		// One Card per Crazy8Config.cards entry, each with a front and a back sprite on the card
		// sheet; fronts start off-screen at (-20, -180) rotated 180 degrees, and flipToBack is
		// called on every card before it is listed.
		for (int counter = 0; counter < Crazy8Config.cards.length; counter++) {
			String imgName = Crazy8Config.cards[counter].imgName;
			CCSprite spr = CCSprite.sprite(realCardSpriteSheet,
					parserCards.rectForImage(imgName));
			realCardSpriteSheet.addChild(spr);
			CCSprite back = CCSprite.sprite(realCardSpriteSheet,
					parserCards.rectForImage("cardBack.png"));
			realCardSpriteSheet.addChild(back);
			spr.setPosition(CGPoint.ccp(-20, -180));
			spr.setRotation(180f);
			Card card = new Card();
			// index must equal the card's position in allCards: saves store it and
			// restoreGameState resolves it with allCards.get.
			card.index = counter;
			card.sprite = spr;
			card.spriteFront = spr;
			card.spriteBack = back;
			card.color = Crazy8Config.cards[counter].color;
			card.value = Crazy8Config.cards[counter].value;
			card.flipToBack();
			card.spriteSheet = realCardSpriteSheet;

			allCards.add(card);
		}

		// Token sprites are appended in a fixed order (stop, clock, hearts, green, kule, zaludy,
		// 2x, 4x, 6x, 8x, none), which is their order in tokenMngr.tokens, so inserting or
		// reordering here shifts every later position.
		CCSprite tokenStay = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("stop.png"));
		cardSpriteSheet.addChild(tokenStay, 20);
		tokenMngr.tokens.add(tokenStay);

		CCSprite tokenClock = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("clock.png"));
		cardSpriteSheet.addChild(tokenClock, 20);
		tokenMngr.tokens.add(tokenClock);

		CCSprite tokenRed = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("hearts.png"));
		cardSpriteSheet.addChild(tokenRed, 20);
		tokenMngr.tokens.add(tokenRed);

		CCSprite tokenGreen = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("green.png"));
		cardSpriteSheet.addChild(tokenGreen, 20);
		tokenMngr.tokens.add(tokenGreen);

		CCSprite tokenKule = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("kule.png"));
		cardSpriteSheet.addChild(tokenKule, 20);
		tokenMngr.tokens.add(tokenKule);

		CCSprite tokenZaludy = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("zaludy.png"));
		cardSpriteSheet.addChild(tokenZaludy, 20);
		tokenMngr.tokens.add(tokenZaludy);

		CCSprite token2x = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("2x.png"));
		cardSpriteSheet.addChild(token2x, 20);
		tokenMngr.tokens.add(token2x);

		CCSprite token4x = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("4x.png"));
		cardSpriteSheet.addChild(token4x, 20);
		tokenMngr.tokens.add(token4x);

		CCSprite token6x = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("6x.png"));
		cardSpriteSheet.addChild(token6x, 20);
		tokenMngr.tokens.add(token6x);

		CCSprite token8x = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("8x.png"));
		cardSpriteSheet.addChild(token8x, 20);
		tokenMngr.tokens.add(token8x);

		CCSprite tokenNone = CCSprite.sprite(cardSpriteSheet,
				parser.rectForImage("none.png"));
		cardSpriteSheet.addChild(tokenNone, 20);
		tokenMngr.tokens.add(tokenNone);

		tokenMngr.hide();

		// The color picker gets a back-reference to this layer and four icons in a two-by-two grid
		// around its center; it sits at z 500, under the win screen at 501, and is hidden until an
		// eight is played.
		colorLayer = new ColorLayer("texture.png");
		colorLayer.gameLayer = this;
		colorLayer.addBgrWithRect(parser.rectForImage("tacek.png"),
				CGPoint.ccp(-8, -16));
		colorLayer.addIconWithRect(parser.rectForImage("hearts.png"),
				CGPoint.ccp(-40, 9));
		colorLayer.addIconWithRect(parser.rectForImage("green.png"),
				CGPoint.ccp(40, 9));
		colorLayer.addIconWithRect(parser.rectForImage("kule.png"),
				CGPoint.ccp(-40, -51));
		colorLayer.addIconWithRect(parser.rectForImage("zaludy.png"),
				CGPoint.ccp(40, -51));

		addChild(colorLayer, 500);
		colorLayer.setPosition(CGPoint.ccp(165, 170));
		colorLayer.setVisible(false);

		winScreenLayer = new WinScreenLayer("texture.png");
		winScreenLayer.addBgrWithRect(parser.rectForImage("tacek.png"),
				CGPoint.ccp(-8, -16));
		winScreenLayer.setPosition(CGPoint.ccp(165, 170));
		winScreenLayer.setVisible(false);
		addChild(winScreenLayer, 501);

	}

	/**
	 * Starts a round by gathering every card into the deck and entering GATHERING_CARDS, after
	 * which lastCardAddedToDeck moves the round on to shuffling. It is also the delayed target
	 * after a finished round and after an empty reshuffle, so it clears all four containers rather
	 * than relying on what the previous round left. In HOTSEAT both hands start flipped.
	 */
	public void startNewGame() {
		if (gameType == Crazy8Config.GameType.HOTSEAT) {
			opponentHand.flipped = true;
			playerHand.flipped = true;
		}

		winScreenLayer.setVisible(false);
		currentGameState = Crazy8Config.GameState.GATHERING_CARDS;

		deck.removeAllCards();
		playerHand.removeAllCards();
		opponentHand.removeAllCards();
		playGround.removeAllCards();
		// The playground goes back to z 150 for the deal; the end of the deal lowers it to 50.
		playGround.zValue = 150;

		for (Card card : allCards) {
			deck.addCard(card);
		}

		deck.rearrangeCards(true);

		// HOTSEAT carries the top player's money from round to round, as it does the bottom one's.
		if (gameType != Crazy8Config.GameType.HOTSEAT) {
			opponentMoney = onlineOpponentMoney;
			oppMoneyLabel.setAmount(opponentMoney);
		}
	}

	/**
	 * Copies the SOLO table into dict and the four index lists, replacing the previous snapshot;
	 * nothing reaches disk until saveGameState. Colors map SRDCE 0, ZELENE 1, KULOVE 2, ZALUDOVE
	 * 3, and any other color stays 0. Each list keeps its container's card order, so
	 * restoreGameState re-adds cards in the same order.
	 */
	public void bufferGameState() {
		if (gameType == Crazy8Config.GameType.SOLO) {
			int col = 0;

			if (playGround.color == CardColor.SRDCE)
				col = 0;
			else if (playGround.color == CardColor.ZELENE)
				col = 1;
			else if (playGround.color == CardColor.KULOVE)
				col = 2;
			else if (playGround.color == CardColor.ZALUDOVE)
				col = 3;

			dict.clear();
			dict.put("money", playerMoney);
			dict.put("moneytop", moneyTop);
			dict.put("color", col);

			plrhand.clear();

			for (Card card : playerHand.cards) {
				plrhand.add(card.index);
			}

			opphand.clear();

			for (Card card : opponentHand.cards) {
				opphand.add(card.index);
			}

			deckc.clear();

			for (Card card : deck.cards) {
				deckc.add(card.index);
			}

			pg.clear();

			for (Card card : playGround.cards) {
				pg.add(card.index);
			}
		}

	}

	/**
	 * Loads the five SOLO files, recomputes the check value as saveGameState does, and only on a
	 * match puts the saved cards into the hands, deck and playground and restores money, moneyTop
	 * and the color to follow. Returns 1 on success and 0 on a mismatch or any exception (missing
	 * file, bad cast, absent key, bad index). Cards added before an exception stay on the table;
	 * prepareGame then calls startNewGame, which removes them.
	 */
	public int restoreGameState() {
		try {
			String filePath = "save.dat";
			String plrHandFilePath = "plrhand.dat";
			String oppHandFilePath = "opphand.dat";
			String deckFilePath = "deck.dat";
			String pgFilePath = "pg.dat";
			ObjectInputStream fis = new ObjectInputStream(
					MainActivity.activity.openFileInput(filePath));
			Map<String, Integer> savedDict = (Map) fis.readObject();
			fis.close();

			ObjectInputStream fis1 = new ObjectInputStream(
					MainActivity.activity.openFileInput(plrHandFilePath));
			List<Integer> savedPlrhand = (List) fis1.readObject();
			fis1.close();

			ObjectInputStream fis2 = new ObjectInputStream(
					MainActivity.activity.openFileInput(oppHandFilePath));
			List<Integer> savedOpphand = (List) fis2.readObject();
			fis2.close();

			ObjectInputStream fis3 = new ObjectInputStream(
					MainActivity.activity.openFileInput(deckFilePath));
			List<Integer> savedDeckc = (List) fis3.readObject();
			fis3.close();

			ObjectInputStream fis4 = new ObjectInputStream(
					MainActivity.activity.openFileInput(pgFilePath));
			List<Integer> savedPg = (List) fis4.readObject();
			fis4.close();

			int cardsSum = 0;

			for (Integer n : savedPlrhand) {
				cardsSum += n * 2;
			}
			for (Integer n : savedOpphand) {
				cardsSum += n * 3;
			}
			for (Integer n : savedDeckc) {
				cardsSum += n * 4;
			}
			for (Integer n : savedPg) {
				cardsSum += n * 5;
			}

			int check = (savedDict.get("money") + 5) * 47
					+ (savedDict.get("moneytop") + 11) * 28
					+ (savedDict.get("color") + 28) * 19;
			check = (check * 2) + 128259 + (cardsSum * 31);

			int savedCheck = savedDict.get("check");

			if (check != savedCheck) {
				return 0;
			}

			for (int num : savedPlrhand) {
				playerHand.addCard(allCards.get(num), false);
			}

			for (int num : savedOpphand) {
				opponentHand.addCard(allCards.get(num), false);
			}

			for (int num : savedDeckc) {
				deck.addCard(allCards.get(num), false);
			}

			for (int num : savedPg) {
				playGround.addCard(allCards.get(num), false);
			}

			playerMoney = savedDict.get("money");
			moneyTop = savedDict.get("moneytop");
			int col = savedDict.get("color");

			switch (col) {
			case 0:
				playGround.color = CardColor.SRDCE;
				break;
			case 1:
				playGround.color = CardColor.ZELENE;
				break;
			case 2:
				playGround.color = CardColor.KULOVE;
				break;
			case 3:
				playGround.color = CardColor.ZALUDOVE;
				break;
			}

			// The value to match comes from the top card while the color comes from the saved
			// index, so a color chosen after an eight survives a restore.
			playGround.value = playGround.getTopCard().value;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		return 1;
	}

	public void goToMenu() {
		SceneManager.sharedManager().runScene(0);
	}

	/**
	 * Claims a touch only while scene 1 is active and only with one pointer. By state it then
	 * swallows taps on a flipped hand (the reveal happens on release), starts dragging a card from
	 * the active side's hand or from the deck, or highlights the menu button; touches while a
	 * color is being chosen are left unclaimed.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent e) {
		if (SceneManager.sharedManager().activeScene == 1) {

			if (e.getPointerCount() > 1) {
				return false;
			}
			// convertToGL flips y to cocos2d's bottom-left origin; subtracting MainActivity.dx and
			// dy and dividing by scaleFactor gives the layout coordinates that the positions and
			// rectangles in this class use.
			CGPoint point = CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(e.getX(), e.getY()));
			point.x -= MainActivity.dx;
			point.y -= MainActivity.dy;
			point.x /= MainActivity.scaleFactor;
			point.y /= MainActivity.scaleFactor;

			// A flipped hand cannot be played from on its turn; the touch is claimed so
			// ccTouchesEnded can reveal it when released over that hand.
			if (currentGameState == Crazy8Config.GameState.PLAYER_TURN
					&& playerHand.flipped) {
				return true;
			}
			if (currentGameState == Crazy8Config.GameState.AI_TURN
					&& gameType == Crazy8Config.GameType.HOTSEAT
					&& opponentHand.flipped) {
				return true;
			}

			// select a card to pick up
			if (currentGameState == Crazy8Config.GameState.PLAYER_TURN
					|| currentGameState == Crazy8Config.GameState.TAKING_SEVENS) {
				// The hand is tried before the deck, so a point over both picks the hand card; a
				// picked hand card is turned face up for the drag.
				Card aCard = playerHand.tryToSelectCardAtPoint(point);
				if (aCard != null) {
					selectedCard = aCard;
					selectedCardSource = Crazy8Config.CardSource.HAND;
					selectedCard.flipToFront();
				} else {
					aCard = deck.tryToSelectCardAtPoint(point);
					if (aCard != null) {
						selectedCard = aCard;
						selectedCardSource = Crazy8Config.CardSource.DECK;
					}
				}

				if (selectedCard != null) {
					if (PreferencesLayer.sharedLayer().soundsOn) {
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
					}

					CCAction zoomAction = CCScaleTo.action(0.2f,
							Crazy8Config.ZoomLevel.selectedScale);
					CCAction rotateAction = CCRotateTo.action(0.2f,
							0.0f);
					// The card is placed 40 points above the finger here and 40 below for the top
					// HOTSEAT player; ccTouchesMoved keeps the same offset by state.
					CCAction moveAction = CCMoveTo.action(0.1f,
							CGPoint.ccp(point.x, point.y + 40));

					selectedCard.sprite.runAction(zoomAction);
					selectedCard.sprite.runAction(rotateAction);
					selectedCard.sprite.runAction(moveAction);
					return true;
				}
			}

			// HOTSEAT select a card to pick up

			if (gameType == Crazy8Config.GameType.HOTSEAT
					&& currentGameState == Crazy8Config.GameState.AI_TURN) {
				Card aCard = opponentHand.tryToSelectCardAtPoint(point);
				if (aCard != null) {
					selectedCard = aCard;
					selectedCardSource = Crazy8Config.CardSource.HAND;
					selectedCard.flipToFront();
				} else {
					aCard = deck.tryToSelectCardAtPoint(point);
					if (aCard != null) {
						selectedCard = aCard;
						selectedCardSource = Crazy8Config.CardSource.DECK;
					}
				}

				if (selectedCard != null) {
					if (PreferencesLayer.sharedLayer().soundsOn) {
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_took_card);
					}
					CCAction zoomAction = CCScaleTo.action(0.2f,
							Crazy8Config.ZoomLevel.selectedScale);
					CCAction rotateAction = CCRotateTo.action(0.2f,
							0.0f);
					CCAction moveAction = CCMoveTo.action(0.1f,
							CGPoint.ccp(point.x, point.y - 40));

					selectedCard.sprite.runAction(zoomAction);
					selectedCard.sprite.runAction(rotateAction);
					selectedCard.sprite.runAction(moveAction);
					return true;
				}
			}

			// While a color is being chosen this method ends by returning false, leaving the touch
			// to other delegates.
			if (currentGameState == Crazy8Config.GameState.CHOOSING_COLOR
					|| currentGameState == Crazy8Config.GameState.CHOOSING_2COLOR) {

			} else {
				if (selectedCard == null
						&& currentGameState == Crazy8Config.GameState.PLAYER_TURN) {

					// The menu hit box is the sprite's texture rect centred on its position, with
					// scale ignored; pressing inside enlarges the sprite to 1.1 and ccTouchesEnded
					// opens the menu on release.
					CGRect menuRect = CGRect.make(menuSprite.getPosition().x
							- (menuSprite.getTextureRect().size.width / 2),
							menuSprite.getPosition().y
									- (menuSprite.getTextureRect().size.height / 2),
							menuSprite.getTextureRect().size.width,
							menuSprite.getTextureRect().size.height);

					if (CGRect.containsPoint(menuRect, point)) {
						// Exact float comparison works because this class sets the menu scale only
						// to the literals 1 and 1.1f.
						if (menuSprite.getScale() == 1) {
							menuSprite.setScale(1.1f);
						}
					} else {
						if (menuSprite.getScale() == 1.1f) {
							menuSprite.setScale(1f);
						}
					}

				}
				return true;
			}

		}
		return false;
	}

	/**
	 * Drags the selected card and updates the menu highlight; it checks no scene and acts only
	 * through selectedCard, set by ccTouchesBegan, and the menu highlight states.
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent e) {
		CGPoint point = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(e.getX(), e.getY()));
		point.x -= MainActivity.dx;
		point.y -= MainActivity.dy;
		point.x /= MainActivity.scaleFactor;
		point.y /= MainActivity.scaleFactor;
		if (selectedCard != null) {
			if (currentGameState == Crazy8Config.GameState.PLAYER_TURN) {
				// +40 during the bottom player's turn and -40 otherwise, matching the offset set
				// in ccTouchesBegan.
				selectedCard.sprite.setPosition(point.x, point.y + 40);
			} else {
				selectedCard.sprite.setPosition(point.x, point.y - 40);
			}
		}

		// Hovering over the menu scales it to 1.1 and leaving scales it back; unlike
		// ccTouchesBegan this also runs during the top HOTSEAT player's turn, even with a card
		// selected.
		if ((selectedCard == null && currentGameState == Crazy8Config.GameState.PLAYER_TURN)
				|| (gameType == Crazy8Config.GameType.HOTSEAT && currentGameState == Crazy8Config.GameState.AI_TURN)) {

			CGRect menuRect = CGRect.make(menuSprite.getPosition().x
					- (menuSprite.getTextureRect().size.width / 2),
					menuSprite.getPosition().y
							- (menuSprite.getTextureRect().size.height / 2),
					menuSprite.getTextureRect().size.width,
					menuSprite.getTextureRect().size.height);

			if (CGRect.containsPoint(menuRect, point)) {
				menuSprite.setScale(1.1f);
			} else {
				menuSprite.setScale(1f);
			}

		}

		return true;
	}

	/**
	 * Finishes a touch: first reveals a flipped hand when released over it, then with a card
	 * selected decides by source and state whether the drop plays it or draws it, and without a
	 * card checks for a release on the menu button. The hand strips are y 0 to 100 for the bottom
	 * hand and from y 220 with height 320 for the top one, both 480 wide.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent e) {
		if (currentGameState == Crazy8Config.GameState.PLAYER_TURN
				&& playerHand.flipped) {
			CGRect handRect = CGRect.make(0, 0, 480, 100);
			CGPoint point = CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(e.getX(), e.getY()));
			point.x -= MainActivity.dx;
			point.y -= MainActivity.dy;
			point.x /= MainActivity.scaleFactor;
			point.y /= MainActivity.scaleFactor;
			if (CGRect.containsPoint(handRect, point)) {
				playerHand.flip(true);
			}
		}

		if (currentGameState == Crazy8Config.GameState.AI_TURN
				&& gameType == Crazy8Config.GameType.HOTSEAT
				&& opponentHand.flipped) {
			CGRect handRect = CGRect.make(0, 220, 480, 320);
			CGPoint point = CCDirector.sharedDirector().convertToGL(
					CGPoint.ccp(e.getX(), e.getY()));
			point.x -= MainActivity.dx;
			point.y -= MainActivity.dy;
			point.x /= MainActivity.scaleFactor;
			point.y /= MainActivity.scaleFactor;
			if (CGRect.containsPoint(handRect, point)) {
				opponentHand.flip(true);
			}
		}

		// Drops are judged by the sprite's position, not the finger's, so the 40-point drag offset
		// counts.
		if (selectedCard != null) {
			CGPoint cardPosition = selectedCard.sprite.getPosition();

			// drop card back to the hand if it is not over the desk
			if (selectedCardSource == Crazy8Config.CardSource.HAND
					&& currentGameState == Crazy8Config.GameState.PLAYER_TURN) {
				// drop the card if it is over the table
				CGRect playGroundRect = CGRect.make(playGround.position.x - 60,
						playGround.position.y - 70, 120, 200);
				// The bottom player's drop zone spans 60 points either side of the playground's x
				// and starts 70 below its y, 200 high: with the playground at (80, 180) that is x
				// 20 to 140 and y 110 to 310.
				if (CGRect.containsPoint(playGroundRect, cardPosition)) {
					// An eight may be played on anything; other cards must match the color to
					// follow or the value. Example: to follow ZELENE 7, a ZELENE 2 or any 7 is
					// accepted and a KULOVE 2 is not. A refused card is not removed from its hand,
					// and the rearrange calls below run either way.
					if (selectedCard.value == CardValue.NUM8) {
						playGround.color = selectedCard.color;
						playGround.value = selectedCard.value;

						playGround.addCard(selectedCard, true);
						playerHand.removeCard(selectedCard, true);
						currentGameState = Crazy8Config.GameState.CARD_ADDED_TO_PG_BY_PLAYER;
						if (PreferencesLayer.sharedLayer().soundsOn) {
							SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
						}
					} else {
						if (selectedCard.color == playGround.color
								|| selectedCard.value == playGround.value) {
							playGround.color = selectedCard.color;
							playGround.value = selectedCard.value;
							playGround.addCard(selectedCard, true);

							playerHand.removeCard(selectedCard, true);
							currentGameState = Crazy8Config.GameState.CARD_ADDED_TO_PG_BY_PLAYER;
							if (PreferencesLayer.sharedLayer().soundsOn) {
								SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
							}
						}
					}

				}
			}

			if (gameType == Crazy8Config.GameType.HOTSEAT
					&& selectedCardSource == Crazy8Config.CardSource.HAND
					&& currentGameState == Crazy8Config.GameState.AI_TURN) {
				// drop the card if it is over the table
				CGRect playGroundRect = CGRect.make(playGround.position.x - 60,
						playGround.position.y - 70, 120, 140);
				// The top player's zone is only 140 high: with the HOTSEAT playground at (80, 170)
				// that is x 20 to 140 and y 100 to 240.
				if (CGRect.containsPoint(playGroundRect, cardPosition)) {
					if (selectedCard.value == CardValue.NUM8) {
						playGround.color = selectedCard.color;
						playGround.value = selectedCard.value;

						playGround.addCard(selectedCard, true);
						opponentHand.removeCard(selectedCard, true);
						currentGameState = Crazy8Config.GameState.CARD_ADDED_TO_PG_BY_2PLAYER;
						if (PreferencesLayer.sharedLayer().soundsOn) {
							SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
						}
					} else {
						if (selectedCard.color == playGround.color
								|| selectedCard.value == playGround.value) {
							playGround.color = selectedCard.color;
							playGround.value = selectedCard.value;
							playGround.addCard(selectedCard, true);

							opponentHand.removeCard(selectedCard, true);

							currentGameState = Crazy8Config.GameState.CARD_ADDED_TO_PG_BY_2PLAYER;

							if (PreferencesLayer.sharedLayer().soundsOn) {
								SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_played_card);
							}
						}
					}

				}
			}

			// take a card from the deck
			if (selectedCardSource == Crazy8Config.CardSource.DECK
					&& currentGameState == Crazy8Config.GameState.PLAYER_TURN) {
				// drop the card if it is over the hand
				CGRect handRect = CGRect.make(0, 0, 480, 100);
				// Releasing a deck card over the bottom strip moves it into the hand and enters
				// TOOK_CARD, which actionDone finishes; released anywhere else it stays in the
				// deck.
				if (CGRect.containsPoint(handRect, cardPosition)) {
					currentGameState = Crazy8Config.GameState.TOOK_CARD;
					playerHand.addCard(selectedCard, true);
					deck.removeCard(selectedCard, false);
				}
			}

			if (selectedCardSource == Crazy8Config.CardSource.DECK
					&& gameType == Crazy8Config.GameType.HOTSEAT
					&& currentGameState == Crazy8Config.GameState.AI_TURN) {
				// drop the card if it is over the hand
				CGRect handRect = CGRect.make(0, 220, 480, 320);
				// The top player's draw enters TOOK_2CARD, which actionDone ends with the top
				// player still to move in AI_TURN.
				if (CGRect.containsPoint(handRect, cardPosition)) {
					currentGameState = Crazy8Config.GameState.TOOK_2CARD;
					opponentHand.addCard(selectedCard, true);
					deck.removeCard(selectedCard, false);
				}

			}

			// Every drag ends here: the selection is cleared and the containers are rearranged
			// whether or not a card changed place.
			selectedCard = null;
			playerHand.rearrangeCards(true);
			deck.rearrangeCards(true);
			playGround.rearrangeCards(true);

			if (gameType == Crazy8Config.GameType.HOTSEAT) {
				opponentHand.rearrangeCards(true);
			}
		} else {
			// Release without a card: a release on the menu button goes to scene 0, saving first
			// in SOLO so prepareGame can resume the round later.
			if (currentGameState == Crazy8Config.GameState.PLAYER_TURN
					|| (gameType == Crazy8Config.GameType.HOTSEAT && currentGameState == Crazy8Config.GameState.AI_TURN)) {
				CGPoint point = CCDirector.sharedDirector().convertToGL(
						CGPoint.ccp(e.getX(), e.getY()));
				point.x -= MainActivity.dx;
				point.y -= MainActivity.dy;
				point.x /= MainActivity.scaleFactor;
				point.y /= MainActivity.scaleFactor;

				CGRect menuRect = CGRect.make(
						menuSprite.getPosition().x
								- (menuSprite.getTextureRect().size.width / 2),
						menuSprite.getPosition().y
								- (menuSprite.getTextureRect().size.height / 2),
						menuSprite.getTextureRect().size.width,
						menuSprite.getTextureRect().size.height);

				if (CGRect.containsPoint(menuRect, point)) {
					if (PreferencesLayer.sharedLayer().soundsOn) {
						SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
					}
					if (gameType == Crazy8Config.GameType.SOLO) {
						saveGameState();
					}
					SceneManager.sharedManager().runScene(0);
				}

			}

			// The highlight is cleared on every release without a card, including one that opens
			// the menu.
			menuSprite.setScale(1f);
		}

		return true;
	}

}
