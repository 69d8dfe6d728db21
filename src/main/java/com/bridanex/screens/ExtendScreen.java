/*
 * Holds base state and helpers for screens. These cover fade flags, a frame-rate limiter,
 * per-frame input and delta capture, a Newton square root, and an inner set of batch and GL
 * drawing helpers that use the outer spriteBatch and game. spriteBatch and game are not assigned
 * here, so they must be set before starting or the drawing helpers run.
 */
package com.bridanex.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.bridanex.add.ZInput;
import com.bridanex.drawline.SGame;

import java.util.Random;

public class ExtendScreen {
	public float alpha;
	public boolean fadein, fadeout;
	public float speedFade = 3;

	float estimate, nextEstimate;int iteration;
	
	float deltaM; 
	float x,y;
	
	PolygonSpriteBatch polyBatch;
	
	Viewport viewport;
	String collisionName;
	Random rand = new Random(System.nanoTime());
	
    Rectangle clipBounds;
    Rectangle scissors = new Rectangle();
	boolean isTouching;
	boolean touch;
	SpriteBatch spriteBatch;
	SGame game;
	
	drawFunctions gfx;


public ExtendScreen(){
	init_fade();
	gfx=new drawFunctions();
	
}

/** ustawia odpowiednie zmienne przy wywolywaniu screena */
public void init_fade(){
	// Each screen starts fully transparent and fading in.
	fadeout = false;
	fadein = true;
	alpha = 0;
}


// ogranicza liczbe klatek do fps
private long diff, start = System.currentTimeMillis();
/**
 * start holds the end of the previous call. For fps 30 the target is 33 ms, so if 10 ms have
 * passed it sleeps 23 ms. An fps of zero or below does nothing.
 */
public void sleep(int fps){
	    if(fps>0){
	        diff = System.currentTimeMillis() - start;
	        long targetDelay = 1000/fps;
	        if (diff < targetDelay) {
	            try{ Thread.sleep(targetDelay - diff); }
	            catch (InterruptedException e) {}
	            }
	        // Stamped after sleeping, so the next interval counts from the end of this frame.
	        start = System.currentTimeMillis();
	        }
	 }



/** Sprawdza, czy wcisnieto BACK, MENU lub HOME */
boolean button() {return (Gdx.input.isKeyJustPressed(Keys.BACK)||Gdx.input.isKeyJustPressed(Keys.MENU)||Gdx.input.isKeyJustPressed(Keys.HOME));}


/** Ogranicza delta (deltaM), ustawia macierz projekcji oraz pobiera pozycje i stan dotyku z ZInput */
void starting(float delta){
	// delta nie moze byc wieksze niz 60 fps
	if(delta>1/60f) deltaM=1/60f;
	else deltaM=delta;
	
	// Clamp example: a delta of 0.05 s becomes 1/60 ≈ 0.0167 s in deltaM.
	spriteBatch.setProjectionMatrix(game.cam.combined);
	// Runs before camX and camY are read for this frame.
	ZInput.camInput(game);
 	x = ZInput.camX();
 	y = ZInput.camY();
 	touch=Gdx.input.justTouched();
 	isTouching=Gdx.input.isTouched();
	}

float msqrt(float liczba){// pierwiastek kwadratowy metoda Newtona
	// The start is value/100 rounded, with a floor of 1. estimate and nextEstimate are shared
	// fields, so calls must not overlap.
	estimate=Math.round(liczba/100);
	if(estimate==0){estimate=1;}
	
	for (iteration=0; iteration<7; iteration++){
		
	// For 100 the estimates run 1, 50.5, 26.2, 15.0, 10.8, 10.03 and 10.00005. An input of 0
	// halves from 0.5 and stops at about 0.0078.
	nextEstimate=((liczba/estimate)+estimate)/2;
	
	if(Math.abs(nextEstimate-estimate)<0.01f){break;}
	else{estimate=nextEstimate;}
	
	}

	// At most 7 steps, so large inputs can return before they converge.
	return nextEstimate;}

class drawFunctions{
	
void cls(float r,float g,float b){
	Gdx.gl.glClearColor(r, g, b,1.0f); // clear
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
}

void drawBackground(Texture background){	
spriteBatch.draw(background, 0, 0, game.gameWidth, game.gameHeight);
}

void initSpriteBatch(){
	// Resets the tint to opaque white, so later draws are not coloured by an earlier setColor.
	spriteBatch.begin();
	spriteBatch.setColor(1.0f,1.0f,1.0f,1.0f);
}


/** Wlacza test scissor dla prostokata x, y, w, h */
void startClip(int x,int y,int w,int h){
	Gdx.gl.glEnable(GL20.GL_SCISSOR_TEST);
	// GL scissor coordinates are window pixels measured from the bottom-left corner.
	Gdx.gl.glScissor(x, y, w, h);
}
void endClip(boolean flush){
	// Flushing draws the queued sprites while the scissor is still on. Without it they would
	// render later, unclipped.
	if(flush){spriteBatch.flush();}
	Gdx.gl.glDisable(GL20.GL_SCISSOR_TEST);
}
}






/**
 * Lifecycle hooks left empty here.
 */
public void hide() {}
public void resize(int width, int height) {}
public void pause() {}
public void resume() {}
public void dispose() {}
}
