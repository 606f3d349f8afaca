/*
 * Hosts the cocos2d game inside an Android activity. onCreate sets up a raw-resource loader and
 * embeds a GL surface in the layout. It also computes a virtual screen at least 960x640 and stores
 * the scale and offset statics that other classes read. Loading is deferred: onResume posts
 * initGameRunnable. Its first run preloads sounds, builds the menu and game scenes and sets
 * initialized, then reposts itself so a second run hides the splash and resumes music. onPause
 * cancels any pending run and, once initialized, saves game state; onDestroy releases sounds, ends
 * the director and exits the process.
 */
package com.mivador.kartu8;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.utils.ContentHelper;

/**
 * This is the entry point for the game.
 */
public class MainActivity extends Activity {
	private static final String LOG_TAG = MainActivity.class.getSimpleName();
	static String host = "cardserver.example";
	static int port = 1000;
	private static char eof = (char) 26;
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points to the dying instance,
	 * so a newer activity's reference survives an older one's destruction.
	 */
	public static MainActivity activity = null;
	/**
	 * Screen pixels per virtual unit, multiplied by scaleFactor; it sizes the editText font.
	 */
	public static float screenScaleFactor;
	/**
	 * Half the virtual width beyond 960; divided by scaleFactor, it offsets the menu scene so its
	 * layout stays centred.
	 */
	public static float dx;
	public static float dy;
	/**
	 * Divisor applied to dx and dy before positioning the menu scene, and multiplier inside
	 * screenScaleFactor.
	 */
	public static float scaleFactor = 2;

	
	protected CCGLSurfaceView _glSurfaceView;
	private View splashView;
	private AdsProvider adsProvider;
	private boolean showAds;
	
	/**
	 * Created during construction on the main thread, so every runnable posted here runs on the UI
	 * thread.
	 */
	private Handler handler = new Handler();
	
	/**
	 * Hide splash screen and start game on next step, if it was initialized before.
	 */
	private Runnable initGameRunnable = new Runnable() {
		@Override
		public void run() {
			// An IOException is only printed; if it is thrown before the flag is set, initialized
			// stays false and the next onResume runs the first-load branch again.
			try {
				initGame();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

	
	/**
	 * Whether the game was initialized properly.
	 */
	private boolean initialized = false;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// A memory class of at least 48 MB raises the texture size limit for the rest of the
		// process.
		if(am.getMemoryClass() >= 48){
			CCTexture2D.kMaxTextureSize = 2048;  // allow larger textures on devices with enough memory
		}

		ContentHelper.sharedHelper().setExternalLoader(new ContentHelper.StreamProvider() {
			@Override 
			public InputStream openStream(String path) throws IOException {
				Resources res = getResources();
				// getIdentifier returns 0 when no match exists, so the lookup falls back from the
				// exact name to one with dots replaced, e.g. "coordinates.plist" becomes
				// "coordinates_plist". If neither is found, IllegalStateException is thrown.
				int rawId = res.getIdentifier(path, "raw", getPackageName());

				if (rawId == 0) {
					String resEntry = path.replace(".", "_");
					rawId = res.getIdentifier(resEntry, "raw", getPackageName());

					if (rawId == 0) {
						throw new IllegalStateException("can't find raw resouce " + path);
					}
				}

				return res.openRawResource(rawId);
			}
		});
		// Lets the first onStart after creation show one interstitial; later onStart calls on the
		// same instance skip it.
		showAds = true;
		
		activity = this;
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);

        splashView = findViewById(R.id.splashScreenImage);
        
        ViewGroup vg = findViewById(R.id.contentFrame);
       
        _glSurfaceView = new CCGLSurfaceView(this);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        // Index 0 places the GL view beneath the frame's other children, so they draw above the
        // game.
        vg.addView(_glSurfaceView, 0, lp);
        
        CCDirector.sharedDirector().attachInView(_glSurfaceView);
        CCDirector.sharedDirector().setDisplayFPS(false);
        CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);
        
        // Landscape orientation
        CCDirector.sharedDirector().setDeviceOrientation(2);
        
        float width = CCDirector.sharedDirector().displaySize().getWidth();
        float height = CCDirector.sharedDirector().displaySize().getHeight();
        float newWidth = 960, newHeight = 640;
        // The wider side is stretched and the other stays fixed. For example, 1280x720 (ratio
        // 1.78) gives newWidth 1137.8 with newHeight 640, so dx is 88.9, dy is 0 and
        // screenScaleFactor is 2.25. A 1024x768 screen instead gives newHeight 720 and dy 40.
        if(width / height > 1.5f){
        	newWidth = width * newHeight / height;
        }else{
        	newHeight = height * newWidth / width;
        }
        
        screenScaleFactor = (width / newWidth) * scaleFactor;
        dx = (newWidth - 960) / 2;
        dy = (newHeight - 640) / 2;
        
        // The 960x640 design area sits centred in this virtual size, offset by dx and dy.
        CCDirector.sharedDirector().setScreenSize(newWidth, newHeight);
        
       
        
        // Applies to textures created after this call, including those built during initGame.
        CCTexture2D.setDefaultAlphaPixelFormat(Bitmap.Config.ARGB_8888);
        editText = findViewById(R.id.editText);
        Typeface typeFace=Typeface.createFromAsset(
        		activity.getAssets(),"markerfeltnormal.ttf"
        		);
        editText.setTypeface(typeFace); 
       // Font size follows the screen: 17.2 times 2.25 gives about 38.7 on the 1280x720 example.
       editText.setTextSize(screenScaleFactor*17.2f);
        
        // Obtain the ads provider
        adsProvider = Crazy8Application.instance().getAdsProvider(this);
	}
	
	EditText editText;
	public void onStart() {
		super.onStart();
		// Initialise the Flurry module
		String flurryApiCode = Crazy8Application.instance().getFlurryApiCode();
		Log.d(LOG_TAG, "starting flurry session for API code " + flurryApiCode);
		// One analytics session per start, closed in onStop.
		FlurryAgent.onStartSession(this, flurryApiCode);
		
		// Show ad
		if (showAds) {
			showAds = false;
			loadAd();
		}
	}
	
	@Override
	public void onPause() {
		// The pending initGame is always cancelled; onResume posts it again. Before the first load
		// finishes there is no game state or music yet. Afterwards, scene 1 is assumed to be the
		// GameScene.
		handler.removeCallbacks(initGameRunnable);
		if (initialized) {
			((GameScene)SceneManager.sharedManager().scenes.get(1)).saveGameState();
			// Pause music
			SoundEngine.sharedEngine().pauseSound();
		}
		
		// Pause game
		CCDirector.sharedDirector().pause();
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The splash covers the game on every resume until the posted initGame hides it. The delay
		// is 500 ms before the first load and 1000 ms afterwards.
		splashView.setVisibility(View.VISIBLE);
		// Resume game
		CCDirector.sharedDirector().resume();
		handler.postDelayed(initGameRunnable, initialized ? 1000 : 500);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Log.d(LOG_TAG, "flurry session was finished");
	}
	
	@Override
	public void onDestroy() {
		// Sounds are released only after initGame loaded them.
		if (initialized) {
			SoundEngine.sharedEngine().realesAllSounds();
			SoundEngine.sharedEngine().realesAllEffects();
			SoundEngine.purgeSharedEngine();
			initialized = false;
		}
		CCDirector.sharedDirector().end();
		
		if (activity == this) {
			activity = null;
		}
		
		super.onDestroy();
		// Ending the process also resets static state such as activity, the scale statics and the
		// shared managers, so the next launch builds everything again.
		System.exit(0);
	}
	
	/**
	 * Hide splash screen and start the game.
	 * @throws IOException 
	 */
	void initGame() throws IOException {
		// Two-phase loading: the first call does the heavy setup and reposts itself, and the
		// second call (or any call after a resume) only reveals the game.
		if (initialized) {
			// Loading complete, hide loading splash and show game
			splashView.setVisibility(View.INVISIBLE);
			
			if (PreferencesLayer.sharedLayer().musicOn) {
				SoundEngine.sharedEngine().resumeSound();
			}
		} else {
			// Preload sound effects
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_button);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_took_card);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_shuffle);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_played_card);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_win);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_lose);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_draw);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_clubs);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_spades);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_diamonds);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_hearts);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_again);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_cry);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_face);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_lame);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_crazy8s);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_needcard);
			SoundEngine.sharedEngine().preloadEffect(this, R.raw.snd_takethis);
			SoundEngine.sharedEngine().preloadSound(this, R.raw.mus_menu);
			// Lowers the music volume set through setSoundVolume; effects are not touched here.
			SoundEngine.sharedEngine().setSoundVolume(0.3f);
			
			if (PreferencesLayer.sharedLayer().musicOn) {
				SoundEngine.sharedEngine().playSound(this, R.raw.mus_menu, true);
			}
			// When dabingOn is set, snd_crazy8s plays 500 ms later instead of at once.
			if (PreferencesLayer.sharedLayer().dabingOn){
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						SoundEngine.sharedEngine().playEffect(MainActivity.this, R.raw.snd_crazy8s);		
					}
				},500);
			}
			// Create and prepare scenes
			// Scene with the menu
			SceneManager.sharedManager().scenes.add(new MenuScene());
			// Scene with the game
			SceneManager.sharedManager().scenes.add(new GameScene());
			// Override initial position of menu and run the scene
			SceneManager.sharedManager().scenes.get(0).setPosition(dx/scaleFactor, dy/scaleFactor);
			// Index 0 is the menu and index 1 the game; onPause and onBackPressed depend on this
			// order.
			CCDirector.sharedDirector().runWithScene(SceneManager.sharedManager().scenes.get(0));
			// Prepare game layer for solo game
			SceneManager.sharedManager().prepareGame(Crazy8Config.GameType.SOLO);
			// Play music
			if (PreferencesLayer.sharedLayer().musicOn) {
				SoundEngine.sharedEngine().resumeSound();
			}
			// Set before reposting so the next run takes the reveal branch instead of loading
			// again.
			initialized = true;
			// Hide the splash screen on the next step
			handler.postDelayed(initGameRunnable, 500);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Before loading finishes, Back falls through to the default behaviour.
		if (initialized){
			if (SceneManager.sharedManager().activeScene > 0) {
				// Return to the main menu from other scenes
				SceneManager.sharedManager().runScene(0);
				return;
			} else {
				// On the menu go back to the menu main layer
				if (((MenuScene) SceneManager.sharedManager().scenes.get(0)).back()) {
					return;
				}
			}
		}
		super.onBackPressed();
	}
	
	/**
	 * Shows an interstitial ad from the ads provider
	 */
	public void loadAd() {
		// With no provider the request is skipped and no event is logged.
		if (adsProvider != null) {
			Crazy8Application.instance().logEvent("REQUESTING_ADS");
			adsProvider.showInterstitialAd();
		}
	}
	
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	          = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // True whenever the ConnectivityManager reports any active network.
	    return activeNetworkInfo != null;
	}
}
