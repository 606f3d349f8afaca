package com.mivador.kartu8;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mivador.kartu8.game.Card;
import com.mivador.kartu8.game.Hand;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches the game as Android does and plays it with touches at the places of the game's own
 * 480x320 layout.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/** An hour of music: a looping shadow player that reaches its end spins without letting time pass. */
	@Before
	public void registerMedia() {
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** The app keeps these for the life of the process; each test is a new process here. */
	@After
	public void forgetProcessState() throws Exception {
		setStatic(SceneManager.class, "_manager", null);
		setStatic(PreferencesLayer.class, "_sharedLayer", null);
		setStatic(CCDirector.class, "sharedDirector", null);
		setStatic(CCTouchDispatcher.class, "sharedDispatcher", null);
		SoundEngine.purgeSharedEngine();
	}

	static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	/** Starts the app and waits until the splash has gone. */
	protected void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(1200);
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected MenuScene menu() {
		return (MenuScene) SceneManager.sharedManager().scenes.get(0);
	}

	protected GameLayer game() {
		return ((GameScene) SceneManager.sharedManager().scenes.get(1)).gameLayer;
	}

	/** Sends a touch at a point of the 480x320 layout to the game's view. */
	protected void touch(int action, float x, float y) {
		float glWidth = 960 + 2 * MainActivity.dx;
		float glHeight = 640 + 2 * MainActivity.dy;
		float glX = x * MainActivity.scaleFactor + MainActivity.dx;
		float glY = y * MainActivity.scaleFactor + MainActivity.dy;
		float viewX = glX * CCDirector.sharedDirector().displaySize().width / glWidth;
		float viewY = (glHeight - glY) * CCDirector.sharedDirector().displaySize().height / glHeight;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
		activity._glSurfaceView.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(100);
	}

	/** Picks up what lies at the first point and lets it go so that it lands on the second. */
	protected void drag(float fromX, float fromY, float toX, float toY) {
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		idle(200);
		touch(MotionEvent.ACTION_MOVE, toX, toY);
		touch(MotionEvent.ACTION_UP, toX, toY);
	}

	/** From the main menu: Play, then Solo, and waits until the deal is over. */
	protected void startSolo() {
		tap(240, 225);
		tap(240, 210);
		idle(10000);
	}

	/** The first card of the hand that is not an eight. */
	protected Card firstNonEight(Hand hand) {
		for (Card card : hand.cards) {
			if (card.value != Crazy8Config.CardValue.NUM8) {
				return card;
			}
		}
		return null;
	}

	protected void dragCardToPile(Card card) {
		CGPoint place = card.sprite.getPosition();
		drag(place.x, place.y, 80, 150);
	}

	protected Card card(String imgName) {
		for (int i = 0; i < Crazy8Config.cards.length; i++) {
			if (Crazy8Config.cards[i].imgName.equals(imgName)) {
				return game().allCards.get(i);
			}
		}
		throw new IllegalArgumentException(imgName);
	}

	/** Takes the card from wherever it lies and puts it in the hand (or the deck). */
	protected void moveTo(Hand hand, Card card) {
		GameLayer game = game();
		for (Hand from : new Hand[] { game.playerHand, game.opponentHand, game.deck, game.playGround }) {
			if (from.cards.contains(card)) {
				from.removeCard(card, false);
			}
		}
		hand.addCard(card, false);
	}

	/** Leaves the hand holding just these cards; the others go to the deck. */
	protected void arrange(Hand hand, String... imgNames) {
		for (Card card : new ArrayList<Card>(hand.cards)) {
			moveTo(game().deck, card);
		}
		for (String imgName : imgNames) {
			moveTo(hand, card(imgName));
		}
	}

	/** Makes the card the only one on the pile, asking for its own suit and rank. */
	protected void putOnPile(String imgName) {
		arrange(game().playGround, imgName);
		game().playGround.color = card(imgName).color;
		game().playGround.value = card(imgName).value;
	}

	/** The app leaves the screen as after a process restart: the old engine stops, files stay. */
	protected void relaunch() throws Exception {
		CCDirector.sharedDirector().end();
		forgetProcessState();
		launch();
	}
}
