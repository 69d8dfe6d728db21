/*
 * Keeps a fixed pool of skeletal animation slots that all share skeleton data loaded once in the
 * constructor. setParams stores the skin, animation, start time, scale and type that startOne then
 * applies to a claimed slot, and render draws only the active slots. Slots read the outer delta
 * field when they render, so render must store delta before it draws them. checkCollision and
 * deleteOne free slots by clearing their active flag.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bridanex.add.Anim;
import com.bridanex.drawline.SGame;

import java.util.Random;

public class DefaultObject {
	
	  

	public Anim animM;
	SGame game;
	/**
	 * Slot array of length numb; startOne and checkFirstEmpty always read index 0, so numb must be
	 * at least 1.
	 */
	DefaultOne [] defaultAnim;
	float delta;
	SpriteBatch spriteBatch;
	 
	String skinName;
	String animName;
	float scale;
	float time;
	Random rand = new Random(System.nanoTime());  
	/**
	 * Set only by the five-argument setParams and handed to each slot by startOne.
	 */
	int type;
	
	
	public DefaultObject(SGame game, String nameSkaleton, String nameAnimation,TextureAtlas atlasO,  int numb) {
		
		this.game = game;
		spriteBatch = game.spriteBatch;

		animM = new Anim(game);
		defaultAnim = new DefaultOne[numb];
	
		animM.loadedNoOwnAtlas(nameSkaleton, nameAnimation,atlasO);

		for (int i = 0; i < defaultAnim.length; i++) {
			// Init must run before noOwnAtlas because Init is what creates the slot's Anim.
			defaultAnim[i] = new DefaultOne();
			defaultAnim[i].Init();
			defaultAnim[i].anim.noOwnAtlas(animM.skeletonData, "in", game.cache.atlas2);
		}
	}


	class DefaultOne {
		public Anim anim;
		public float x, y;
		public boolean active;
		public boolean finish;
		public float helpValue;
		public int type;


		public void Init() {
			anim = new Anim(game);
			anim.setUp(spriteBatch);

		}

		/**
		 * Full restart: sets the skin when it is non-null, repositions, rescales, seeks to time
		 * and records ntype; the six-argument overload does the same but leaves type unchanged.
		 */
		public void initAnim(String skinName, String animName, float x, float y,
				float time, float scale, int ntype) {
			if (skinName != null)
				anim.setSkin(skinName);
			this.x = x;
			this.y = y;
			anim.setAnimation(animName);
			anim.pose();
			anim.setPosition(x, y);
			anim.setScale(scale, scale);
			anim.setTime(time);
			type = ntype;
		}

		public void initAnim(String skinName, String animName, float x, float y,
				float time, float scale) {
			if (skinName != null)
				anim.setSkin(skinName);
			this.x = x;
			this.y = y;
			anim.setAnimation(animName);
			anim.pose();
			anim.setPosition(x, y);
			anim.setScale(scale, scale);
			anim.setTime(time);
		}

		/**
		 * Switches animation from time zero without touching position or scale; a null skin keeps
		 * the current one.
		 */
		public void initAnim(String skinName, String animName) {
			if (skinName != null)
				anim.setSkin(skinName);
			anim.setAnimation(animName);
			anim.setTime(0f);
		}

		public String getAnimName() {
			return anim.getAnimationName();
		}

		public void setPos() {
			anim.setPosition(x, y);
		}

		public boolean render(boolean loop) {
			return anim.render(delta, loop);
		}
	}
	
	public boolean getActiveObject(int object) {
		return defaultAnim[object].active;
	}
	
	
	
	public void clear() {
		
		for (int i = 0; i < defaultAnim.length; i++ ) {
			
				defaultAnim[i].active = false;
				defaultAnim[i].finish = false;
			
		}
	}
	
	public void clearFinish() {
		
		for (int i = 0; i < defaultAnim.length; i++ ) {
				defaultAnim[i].finish = false;
		}
	}
	
	public void setParams(String skinName, String animName, float time,	float scale) {
		this.skinName = skinName;
		this.animName = animName;
		this.time = time;
		this.scale = scale;
	}

	
	public void setParams(String skinName, String animName, float time,	float scale, int type) {
		this.skinName = skinName;
		this.animName = animName;
		this.time = time;
		this.scale = scale;
		this.type = type;
	}
	
	/**
	 * Example: with three slots where 0 and 1 are active, the loop stops at 2 and returns 2; if
	 * all three are active it also returns 2 and restarts that busy slot.
	 */
	public int startOne(float x, float y) {
		int i = 0;
		// takes the first free slot, or the last one when all are busy
		while (defaultAnim[i].active) {
			if (i == defaultAnim.length-1) break;
			i++;
		}
		
		defaultAnim[i].active = true;
		defaultAnim[i].initAnim(skinName, animName, x, y, time, scale, type);
		return i;
	}
	
	public void chageAnimAll(String animName) {
		for (int i = 0; i < defaultAnim.length; i++) {
			// Passes a null skin so each active slot keeps its own skin.
			if (defaultAnim[i].active) 
				defaultAnim[i].initAnim(null, animName);
		}	
	}

	public void deleteOne(int number) {
		defaultAnim[number].active = false;
	}
	
	public void addRender(int number) {
		defaultAnim[number].render(false);
	}

	public void addAfterCheckIn(int number) {
		defaultAnim[number].active = false;
	}
	
	public int empty;
	
	public void checkFirstEmpty() {
		empty = 0;
		while (defaultAnim[empty].active) {
			if (empty == defaultAnim.length-1) break;
			empty++;
		}
	}
	/**
	 * Shared loop counter for render, checkCollision and the subclasses' render, so none of these
	 * may be called from inside another's loop.
	 */
	int index;
	public void checkCollision(String bname, float x, float y) {
		for (index = 0; index < defaultAnim.length; index++) {
			if (defaultAnim[index].active) {
				if (defaultAnim[index].anim.checkIn(bname, x, y)) {
					addAfterCheckIn(index);
				}
			}
		}
	}
	
	public void render(float delta) {
		this.delta = delta;
		for (index = 0; index < defaultAnim.length; index++) {
			if (defaultAnim[index].active) {
				addRender(index);
			}
		}
	}	
}
