/*
 * Keeps a fixed pool of frame animations, each slot owning its own PixelAnim built from the same
 * atlas, name, frame count and speed. startOne claims the first inactive slot, or the last one
 * when all are busy, and starts it at a point. draw advances only the active slots, and a slot
 * marks itself inactive and finished when its animation's draw returns true.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.add.PixelAnim;
import com.bridanex.drawline.SGame;

public class PixelObject {
	
	  
	
	SGame game;
	DefaultPix [] defaultPixel;
	float delta;
	SpriteBatch spriteBatch;

	int number;
	
	public PixelObject(SGame game, TextureAtlas atlasO, String name, int animFrameNumber, int numb, float animSpeed) {
		
		this.game = game;
		spriteBatch = game.spriteBatch;
		number = numb;
		defaultPixel = new DefaultPix[numb];
		
	
		for (int i = 0; i < number; i++) {
			defaultPixel[i] = new DefaultPix();
			defaultPixel[i].anim = new PixelAnim(game, animFrameNumber, animSpeed, name, atlasO);
			defaultPixel[i].anim.initialize();
			
		}
	}


	class DefaultPix {
		public PixelAnim anim;
		public float x, y;
		public boolean active;
		public boolean finish;
		

		public void init() {
			active = false;
			finish = false;

		}
	
		public void init(float x, float y) {
			active = true;
			finish = false;
			this.x = x;
			this.y = y;

			anim.initialize(x, y);
		}

		
		
		public void draw(float delta) {
			// Position is pushed to the animation on every frame before drawing.
			anim.setPos(x, y);
			if (anim.draw(delta)) {
				active = false;
				finish = true;
			}

		}
	}
	
	
	
	
	
	
	public int empty;
	
	/**
	 * Needs at least one slot, since index 0 is always read.
	 */
	public void checkFirstEmpty() {
		empty = 0;
		while (defaultPixel[empty].active) {
			if (empty == defaultPixel.length-1) break;
			empty++;
		}
	}
	
	
	public int startOne(float x, float y){
		checkFirstEmpty();
		defaultPixel[empty].init(x, y);
		return empty;
	}

	
	
	int index;
	public void draw(float delta) {
		this.delta = delta;

		for (index = 0; index < defaultPixel.length; index++) {
			if (defaultPixel[index].active) {
				defaultPixel[index].draw(delta);
			}
		}
	}
}
