/*
 * Keeps one shared list of cocos2d scenes and switches between them by index. Callers fill scenes,
 * call prepareGame to set up the game scene, and call runScene to show a scene with a one-second
 * fade.
 */
package com.mivador.kartu8;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;

/**
 * Process-wide holder of the scenes. Index 0 must be a MenuScene and index 1 a GameScene, because
 * runScene and prepareGame cast by position.
 */
public class SceneManager {
	private static SceneManager _manager = new SceneManager();
	
	public int activeScene;
	public List<CCScene> scenes;
	
	
	/**
	 * Scene 0 is reset to its main view before it is shown. Every scene is anchored at its origin
	 * and shifted by MainActivity's dx and dy divided by scaleFactor.
	 */
	public void runScene(int sceneNumb){
		activeScene = sceneNumb;
		if(sceneNumb == 0)
			((MenuScene)scenes.get(sceneNumb)).switchToMain(this);
		scenes.get(sceneNumb).setAnchorPoint(0,0);
		scenes.get(sceneNumb).setPosition(MainActivity.dx/MainActivity.scaleFactor, MainActivity.dy/MainActivity.scaleFactor);
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(1.0f,scenes.get(sceneNumb)));
				
	}
	public void prepareGame(Crazy8Config.GameType gametype) throws IOException{
		((GameScene)scenes.get(1)).prepareGame(gametype);
		
	}
	public static SceneManager sharedManager(){
		if(_manager == null)
			_manager = new SceneManager();
	    
		return _manager;
	}
	private SceneManager(){
		scenes = new ArrayList<CCScene>();
		// -1 marks that no scene has been run yet.
		activeScene = -1;
	}
}
