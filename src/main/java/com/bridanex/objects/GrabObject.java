/*
 * Pool of one-shot animations: startOne claims the first free slot, or the last one when all are
 * busy, and plays "anim" at scale 1 with a skin chosen on each call. render frees each slot whose
 * render returns true.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.drawline.SGame;

public class GrabObject extends DefaultObject {

	public GrabObject(SGame game, String nameSkaleton, String nameAnimation,TextureAtlas atlasO,  int numb) {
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
	/**
	 * Also true for an empty pool.
	 */
	public boolean noActive(){
		for (int  i= 0; i < defaultAnim.length; i++){
			if (defaultAnim[i].active) return false;
		}
		
		return true;
	}
	
	public int startOne(String skinname, float x, float y) {
		
		animName = "anim";
		time = 0f;
		gdx = (int)x;
		// Position is truncated to whole units, so 10.9 becomes 10.
		gdy = (int)y;
		
		checkFirstEmpty();
		defaultAnim[empty].active = true;
		defaultAnim[empty].initAnim(skinname, animName, gdx, gdy, time, 1f, type);
		return empty;
	}
}
