/*
 * Scene that owns one GameLayer, created in its constructor, and forwards game setup, high-score
 * lookup and state saving to it.
 */
package com.mivador.kartu8;

import java.io.IOException;

import org.cocos2d.layers.CCScene;

public class GameScene extends CCScene {
	public GameLayer gameLayer;

	public void prepareGame( Crazy8Config.GameType gametype ) throws IOException {
		gameLayer.prepareGame(gametype);
	}
	 
	public int getHighScore() {
		return gameLayer.getHighScore();
	}

    public void saveGameState() {
        gameLayer.saveGameState();
    }
 
	public GameScene() {
		gameLayer = new GameLayer();
		addChild(gameLayer);
	}
}
