/*
 * Plays a menu as a sequence of three animations. initAnim starts "in", render moves to "loop"
 * once "in" reports done, and setOut starts "out"; when "out" finishes, render sets endAnim and
 * hides the menu. collision reports which button a touch point hits.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.add.Anim;
import com.bridanex.add.AudioModule;
import com.bridanex.drawline.SGame;

public class GameMenu {
	
	public Anim anim;
	public boolean show;
	SGame game;
	SpriteBatch spriteBatch;
	public boolean endAnim;
	
	
	public GameMenu(SGame game, String nameSkaleton, String nameAnimation,TextureAtlas atlasO) {
			
			this.game = game;
			anim = new Anim(this.game);
			spriteBatch = game.spriteBatch;
			
			anim.loadedNoOwnAtlas(nameSkaleton, nameAnimation,atlasO);
			show = false;
		
	}
	
	public void initAnim() {

		anim.setUp(spriteBatch);
		anim.setAnimation("in");
		anim.pose();
		anim.setPosition(game.gameWidth/2, game.gameHeight/2);
		anim.setScale(1f, 1f);
		anim.setTime(0f);
		show = true;
		endAnim = false;
	}

	public void setOut() {
		anim.setAnimation("out");
		anim.setTime(0f);
		
	}
	
	public void render(float delta) {
		
		if (show) {
			if (anim.getAnimationName().contentEquals("loop")) {
				anim.render(delta, true);
				
			} 
			// The "loop" check runs before this one, so after "in" switches to "loop" here,
			// looping starts on the next frame.
			if (anim.getAnimationName().contentEquals("in")) {
				if (anim.render(delta, false)) {
					anim.setAnimation("loop");
					anim.setTime(0f);		
				}
			}
			
			if (anim.getAnimationName().contentEquals("out")) {
				if (anim.render(delta, false)) {
					endAnim = true;
					show = false;
				}
			}
		}
		
		
		
	}
	
	/**
	 * Returns 1 for "bmenu", 2 for "breset" or 0 for neither; "bmenu" wins when both contain the
	 * point, and the sound plays only on a hit.
	 */
	public int collision(float x, float y) {
		int button = 0;
		if (anim.checkIn("bmenu", x, y )) {
			AudioModule.playSFX(0);
			button = 1;
		} else if (anim.checkIn("breset", x, y )) {
			AudioModule.playSFX(0);
			button = 2;
		}
		
		return button;
	}
}
