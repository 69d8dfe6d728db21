/*
 * Runs a fixed pool of sprite particles. The constructor builds every pool slot and one sprite per
 * texture frame, taken from the atlas as name1, name2 and so on. setParam stores base values and
 * random ranges, and start reads them, so setParam must come first. Each start call refills every
 * inactive slot with randomized copies of those values. draw then advances and renders the live
 * particles each frame.
 */
package com.bridanex.particles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.bridanex.drawline.SGame;

import java.security.SecureRandom;
import java.util.Random;

public class ParticleSystem {
	int maxParticle;
	/**
	 * Every slot is allocated once in the constructor. Slots are reused through their own active
	 * flag rather than created per burst.
	 */
	DefaultParticle[] defaultParticle;
	/**
	 * Index written by checkFirstEmpty.
	 */
	public int empty;
	
	// params
	Vector2 position;
	Vector2 velocity;
	Vector2 acceleration;
	float lifespan;

	/**
	 * Total spread widths. The random offset is centred on the base value, so a range of 10
	 * spreads about ±5.
	 */
	Vector2 positionR;
	Vector2 velocityR;
	Vector2 accelerationR;
	float lifespanR;

	// temp
	Vector2 positionT = new Vector2();
	Vector2 velocityT = new Vector2();
	Vector2 accelerationT = new Vector2();
	float lifespanT;
	
	public int textureNumber;
	public int textur;
	int tempIndex;
	float delta;
	/**
	 * True while at least one particle drew in the last draw call, or after start. Once it goes
	 * false, draw skips the scan entirely.
	 */
	public boolean active;
	
	SpriteBatch spriteBatch;
	Sprite[] particleSprite;
	
	public Random rand = new SecureRandom();
	
	SGame game;
// ------------------------------------------------------------------------------------------------------------------------------------------
	public ParticleSystem(SGame game,TextureAtlas atlasO, String name, int textureNumber, int maxParticle){
		this.game=game;
		spriteBatch=game.spriteBatch;
		
		this.maxParticle= maxParticle;
		this.textureNumber=textureNumber;
		
		// default particle
		defaultParticle= new DefaultParticle[maxParticle];
		tempIndex=0;
		while (tempIndex<maxParticle){
			defaultParticle[tempIndex]= new DefaultParticle();
			tempIndex++; }
		
		// particle sprite
		particleSprite= new Sprite[textureNumber];
		tempIndex=0;
		while (tempIndex<textureNumber){
		particleSprite[tempIndex]= atlasO.createSprite(name+(tempIndex+1));
		tempIndex++; }

		active=false;
	};

	// InnerClass /////////////////////////////////////
		class DefaultParticle {
		Vector2 position;
		Vector2 velocity;
		Vector2 acceleration;
		
		public boolean active;
		int textur;
		float lifespan;
		
		/**
		 * Copies the vectors so the particle owns them. The caller passes the shared scratch
		 * vectors.
		 */
		public void init(Vector2 position, Vector2 velocity, Vector2 acceleration, float lifespan,int textur) {

			this.active= true;
			this.position= position.cpy();
			this.velocity= velocity.cpy();
			this.acceleration= acceleration.cpy();	
			this.lifespan=lifespan; 
	    	this.textur=textur;
		}
		
		/**
		 * Motion is added once per call, not scaled by delta. Only lifespan uses delta, so speed
		 * depends on frame rate. A particle whose lifespan drops below zero is deactivated and
		 * skipped in that same call.
		 */
		public void draw(float delta) {
			
			velocity.add(acceleration);
			position.add(velocity);
			
			lifespan-=delta;
			if (lifespan<0){active= false; }
			else{
	    	// One Sprite is shared by all particles with the same texture index. Its position is
	    	// therefore set right before each draw.
	    	particleSprite[textur].setPosition(position.x, position.y);
	    	particleSprite[textur].draw(spriteBatch);
			}
		}
	}
// ------------------------------------------------------------------------------------------------------------------------------------------	
		public void setParam(Vector2 position,Vector2 velocity,Vector2 acceleration,float lifespan,
			Vector2 positionR,Vector2 velocityR,Vector2 accelerationR,float lifespanR){
		this.position= position.cpy();
		this.velocity= velocity.cpy();
		this.acceleration= acceleration.cpy();
		
		this.positionR= positionR.cpy();
		this.velocityR= velocityR.cpy();
		this.accelerationR= accelerationR.cpy();
		
		this.lifespan=lifespan;
		this.lifespanR=lifespanR;
	}

// ------------------------------------------------------------------------------------------------------------------------------------------
	public void checkFirstEmpty(){// znajduje pierwszy pusty particle
		empty=0;
		// The loop stops at the last index, so empty is length-1 whether or not that slot is free.
		while (defaultParticle[empty].active){
		if (empty==defaultParticle.length-1){break;}
		empty++;
		}
	}

	public void start(int types){// types 0: przyspieszenie w strone ujemnej predkosci
		active=true;
		tempIndex=0;
		while (tempIndex<maxParticle){
		if (!defaultParticle[tempIndex].active){// jesli jest pusty
			
	    	// A range below 1 keeps the exact base position. This also avoids nextInt(0), which
	    	// throws. For range 10, nextInt yields 0..9, and minus 5 gives an offset of -5..4.
	    	if(positionR.x>=1){ // pos
	    		positionT.x=rand.nextInt((int) positionR.x)-(positionR.x/2)+position.x;
	    		}
	    	else{
	    		positionT.x=position.x;
	    	}
	    	if(positionR.y>=1){
	    		positionT.y=rand.nextInt((int) positionR.y)-(positionR.y/2)+position.y;
	    		}
	    	else{
	    		positionT.y=position.y;
	    	}
	    	

	    	// velocity
	    	velocityT.x=((rand.nextFloat()-0.5f)*velocityR.x)+(velocity.x);
	    	
	    	velocityT.y=((rand.nextFloat()-0.5f)*velocityR.y)+velocity.y;
	
	    	// acceleration x
	    	accelerationT.x=((rand.nextFloat()-0.5f)*accelerationR.x)+acceleration.x;
	    	// With type 0, a positive acceleration on a negative velocity is flipped to the same
	    	// sign. For example, velocity -2 with acceleration 0.3 gives -0.3. Other types keep
	    	// the rolled sign.
	    	if (types==0){if(velocityT.x<0 & accelerationT.x>0){accelerationT.x*= -1;}}
	    	
	    	// acceleration y
	    	accelerationT.y=((rand.nextFloat()-0.5f)*accelerationR.y)+acceleration.y;
	    	if (types==0){if(velocityT.y<0 & accelerationT.y>0){accelerationT.y*= -1;}}
	
	    	// para lifespan	
	    	lifespanT=((rand.nextFloat()-0.5f)*lifespanR)+lifespan;
	
	    	// The texture index is picked uniformly from 0 to textureNumber-1, matching the
	    	// particleSprite slots.
	    	defaultParticle[tempIndex].init(positionT,velocityT,accelerationT,lifespanT,rand.nextInt(textureNumber));
	    	
		}
		tempIndex++;			
		}
	}

// ------------------------------------------------------------------------------------------------------------------------------------------
	public void draw(float delta) {
		if(active){
			
		// Reset first, then set again by any particle that is still alive. This lets the system
		// switch itself off when the last particle dies.
		active=false;
		this.delta=delta;
		
		tempIndex=0;
		while (tempIndex<defaultParticle.length){ if (defaultParticle[tempIndex].active){defaultParticle[tempIndex].draw(delta);active=true;}tempIndex++; }
		}
	}
}
