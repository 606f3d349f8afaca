/*
 * Implements the preferences screen of a cocos2d menu. The constructor loads the player name and
 * three on/off flags from SharedPreferences and builds shadowed labels and toggle items. Tapping
 * the name opens the activity's EditText over it on the UI thread. Back ends any edit, writes
 * every value back and hands control to the owning MenuScene. One shared instance is created when
 * the class initializes, and other code reads its public flags such as soundsOn. touchShuffleCount
 * keeps a separate persisted counter in the same preferences file.
 */
package com.mivador.kartu8;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class PreferencesLayer extends CCLayer
{	
	/**
	 * Key of the shuffle counter, stored in the same preferences file as the settings.
	 */
	private static final String PREFS_SHUFFLE_COUNT = "preferences.shuffleCount";	
	/**
	 * Modulus of the shuffle counter: touchShuffleCount returns true once in every this many
	 * calls.
	 */
	private static final int SHUFFLE_COUNT = 10; // at each 10 shuffles
	/**
	 * The constructor, switchToMain and touchShuffleCount all open this file with mode 0.
	 */
	public static final String PREFS_NAME = "preferences";
	// singleton stuff
	private static PreferencesLayer _sharedLayer = new PreferencesLayer();
	/**
	 * The instance is built eagerly at class initialization, and its constructor reads
	 * MainActivity.activity, so the class must not be touched before that field is set; the null
	 * check only rebuilds the instance if the field is empty.
	 */
	public static PreferencesLayer sharedLayer()  {
		if (null == _sharedLayer)
			_sharedLayer = new PreferencesLayer();
		return _sharedLayer;
	}
	
	/**
	 * Holds the Name_Undefined string when no name was given, and that placeholder is what gets
	 * saved.
	 */
	public String plrName;
	private CCLabel plrNameLbl;
	private CCLabel plrNameLblShadow;
	/**
	 * Non-null only while a name edit is in progress; it refers to the activity's EditText, which
	 * this layer shows and hides but does not create.
	 */
	private EditText editText;
	/**
	 * Toggles change these flags at once, but they reach storage only in switchToMain.
	 */
	public boolean musicOn;
	public boolean soundsOn;
	public boolean dabingOn;	
	/**
	 * Must be assigned by the owner before Back is pressed, because switchToMain calls
	 * scene.switchToMain.
	 */
	public MenuScene scene;
	
	private PreferencesLayer()
	{						
			// Lets ccTouchesEnded receive taps, which is how the name label becomes editable.
			isTouchEnabled_ = true;		
			
			// read preferences
			SharedPreferences settings = MainActivity.activity.getSharedPreferences(PREFS_NAME, 0);
		
			// On first run the name falls back to the placeholder and all three flags default to
			// true.
			plrName = settings.getString("plr_name", MainActivity.activity.getString(R.string.Name_Undefined));
			musicOn = settings.getBoolean("music_on", true);
			soundsOn = settings.getBoolean("sounds_on", true);
			dabingOn = settings.getBoolean("dabing_on", true);

			// Each caption is drawn twice: a light label at z 2 over a black copy at z 1 that sits
			// 3 units left and 3 down, giving a drop shadow.
			CCLabel titleLbl = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Preferences), "markerfeltnormal.ttf", 18);			
			CCLabel titleLblShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Preferences), "markerfeltnormal.ttf", 18);
			titleLblShadow.setColor(ccColor3B.ccc3(0, 0, 0));
			titleLbl.setPosition(CGPoint.ccp(240, 265));
			titleLbl.setColor(ccColor3B.ccc3(200, 200, 200));
			titleLblShadow.setPosition(CGPoint.ccp(237, 262));			
			addChild(titleLbl, 2);
			addChild(titleLblShadow, 1);

			CCLabel nameLbl = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Name), "markerfeltnormal.ttf", 25);			
			CCLabel nameLblShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Name), "markerfeltnormal.ttf", 25);
			nameLblShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			// Labels are centred on their position, so adding half the width puts the left edge at
			// x 140; a 60-wide label is placed at 170 and spans 140 to 200.
			nameLbl.setPosition(CGPoint.ccp((int)(140 + nameLbl.getTextureRect().size.width / 2), 225));
			nameLblShadow.setPosition(CGPoint.ccp((int)(137 + nameLbl.getTextureRect().size.width / 2), 222));
			addChild(nameLbl, 2);
			addChild(nameLblShadow, 1);
	
			// The name is centred at x 290, the same column as the toggles below.
			plrNameLbl = CCLabel.makeLabel(plrName, "markerfeltnormal.ttf", 25);			
			plrNameLblShadow = CCLabel.makeLabel(plrName, "markerfeltnormal.ttf", 25);
			plrNameLblShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			plrNameLbl.setPosition(CGPoint.ccp(290, 225));
			plrNameLblShadow.setPosition(CGPoint.ccp(287, 222));
			addChild(plrNameLbl, 2);
			addChild(plrNameLblShadow, 1);
	
			CCLabel musicLbl = CCLabel.makeLabel(MainActivity.activity.getString(R.string.music), "markerfeltnormal.ttf", 25);			
			CCLabel musicLblShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.music), "markerfeltnormal.ttf", 25);
			musicLblShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			musicLbl.setPosition(CGPoint.ccp((int)(140 + musicLbl.getTextureRect().size.width / 2), 185));
			musicLblShadow.setPosition(CGPoint.ccp((int)(137 + musicLbl.getTextureRect().size.width / 2), 182));
			addChild(musicLbl, 2);
			addChild(musicLblShadow, 1);
			
			CCLabel soundsLbl = CCLabel.makeLabel(MainActivity.activity.getString(R.string.sounds), "markerfeltnormal.ttf", 25);			
			CCLabel soundsLblShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.sounds), "markerfeltnormal.ttf", 25);
			soundsLblShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			soundsLbl.setPosition(CGPoint.ccp((int)(140 + soundsLbl.getTextureRect().size.width / 2), 145));
			soundsLblShadow.setPosition(CGPoint.ccp((int)(137 + soundsLbl.getTextureRect().size.width / 2), 142));
			addChild(soundsLbl, 2);
			addChild(soundsLblShadow, 1);
			
			CCLabel dabingLbl = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Dabing), "markerfeltnormal.ttf", 25);			
			CCLabel dabingLblShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Dabing), "markerfeltnormal.ttf", 25);
			dabingLblShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			dabingLbl.setPosition(CGPoint.ccp((int)(140 + dabingLbl.getTextureRect().size.width / 2), 105));
			dabingLblShadow.setPosition(CGPoint.ccp((int)(137 + dabingLbl.getTextureRect().size.width / 2), 102));
			addChild(dabingLbl, 2);
			addChild(dabingLblShadow, 1);
			
			// create and initialize menu items: labels
			CCMenuItemLabel musicon = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.musicOn),"markerfeltnormal.ttf", 25), this, "turnMusicOff");
			CCLabel musiconShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.musicOn), "markerfeltnormal.ttf", 25);
			musiconShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			// The shadow is a child of the menu item, so its position is relative to the item's
			// lower-left corner; half the label size minus 3 puts it 3 units left and below the
			// text, e.g. (47, 12) for a 100 by 30 label, and z -1 draws it behind.
			musiconShadow.setPosition(CGPoint.ccp((int)(musiconShadow.getTextureRect().size.width / 2 - 3), (int)(musiconShadow.getTextureRect().size.height / 2 - 3)));				
			musicon.addChild(musiconShadow, -1);
			CCMenuItemLabel musicoff = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.musicOff),"markerfeltnormal.ttf", 25), this, "turnMusicOn");
			CCLabel musicoffShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.musicOff), "markerfeltnormal.ttf", 25);
			musicoffShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			musicoffShadow.setPosition(CGPoint.ccp((int)(musicoffShadow.getTextureRect().size.width / 2 - 3), (int)(musicoffShadow.getTextureRect().size.height / 2 - 3)));				
			musicoff.addChild(musicoffShadow, -1);
			// Index 0 is the "on" item and index 1 the "off" item; each tap cycles the index and
			// calls toggleMusic with the toggle as sender.
			CCMenuItemToggle musicToggle = CCMenuItemToggle.item(this, "toggleMusic", musicon, musicoff);
			musicToggle.setPosition(CGPoint.ccp(290, 185));

			// Shows the off item when the stored flag is false, so selectedIndex matches musicOn
			// before any tap.
			if (musicOn == false)
				musicToggle.setSelectedIndex(1);
			
			CCMenuItemLabel soundson = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.soundsOn),"markerfeltnormal.ttf", 25), this, "turnSoundsOff");
			CCLabel soundsonShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.soundsOn), "markerfeltnormal.ttf", 25);
			soundsonShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			soundsonShadow.setPosition(CGPoint.ccp(soundsonShadow.getTextureRect().size.width / 2 - 3, (int)(soundsonShadow.getTextureRect().size.height / 2 - 3)));				
			soundson.addChild(soundsonShadow, -1);
			
			CCMenuItemLabel soundsoff = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.soundsOff),"markerfeltnormal.ttf", 25), this, "turnSoundsOn");
			CCLabel soundsoffShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.soundsOff), "markerfeltnormal.ttf", 25);
			soundsoffShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			soundsoffShadow.setPosition(CGPoint.ccp(soundsoffShadow.getTextureRect().size.width / 2 - 3, (int)(soundsoffShadow.getTextureRect().size.height / 2 - 3)));				
			soundsoff.addChild(soundsoffShadow, -1);
			
			CCMenuItemToggle soundsToggle = CCMenuItemToggle.item(this, "toggleSounds", soundson, soundsoff);
			soundsToggle.setPosition(CGPoint.ccp(290, 145));
			
			if (soundsOn == false)
				soundsToggle.setSelectedIndex(1);		
		
		
			CCMenuItemLabel dabingon = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.DabingOn),"markerfeltnormal.ttf", 25), this, "turnDabingOn");
			CCLabel dabingonShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.DabingOn), "markerfeltnormal.ttf", 25);
			dabingonShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			dabingonShadow.setPosition(CGPoint.ccp((int)(dabingonShadow.getTextureRect().size.width / 2 - 3), (int)(dabingonShadow.getTextureRect().size.height / 2 - 3)));				
			dabingon.addChild(dabingonShadow, -1);
			
			CCMenuItemLabel dabingoff = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.DabingOff),"markerfeltnormal.ttf", 25), this, "turnDabingOff");
			CCLabel dabingoffShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.DabingOff), "markerfeltnormal.ttf", 25);
			dabingoffShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			dabingoffShadow.setPosition(CGPoint.ccp((int)(dabingoffShadow.getTextureRect().size.width / 2 - 3), (int)(dabingoffShadow.getTextureRect().size.height / 2 - 3)));				
			dabingoff.addChild(dabingoffShadow, -1);
			
			CCMenuItemToggle dabingToggle = CCMenuItemToggle.item(this, "toggleDabing", dabingon, dabingoff);
			dabingToggle.setPosition(CGPoint.ccp(290, 105));
			
			if (dabingOn == false)
				dabingToggle.setSelectedIndex(1);
			
			CCMenuItemLabel backLabel = CCMenuItemLabel.item(CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back),"markerfeltnormal.ttf", 25), this, "switchToMain");
			backLabel.setPosition(CGPoint.ccp( 240, 60));
			CCLabel backShadow = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Back), "markerfeltnormal.ttf", 25);
			backShadow.setColor(ccColor3B.ccc3(0, 0, 0));		
			backShadow.setPosition(CGPoint.ccp((int)(backShadow.getTextureRect().size.width / 2 - 3), (int)(backShadow.getTextureRect().size.height / 2 - 3)));				
			backLabel.addChild(backShadow, -1);
			
			// With the menu at the origin, the items' positions are read directly in layer
			// coordinates.
			CCMenu menu = CCMenu.menu(musicToggle, soundsToggle, dabingToggle, backLabel);
			menu.setPosition(CGPoint.ccp( 0, 0));
			
			
			addChild(menu, 1);
	}
	
	/**
	 * editText stays null until the UI-thread runnable assigns it, and endPlrNameEditing clears it
	 * again, so a new edit can start only after the last one ended.
	 */
	public void specifyPlrName() {
		if (editText == null) {
			MainActivity.activity.runOnUiThread(new Runnable() {
			    public void run() {
					// The cocos labels are blanked so the old name doesn't show under the native
					// field.
					plrNameLbl.setString(" ");
					plrNameLblShadow.setString(" ");
					
					editText = MainActivity.activity.editText;
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) editText.getLayoutParams();
					// The margins map the design point (209, 207) to screen pixels: the offset dx
					// or dy is divided by scaleFactor, the design coordinate is added, and the sum
					// is multiplied by screenScaleFactor; with dx 40, scaleFactor 2 and
					// screenScaleFactor 1.5 the left margin is (20 + 209) * 1.5 = 343.
					lp.leftMargin = (int)((MainActivity.dx / MainActivity.scaleFactor + 209) * MainActivity.screenScaleFactor);
					lp.bottomMargin = (int)((MainActivity.dy / MainActivity.scaleFactor + 207) * MainActivity.screenScaleFactor);
					lp.width = (int)(160 * MainActivity.screenScaleFactor);
					lp.height = (int)(40 * MainActivity.screenScaleFactor);
					editText.setLayoutParams(lp);
					editText.setVisibility(View.VISIBLE);			
					
					// The placeholder is never offered as editable text; the field starts empty
					// instead.
					if (plrName.equalsIgnoreCase(MainActivity.activity.getString(R.string.Name_Undefined)))
						editText.setText("");
					else
						editText.setText(plrName);

					// Any editor action, such as the keyboard's Done key, finishes the edit, and
					// returning true consumes it.
					editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					    @Override
					    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					    	endPlrNameEditing();
					    	return true;
					    }
					});
					
					// Consumes long presses so the field's default long-press behaviour does not
					// run.
					editText.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(View arg0) {					
							return true;
						}						
					});
					
					// The field takes focus first so the soft keyboard opens for it.
					editText.requestFocus();
					InputMethodManager mgr = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
					if(mgr != null) {
						mgr.showSoftInput(editText, 0);
					}			
			    }
			});
		}
	}
	
	/**
	 * Called on the UI thread from the editor action and from switchToMain; it does nothing when
	 * no edit is active.
	 */
	void endPlrNameEditing() {
		if (editText != null) {
			editText.setVisibility(View.GONE);
			// Keeps at most the first 12 characters: a 15-character entry such as
			// "ABCDEFGHIJKLMNO" becomes "ABCDEFGHIJKL", while an empty entry falls through to the
			// placeholder below.
			plrName = editText.getText().toString().substring(0, Math.min(12, editText.getText().toString().length()));
			if (plrName.length() == 0)
				plrName = MainActivity.activity.getString(R.string.Name_Undefined);
			plrNameLbl.setString(plrName);
			plrNameLblShadow.setString(plrName);
			InputMethodManager mgr = (InputMethodManager) MainActivity.activity.getSystemService(Context.INPUT_METHOD_SERVICE);	
			if (null != mgr) {
				mgr.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
			// Clearing the field reference lets specifyPlrName start a new edit.
			editText = null;
		}
	}
	
	/**
	 * Updates the name and both labels but does not save them; they are written at the next
	 * switchToMain.
	 */
	public void setName(String name) {
		plrName = name;
		plrNameLbl.setString(plrName);
		plrNameLblShadow.setString(plrName);
	}
	
	/**
	 * Sets the flag only; starting or stopping the music is done in toggleMusic.
	 */
	public void turnMusicOn(Object sender) {
		this.musicOn = true;
	}

	public void turnMusicOff(Object sender) {
		this.musicOn = false;
	}
	
	public void turnSoundsOn(Object sender) {
		this.soundsOn = true;
	}

	public void turnSoundsOff(Object sender) {
		this.soundsOn = false;
	}

	public void turnDabingOn(Object sender) {
		this.dabingOn = true;			
	}

	public void turnDabingOff(Object sender) {
		this.dabingOn = false;
	}

	
	/**
	 * The click plays if sounds are on. After the tap, index 0 sets the flag and restarts the menu
	 * music looping, and index 1 pauses it.
	 */
	public void toggleMusic(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn)
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		CCMenuItemToggle toggle=(CCMenuItemToggle)sender;
		if (toggle.selectedIndex() == 0) {
			this.musicOn = true;
			SoundEngine.sharedEngine().playSound(MainActivity.activity, R.raw.mus_menu, true);
		}
		else {
			this.musicOn = false;
			SoundEngine.sharedEngine().pauseSound();
		}
	}
	
	/**
	 * The click check runs before the flag changes, so switching sounds off still clicks and
	 * switching them on does not.
	 */
	public void toggleSounds(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn)
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		CCMenuItemToggle toggle=(CCMenuItemToggle)sender;
		if (toggle.selectedIndex() == 0) {
			this.soundsOn = true;
		}
		else {
			this.soundsOn = false;
		}	
	}
	
	/**
	 * Changes only the flag; nothing is started or stopped here.
	 */
	public void toggleDabing(Object sender) {
		if (PreferencesLayer.sharedLayer().soundsOn)
			SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
		CCMenuItemToggle toggle=(CCMenuItemToggle)sender;
		if (toggle.selectedIndex() == 0) {
			this.dabingOn = true;
		}
		else {
			this.dabingOn = false;
		}	
	}
	
	/**
	 * The work is posted to the UI thread because endPlrNameEditing touches the Android view.
	 */
	public void switchToMain(Object sender) {
		MainActivity.activity.runOnUiThread(new Runnable() {
		    public void run() {
		    	SharedPreferences settings = MainActivity.activity.getSharedPreferences(PREFS_NAME, 0);
		    	// Ending the edit first captures a name still in the field, so it is included in
		    	// the values saved below.
		    	endPlrNameEditing();
		    	 
				SharedPreferences.Editor editor = settings.edit();
				editor.putString("plr_name", plrName);
				editor.putBoolean("music_on", musicOn);
				editor.putBoolean("sounds_on", soundsOn);
				editor.putBoolean("dabing_on", dabingOn);
				// commit writes synchronously, so the values are stored before the scene switches.
				editor.commit();
				scene.switchToMain(sender);
		    }
		});
	}
	
	/**
	 * Mapping the touch into design coordinates works in three steps: convertToGL flips y,
	 * subtracting dx/dy removes the screen offset, and dividing by scaleFactor undoes the scaling.
	 * For example, GL point (440, 490) with dx 40, dy 10 and scale 2 becomes (200, 240), the space
	 * where the label positions are set.
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		super.ccTouchesEnded(event);
		CGPoint point = CGPoint.ccp(event.getX(),event.getY());
		point = CCDirector.sharedDirector().convertToGL(point);
		point.x -= MainActivity.dx;
		point.y -= MainActivity.dy;
		point.x /= MainActivity.scaleFactor;
		point.y /= MainActivity.scaleFactor;

		// The name label is centred on its position; the hit area is its box padded by 10 units,
		// so short names are still easy to tap.
		CGRect plrRect = CGRect.make(plrNameLbl.getPosition().x - 10 - plrNameLbl.getTextureRect().size.width / 2, plrNameLbl.getPosition().y - 10 - plrNameLbl.getTextureRect().size.height / 2, plrNameLbl.getTextureRect().size.width + 20, plrNameLbl.getTextureRect().size.height + 20);
		// Logs the mapped point and hit box for checking tap alignment.
		Log.v("point", point.toString());
		Log.v("rect", plrRect.toString());		
		if(CGRect.containsPoint(plrRect, point)) {
			if (PreferencesLayer.sharedLayer().soundsOn)	
				SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
			specifyPlrName();
		}
		// Returns true whether or not the name was hit.
		return true;
	}	
	
	@Override
	public void onEnter(){
		super.onEnter();
		// Registered at priority 0 with swallowing on; onExit removes it so the layer stops taking
		// touches once it leaves the scene.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
	}
	
	@Override
	public void onExit(){
		super.onExit();	
		CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
	}
	
   
	/**
	 * Counter stays in 0..9 and is committed on every call. The default of 9 makes the first call
	 * store 0 and return false, and the second call stores 1 and returns true. After that it
	 * returns true on the 12th, 22nd call and so on.
	 */
	public boolean touchShuffleCount() {
		SharedPreferences settings = MainActivity.activity.getSharedPreferences(PREFS_NAME, 0);
		int count = settings.getInt(PREFS_SHUFFLE_COUNT, SHUFFLE_COUNT - 1);
		count = (count + 1) % SHUFFLE_COUNT;
		settings.edit().putInt(PREFS_SHUFFLE_COUNT, count).commit();
		Log.d("Crazy8 add shuffle count", "" + count);
		return (count == 1);
	}
}
