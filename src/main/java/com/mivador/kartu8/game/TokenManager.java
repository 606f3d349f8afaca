/*
 * Shows one token sprite from a set and slides it out from a shared position. The token enum's
 * ordinal picks the sprite by list index, so tokens must be filled in the enum's order.
 */
package com.mivador.kartu8.game;

import com.mivador.kartu8.Crazy8Config;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class TokenManager {
	public List<CCSprite> tokens = new ArrayList<CCSprite>();
	public CCSprite currentToken;
	public CGPoint position;
	
	public void showTokenId(Crazy8Config.Token id, boolean opponents){
		for (int i=0;i<tokens.size();i++){
			CCSprite spr = tokens.get(i);
			spr.setPosition(position);
			spr.setRotation(0);
			if (i==id.ordinal()){
				spr.setVisible(true);
				currentToken = spr;
				if (opponents){
					// The opponents' token slides 30 points up and the player's 30 points down,
					// over 0.2 s.
					CCAction action = CCMoveTo.action(.2f, CGPoint.ccp(position.x, position.y+30));
					spr.runAction(action);
				}
				else
				{
					CCAction action = CCMoveTo.action(.2f, CGPoint.ccp(position.x, position.y-30));
					spr.runAction(action);
				}
			}
			else
			{
				spr.setVisible(false);
			}
		}
	}
	
	public void showTokenIdHotseat(Crazy8Config.Token id, boolean opponents){

		
		if (!opponents){
			// Hotseat overwrites position.x for good, so later showTokenId and hide calls also
			// start from x 165 or 180.
			position = CGPoint.ccp(165, position.y);
		}
		else
		{
			position = CGPoint.ccp(180, position.y);
		}
		for (int i=0;i<tokens.size();i++){
			CCSprite spr = tokens.get(i);
			spr.setPosition(position);
			if (i==id.ordinal()){
				spr.setVisible(true);
				currentToken = spr;
				if (!opponents){
					CCAction action = CCMoveTo.action(.2f, CGPoint.ccp(position.x, position.y-40));
					spr.runAction(action);
					// Unlike in showTokenId, hidden tokens keep their earlier rotation here. Only
					// the shown token is set to 0 or 180.
					spr.setRotation(0);
				}
				else
				{
					CCAction action = CCMoveTo.action(.2f, CGPoint.ccp(position.x, position.y+40));
					spr.runAction(action);
					spr.setRotation(180);
				}
			}
			else
			{
				spr.setVisible(false);
			}
		}
	}
	
	public void hide(){
		for (int i=0;i<tokens.size();i++){
			CCSprite spr = tokens.get(i);
			spr.setPosition(position);
			spr.setVisible(false);
		}
	}

}
