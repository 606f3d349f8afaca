/*
 * Shows a static credits screen of seven text rows, each drawn twice: a black copy offset 3 pixels
 * left and down at z 1 sits under the visible copy at z 2 to give a drop shadow. While the layer
 * is on screen it is registered with the touch dispatcher, and a touch-end plays the button sound
 * when enabled and calls switchTo(0) on the scene's main layer.
 */
package com.mivador.kartu8;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class CreditsLayer extends CCLayer {
    public MenuScene scene;

    public CreditsLayer() {
        // Only the title gets an explicit light grey of (200, 200, 200); the other rows keep the
        // label's default color, while every shadow is set to black.
        CCLabel title = CCLabel.makeLabel(    MainActivity.activity.getString(R.string.Credits),
                                                                            "markerfeltnormal.ttf", 18);
        CCLabel titleShadow = CCLabel.makeLabel(
                                                                MainActivity.activity.getString(R.string.Credits),
                                                                "markerfeltnormal.ttf", 18);
        titleShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        // Rows share x 240 and step down from y 265: each heading sits 25 above the line under it,
        // and 40 separates one group from the next heading, giving 265, 225, 200, 160, 135, 95 and
        // 70.
        title.setPosition(CGPoint.ccp(240, 265));
        title.setColor(ccColor3B.ccc3(200, 200, 200));
        // The shadow goes at (x - 3, y - 3) with a lower z, so it shows as a dark edge below and
        // left of the text; every row repeats this pairing, so moving a row means moving both of
        // its labels.
        titleShadow.setPosition(CGPoint.ccp(237, 262));
        addChild(title, 2);
        addChild(titleShadow, 1);

        CCLabel program = CCLabel.makeLabel(  MainActivity.activity.getString(R.string.Programm),
                                                                            "markerfeltnormal.ttf", 18);
        CCLabel programShadow = CCLabel.makeLabel(
                                                                MainActivity.activity.getString(R.string.Programm),
                                                                "markerfeltnormal.ttf", 18);
        programShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        program.setPosition(CGPoint.ccp(240, 225));
        programShadow.setPosition(CGPoint.ccp(237, 222));
        addChild(program, 2);
        addChild(programShadow, 1);

        // Fixed credit lines use 20 pt text, against 18 pt for the localized headings above them.
        CCLabel lukasPetrik = CCLabel.makeLabel("Java & Adobe Photoshop", "markerfeltnormal.ttf", 20);
        CCLabel lukasPetrikShadow = CCLabel.makeLabel("Java & Adobe Photoshop", "markerfeltnormal.ttf", 20);
        lukasPetrikShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        lukasPetrik.setPosition(CGPoint.ccp(240, 200));
        lukasPetrikShadow.setPosition(CGPoint.ccp(237, 197));
        addChild(lukasPetrik, 2);
        addChild(lukasPetrikShadow, 1);

        CCLabel music = CCLabel.makeLabel(    MainActivity.activity.getString(R.string.music_and_sounds), "markerfeltnormal.ttf", 18);
        CCLabel musicShadow = CCLabel.makeLabel(
                                                                MainActivity.activity.getString(R.string.music_and_sounds),
                                                                "markerfeltnormal.ttf", 18);
        musicShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        music.setPosition(CGPoint.ccp(240, 160));
        musicShadow.setPosition(CGPoint.ccp(237, 157));
        addChild(music, 2);
        addChild(musicShadow, 1);

        // Like the other fixed lines, this text is hard-coded rather than read from string
        // resources, so it is not translated.
        CCLabel frantisekCoufalik = CCLabel.makeLabel("Hasil Download", "markerfeltnormal.ttf", 20);
        CCLabel frantisekCoufalikShadow = CCLabel.makeLabel("Hasil Download", "markerfeltnormal.ttf", 20);
        frantisekCoufalikShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        frantisekCoufalik.setPosition(CGPoint.ccp(240, 135));
        frantisekCoufalikShadow.setPosition(CGPoint.ccp(237, 132));
        addChild(frantisekCoufalik, 2);
        addChild(frantisekCoufalikShadow, 1);

        CCLabel playcards = CCLabel.makeLabel(  MainActivity.activity.getString(R.string.Playcards),
                                                                            "markerfeltnormal.ttf", 18);
        CCLabel playcardsShadow = CCLabel.makeLabel(
                                                                MainActivity.activity.getString(R.string.Playcards),
                                                                "markerfeltnormal.ttf", 18);
        playcardsShadow.setColor(ccColor3B.ccc3(0, 0, 0));
        playcards.setPosition(CGPoint.ccp(240, 95));
        playcardsShadow.setPosition(CGPoint.ccp(237, 92));
        addChild(playcards, 2);
        addChild(playcardsShadow, 1);

        CCLabel frantisekCoufalik2 = CCLabel.makeLabel("Alex Example", "markerfeltnormal.ttf", 20);
        CCLabel frantisekCoufalik2Shadow = CCLabel.makeLabel("Alex Example", "markerfeltnormal.ttf", 20);
        frantisekCoufalik2Shadow.setColor(ccColor3B.ccc3(0, 0, 0));
        frantisekCoufalik2.setPosition(CGPoint.ccp(240, 70));
        frantisekCoufalik2Shadow.setPosition(CGPoint.ccp(237, 67));
        addChild(frantisekCoufalik2, 2);
        addChild(frantisekCoufalik2Shadow, 1);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        // Priority 0 with swallowing set to true means a touch this delegate claims is not passed
        // on to lower-priority delegates; this registration has to be matched by the removal in
        // onExit.
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
    }

    @Override
    public void onExit() {
        super.onExit();
        // Removing the delegate when the layer leaves the scene stops the dispatcher from holding
        // and calling a layer that is no longer shown; onEnter adds it again on each entry.
        CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
    }

    /**
     * scene is a public field that must be assigned before the first touch; if it is null,
     * the switch throws here. The click sound plays only when sounds are enabled in the
     * preferences.
     */
    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        if (PreferencesLayer.sharedLayer().soundsOn) {
            SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
        }
        scene.mainLayer.switchTo(0);

        // Returning true reports the touch as handled.
        return true;
    }
}
