/*
 * Wraps an offscreen frame buffer the size of the game, plus a CPU pixmap of the same size that is
 * uploaded and drawn into it. Calls must run initializeFBO first, then startFBO, any drawing such
 * as drawPixmap, and then endFBO; dispose frees the buffer, the pixmap and the texture.
 */
package com.bridanex.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.bridanex.drawline.SGame;

public class Fbo // Frame Buffer Object
{


	public FrameBuffer fbo; // external access to FBO for disposal etc
	public Pixmap pixmap;
	SpriteBatch spriteBatch; // shared batch taken from the game
	Texture texture;

	public TextureRegion m_fboRegion = null; // TextureRegion showing the FBO's
												// color buffer
	SGame game;

	public void initializeFBO(SGame g) {
		fbo = new FrameBuffer(Pixmap.Format.RGB888, g.gameWidth, g.gameHeight, false);
		fbo.getColorBufferTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
		m_fboRegion = new TextureRegion(fbo.getColorBufferTexture());
		// Frame buffer color textures come out upside down in libGDX, so the region is flipped
		// vertically for drawing.
		m_fboRegion.flip(false, true);
		game = g;
		spriteBatch = g.spriteBatch;
	
		pixmap = new Pixmap(g.gameWidth,  g.gameHeight, Pixmap.Format.RGBA8888);
		texture = new Texture(pixmap);
		
		

	}

	public void startFBO() {
		fbo.begin(); // begin writing to the FBO
		spriteBatch.begin();
		spriteBatch.setColor(1, 1, 1, 1);
		
		
	}

	public void drawPixmap(){
		// Uploads the whole pixmap into the texture on each call, then draws it at full game size
		// with its Y axis flipped.
		texture.draw(pixmap, 0, 0);
		spriteBatch.draw(texture, 0, 0, game.gameWidth, game.gameHeight, 0, 0, game.gameWidth, game.gameHeight, false, true);
		
	}
	
	public void endFBO() {
		
		spriteBatch.end();
		fbo.end(); // finish FBO
	}

	public void pixmapClear(){
		pixmap.setColor(Color.CLEAR);
		pixmap.fill();
	}
	
	public void dispose() {
		fbo.dispose();
		pixmap.dispose();
		texture.dispose();
	}
}
