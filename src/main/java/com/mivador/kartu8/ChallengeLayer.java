/*
 * Builds a challenge prompt from a sprite sheet for backgrounds, three text labels and an
 * accept/decline menu, all placed around the layer's origin. The constructor lays out the text and
 * buttons, and addBgrWithRect can then add background sprites cut from the sheet, which draw
 * beneath the text.
 */
package com.mivador.kartu8;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class ChallengeLayer extends CCLayer{
    private CCLabel titleLabel;
    private CCLabel nameLabel;
    private CCLabel challengeLabel;
    public MenuScene scene;
    public CCMenu challengeMenu;
    public CCSpriteSheet spriteSheet;

    public ChallengeLayer(String sheet) {
        // Sprites added through addBgrWithRect must use this sheet's texture, so the sheet is
        // created first and added at z 1, below the z 10 labels and menu.
        spriteSheet = CCSpriteSheet.spriteSheet(sheet);
        addChild(spriteSheet, 1);

        titleLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Challenge), "markerfeltnormal.ttf", 30);
        titleLabel.setPosition(10,55);
        addChild(titleLabel,10);

        // The 220x140 box with centred alignment wraps long text onto several lines instead of
        // letting it run past the panel.
        nameLabel = CCLabel.makeLabel(" ", CGSize.make(220, 140), CCLabel.TextAlignment.CENTER,
                "markerfeltnormal.ttf", 18);
        nameLabel.setPosition(10,20);
        addChild(nameLabel, 10);

        challengeLabel = CCLabel.makeLabel(MainActivity.activity.getString(R.string.Opp_Challenge), CGSize.make(220, 140),
                CCLabel.TextAlignment.CENTER, "markerfeltnormal.ttf", 18);
        challengeLabel.setPosition(10,-10);
        addChild(challengeLabel, 10);

        // The string "accept" is a method name that the menu item invokes on this layer when
        // tapped, so renaming that method without changing the string breaks the button; "decline"
        // below works the same way.
        CCMenuItemLabel accept = CCMenuItemLabel.item(CCLabel.makeLabel(
                    MainActivity.activity.getString(R.string.Accept),
                "markerfeltnormal.ttf", 22), this, "accept");
        // Item offsets are relative to the menu, so -40 and 40 put the two buttons 80 apart,
        // centred on the menu's x of 10.
        accept.setPosition(CGPoint.ccp(-40, 0));

        CCMenuItemLabel decline = CCMenuItemLabel.item(CCLabel.makeLabel(   
                    MainActivity.activity.getString(R.string.Decline), "markerfeltnormal.ttf", 22),
            this, "decline");
        decline.setPosition(CGPoint.ccp(40, 0));

        challengeMenu = CCMenu.menu(accept, decline);
        challengeMenu.setPosition(10,-60);
        addChild(challengeMenu, 10);
    }

    public void addBgrWithRect(CGRect iconRect, CGPoint pos) {
        CCSprite spr = CCSprite.sprite(this.spriteSheet, iconRect);
        spr.setPosition(pos);
        spr.setScale(0.9f);
        // Adding at z 0 inside the sheet puts each background under any other sprite in the sheet,
        // and with the sheet at z 1 it stays under every label.
        spriteSheet.addChild(spr,0);
    }
}
