/*
 * One-shot animation pool: startOne claims the first free slot, or the last one when all are busy,
 * and plays "anim" at a truncated point with the skin named after its type number. render frees
 * each slot whose render returns true.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class PointObject extends DefaultObject {

	public PointObject(SGame game, String nameSkaleton, String nameAnimation,TextureAtlas atlasO,  int numb) {
		super(game, nameSkaleton, nameAnimation, atlasO, numb);
	}
	int type2;
	int gdx, gdy;
	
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
	
	public int startOne(int type, float x, float y) {
		
		animName = "anim";
		time = 0f;
		gdx = (int)x;
		gdy = (int)y;
		
		checkFirstEmpty();
		defaultAnim[empty].active = true;
		// Type 2 selects skin "2" and also becomes the slot type.
		defaultAnim[empty].initAnim(type+"", animName, gdx, gdy, time, 1f, type);
		return empty;
	}
}
