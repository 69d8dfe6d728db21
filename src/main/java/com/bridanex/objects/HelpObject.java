/*
 * Same one-shot pool as the other subclasses, but startOne always plays "in" at one fixed point
 * and picks the skin named after the type number.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class HelpObject extends DefaultObject {

	public HelpObject(SGame game, String nameSkaleton, String nameAnimation,TextureAtlas atlasO,  int numb) {
		super(game, nameSkaleton, nameAnimation, atlasO, numb);
	}
	int type2;
	int gdx, gdy;
	
	/**
	 * A slot is freed as soon as its non-looping render returns true.
	 */
	@Override
	public void render(float delta) {
		this.delta = delta;
		
		for (index = 0; index < defaultAnim.length; index++) {
			if (defaultAnim[index].active) {
				if (defaultAnim[index].render(false)) defaultAnim[index].active = false;
				
			}
		}
	}
	public boolean noActive(){
		for (int  i= 0; i < defaultAnim.length; i++){
			if (defaultAnim[i].active) return false;
		}
		
		return true;
	}
	
	public int startOne(int type) {
		
		animName = "in";
		time = 0f;
		gdx = 320;
		gdy = 800;
		
		checkFirstEmpty();
		defaultAnim[empty].active = true;
		// Type 3 gives skin "3" and is also stored as the slot type.
		defaultAnim[empty].initAnim(type+"", animName, gdx, gdy, time, 1f, type);
		return empty;
	}
}
