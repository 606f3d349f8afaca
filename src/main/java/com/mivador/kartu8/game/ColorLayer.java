/*
 * Shows a panel of color icons that the player taps to pick a color. It enlarges the icon under
 * the finger while the touch moves and passes the chosen index to the game layer when the touch
 * ends. The constructor registers the layer for targeted touches and creates the sprite sheet that
 * addIconWithRect and addBgrWithRect fill. flip needs both to have run, with at least four icons.
 * All three touch handlers convert the screen point to the layer's design coordinates and hit-test
 * each icon the same way.
 */
package com.mivador.kartu8.game;

import android.view.MotionEvent;

import com.mivador.kartu8.GameLayer;
import com.mivador.kartu8.MainActivity;
import com.mivador.kartu8.PreferencesLayer;
import com.mivador.kartu8.R;
import com.mivador.kartu8.SceneManager;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class ColorLayer extends CCLayer {
	/**
	 * Holds every sprite of the panel, with icons at z 50 above the background at z 0.
	 */
	public CCSpriteSheet spriteSheet;
	/**
	 * The order in which icons are added sets the index passed to playerChooseColor and the grid
	 * slot that flip gives each one.
	 */
	public List<CCSprite> icons = new ArrayList<CCSprite>();
	public CCSprite background;
	public GameLayer gameLayer;
	CCLabel lbl;
	CCLabel layer;
	
	public ColorLayer(String sheet){
		// Priority 0 with swallowing on means a touch this layer claims is not passed on to other
		// targeted delegates.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, 0, true);
		spriteSheet = CCSpriteSheet.spriteSheet(sheet);
		this.addChild(spriteSheet,1);
	}
	
	public void addIconWithRect (CGRect iconRect, CGPoint pos){
		CCSprite spr = CCSprite.sprite(spriteSheet, iconRect);
		spr.setPosition(pos);
		spriteSheet.addChild(spr,50);		
		icons.add(spr);
	}
	
	public void addBgrWithRect (CGRect iconRect, CGPoint pos){
		CCSprite spr = CCSprite.sprite(spriteSheet, iconRect);
		spr.setPosition(pos);
		spr.setScale(0.9f);
		spriteSheet.addChild(spr,0);
		// A new label is made on each call, so lbl refers to the latest one, and flip uses it.
		lbl = CCLabel.makeLabel(MainActivity.activity.getString(R.string.ChooseColor), "markerfeltnormal.ttf", 20);
		lbl.setPosition(10,64);
		this.addChild (lbl,80);
	}
	

	/**
	 * Lays the four icons out as a 2x2 grid. The back side rotates the label and icons 180 degrees
	 * and moves the grid 15 points right and 40 points up.
	 */
	public void flip (boolean toFront){
		if (toFront){
			lbl.setPosition(10, 64);
			lbl.setRotation(0);
			icons.get(0).setPosition(-40, 9);
			icons.get(1).setPosition(40, 9);
			icons.get(2).setPosition(-40, -51);
			icons.get(3).setPosition(40, -51);
			for (CCSprite sp: icons){
				sp.setRotation(0);
			}
		}
		else{
			lbl.setPosition(10, -64);
			lbl.setRotation(180);
			icons.get(0).setPosition(-25, 49);
			icons.get(1).setPosition(55, 49);
			icons.get(2).setPosition(-25, -11);
			icons.get(3).setPosition(55, -11);
			for (CCSprite sp: icons){
				sp.setRotation(180);
			}
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		
		
		// Only scene 1 and a single finger are handled. Returning false leaves the touch
		// unclaimed.
		if (SceneManager.sharedManager().activeScene!=1 || event.getPointerCount()>1){
			return false;
		}


		// Converts the point to GL coordinates, then removes the screen offset and scale so it
		// matches the unscaled layout the icons were placed in.
		CGPoint point=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
		point.x-= MainActivity.dx;
		point.y-= MainActivity.dy;
		point.x/=MainActivity.scaleFactor;
		point.y/=MainActivity.scaleFactor;
		
		for (int i=0;i<icons.size();i++){
			CCSprite icon = icons.get(i);
			CGPoint pos = icon.getPosition();
			// The hit box is the icon's unscaled texture size, centered on its position plus the
			// layer's own position, so the 1.35 enlargement does not widen it.
			CGRect iconRegion = CGRect.make(getPosition().x+pos.x-icon.getTextureRect().size.width/2, getPosition().y+pos.y-icon.getTextureRect().size.height/2, icon.getTextureRect().size.width, icon.getTextureRect().size.height);
			if(CGRect.containsPoint(iconRegion, point)){
				icon.setScale(1.35f);
			}
			else
			{
				icon.setScale(1);
			}
		}
		
		
		return true;
	}
	
	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
	
		CGPoint point=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
		point.x-= MainActivity.dx;
		point.y-= MainActivity.dy;
		point.x/=MainActivity.scaleFactor;
		point.y/=MainActivity.scaleFactor;
		for (int i=0;i<icons.size();i++){
			CCSprite icon = icons.get(i);
			CGPoint pos = icon.getPosition();
			CGRect iconRegion = CGRect.make(getPosition().x+pos.x-icon.getTextureRect().size.width/2, getPosition().y+pos.y-icon.getTextureRect().size.height/2, icon.getTextureRect().size.width, icon.getTextureRect().size.height);
			if(CGRect.containsPoint(iconRegion, point)){
				icon.setScale(1.35f);
			}
			else
			{
				icon.setScale(1);
			}
		}
		return true;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
	
		CGPoint point=CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(),event.getY()));
		point.x-= MainActivity.dx;
		point.y-= MainActivity.dy;
		point.x/= MainActivity.scaleFactor;
		point.y/= MainActivity.scaleFactor;
		
		int iconSelectedIndex=-1;
		for (int i=0;i<icons.size();i++){
			CCSprite icon = icons.get(i);
			CGPoint pos = icon.getPosition();
			CGRect iconRegion = CGRect.make(getPosition().x+pos.x-icon.getTextureRect().size.width/2, getPosition().y+pos.y-icon.getTextureRect().size.height/2, icon.getTextureRect().size.width, icon.getTextureRect().size.height);
			if(CGRect.containsPoint(iconRegion, point)){
				// If hit boxes overlap, the highest matching index wins.
				iconSelectedIndex=i; 
			}
			// Every icon goes back to normal size whether or not it was hit.
			icon.setScale(1);
		}
		
		if (iconSelectedIndex>=0){
			if(PreferencesLayer.sharedLayer().soundsOn) SoundEngine.sharedEngine().playEffect(MainActivity.activity, R.raw.snd_button);
			// gameLayer must be assigned by the caller before any hit reaches this point.
			gameLayer.playerChooseColor(iconSelectedIndex);
		}

		return true;
	}
	
	
}
